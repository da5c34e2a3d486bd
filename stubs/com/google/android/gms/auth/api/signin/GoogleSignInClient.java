// Stand-in for Google sign-in's client. It cannot sign anyone in itself: its Intent asks for a sign-in
// screen, whose result Intent carries the chosen account's e-mail as the extra "email".
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

public class GoogleSignInClient {
    GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
    }

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }
}
