// Stand-in for Google sign-in's client (GoogleSignInClient). It cannot sign anyone in itself: c() is an
// Intent for a sign-in screen, whose result Intent carries the chosen account's e-mail as the extra "email".
package c.c.b.a.b.a.a;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class b_2 {
    public b_2(Activity activity, GoogleSignInOptions options) {
    }

    // The sign-in Intent
    public Intent c() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }
}
