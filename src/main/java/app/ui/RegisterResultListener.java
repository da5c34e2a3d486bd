package app.ui;

import android.widget.Toast;

import app.util.CommonUtils;

import c.c.b.a.k.g;
import c.c.c.a.d;
import c.c.c.a.o;

import com.by.benetifi.MainActivity;
import com.by.benetifi.R;

public class RegisterResultListener implements c.c.b.a.k.c_2<d> {
    public final AuthFragment owner;

    public RegisterResultListener(AuthFragment o) { owner = o; }

    /**
     * On success the current user goes to handleRegister. On failure, all five auth buttons are
     * re-enabled so the user can try again.
     */
    @Override
    public void a(g<d> task) {
        if (task.d()) {
            // Registration success, update UI
            o user = MainActivity.auth.a();
            AuthFragment.handleRegister(owner, user);
        } else {
            CommonUtils.showToastResource(owner, R.string.regFail, Toast.LENGTH_SHORT);
            AuthFragment.getDoneButton(owner).setEnabled(true);
            AuthFragment.getRestPassButton(owner).setEnabled(true);
            AuthFragment.getAuthButton(owner).setEnabled(true);
            AuthFragment.getRegButton(owner).setEnabled(true);
            AuthFragment.getGoogleButton(owner).setEnabled(true);
        }
    }
}
