/*
 * Robolectric tests of the main activity's other screens: balance updates from accruals, FAQ
 * pages, the daily gift, saved settings switches and the back button. Each test signs up a fresh
 * account, starts the activity and moves between screens through the drawer list and buttons.
 * Robolectric's clock is advanced to run the app's timers and to pass whole days for the gift.
 * Results are checked on views, dialogs, toasts, shared preferences and cloud nodes. Static state
 * such as the share mode is reset before every test, because it carries over from one test to the
 * next.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import app.ui.FaqFragment;
import app.ui.FaqFragment2;
import app.ui.GiftFragment;
import app.ui.ShareFragment;
import app.ui.StatsFragment;
import app.ui.UiSettingsFragment;

import com.by.benetifi.MainActivity;
import com.by.benetifi.R;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

// app.ui reads System.currentTimeMillis for the gift's day; it follows Robolectric's clock there
@Config(instrumentedPackages = "app.ui")
public class MainScreenTest extends AppTestBase {

    private static int accounts;

    // Accounts outlive a test: each test signs up under a new e-mail
    private static FirebaseUser signUpAnn() {
        return signUp("Ann", "ann-main" + ++accounts + "@example.com", "secret1");
    }

    @Before
    public void resetShareMode() {
        // Static state on the fragment keeps its value between tests, so each test starts from
        // mode 1.
        ShareFragment.shareMode = 1;
    }

    private void drawer(int position) {
        ListView list = view(R.id.drawer_list);
        // Builds the row view itself, because performItemClick needs a view, then waits so the new
        // screen is shown.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle(1000);
    }

    private String balance() {
        return ((TextView) view(R.id.txtBalScore)).getText().toString();
    }

    private static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void accrualsReachTheShownBalanceOnce() {
        FirebaseUser user = signUpAnn();
        start();
        // A new account's balance is 80.
        assertEquals("80", balance());
        DatabaseReference accruals = FirebaseDatabase.getInstance().getReference().child("usernames").child("Ann").child("Accruals");
        // Two accruals, 15 and 5, so the balance should become 80 + 15 + 20 - 15 = 100 only once
        // they are added.
        accruals.push().setValue(15);
        accruals.push().setValue(5);
        idle(8000);
        assertEquals("100", balance());
        assertEquals(100L, cloud("NamesAndScores", user.getUid(), "Score"));
        // The Accruals node is deleted once booked, so waiting longer must not add them a second
        // time.
        assertNull(cloud("usernames", "Ann", "Accruals"));
        idle(12000);
        assertEquals("100", balance());
    }

    @Test
    public void faqPagesAndTheVideoLinkOfPageThree() {
        signUpAnn();
        start();
        // Drawer position 6 opens the FAQ index, whose buttons open the single pages.
        drawer(6);
        assertTrue(screen() instanceof FaqFragment2);
        click(R.id.btnFaq1);
        assertTrue(screen() instanceof FaqFragment);
        assertEquals("About the service", activity.getTitle().toString());
        // The video hint is hidden on the first page and only shown on page three.
        assertEquals(View.GONE, view(R.id.txtVideoInstr2).getVisibility());
        activity.onBackPressed();
        idle(500);
        assertTrue(screen() instanceof FaqFragment2);
        click(R.id.btnFaq3);
        assertEquals("Sharing the internet", activity.getTitle().toString());
        assertTrue(((TextView) view(R.id.txtFaq)).getText().toString().endsWith(activity.getString(R.string.descShare3)));
        assertEquals(View.VISIBLE, view(R.id.txtVideoInstr2).getVisibility());
        click(R.id.txtVideoInstr2);
        assertEquals(activity.getString(R.string.startTutorial), ShadowToast.getTextOfLatestToast());
        // Tapping the hint shows a toast and then starts a view intent with the video's address.
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://www.youtube.com/watch?v=xxCNrqxb5Q8", video.getDataString());
    }

    @Test
    public void dailyGiftGoesToAccrualsOnceADay() {
        FirebaseUser user = signUpAnn();
        start();
        drawer(5);
        assertTrue(screen() instanceof GiftFragment);
        click(R.id.btnGift2);
        // Opening one box hides the other two.
        assertEquals(View.INVISIBLE, view(R.id.btnGift1).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.btnGift3).getVisibility());
        idle(2000);
        TextView shown = view(R.id.txtGiftAmount);
        assertEquals(View.VISIBLE, shown.getVisibility());
        // The shown amount is between 1 and 10 MB.
        assertTrue(shown.getText().toString().matches("\\+ ([1-9]|10) MB"));
        assertEquals(activity.getColor(R.color.scoreColor), shown.getCurrentTextColor());
        assertEquals(activity.getString(R.string.folGift), ShadowToast.getTextOfLatestToast());
        // The amount went to Accruals, which reach the balance
        long amount = Long.parseLong(shown.getText().toString().replaceAll("[^0-9]", ""));
        idle(6000);
        assertEquals(80 + amount, cloud("NamesAndScores", user.getUid(), "Score"));

        // The same day the boxes stay hidden and a dialog says to come back
        idle(3600 * 1000);
        drawer(0);
        drawer(5);
        assertEquals(View.INVISIBLE, view(R.id.btnGift1).getVisibility());
        assertEquals(activity.getString(R.string.giftLater), dialogMessage());
        // A day after the gift the boxes are back
        idle(23 * 3600 * 1000);
        drawer(0);
        drawer(5);
        assertEquals(View.VISIBLE, view(R.id.btnGift1).getVisibility());
        // Leaving before the box opens: the other screen stays
        click(R.id.btnGift3);
        drawer(0);
        idle(2000);
        // The box's delayed reveal must not bring the gift screen back after the user leaves.
        assertTrue(screen() instanceof ShareFragment);
    }

    @Test
    public void settingSwitchesAreKeptInPreferences() {
        signUpAnn();
        start();
        drawer(5);
        Switch notify = view(R.id.switchNtf);
        Switch auto = view(R.id.switchAuto);
        // Both switches default to on before any preference is saved.
        assertTrue(notify.isChecked() && auto.isChecked());
        notify.performClick();
        auto.performClick();
        assertFalse(notify.isChecked() || auto.isChecked());
        // Each click saves at once, so the preferences hold false without leaving the screen.
        assertFalse(MainActivity.prefs.getBoolean("switchNtf", true));
        assertFalse(MainActivity.prefs.getBoolean("switchAuto", true));

        click(R.id.btnUiSettings);
        assertTrue(screen() instanceof UiSettingsFragment);
        Switch showBalance = view(R.id.switchShowBal);
        Switch startShare = view(R.id.switchStartShare);
        assertTrue(showBalance.isChecked());
        assertFalse(startShare.isChecked());
        showBalance.performClick();
        startShare.performClick();
        assertFalse(MainActivity.prefs.getBoolean("showBalance", true));
        assertTrue(MainActivity.prefs.getBoolean("runShare", false));

        // A new start reads them back: the main screen hides the balance
        start();
        assertFalse(MainActivity.notifySwitch || MainActivity.autoSwitch || MainActivity.showBalance);
        assertTrue(MainActivity.runShare);
        assertEquals(View.INVISIBLE, view(R.id.txtBal).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.txtBalScore).getVisibility());
        // and the share button goes straight to the hotspot's name and password
        click(R.id.btnShare);
        // With runShare on, the share button goes straight to the dialog with the hotspot's SSID.
        assertEquals("SSID: BENETIFI_Ann",
                ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.txtUserSSID)).getText().toString());
    }

    @Test
    public void backAsksToExitOnTheMainScreenAndToReturnElsewhere() {
        signUpAnn();
        start();
        // An open drawer is closed first
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(MainActivity.drawerLayout.isDrawerOpen(Gravity.START));
        activity.onBackPressed();
        assertFalse(MainActivity.drawerLayout.isDrawerOpen(Gravity.START));
        // Back closes the drawer and shows no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        activity.onBackPressed();
        assertEquals(activity.getString(R.string.exitApp), dialogMessage());
        // The negative button cancels the exit and keeps the share screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(500);
        assertTrue(screen() instanceof ShareFragment);

        drawer(3);
        assertTrue(screen() instanceof StatsFragment);
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.backToMain), dialogMessage());
        // On any other screen, back asks to return, and the positive button goes back to the share
        // screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(1000);
        assertTrue(screen() instanceof ShareFragment);
    }
}
