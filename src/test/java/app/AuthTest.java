/*
 * Robolectric tests of the two account screens. They cover AuthFragment's register, login,
 * password-reset and Google modes, and RegistrationFragment opened from the drawer. Each test sets
 * its accounts up with signUp, usually signs out, and starts the app. It then types into fields,
 * clicks or sends the keyboard's Done, and checks field errors, toasts, dialogs, the shown screen,
 * button states and the cloud records that cloud() reads back.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.ui.AuthFragment;
import app.ui.RegistrationFragment;
import app.ui.ShareFragment;

import com.by.benetifi.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

public class AuthTest extends AppTestBase {

    /**
     * The five buttons that ServerWaitTimer.onFinish re-enables; assertButtonsEnabled checks all
     * of them.
     */
    private static final int[] BUTTONS =
            {R.id.btnDone, R.id.btnARRestPass, R.id.btnARauth, R.id.btnARreg, R.id.btnARGoogle};

    // Accounts outlive a test (the cloud does not): each test uses addresses of its own
    private final String tag = UUID.randomUUID().toString().substring(0, 6);

    private String mail(String who) {
        return who + tag + "@example.com";
    }

    private static FirebaseUser user() {
        return FirebaseAuth.getInstance().getCurrentUser();
    }

    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    private String error(int id) {
        // getError is null when the field shows no error, so rows with null in an error column
        // pass only for a field without an error.
        CharSequence error = ((EditText) view(id)).getError();
        return error == null ? null : error.toString();
    }

    private String text(int res) {
        return activity.getString(res);
    }

    private boolean toasted(int res) {
        // Matches any toast with that text shown since the last reset, not only the latest one.
        return ShadowToast.showedToast(text(res));
    }

    /**
     * The name, mail and password rules, shared by both account forms: each row is typed in and
     * submitted; it must give exactly its errors and send nothing (the button stays enabled).
     */
    private void checkRules(int nameId, int mailId, int passId, int buttonId) {
        // The expected name error is invExp followed by the forbidden fragments. expDoubled
        // follows the same pattern for doubled signs.
        String expLetters = text(R.string.invExp) + " BENETIFI_ BenetiFi_ B-Fi_";
        String expDoubled = text(R.string.invExp) + " -- , __";
        // Columns: name, mail, password, then the expected error for each of those fields, with
        // null meaning no error. Example: "ab" has two characters, below the three that the name
        // needs, so it gives nameLen; "1234567" has seven characters, so it gives passL.
        String[][] rows = {
                {"", "", "", text(R.string.validName), text(R.string.validMail), text(R.string.validPass)},
                {"ab", "ann.example.com", "1234567", text(R.string.nameLen), text(R.string.validMail),
                        text(R.string.passL)},
                {"Ann Lee", "a@b.c", "12345678", text(R.string.invName), null, null},
                {"Jürgen", "a@b.c", "12345678", text(R.string.invName), null, null},
                {"xBenetiFi_1", "a@b.c", "12345678", expLetters, null, null},
                {"B-Fi_ann", "a@b.c", "12345678", expLetters, null, null},
                {"a--b", "a@b.c", "12345678", expDoubled, null, null},
                {"a__b", "a@b.c", "12345678", expDoubled, null, null},
                // valid edges of the name (3 and 16 characters, every allowed sign) with a bad mail
                {"abc", "x", "12345678", null, text(R.string.validMail), null},
                {"a-_b!?@<>/:=+*Z9", "x", "12345678", null, text(R.string.validMail), null},
        };
        for (String[] row : rows) {
            type(nameId, row[0]);
            type(mailId, row[1]);
            type(passId, row[2]);
            click(buttonId);
            // The typed row becomes the assertion message, so a failure names the row that broke.
            String input = String.join(" | ", row[0], row[1], row[2]);
            assertEquals(input, row[3], error(nameId));
            assertEquals(input, row[4], error(mailId));
            assertEquals(input, row[5], error(passId));
            // An enabled button shows that nothing was sent for this row.
            assertTrue(input, view(buttonId).isEnabled());
        }
        assertNull(user());
    }

    private void assertButtonsEnabled() {
        for (int id : BUTTONS) {
            assertTrue(view(id).isEnabled());
        }
    }

    /**
     * score is a long because cloud() returns numbers as Long. An int would box to Integer and
     * never equal the stored value.
     */
    private void assertRecords(String name, FirebaseUser account, long score) {
        assertEquals(account.getUid(), cloud("usernames", name, "UID"));
        assertEquals(name, cloud("NamesAndScores", account.getUid(), "Namen"));
        assertEquals(score, cloud("NamesAndScores", account.getUid(), "Score"));
    }

    /** Clicks the Google button and answers its sign-in Intent as the sign-in screen would. */
    private void googleSignIn(String email) {
        click(R.id.btnARGoogle);
        assertFalse(view(R.id.btnARGoogle).isEnabled());
        // The Google button starts an activity for a result. The test takes that request and
        // answers it directly.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent result = new Intent();
        if (email != null) {
            result.putExtra("email", email);
        }
        // A null email answers RESULT_CANCELED with no extra; any other email answers RESULT_OK
        // with the "email" extra.
        shadowOf(activity).receiveResult(request, email != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
                result);
        idle(3000);
    }

    @Test
    public void registerMakesTheAccountAndItsRecordsWith80Mb() {
        start();
        // Switches the account form to registration mode before the fields are filled.
        click(R.id.btnARreg);
        type(R.id.fieldARName, "Bob_1");
        type(R.id.fieldARMail, mail("bob"));
        type(R.id.fieldARPass, "secret12");
        click(R.id.btnDone);
        idle(2000);

        assertTrue(toasted(R.string.succesReg));
        assertTrue(screen() instanceof ShareFragment);
        assertEquals(mail("bob"), user().getEmail());
        assertRecords("Bob_1", user(), 80L);
        // The balance on the main screen shows that the new records were also read back.
        assertEquals("80", ((TextView) view(R.id.txtBalScore)).getText().toString());
    }

    @Test
    public void registerRefusesATakenNameAndATakenMail() {
        signUp("Ann", mail("ann"), "secret12");
        FirebaseAuth.getInstance().signOut();
        start();
        click(R.id.btnARreg);
        type(R.id.fieldARName, "Ann");
        type(R.id.fieldARMail, mail("bob"));
        type(R.id.fieldARPass, "secret12");
        // the keyboard's Done submits like the button
        ((EditText) view(R.id.fieldARPass)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle(3000);
        // The taken name is caught before any account is created, so there is no user and all
        // buttons are enabled again.
        assertEquals(text(R.string.nameTaken), error(R.id.fieldARName));
        assertNull(user());
        assertButtonsEnabled();

        type(R.id.fieldARName, "Bob");
        type(R.id.fieldARMail, mail("ann"));
        click(R.id.btnDone);
        idle(2000);
        assertNull(error(R.id.fieldARName));
        // regFail comes from RegisterListener's failure branch. No usernames/Bob record follows,
        // so records are written only after a successful creation.
        assertTrue(toasted(R.string.regFail));
        assertNull(cloud("usernames", "Bob"));
        assertTrue(screen() instanceof AuthFragment);
        assertButtonsEnabled();
    }

    @Test
    public void offlineTheButtonsOnlySayNoInternet() {
        signUp("Ann", mail("ann"), "secret12");
        FirebaseAuth.getInstance().signOut();
        start();
        // With no active network, isOnline returns false for every later click.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        type(R.id.fieldARMail, mail("ann"));
        type(R.id.fieldARPass, "secret12");
        click(R.id.btnDone);
        click(R.id.btnARRestPass);
        click(R.id.btnARGoogle);
        // Each of the three clicks gives exactly one noInternet toast, and none of them opens a
        // dialog or starts the Google sign-in.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals(text(R.string.noInternet), ShadowToast.getTextOfLatestToast());
        assertNull(user());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertButtonsEnabled();
    }

    @Test
    public void authFormRules() {
        start();
        // login mode checks mail and password only
        type(R.id.fieldARMail, "ann@example.com");
        click(R.id.btnDone);
        // In login mode the name field is not checked at all, and an empty password gives
        // validPass.
        assertNull(error(R.id.fieldARName));
        assertEquals(text(R.string.validPass), error(R.id.fieldARPass));
        assertNull(user());

        click(R.id.btnARreg);
        checkRules(R.id.fieldARName, R.id.fieldARMail, R.id.fieldARPass, R.id.btnDone);
    }

    @Test
    public void loginWithAWrongPasswordFailsAndWithTheRightOneOpensTheMainScreen() {
        FirebaseUser ann = signUp("Ann", mail("ann"), "secret12");
        FirebaseAuth.getInstance().signOut();
        start();
        activity.onBackPressed(); // the account screen again, from the drawer
        idle(1000);
        RouterDbTest.drawer(activity, 7);
        type(R.id.fieldARMail, mail("ann"));
        type(R.id.fieldARPass, "secret99");
        ((EditText) view(R.id.fieldARPass)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle(1000);
        // The wrong password fails with loginFail and the account screen stays. The right one then
        // leads to the main screen with 80 MB and no dialog.
        assertTrue(toasted(R.string.loginFail));
        assertNull(user());
        assertTrue(screen() instanceof AuthFragment);
        assertButtonsEnabled();

        type(R.id.fieldARPass, "secret12");
        click(R.id.btnDone);
        idle(3000);
        assertEquals(ann.getUid(), user().getUid());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(screen() instanceof ShareFragment);
        assertEquals("80", ((TextView) view(R.id.txtBalScore)).getText().toString());
    }

    @Test
    public void resetPasswordFailsForAnUnknownMailAndSendsTheMailForAKnownOne() {
        signUp("Ann", mail("ann"), "secret12");
        FirebaseAuth.getInstance().signOut();
        start();
        type(R.id.fieldARMail, "ann.example.com");
        click(R.id.btnARRestPass);
        // A badly formed mail is refused in the form itself with validMail.
        assertEquals(text(R.string.validMail), error(R.id.fieldARMail));

        type(R.id.fieldARMail, mail("bob"));
        click(R.id.btnARRestPass);
        // An unknown mail fails with the fail toast and leaves the button usable.
        assertTrue(toasted(R.string.fail));
        assertTrue(view(R.id.btnARRestPass).isEnabled());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        type(R.id.fieldARMail, mail("ann"));
        click(R.id.btnARRestPass);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(text(R.string.checkMail), shadowOf(dialog).getTitle().toString());
        assertEquals(text(R.string.resPass), shadowOf(dialog).getMessage().toString());
        // A known mail shows the checkMail dialog and locks the button.
        assertFalse(view(R.id.btnARRestPass).isEnabled());

        // After the dialog is closed the button is still locked 3000 ms later and enabled 1500 ms
        // after that. Its unlock therefore falls between 3 and 4.5 seconds after the close.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(3000);
        assertFalse(dialog.isShowing());
        assertFalse(view(R.id.btnARRestPass).isEnabled());
        idle(1500);
        assertTrue(view(R.id.btnARRestPass).isEnabled());
    }

    @Test
    public void googleSignInMakesANameFromTheMail() {
        start();
        googleSignIn(null);
        // A cancelled Google sign-in gives loginFail and leaves nobody signed in.
        assertTrue(toasted(R.string.loginFail));
        assertNull(user());
        assertButtonsEnabled();

        // the name is the part before "@", dots made "_", cut to 16 characters
        googleSignIn("eve." + tag + ".smithson@gmail.com");
        assertEquals("eve." + tag + ".smithson@gmail.com", user().getEmail());
        assertRecords("eve_" + tag + "_smith", user(), 80L);
        assertTrue(screen() instanceof ShareFragment);
    }

    @Test
    public void googleSignInWithItsOwnNameKeepsTheRecords() {
        FirebaseUser carol = signUp("carol" + tag, "carol" + tag + "@gmail.com", "secret12");
        // A score of 95 differs from the default 80, so the assertion shows that the sign-in did
        // not write the records again.
        FirebaseDatabase.getInstance().getReference().child("NamesAndScores").child(carol.getUid()).child("Score").setValue(95);
        FirebaseAuth.getInstance().signOut();
        start();
        googleSignIn("carol" + tag + "@gmail.com");
        assertEquals(carol.getUid(), user().getUid());
        assertRecords("carol" + tag, carol, 95L);
        assertTrue(screen() instanceof ShareFragment);
    }

    @Test
    public void googleSignInLeavesTheNameOfAnotherAccountAlone() {
        FirebaseUser dave = signUp("dave" + tag, mail("dave"), "secret12");
        FirebaseAuth.getInstance().signOut();
        start();
        // The name derived from this Google mail equals dave's name, but it belongs to an account
        // with another mail. The new user gets no records, the screen stays on AuthFragment with
        // mode 2, and five more seconds bring no loginAcc toast.
        googleSignIn("dave" + tag + "@gmail.com");
        assertEquals("dave" + tag + "@gmail.com", user().getEmail());
        assertRecords("dave" + tag, dave, 80L);
        assertNull(cloud("NamesAndScores", user().getUid()));
        assertTrue(screen() instanceof AuthFragment);
        assertEquals(2, AuthFragment.getMode((AuthFragment) screen()));
        assertButtonsEnabled();
        ShadowToast.reset();
        idle(5000);
        assertFalse(toasted(R.string.loginAcc));
    }

    // RegistrationFragment, the drawer's Registration entry

    /** Leaves the account screen and picks Registration, the drawer's last entry. */
    private void openRegistration() {
        start();
        activity.onBackPressed();
        idle(1000);
        ListView drawer = view(R.id.drawer_list);
        // Position 8 reaches newScreen's default branch, which gives RegistrationFragment.
        drawer.performItemClick(null, 8, 8);
        idle(1000);
        assertTrue(screen() instanceof RegistrationFragment);
    }

    private void fill(String name, String mail, String pass) {
        type(R.id.fieldName, name);
        type(R.id.fieldRegMail, mail);
        type(R.id.fieldRegPass, pass);
    }

    @Test
    public void registrationMakesTheAccountAndEndsOnTheMainScreen() {
        openRegistration();
        fill("Bob", mail("bob"), "secret12");
        click(R.id.btnReg);
        idle(3000);

        assertTrue(toasted(R.string.succesReg));
        assertTrue(screen() instanceof ShareFragment);
        // After a successful registration the back stack is empty, so the main screen is the
        // bottom screen.
        assertEquals(0, activity.getFragmentManager().getBackStackEntryCount());
        assertEquals(mail("bob"), user().getEmail());
        assertEquals(user().getUid(), cloud("usernames", "Bob", "UID"));
        assertEquals("Bob", cloud("NamesAndScores", user().getUid(), "Namen"));
        assertEquals(80L, cloud("NamesAndScores", user().getUid(), "Score"));
        assertEquals("80", ((TextView) view(R.id.txtBalScore)).getText().toString());
    }

    @Test
    public void registrationRefusesATakenNameAndATakenMail() {
        signUp("Ann", mail("ann"), "secret12");
        FirebaseAuth.getInstance().signOut();
        openRegistration();
        fill("Ann", mail("bob"), "secret12");
        // the keyboard's Done submits like the button
        ((EditText) view(R.id.fieldRegPass)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle(1000);
        assertEquals(text(R.string.nameTaken), error(R.id.fieldName));
        assertTrue(view(R.id.btnReg).isEnabled());
        assertNull(user());

        fill("Bob", mail("ann"), "secret12");
        click(R.id.btnReg);
        idle(1000);
        assertTrue(toasted(R.string.regFail));
        // RegisterListener re-enables btnReg on failure, and the screen stays on
        // RegistrationFragment.
        assertTrue(view(R.id.btnReg).isEnabled());
        assertNull(cloud("usernames", "Bob"));
        assertTrue(screen() instanceof RegistrationFragment);
    }

    @Test
    public void registrationFormRules() {
        openRegistration();
        // The same rule table as the account form, applied to the registration fields and their
        // button.
        checkRules(R.id.fieldName, R.id.fieldRegMail, R.id.fieldRegPass, R.id.btnReg);
    }
}
