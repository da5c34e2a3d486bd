package app.ui;

import android.widget.Toast;

import app.util.CommonUtils;

import c.c.b.a.k.g;
import c.c.c.a.d;
import c.c.c.a.o;

import com.by.benetifi.MainActivity;
import com.by.benetifi.R;

public class LoginResultListener2 implements c.c.b.a.k.c_2<d> {
    public final AuthFragment owner;

    public LoginResultListener2(AuthFragment o) {
        owner = o;
    }

    @Override
    public void a(g<d> task) {
        // On success the user goes to handleRegister, as in registration. On failure the loginFail
        // toast is shown and all five auth buttons are re-enabled.
        if (task.d()) {
            // Sign in success, update UI
            o user = MainActivity.auth.a();

            AuthFragment.handleRegister(owner, user);

        } else {
            CommonUtils.showToastResource(owner, R.string.loginFail, Toast.LENGTH_SHORT);
            AuthFragment.getDoneButton(owner).setEnabled(true);
            AuthFragment.getRestPassButton(owner).setEnabled(true);
            AuthFragment.getAuthButton(owner).setEnabled(true);
            AuthFragment.getRegButton(owner).setEnabled(true);
            AuthFragment.getGoogleButton(owner).setEnabled(true);

        }
    }
}
