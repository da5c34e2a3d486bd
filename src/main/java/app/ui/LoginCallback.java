/*
 * Completion handler for a Firebase sign-in task. On success, it turns the signed-in user's email
 * into a username key and hands it, together with the uid, to UsernameLookupListener through a
 * one-time read of scoresRef/usernames; that listener finishes the flow. On failure, it shows
 * loginFail and enables the five auth buttons again.
 */
package app.ui;

import app.util.CommonUtils;

import com.by.benetifi.MainActivity;
import com.by.benetifi.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;

public class LoginCallback implements OnCompleteListener<AuthResult> {
    public final AuthFragment host;

    public LoginCallback(AuthFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        CommonUtils.showToastResource(this.host, R.string.loginAcc, 0);
        // The loginAcc toast and the host's wifi-check task (due after 1000 ms) start before the
        // outcome is checked. The failure path removes the task at once, and
        // UsernameLookupListener removes it on success.
        AuthFragment.getHandler(this.host).postDelayed(AuthFragment.getWifiCheckTask(this.host), 1000);
        if (task.isSuccessful()) {
            FirebaseUser user = MainActivity.auth.getCurrentUser();
            String substring = user.getEmail().substring(0, user.getEmail().indexOf("@"));
            String replaceAll = substring.replaceAll("\\.", "_");
            // Database keys are limited to 16 characters
            if (replaceAll.length() > 16) {
                // For example, the local part alpha.beta.gamma.delta becomes
                // alpha_beta_gamma_delta (22 characters) and is cut to alpha_beta_gamma (16).
                replaceAll = replaceAll.substring(0, Math.min(replaceAll.length(), 16));
            }
            // Single read of the usernames node; the listener compares the entry under this key
            // with the user's uid.
            MainActivity.scoresRef.child("usernames").addListenerForSingleValueEvent(new UsernameLookupListener(this, replaceAll, user.getUid()));
            return;
        }
        // The pending wifi-check task is cancelled, and the buttons that ActivityLaunchListener
        // disabled are enabled again.
        AuthFragment.getHandler(this.host).removeCallbacks(AuthFragment.getWifiCheckTask(this.host));
        CommonUtils.showToastResource(this.host, R.string.loginFail, 0);
        AuthFragment.getDoneButton(this.host).setEnabled(true);
        AuthFragment.getRestPassButton(this.host).setEnabled(true);
        AuthFragment.getAuthButton(this.host).setEnabled(true);
        AuthFragment.getRegButton(this.host).setEnabled(true);
        AuthFragment.getGoogleButton(this.host).setEnabled(true);
    }
}
