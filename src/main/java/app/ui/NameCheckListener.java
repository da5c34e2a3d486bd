package app.ui;

import c.c.c.c.c_2;
import c.c.c.c.d_2;
import c.c.c.c.q;

import com.by.benetifi.R;

public class NameCheckListener implements q {
    public final RegistrationFragment regFrag;
    public final String name;
    public final String mail;
    public final String pass;

    public NameCheckListener(RegistrationFragment regFrag, String name, String mail, String pass) {
        this.regFrag = regFrag;
        this.name = name;
        this.mail = mail;
        this.pass = pass;
    }

    @Override
    public void a(c_2 snapshot) {
        // A name already under "usernames" is refused and the button comes back.
        if (snapshot.b(name)) {
            RegistrationFragment.getNameField(regFrag).setError(regFrag.b(R.string.nameTaken));
            RegistrationFragment.getRegButton(regFrag).setEnabled(true);
        } else {
            RegistrationFragment.callSignIn(regFrag, mail, pass);
        }
    }

    @Override
    public void a(d_2 error) {
        RegistrationFragment.getRegButton(regFrag).setEnabled(true);
    }
}
