package app.ui;

import android.widget.Toast;

import app.util.CommonUtils;

import c.c.b.a.k.c_2;
import c.c.b.a.k.g;
import c.c.c.a.d;

import com.by.benetifi.MainActivity;
import com.by.benetifi.R;

public class RegisterListener implements c_2<d> {
    public final RegistrationFragment regFrag;

    public RegisterListener(RegistrationFragment regFrag) {
        this.regFrag = regFrag;
    }

    @Override
    public void a(g<d> task) {
        if (task.d()) {
            RegistrationFragment.callSaveUserRecord(regFrag, MainActivity.auth.a());
        } else {
            CommonUtils.showToastResource(regFrag, R.string.regFail, Toast.LENGTH_SHORT);
            RegistrationFragment.getRegButton(regFrag).setEnabled(true);
        }
    }
}
