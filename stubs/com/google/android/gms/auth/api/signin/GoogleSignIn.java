// Stand-in for Google sign-in's entry point: the client, and the account that a sign-in screen's result
// Intent carries (its e-mail as the extra "email"; none means cancelled, status 12501).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignIn {
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        Task<GoogleSignInAccount> task = new Task<GoogleSignInAccount>();
        String email = data != null ? data.getStringExtra("email") : null;
        if (email != null) {
            task.setResult(new GoogleSignInAccount(email));
        } else {
            task.setException(new ApiException(12501));
        }
        return task;
    }
}
