// Stand-in for Google sign-in's signed-in account; its id token is the account's e-mail.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    // The id token
    public final String d;

    public GoogleSignInAccount(String idToken) {
        d = idToken;
    }
}
