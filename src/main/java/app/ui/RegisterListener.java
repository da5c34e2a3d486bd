/*
 * Handles the result of RegistrationFragment's account-creation call. On success it passes the now
 * signed-in user to RegistrationFragment.callSaveUserRecord. On failure it shows regFail and
 * re-enables the register button, so the form can be sent again.
 */
package app.ui;

import android.widget.Toast;

import app.util.CommonUtils;

import com.by.benetifi.MainActivity;
import com.by.benetifi.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

public class RegisterListener implements OnCompleteListener<AuthResult> {
    public final RegistrationFragment regFrag;

    public RegisterListener(RegistrationFragment regFrag) {
        this.regFrag = regFrag;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        if (task.isSuccessful()) {
            // getCurrentUser is read here because a successful Firebase account creation leaves
            // the new account signed in.
            RegistrationFragment.callSaveUserRecord(regFrag, MainActivity.auth.getCurrentUser());
        } else {
            CommonUtils.showToastResource(regFrag, R.string.regFail, Toast.LENGTH_SHORT);
            // AuthTest relies on this: after a refused mail, btnReg must be enabled again.
            RegistrationFragment.getRegButton(regFrag).setEnabled(true);
        }
    }
}
