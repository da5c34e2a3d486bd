/*
 * Collects a name, an e-mail and a password, checks them locally, and then hands them on to create
 * an account. validateInput checks all three fields so that every error shows at once. Only when
 * all three pass does it disable the register button and read the "usernames" node once through
 * NameCheckListener with the entered values. signInWithEmail creates the account with
 * RegisterListener attached. saveUserRecord stores the new user's name, UID and starting score,
 * then shows ShareFragment.
 */
package app.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import a.b.h.a.C;
import a.b.h.a.j;
import a.b.h.a.p;

import com.by.benetifi.MainActivity;
import com.by.benetifi.R;
import com.google.firebase.auth.FirebaseUser;

public class RegistrationFragment extends j {
    public EditText nameField, mailField, passField;
    public Button regButton;
    public p fragmentManager;

    public RegistrationFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reg, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        i().setTitle(R.string.app_name);

        // The fields are found through i().findViewById, so they are assigned here and are still
        // null before onActivityCreated runs.
        nameField = (EditText) i().findViewById(R.id.fieldName);
        mailField = (EditText) i().findViewById(R.id.fieldRegMail);
        passField = (EditText) i().findViewById(R.id.fieldRegPass);
        regButton = (Button) i().findViewById(R.id.btnReg);

        passField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL is the action reported for the Enter key; returning true consumes the
                // action so nothing else handles it.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
                    validateInput(RegistrationFragment.this);
                    return true;
                }
                return false;
            }
        });

        regButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateInput(RegistrationFragment.this);
            }
        });
    }

    public static Button getRegButton(RegistrationFragment regFrag) {
        return regFrag.regButton;
    }

    /**
     * Static forms of the instance methods that take the fragment as their first argument.
     */
    public static void callSaveUserRecord(RegistrationFragment regFrag, FirebaseUser user) {
        regFrag.saveUserRecord(user);
    }

    public static void callSignIn(RegistrationFragment regFrag, String email, String password) {
        regFrag.signInWithEmail(email, password);
    }

    public static EditText getNameField(RegistrationFragment regFrag) {
        return regFrag.nameField;
    }

    public static void validateInput(RegistrationFragment regFrag) {
        // formStatus starts true and any failing field sets it false, but every field is still
        // checked, so one tap can mark errors on all three.
        boolean formStatus = true;

        String name = regFrag.nameField.getText().toString();
        // The name checks run in order and only the first failure is shown: empty, then length 3
        // to 16, then allowed characters, then reserved prefixes, then a doubled "-" or "_". For
        // example, "ab" fails on length, "a b" fails on the character set, and "a--b" passes the
        // set but fails the last check.
        if (TextUtils.isEmpty(name)) {
            regFrag.nameField.setError(regFrag.b(R.string.validName));
            formStatus = false;
        } else if (name.length() < 3 || name.length() > 16) {
            regFrag.nameField.setError(regFrag.b(R.string.nameLen));
            formStatus = false;
        } else if (!name.matches("[-_!?@<>/:=+*0-9a-zA-Z]*")) {
            regFrag.nameField.setError(regFrag.b(R.string.invName));
            formStatus = false;
        } else if (name.contains("BENETIFI_") || name.contains("BenetiFi_") || name.contains("B-Fi_")) {
            regFrag.nameField.setError(regFrag.b(R.string.invExp) + " " + "BENETIFI_" + " " + "BenetiFi_" + " " + "B-Fi_");
            formStatus = false;
        } else if ((name.contains("--") || name.contains("__"))) {
            regFrag.nameField.setError(regFrag.b(R.string.invExp) + " " + "--" + " , " + "__");
            formStatus = false;
        } else {
            regFrag.nameField.setError(null);
        }

        String mail = regFrag.mailField.getText().toString();
        // The address is only checked for being non-empty and containing an "@"; its form is not
        // checked further.
        if (TextUtils.isEmpty(mail) || !mail.contains("@")) {
            regFrag.mailField.setError(regFrag.b(R.string.validMail));
            formStatus = false;
        } else {
            regFrag.mailField.setError(null);
        }

        String pass = regFrag.passField.getText().toString();
        if (TextUtils.isEmpty(pass)) {
            regFrag.passField.setError(regFrag.b(R.string.validPass));
            formStatus = false;
        } else if (pass.length() < 8) {
            regFrag.passField.setError(regFrag.b(R.string.passL));
            formStatus = false;
        } else {
            regFrag.passField.setError(null);
        }

        if (formStatus) {
            // The button is disabled before the read starts, so a second tap cannot start another
            // check while the first is pending.
            regFrag.regButton.setEnabled(false);
            MainActivity.scoresRef.child("usernames").addListenerForSingleValueEvent(new NameCheckListener(regFrag, name, mail, pass));
        }
    }

    /**
     * Creates a new account with createUserWithEmailAndPassword rather than signing in to an
     * existing one; the result goes to RegisterListener.
     */
    public final void signInWithEmail(String email, String password) {
        MainActivity.auth.createUserWithEmailAndPassword(email, password).addOnCompleteListener(i(), new RegisterListener(RegistrationFragment.this));
    }

    public final void saveUserRecord(FirebaseUser user) {
        // With a null user nothing is written and the screen is left as it is.
        if (user != null) {
            // The name is taken from nameField's current text. The UID is stored under
            // usernames/<name> and also keys the NamesAndScores entry, which receives the name
            // under "Namen" and a starting Score of 80.
            MainActivity.scoresRef.child("usernames").child(nameField.getText().toString()).child("UID").setValue(user.getUid());
            MainActivity.scoresRef.child("NamesAndScores").child(user.getUid()).child("Namen").setValue(nameField.getText().toString());
            MainActivity.scoresRef.child("NamesAndScores").child(user.getUid()).child("Score").setValue(80);
            Toast.makeText(n(), R.string.succesReg, Toast.LENGTH_SHORT).show();

            // Runs the same fragment-manager sequence as MainFragmentDialogListener, but keeps the
            // manager in this fragment's own fragmentManager field.
            fragmentManager = i().e();
            C transaction = fragmentManager.a();

            ShareFragment shareFragment = new ShareFragment();

            for (int i=0; i < fragmentManager.b(); i++) {
                fragmentManager.e();
            }

            transaction.a(R.id.main_container, shareFragment);
            transaction.a();
        }
    }
}
