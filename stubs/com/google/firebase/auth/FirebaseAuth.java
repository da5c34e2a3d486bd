// In-process replacement for the cloud accounts service: e-mail/password and Google accounts kept
// in memory for the run, one of them signed in.
package com.google.firebase.auth;

import android.util.Patterns;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();

    private final Map<String, FirebaseUser> users = new HashMap<>();
    // Google accounts have no password
    private final Map<String, String> passwords = new HashMap<>();
    private FirebaseUser current;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    // The signed-in user, or null
    public FirebaseUser getCurrentUser() {
        return current;
    }

    // Creates an account and signs it in
    public Task<AuthResult> createUserWithEmailAndPassword(String email, String pass) {
        if (users.containsKey(email)) {
            // These failures are plain Exceptions here, unlike the library's typed ones such as
            // FirebaseAuthUserCollisionException or FirebaseAuthWeakPasswordException.
            return failed("The e-mail address is already in use.");
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return failed("The e-mail address is badly formatted.");
        }
        if (pass.length() < 6) {
            return failed("The password must be at least 6 characters.");
        }
        users.put(email, new FirebaseUser(UUID.randomUUID().toString().replace("-", ""), email));
        passwords.put(email, pass);
        return signIn(email);
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String pass) {
        if (passwords.get(email) == null || !passwords.get(email).equals(pass)) {
            return failed("Wrong e-mail or password.");
        }
        return signIn(email);
    }

    // Signs in with a Google credential, creating the account on first use
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        // Any id token is accepted without verification here, unlike the library, which checks the
        // token with the service.
        if (!users.containsKey(credential.idToken)) {
            users.put(credential.idToken, new FirebaseUser(UUID.randomUUID().toString().replace("-", ""), credential.idToken));
        }
        return signIn(credential.idToken);
    }

    // Sends a password reset mail; there is no mail server in process, so only the address is checked
    public Task<Void> sendPasswordResetEmail(String email) {
        Task<Void> task = new Task<>();
        if (users.containsKey(email)) {
            task.setResult(null);
        } else {
            task.setException(new Exception("There is no account for this e-mail address."));
        }
        return task;
    }

    public void signOut() {
        current = null;
    }

    private Task<AuthResult> signIn(String email) {
        current = users.get(email);
        Task<AuthResult> task = new Task<>();
        task.setResult(new AuthResult());
        return task;
    }

    private static Task<AuthResult> failed(String message) {
        Task<AuthResult> task = new Task<>();
        task.setException(new Exception(message));
        return task;
    }
}
