// In-process replacement for the accounts service's Google provider: a credential from the sign-in
// stand-in's id token (the access token is not needed).
package com.google.firebase.auth;

public class GoogleAuthProvider {
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(idToken);
    }
}
