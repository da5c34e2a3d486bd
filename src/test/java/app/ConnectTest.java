/*
 * Robolectric tests of joining other users' hotspots and known routers: listing and icons, the
 * dialogs that work out each password, timeouts, metering of megabytes from user to owner, and the
 * cases that drop or refuse a connection. Each test signs up accounts in the cloud database,
 * starts the activity, then stages permissions, GPS, scan results and traffic counters through
 * shadows before driving the list, dialogs and buttons. Results are read back from the Wi-Fi
 * manager's configured networks, the status text, toasts and cloud nodes. Helpers build on one
 * another: openConnectScreen calls allowConnecting before btnConn, and tap and press hand back the
 * latest dialog so press(tap(x)) walks the flow.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import a.b.i.a.D;

import app.ui.AuthFragment;
import app.ui.MainContentFragment;
import app.ui.RouterDbHelper;
import app.ui.ShareFragment;

import com.by.benetifi.MainActivity;
import com.by.benetifi.R;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTrafficStats;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ConnectTest extends AppTestBase {

    /**
     * One mebibyte, 1048576 bytes; traffic and the megabyte assertions count in these units.
     */
    private static final int MB = 1 << 20;
    private static final String DORA = "B-Fi_Dora_" + D.encodeWord("Catabcdef"); // Dora shares for friends with "Cat"

    // Accounts outlive a test: each test uses addresses of its own
    private final String tag = UUID.randomUUID().toString().substring(0, 6);

    private FirebaseUser signUp(String name) {
        // The address is built from the name and this test's tag, so every test gets fresh
        // accounts that share one password.
        return signUp(name, name + tag + "@example.com", "secret1");
    }

    private WifiManager wifi() {
        return (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    private String string(int id) {
        return activity.getString(id);
    }

    /** A row of the local `routers` table, as the hotspot-database download writes it. */
    private void addRouter(String owner, String ssid, String bssid, String pass) {
        ContentValues values = new ContentValues();
        values.put("owner", owner);
        values.put("ssid", ssid);
        values.put("bssid", bssid);
        values.put("pass", pass);
        values.put("country", "Germany");
        // Goes straight into the local database, so the app sees the router without a download; it
        // must be added before the connect screen scans.
        new RouterDbHelper(activity).getWritableDatabase().insert("routers", null, values);
    }

    /** Bytes counted since the connection: over Wi-Fi, and over mobile data (the total holds both). */
    private static void traffic(int wifiBytes, int mobileBytes) {
        ShadowTrafficStats.setTotalTxBytes(MB);
        ShadowTrafficStats.setTotalRxBytes(MB + wifiBytes + mobileBytes);
        ShadowTrafficStats.setMobileTxBytes(0);
        ShadowTrafficStats.setMobileRxBytes(mobileBytes);
    }

    /** The phone's side of btnConn: location permission granted, GPS on, traffic counted. */
    private void allowConnecting() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        traffic(0, 0);
    }

    private void openConnectScreen() {
        allowConnecting();
        click(R.id.btnConn);
        // Fails at once if any precondition kept the app on another screen.
        assertTrue(screen() instanceof MainContentFragment);
    }

    /** The phone's scan finds these networks. */
    private void scan(ScanResult... results) {
        shadowOf(wifi()).setScanResults(Arrays.asList(results));
        activity.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        idle(500);
    }

    private static ScanResult net(String ssid, String bssid, int level) {
        // Every test network is a WPA2 network on 2412 MHz, so only the SSID, BSSID and level
        // vary.
        return ShadowScanResult.newInstance(ssid, bssid, "[WPA2-PSK-CCMP][ESS]", level, 2412);
    }

    /**
     * The BSSID is made from the level, so -40 gives 02:00:00:00:00:40; a network that must match
     * a stored router passes its BSSID explicitly instead.
     */
    private static ScanResult net(String ssid, int level) {
        return net(ssid, "02:00:00:00:00:" + Math.abs(level), level);
    }

    /**
     * Only the children the RecyclerView has laid out are returned, which covers every row for the
     * short lists these tests build.
     */
    private List<View> rows() {
        ViewGroup list = view(R.id.recviewNetworks);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Taps the listed network and returns its dialog. */
    private AlertDialog tap(String shown) {
        for (View row : rows()) {
            if (text(row, R.id.ssid_name).equals(shown)) {
                row.performClick();
                idle(500);
                return ShadowAlertDialog.getLatestAlertDialog();
            }
        }
        throw new AssertionError(shown + " is not listed");
    }

    /** Presses the dialog's positive button; returns the dialog shown next. */
    private static AlertDialog press(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1000);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void connect(String shown) {
        press(tap(shown));
    }

    private String status() {
        return ((TextView) view(R.id.txtConnStatus)).getText().toString();
    }

    private String password() {
        // Reads the first configured network, so it is only meaningful while one network at a time
        // is configured; the tests disconnect between attempts for that reason.
        return wifi().getConfiguredNetworks().get(0).preSharedKey;
    }

    private static String quoted(String text) {
        return "\"" + text + "\"";
    }

    /**
     * Path segments are split on "/", so a key that itself holds "/" cannot be reached this way.
     */
    private static Object cloud(String path) {
        return cloud(path.split("/"));
    }

    /** The sum of a user's pending accruals. */
    private static long accruals(String name) {
        Object all = cloud("usernames/" + name + "/Accruals");
        long sum = 0;
        if (all != null) {
            for (Object mb : ((Map<?, ?>) all).values()) {
                sum += ((Number) mb).longValue();
            }
        }
        return sum;
    }

    private static long number(String path) {
        // Throws if the node is absent, so it is only used where the test expects a value.
        return ((Number) cloud(path)).longValue();
    }

    // Job 10: btnConn → connect screen, scan, the app's hotspots and known routers listed, item dialog, connect
    @Test
    public void findAndConnectListsAppHotspotsAndKnownRoutersAndConnects() {
        signUp("Ann");
        start();
        // Stored upper-case without colons; the test expects the scan's aa:bb:cc:dd:ee:ff to match
        // this row, and the same SSID under 11:22:33:44:55:66 not to.
        addRouter("Bob", "HomeNet", "AABBCCDDEEFF", "routerpass");
        openConnectScreen();
        // CoffeeShop and the HomeNet with the other BSSID are expected to stay off the list; the
        // hotspots appear under their owners' names with the prefix removed.
        scan(net("BENETIFI_Bob", -40), net("BenetiFi_Carl", -60), net(DORA, -70),
                net("HomeNet", "aa:bb:cc:dd:ee:ff", -85),
                net("HomeNet", "11:22:33:44:55:66", -50), net("CoffeeShop", -30));
        List<String> shown = new ArrayList<>();
        for (View row : rows()) {
            shown.add(text(row, R.id.ssid_name));
        }
        // The assertion is about which rows appear, not their order, so the names are sorted
        // first.
        Collections.sort(shown);
        assertEquals(Arrays.asList("Bob", "Carl", "Dora", "HomeNet"), shown);

        AlertDialog menu = tap("Bob");
        assertEquals("Bob", text(menu.getWindow().getDecorView(), R.id.textViewSSID));
        assertEquals(string(R.string.modeShare) + " " + string(R.string.forCur),
                text(menu.getWindow().getDecorView(), R.id.txtMode));
        AlertDialog connecting = press(menu);

        // The only configured network is the one just joined, with the SSID quoted as the Wi-Fi
        // configuration stores it.
        WifiConfiguration config = wifi().getConfiguredNetworks().get(0);
        assertEquals(quoted("BENETIFI_Bob"), config.SSID);
        // the password Bob's phone gives its hotspot in modes 1 and 2
        assertEquals(quoted(D.sharePassword("Bob").substring(0, 14)), config.preSharedKey);
        assertNotNull(connecting.findViewById(R.id.txtConnecting));
        assertFalse(connecting.isShowing());
        // The connecting dialog is already dismissed, and the status line names the owner.
        assertEquals(string(R.string.connTo) + " Bob", status());
    }

    @Test
    public void connectButtonAsksForLocationThenGpsAndRefusesWhileSharing() {
        start();
        // Signed out, start() opens the account screen; back returns to the share screen, where
        // btnConn lives.
        activity.onBackPressed();
        idle(500);
        traffic(0, 0);
        click(R.id.btnConn);
        // Without the location permission the click only starts the system permission request,
        // whose extra lists the permissions asked for.
        Intent asked = shadowOf(activity).getNextStartedActivity();
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_COARSE_LOCATION),
                Arrays.asList(asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")));

        allowConnecting();
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        click(R.id.btnConn);
        assertEquals(string(R.string.onGPS), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertTrue(screen() instanceof ShareFragment);

        // Sent sticky so the app can read the hotspot state whenever it registers for it; with
        // sharing on, the button shows a toast and the screen does not change.
        activity.sendStickyBroadcast(new Intent("android.net.wifi.WIFI_AP_STATE_CHANGED").putExtra("wifi_state", 13));
        click(R.id.btnConn);
        assertEquals(string(R.string.deniedConn), ShadowToast.getTextOfLatestToast());
        assertTrue(screen() instanceof ShareFragment);
    }

    @Test
    public void passwordIsWorkedOutForEachKind() {
        signUp("Ann");
        start();
        addRouter("Bob", "HomeNet", "AABBCCDDEEFF", "routerpass");
        openConnectScreen();
        // Both networks use level -50, but the router's explicit BSSID keeps it matched to the
        // stored row.
        scan(net("HomeNet", "aa:bb:cc:dd:ee:ff", -50), net(DORA, -50));

        // the word dialog for a hotspot for friends; Dora's phone pads "Cat" to 9 letters
        AlertDialog word = press(tap("Dora"));
        ((EditText) word.findViewById(R.id.fieldSetPass)).setText("Cat");
        press(word);
        // Expected value is the first 14 characters of what D.friendsPassword gives for the owner
        // and the padded word.
        String dorasPassword = quoted(D.friendsPassword("Dora", "Catabcdef").substring(0, 14));
        assertEquals(dorasPassword, password());
        // Disconnecting removes the configured network, so the next password() reads the next
        // connection's entry.
        click(R.id.btnDisconnect);

        connect("HomeNet");
        // A router's password comes unchanged from the local table.
        assertEquals(quoted("routerpass"), password());
        click(R.id.btnDisconnect);

        // once the word worked, it is read from the SSID: no word dialog
        AlertDialog next = press(tap("Dora"));
        assertNotNull(next.findViewById(R.id.txtConnecting));
        assertEquals(dorasPassword, password());
    }

    @Test
    public void listShowsOwnersKindsAndSignalBands() {
        signUp("Ann");
        start();
        addRouter("Bob", "TheLongNameOfMyHomeRouter", "AABBCCDDEEFF", "routerpass");
        openConnectScreen();
        // Levels sit on both sides of each band edge: -49 is high, -50 and -64 are good, -65 and
        // -79 are average, and -80 is low.
        scan(net("BENETIFI_Bob", -49), net("BenetiFi_Carl", -50), net(DORA, -64),
                net("TheLongNameOfMyHomeRouter", "aa:bb:cc:dd:ee:ff", -65),
                net("BENETIFI_Eve", -79), net("BenetiFi_Finn", -80));
        // The router's long SSID is cut to its first 18 characters, "TheLongNameOfMyHom".
        String[] names = {"Bob", "Carl", "Dora", "TheLongNameOfMyHom", "Eve", "Finn"};
        int[] signals = {R.drawable.ic_signal_high, R.drawable.ic_signal_good, R.drawable.ic_signal_good,
                R.drawable.ic_signal_average, R.drawable.ic_signal_average, R.drawable.ic_signal_low};
        // the kind's icon; 0: none shown
        int[] kinds = {0, R.drawable.ic_free, R.drawable.ic_key, R.drawable.ic_router, 0, R.drawable.ic_free};
        assertEquals(names.length, rows().size());
        for (View row : rows()) {
            // Rows are matched by name because their order is not fixed.
            int i = Arrays.asList(names).indexOf(text(row, R.id.ssid_name));
            assertTrue(text(row, R.id.ssid_name), i >= 0);
            ImageView kind = row.findViewById(R.id.imgKey);
            assertEquals(names[i], signals[i],
                    shadowOf(((ImageView) row.findViewById(R.id.imgSignal)).getBackground()).getCreatedFromResId());
            if (kinds[i] == 0) {
                assertEquals(names[i], View.INVISIBLE, kind.getVisibility());
            } else {
                assertEquals(names[i], kinds[i], shadowOf(kind.getBackground()).getCreatedFromResId());
            }
        }
    }

    @Test
    public void timeoutMessageNamesTheOwner() {
        signUp("Ann");
        start();
        // a router whose name only carries the prefix of a hotspot for friends
        addRouter("Eve", "B-Fi_Eve", "AABBCCDDEEFF", "routerpass");
        openConnectScreen();
        // Every join attempt fails, so each connection below runs into the timeout.
        shadowOf(wifi()).setAddNetworkFailure(); // the phone never joins
        scan(net("BENETIFI_Bob", -50), net(DORA, -50), net("B-Fi_Eve", "aa:bb:cc:dd:ee:ff", -50));

        AlertDialog connecting = press(tap("Bob"));
        // 21 seconds is enough to pass the connect timeout; the failure text replaces the
        // connecting text in the same dialog.
        idle(21000);
        assertEquals(string(R.string.connFail) + " Bob", text(connecting.getWindow().getDecorView(), R.id.txtConnecting));
        // The negative button closes the failure dialog so the next row can be tapped.
        connecting.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(500);

        AlertDialog word = press(tap("Dora"));
        ((EditText) word.findViewById(R.id.fieldSetPass)).setText("Cat");
        connecting = press(word);
        idle(21000);
        assertEquals(string(R.string.connFail) + " Dora", text(connecting.getWindow().getDecorView(), R.id.txtConnecting));
        // After a failure the status returns to asking for a network.
        assertEquals(string(R.string.chooseNet), status());
        connecting.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(500);

        connecting = press(tap("B-Fi_Eve"));
        idle(21000);
        // For a router the message uses the SSID shown in the list, not the stored owner.
        assertEquals(string(R.string.connFail) + " B-Fi_Eve", text(connecting.getWindow().getDecorView(), R.id.txtConnecting));
    }

    // Job 11: while connected, megabytes move from user to owner; the disconnect button ends it
    @Test
    public void whileConnectedMegabytesMoveFromUserToOwnerUntilDisconnected() {
        // Bob signs up first so his cloud records exist; Ann signs up last and is the signed-in
        // user.
        signUp("Bob");
        FirebaseUser ann = signUp("Ann");
        start();
        openConnectScreen();
        scan(net("BENETIFI_Bob", -50));
        connect("Bob");
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // A connection posts one notification, which disconnecting removes.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());

        traffic(3 * MB, 0);
        idle(4000); // WifiStatusChecker
        idle(5000); // RouterPollTask books Ann's accruals
        // 3 MB of Wi-Fi growth accrues 3 to Bob, and Ann's score drops from the sign-up balance of
        // 80 to 77.
        assertEquals(3, accruals("Bob"));
        assertEquals(77, number("NamesAndScores/" + ann.getUid() + "/Score"));
        assertEquals(3, number("usernames/Ann/Stats/Spent/Bob"));
        assertEquals(3, number("usernames/Bob/Stats/Shared/Ann"));

        click(R.id.btnDisconnect);
        assertEquals(string(R.string.discFrom) + " Bob", ShadowToast.getTextOfLatestToast());
        assertTrue(wifi().getConfiguredNetworks().isEmpty());
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
        // Traffic after disconnecting must not be charged, so Bob's accruals stay at 3.
        traffic(10 * MB, 0);
        idle(8000);
        assertEquals(3, accruals("Bob"));
    }

    @Test
    public void onlyWholeWifiMegabytesAreChargedToTheRouterOwner() {
        FirebaseUser ann = signUp("Ann");
        start();
        addRouter("Bob", "HomeNet", "AABBCCDDEEFF", "routerpass");
        openConnectScreen();
        scan(net("HomeNet", "aa:bb:cc:dd:ee:ff", -50));
        connect("HomeNet");

        // 1.5 MB of Wi-Fi plus 2 MB of mobile data: only the Wi-Fi part counts, and only whole
        // megabytes, so 1 is accrued.
        traffic(MB + MB / 2, 2 * MB); // mobile data is not charged
        idle(4000);
        assertEquals(1, accruals("Bob"));
        // The counters are cumulative: 2.1 MB of Wi-Fi in total has 2 whole megabytes, so one more
        // is accrued.
        traffic(2 * MB + MB / 10, 2 * MB); // the half megabyte left over counts with the next
        idle(4000);
        assertEquals(2, accruals("Bob"));
        // 2.9 MB is still 2 whole megabytes, so nothing new is accrued.
        traffic(2 * MB + 9 * MB / 10, 2 * MB);
        idle(4000);
        assertEquals(2, accruals("Bob"));

        idle(5000);
        // 80 - 2 = 78 once the poll books the two accrued megabytes.
        assertEquals(78, number("NamesAndScores/" + ann.getUid() + "/Score"));
        assertEquals(2, number("usernames/Ann/Stats/Spent/Bob"));
        assertEquals(2, number("usernames/Bob/Stats/Shared/Ann"));
    }

    @Test
    public void atZeroBalanceAPaidHotspotIsForgottenButAFreeOneStays() {
        FirebaseUser ann = signUp("Ann");
        // The score starts at 0, before the app reads it.
        FirebaseDatabase.getInstance().getReference().child("NamesAndScores").child(ann.getUid()).child("Score").setValue(0);
        start();
        openConnectScreen();
        scan(net("BenetiFi_Carl", -50), net("BENETIFI_Bob", -50));

        connect("Carl");
        traffic(2 * MB, 0);
        idle(8000);
        // The free hotspot keeps the connection at zero balance and accrues nothing to its owner,
        // but Ann's spending stats still record the 2 MB.
        assertEquals(1, wifi().getConfiguredNetworks().size());
        assertEquals(string(R.string.connTo) + " Carl", status());
        assertNull(cloud("usernames/Carl/Accruals"));
        assertEquals(2, number("usernames/Ann/Stats/Spent/Carl"));
        click(R.id.btnDisconnect);

        connect("Bob");
        idle(4000);
        // The paid hotspot is dropped within one status check, with a toast naming the owner.
        assertEquals(string(R.string.nulBalance) + " Bob", ShadowToast.getTextOfLatestToast());
        assertTrue(wifi().getConfiguredNetworks().isEmpty());
        assertEquals(string(R.string.chooseNet), status());
    }

    @Test
    public void lostConnectionOrWifiOffForgetsTheNetwork() {
        signUp("Ann");
        start();
        openConnectScreen();
        scan(net("BENETIFI_Bob", -50), net("BenetiFi_Carl", -50));

        connect("Bob");
        // The shadow now reports Wi-Fi as disconnected, which the next status check sees.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
                ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, false));
        idle(4000);
        // The toast is built from two resource strings around the owner's name.
        String lost = string(R.string.connWith) + " %s " + string(R.string.connLost);
        assertEquals(String.format(lost, "Bob"), ShadowToast.getTextOfLatestToast());
        assertTrue(wifi().getConfiguredNetworks().isEmpty());
        assertEquals(string(R.string.chooseNet), status());

        connect("Carl");
        assertEquals(string(R.string.connTo) + " Carl", status());
        wifi().setWifiEnabled(false);
        idle(4000);
        assertEquals(String.format(lost, "Carl"), ShadowToast.getTextOfLatestToast());
        // Turning Wi-Fi off also ends the session: the app turns Wi-Fi back on and forgets the
        // network.
        assertTrue(wifi().isWifiEnabled());
        assertTrue(wifi().getConfiguredNetworks().isEmpty());
        assertEquals(string(R.string.chooseNet), status());
    }

    @Test
    public void connectingSignedOutOpensTheAccountScreenAndGivesUpAfterAMinute() {
        start();
        activity.onBackPressed(); // away from the account screen
        idle(500);
        openConnectScreen();
        scan(net("BenetiFi_Carl", -50));
        connect("Carl");
        assertTrue(screen() instanceof AuthFragment);
        // The network stays configured while the account screen waits for a sign-in.
        assertEquals(1, wifi().getConfiguredNetworks().size());

        // A minute without a sign-in ends the attempt and removes the network.
        idle(60000);
        assertEquals(string(R.string.authLater), ShadowToast.getTextOfLatestToast());
        assertTrue(wifi().getConfiguredNetworks().isEmpty());

        // Signed in within the minute, the session goes on and is metered
        FirebaseUser ann = signUp("Ann", "ann" + tag + "@example.com", "secret12");
        signUp("Bob");
        // signUp leaves the new account signed in, so signing out sets up the signed-out connect
        // again.
        MainActivity.auth.signOut();
        scan(net("BENETIFI_Bob", -50));
        activity.onBackPressed(); // the connect screen scans again
        idle(500);
        connect("Bob");
        assertTrue(screen() instanceof AuthFragment);
        ((EditText) view(R.id.fieldARMail)).setText(ann.getEmail());
        ((EditText) view(R.id.fieldARPass)).setText("secret12");
        click(R.id.btnDone);
        traffic(3 * MB, 0);
        // Signed in within the minute, the 3 MB of Wi-Fi growth is charged to Bob and the network
        // stays configured.
        idle(60000);
        assertEquals(3, accruals("Bob"));
        assertEquals(1, wifi().getConfiguredNetworks().size());
    }
}
