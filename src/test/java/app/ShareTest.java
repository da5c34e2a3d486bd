/*
 * Tests the hotspot-sharing flow: the mode switches and the bonus on the sharing screen, starting
 * and stopping a shared hotspot, periodic rewards, and connecting to the shared hotspots from the
 * connect screen. Static ShareFragment state is reset before each test. The hotspot's on and off
 * states are simulated with sticky broadcasts. Dialogs are driven through the latest AlertDialog,
 * and the passwords the connecting side configures are compared with what the sharing dialog
 * showed.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import a.b.h.a.C;

import app.ui.MainContentFragment;
import app.ui.ShareFragment;
import app.ui.SharingFragment;

import com.by.benetifi.MainActivity;
import com.by.benetifi.R;
import com.google.firebase.auth.FirebaseUser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.List;

// app.ui times the share accruals with System.currentTimeMillis; it follows Robolectric's clock there
@Config(instrumentedPackages = "app.ui")
public class ShareTest extends AppTestBase {

    /**
     * Running count behind the distinct sign-up e-mails.
     */
    private static int accounts;

    // Accounts outlive a test: each test signs up under a new e-mail
    private static FirebaseUser signUpAnn() {
        return signUp("Ann", "ann-share" + ++accounts + "@example.com", "secret1");
    }

    @Before
    public void resetSharing() {
        // These statics keep their values from one test to the next, so every test starts in mode
        // 1 with bonus state 1 and no custom name.
        ShareFragment.shareMode = 1;
        ShareFragment.bonusState = 1;
        ShareFragment.customName = null;
    }

    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(int which) {
        // Always the most recent dialog, so press must follow the step that opened the dialog.
        dialog().getButton(which).performClick();
        idle(500);
    }

    private void hotspot(int state) {
        Intent intent = new Intent("android.net.wifi.WIFI_AP_STATE_CHANGED");
        intent.putExtra("wifi_state", state);
        // Sticky, so receivers registered later still get the state, as when the hotspot is set on
        // before start.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(intent);
        idle(2500);
    }

    private int shareBackground() {
        // The resource id the button's background was built from, which tells share_btn from
        // share_disable_btn.
        return shadowOf(view(R.id.btnShare).getBackground()).getCreatedFromResId();
    }

    private void mode(int switchId) {
        click(R.id.btnSetShare);
        ((Switch) view(switchId)).performClick();
        activity.onBackPressed();
        // Waits after leaving the sharing screen, so the chosen mode applies before the next
        // share.
        idle(3000);
    }

    /** Presses share (after the button's 4.5 s pause); for mode 3 types the word into the pass dialog. */
    private void share(String word) {
        // Five seconds covers the share button's 4.5 s pause.
        idle(5000);
        click(R.id.btnShare);
        if (word != null) {
            ((EditText) dialog().findViewById(R.id.fieldSetPass)).setText(word);
        }
        press(AlertDialog.BUTTON_POSITIVE);
    }

    /** SSID and (shown) password of the share_data dialog. */
    private static String[] shareData() {
        TextView ssid = dialog().findViewById(R.id.txtUserSSID);
        TextView pass = dialog().findViewById(R.id.txtUserPass);
        // The password starts masked with 14 asterisks, one for each of the 14 characters.
        assertEquals("Password: **************", pass.getText().toString());
        // After this, the dialog is left showing the password in clear.
        dialog().findViewById(R.id.btnShowPass).performClick();
        String shown = pass.getText().toString().replace("Password: ", "");
        return new String[] {ssid.getText().toString().replace("SSID: ", ""), shown};
    }

    private List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    private static boolean shows(View view, String text) {
        // Searches the view tree depth-first for a TextView with exactly this text, used for
        // messages shown outside toasts.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void sharingModeSwitchesAndTheShareBonus() {
        signUpAnn();
        start();
        click(R.id.btnSetShare);
        assertTrue(screen() instanceof SharingFragment);
        Switch one = view(R.id.switchSet1);
        Switch two = view(R.id.switchSet2);
        Switch three = view(R.id.switchSet3);
        assertTrue(one.isChecked());
        two.performClick();
        assertEquals(2, ShareFragment.shareMode);
        // The switches exclude each other: turning on 2 turns off 1 and 3.
        assertFalse(one.isChecked() || three.isChecked());
        three.performClick();
        assertFalse(one.isChecked() || two.isChecked());
        three.performClick();
        // Pressing the already checked switch leaves it checked, so one mode is always on.
        assertTrue(three.isChecked());
        assertEquals(3, ShareFragment.shareMode);

        Button bonus = view(R.id.btnShareBonus);
        assertEquals(View.VISIBLE, bonus.getVisibility());
        click(R.id.btnShareBonus);
        press(AlertDialog.BUTTON_POSITIVE);
        // Taking the bonus sets bonusState to 5, hides the button and saves the bonus time to
        // prefs.
        assertEquals(5, ShareFragment.bonusState);
        assertEquals(activity.getString(R.string.bonusAc), ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, bonus.getVisibility());
        assertEquals(MainActivity.timeBonus, MainActivity.prefs.getLong("timeBonus", 0));

        // Within half an hour the bonus is not offered again
        activity.onBackPressed();
        // 600 s is ten minutes, still inside the half hour.
        idle(600 * 1000);
        click(R.id.btnSetShare);
        assertEquals(View.INVISIBLE, view(R.id.btnShareBonus).getVisibility());
    }

    @Test
    public void shareMobileInternetWithTheHotspotUntilStopped() {
        signUpAnn();
        start();
        // The share bonus, taken on the sharing screen
        click(R.id.btnSetShare);
        click(R.id.btnShareBonus);
        press(AlertDialog.BUTTON_POSITIVE);
        activity.onBackPressed();
        idle(3000);

        click(R.id.btnShare);
        assertEquals("Mode: for megabytes", ((TextView) dialog().findViewById(R.id.txtShareDesc)).getText().toString());
        ((CheckBox) dialog().findViewById(R.id.cbStart)).setChecked(true);
        press(AlertDialog.BUTTON_POSITIVE);
        // A checked cbStart stores runShare as true.
        assertTrue(MainActivity.prefs.getBoolean("runShare", false));
        String[] data = shareData();
        assertEquals("BENETIFI_Ann", data[0]);
        assertTrue(data[1].matches("[A-Za-z0-9]{14}"));
        dialog().findViewById(R.id.btnShowPass).performClick();
        // A second press masks the password again.
        assertEquals("Password: **************", ((TextView) dialog().findViewById(R.id.txtUserPass)).getText().toString());

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        dialog().findViewById(R.id.btnCopySSID).performClick();
        assertEquals("BENETIFI_Ann", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        dialog().findViewById(R.id.btnCopyPass).performClick();
        assertEquals(data[1], clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        dialog().findViewById(R.id.txtVideoInstr).performClick();
        assertEquals("https://www.youtube.com/watch?v=xxCNrqxb5Q8", shadowOf(activity).getNextStartedActivity().getDataString());
        dialog().findViewById(R.id.btnHsSetting).performClick();
        // The hotspot settings button opens the system tethering settings screen.
        assertEquals("com.android.settings.TetherSettings",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The hotspot turned on in the phone settings, then Done
        hotspot(13);
        press(AlertDialog.BUTTON_POSITIVE);
        idle(2000);
        // While sharing, the share button shows its disabled background, the settings button is
        // hidden and one notification names the mode.
        assertEquals(R.drawable.share_disable_btn, shareBackground());
        assertEquals(View.INVISIBLE, view(R.id.btnSetShare).getVisibility());
        assertEquals(1, notifications().size());
        assertEquals("Sharing mode: for megabytes", notifications().get(0).extras.getString(Notification.EXTRA_TITLE));
        assertTrue(notifications().get(0).extras.getString(Notification.EXTRA_TEXT).endsWith("80 - Bonus activated"));

        // Every 285 s a reward goes to Accruals and reaches the balance: the bonus once, then 1 MB
        idle(280 * 1000);
        // The first accrual comes at 285 s, after the 280 s waited so far, so the balance is still
        // 80.
        assertEquals("80", ((TextView) view(R.id.txtBalScore)).getText().toString());
        idle(15 * 1000);
        // At 295 s the first accrual, the 5 MB bonus, has passed: 80 + 5 = 85.
        assertEquals("85", ((TextView) view(R.id.txtBalScore)).getText().toString());
        assertEquals("Sharing reward: 5 MB", ShadowToast.getTextOfLatestToast());
        idle(290 * 1000);
        // 585 s is past the second accrual at 570 s, which adds the regular 1 MB: 86.
        assertEquals("86", ((TextView) view(R.id.txtBalScore)).getText().toString());
        assertEquals("Sharing reward: 1 MB", ShadowToast.getTextOfLatestToast());

        click(R.id.btnShare);
        // Pressing share while sharing clears the notification and shows the stop-hotspot message
        // on screen.
        assertTrue(notifications().isEmpty());
        assertTrue(shows(activity.getWindow().getDecorView(), activity.getString(R.string.stopHsOreo)));
        // State 11 turns the hotspot off, which restores the share button and the settings button.
        hotspot(11);
        assertEquals(R.drawable.share_btn, shareBackground());
        assertEquals(View.VISIBLE, view(R.id.btnSetShare).getVisibility());
    }

    // Times are long milliseconds: an int of them wraps at Integer.MAX_VALUE
    @Test
    public void dailyGiftAndSharingRewardKeepTheirPeriodsPastTheIntWrap() {
        // The clock starts two hours before Integer.MAX_VALUE ms, so both periods below cross the
        // value an int would wrap at.
        SystemClock.setCurrentTimeMillis(Integer.MAX_VALUE - 2 * 3600 * 1000L);
        signUpAnn();
        start();
        RouterDbTest.drawer(activity, 5);
        click(R.id.btnGift2);
        idle(3600 * 1000);
        RouterDbTest.drawer(activity, 5);
        // One hour after taking the gift, the gift box stays hidden.
        assertEquals(View.INVISIBLE, view(R.id.btnGift1).getVisibility());

        // Sharing starts two minutes before the wrap: no reward within the next minute
        RouterDbTest.drawer(activity, 0);
        // Brings the clock to about two minutes before the wrap before sharing starts.
        idle(3600 * 1000 - 130 * 1000);
        share(null);
        hotspot(13);
        press(AlertDialog.BUTTON_POSITIVE);
        String balance = ((TextView) view(R.id.txtBalScore)).getText().toString();
        idle(60 * 1000);
        // A minute is under the 285 s period, so the balance must not change.
        assertEquals(balance, ((TextView) view(R.id.txtBalScore)).getText().toString());

        // A day after the gift the boxes are back
        idle(23 * 3600 * 1000);
        RouterDbTest.drawer(activity, 5);
        // About 24 hours after the gift, the box shows again.
        assertEquals(View.VISIBLE, view(R.id.btnGift1).getVisibility());
    }

    @Test
    public void aHotspotAlreadyOnAtStartCanBeStopped() {
        signUpAnn();
        // The hotspot is already on before start; the sticky broadcast reaches the app as it
        // starts.
        hotspot(13);
        start();
        assertEquals(R.drawable.share_disable_btn, shareBackground());
        click(R.id.btnShare);
        assertTrue(shows(activity.getWindow().getDecorView(), activity.getString(R.string.stopHsOreo)));
    }

    @Test
    public void shareNeedsMobileDataAndModeThreeAWordOfThreeToNineLetters() {
        signUpAnn();
        start();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = connectivity.getActiveNetworkInfo();
        // Makes Wi-Fi the active network: share is refused with needMobile and opens no dialog.
        // The mobile network is restored afterwards.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        click(R.id.btnShare);
        assertEquals(activity.getString(R.string.needMobile), ShadowToast.getTextOfLatestToast());
        assertNull(dialog());
        shadowOf(connectivity).setActiveNetworkInfo(mobile);

        mode(R.id.switchSet3);
        // "ab" is shorter than three letters and fails with passLen.
        share("ab");
        assertEquals(activity.getString(R.string.passLen), ShadowToast.getTextOfLatestToast());
        // "ab1" has the right length but contains a digit, so it fails with passLet.
        share("ab1");
        assertEquals(activity.getString(R.string.passLet), ShadowToast.getTextOfLatestToast());
        share("Zoo");
        // In mode 3 the SSID is "B-Fi_Ann_" followed by nine lowercase letters, and the accepted
        // word is kept as prevPass.
        assertTrue(shareData()[0].matches("B-Fi_Ann_[a-z]{9}"));
        assertEquals("Zoo", MainActivity.prefs.getString("prevPass", null));
        press(AlertDialog.BUTTON_NEGATIVE);

        // The next time the saved word is offered
        idle(5000);
        click(R.id.btnShare);
        CheckBox saved = dialog().findViewById(R.id.cbPrev);
        assertEquals(View.VISIBLE, saved.getVisibility());
        // The saved word is offered in the cbPrev label.
        assertTrue(saved.getText().toString().endsWith("(Zoo)"));
    }

    @Test
    public void hotspotSsidAndPasswordMeetOnTheConnectingSideInAllModes() {
        signUpAnn();
        start();
        share(null);
        String[] one = shareData();
        press(AlertDialog.BUTTON_NEGATIVE);
        mode(R.id.switchSet2);
        share(null);
        String[] two = shareData();
        press(AlertDialog.BUTTON_NEGATIVE);
        mode(R.id.switchSet3);
        share("Zoo");
        String[] three = shareData();
        press(AlertDialog.BUTTON_NEGATIVE);
        // Mode 2 uses a different SSID spelling from mode 1.
        assertEquals("BenetiFi_Ann", two[0]);
        assertTrue(three[1].matches("[A-Za-z0-9]{14}"));
        // Mode 3 still gets a 14-character password, which differs from mode 1's.
        assertNotEquals(one[1], three[1]);

        // The connecting phone: the connect screen as ShareFragment opens it, with the three hotspots in range
        C transaction = MainActivity.fragmentManager.a();
        transaction.a(R.id.main_container, new MainContentFragment());
        transaction.a();
        idle(500);
        List<ScanResult> results = new ArrayList<>();
        for (String ssid : new String[] {one[0], two[0], three[0]}) {
            // The three networks get BSSIDs ending 0, 1 and 2 from the list size, so each is
            // distinct.
            results.add(ShadowScanResult.newInstance(ssid, "aa:bb:cc:dd:ee:0" + results.size(), "[WPA2-PSK-CCMP][ESS]", -55, 2412));
        }
        WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(results);
        // The broadcast makes the connect screen list the three shadow scan results.
        activity.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        idle(500);

        assertEquals(one[1], connect(wifi, one[0], null));
        assertEquals(two[1], connect(wifi, two[0], null));
        // The word is typed as "zOO" against the saved "Zoo" and must still produce the same key.
        assertEquals(three[1], connect(wifi, three[0], "zOO"));
        idle(2000);
        // The connection kept the owner; pressed again it disconnects, and the next time, out of that
        // network, the word is decoded from the SSID
        assertNull(connect(wifi, three[0], null));
        // A blank connection info and no customName leave nothing remembered, so the key can only
        // come from the SSID.
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance());
        ShareFragment.customName = null;
        assertEquals(three[1], connect(wifi, three[0], null));
    }

    /** Picks the hotspot in the list and connects (typing the word when asked); the password configured. */
    private String connect(WifiManager wifi, String ssid, String word) {
        ViewGroup list = view(R.id.recviewNetworks);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Rows are matched through the NetworkItem tag on their ssid_name view, then clicked.
            if (((MainContentFragment.NetworkItem) row.findViewById(R.id.ssid_name).getTag()).title.equals(ssid)) {
                row.performClick();
            }
        }
        idle(500);
        // Confirms the connect dialog. A word is typed into a second dialog only when the caller
        // gives one.
        press(AlertDialog.BUTTON_POSITIVE);
        if (word != null) {
            ((EditText) dialog().findViewById(R.id.fieldSetPass)).setText(word);
            press(AlertDialog.BUTTON_POSITIVE);
        }
        String key = null;
        for (WifiConfiguration config : wifi.getConfiguredNetworks()) {
            // Configured SSIDs are wrapped in double quotes, and the key's quotes are stripped
            // before it is returned.
            if (config.SSID.equals("\"" + ssid + "\"")) {
                key = config.preSharedKey.replace("\"", "");
            }
        }
        // null when no network is configured for this SSID, as after the disconnect.
        return key;
    }
}
