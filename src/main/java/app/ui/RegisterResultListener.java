/*
 * Completion handler for a Firebase account task; it matches LoginResultListener2 except that
 * failure shows regFail. On success it hands MainActivity.auth's current user to
 * AuthFragment.handleRegister. On failure it re-enables the fragment's done, rest-pass, auth, reg
 * and Google buttons.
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

public class RegisterResultListener implements OnCompleteListener<AuthResult> {
    public final AuthFragment owner;

    public RegisterResultListener(AuthFragment o) { owner = o; }

    @Override
    public void onComplete(Task<AuthResult> task) {
        if (task.isSuccessful()) {
            // Registration success, update UI
            FirebaseUser user = MainActivity.auth.getCurrentUser();
            AuthFragment.handleRegister(owner, user);
        } else {
            CommonUtils.showToastResource(owner, R.string.regFail, Toast.LENGTH_SHORT);
            // Every button is re-enabled on failure so the user can retry by any route; success
            // leaves the buttons as they are.
            AuthFragment.getDoneButton(owner).setEnabled(true);
            AuthFragment.getRestPassButton(owner).setEnabled(true);
            AuthFragment.getAuthButton(owner).setEnabled(true);
            AuthFragment.getRegButton(owner).setEnabled(true);
            AuthFragment.getGoogleButton(owner).setEnabled(true);
        }
    }
}
