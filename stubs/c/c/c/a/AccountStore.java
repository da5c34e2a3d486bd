// In-process replacement for the cloud accounts service: e-mail/password and Google accounts kept
// in memory for the run, one of them signed in.
package c.c.c.a;

import android.util.Patterns;

import c.c.b.a.k.g;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AccountStore {
    private static final AccountStore instance = new AccountStore();

    private final Map<String, o> users = new HashMap<>();
    // Google accounts have no password
    private final Map<String, String> passwords = new HashMap<>();
    private o current;

    public static AccountStore getInstance() {
        return instance;
    }

    // The signed-in user, or null
    public o a() {
        return current;
    }

    // Creates an account and signs it in
    public g<d> a(String email, String pass) {
        if (users.containsKey(email)) {
            return failed("The e-mail address is already in use.");
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return failed("The e-mail address is badly formatted.");
        }
        if (pass.length() < 6) {
            return failed("The password must be at least 6 characters.");
        }
        users.put(email, new o(UUID.randomUUID().toString().replace("-", ""), email));
        passwords.put(email, pass);
        return signIn(email);
    }

    public g<d> b(String email, String pass) {
        if (passwords.get(email) == null || !passwords.get(email).equals(pass)) {
            return failed("Wrong e-mail or password.");
        }
        return signIn(email);
    }

    // Signs in with a Google credential, creating the account on first use
    public g<d> a(c_2 credential) {
        if (!users.containsKey(credential.idToken)) {
            users.put(credential.idToken, new o(UUID.randomUUID().toString().replace("-", ""), credential.idToken));
        }
        return signIn(credential.idToken);
    }

    // Sends a password reset mail; there is no mail server in process, so only the address is checked
    public g<Void> a(String email) {
        g<Void> task = new g<>();
        if (users.containsKey(email)) {
            task.setResult(null);
        } else {
            task.setException(new Exception("There is no account for this e-mail address."));
        }
        return task;
    }

    public void b() {
        current = null;
    }

    private g<d> signIn(String email) {
        current = users.get(email);
        g<d> task = new g<>();
        task.setResult(new d());
        return task;
    }

    private static g<d> failed(String message) {
        g<d> task = new g<>();
        task.setException(new Exception(message));
        return task;
    }
}
