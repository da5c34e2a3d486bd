// In-process replacement for the accounts service's Google credential (GoogleAuthProvider makes it); the id token is the e-mail.
package com.google.firebase.auth;

public class AuthCredential {
    public final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }
}
