/*
 * Answers a one-time read of the names node. If the chosen name is already a child key, the name
 * field shows an error and the register button is enabled again. Otherwise registration carries on
 * through RegistrationFragment.callSignIn with the mail and password captured at construction.
 */
package app.ui;

import com.by.benetifi.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class NameCheckListener implements ValueEventListener {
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
    public void onDataChange(DataSnapshot snapshot) {
        // A name already under "usernames" is refused and the button comes back.
        if (snapshot.hasChild(name)) {
            RegistrationFragment.getNameField(regFrag).setError(regFrag.b(R.string.nameTaken));
            RegistrationFragment.getRegButton(regFrag).setEnabled(true);
        } else {
            RegistrationFragment.callSignIn(regFrag, mail, pass);
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {
        // A cancelled read gives no message; it only lets the user press the button again.
        RegistrationFragment.getRegButton(regFrag).setEnabled(true);
    }
}
