// In-process replacement for the accounts service's Google credential; the id token is the e-mail.
package c.c.c.a;

public class c_2 {
    public final String idToken;

    public c_2(String idToken) {
        this.idToken = idToken;
    }
}
