// In-process replacement for the accounts service's user: its uid and e-mail.
package c.c.c.a;

public class o {
    private final String uid;
    private final String email;

    public o(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }

    public String k() {
        return uid;
    }

    public String j() {
        return email;
    }
}
