/*
 * Completion handler for a Firebase sign-in task. On success it passes the current user to
 * AuthFragment.handleRegister. On failure it shows the loginFail toast and turns the fragment's
 * five buttons back on.
 */
package app.ui;

import android.widget.Toast;

import app.util.CommonUtils;

import com.by.benetifi.MainActivity;
import com.by.benetifi.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;

public class LoginResultListener2 implements OnCompleteListener<AuthResult> {
    public final AuthFragment owner;

    public LoginResultListener2(AuthFragment o) {
        owner = o;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        if (task.isSuccessful()) {
            // Sign in success, update UI
            FirebaseUser user = MainActivity.auth.getCurrentUser();

            // The user comes from the shared MainActivity.auth rather than from the task result,
            // so it is whichever account that instance holds once the task has succeeded.
            AuthFragment.handleRegister(owner, user);

        } else {
            CommonUtils.showToastResource(owner, R.string.loginFail, Toast.LENGTH_SHORT);
            // All five buttons are enabled again, so after a failed attempt the user can choose
            // any sign-in path.
            AuthFragment.getDoneButton(owner).setEnabled(true);
            AuthFragment.getRestPassButton(owner).setEnabled(true);
            AuthFragment.getAuthButton(owner).setEnabled(true);
            AuthFragment.getRegButton(owner).setEnabled(true);
            AuthFragment.getGoogleButton(owner).setEnabled(true);

        }
    }
}
