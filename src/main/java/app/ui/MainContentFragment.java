/*
 * Drives the connect screen. startScan clears the list, registers scanReceiver once (guarded by
 * scanning), asks Wi-Fi to scan and starts ScanRetryTimer; WifiScanReceiver2 then fills networks,
 * and WifiItemClickListener handles a row tap. connectToNetwork adds and enables a configuration
 * for the chosen SSID, and showConnecting starts a 20-second ConnectionTimeoutTimer. tryConnect
 * succeeds only when the current Wi-Fi SSID equals the static ssid. It then takes traffic
 * baselines, records the owner of a friends hotspot, and either loads the stats and schedules
 * scanTimeoutTask or opens AuthFragment. Much of this state sits in public fields and static
 * accessors so the separate listener and timer classes can read and change it.
 */
package app.ui;

import a.b.h.a.C;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.TrafficStats;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.NotificationCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.util.CommonUtils;

import com.by.benetifi.MainActivity;
import com.by.benetifi.R;
import com.google.firebase.auth.FirebaseUser;

import java.util.ArrayList;
import java.util.List;

// The connect screen: lists the app's hotspots and the registered routers in range and connects to them.
public class MainContentFragment extends a.b.h.a.j {

    // Full SSID of the network being connected to or used
    public static String ssid;

    public List<ScanResult> scanResults;
    public int scanCount;
    /**
     * This holds the row data for the adapter; startScan clears it and notifies the adapter before
     * each scan.
     */
    public List<NetworkItem> networks = new ArrayList<>();
    public NetworkListAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * These views are found in onActivityCreated. They are null before it runs, so the static
     * getters below return null until then.
     */
    public FloatingActionButton refreshButton;
    public Button disconnectButton, dbConnectButton;
    public TextView connectionStatus, appealText;
    public CountDownTimer countDownTimer;
    public NotificationManager notificationManager;
    /**
     * This is set in tryConnect for friends hotspots; otherwise it stays null unless setDatabase
     * is called.
     */
    public SQLiteDatabase database;
    public Handler handler = new Handler();
    public WifiStatusChecker scanTimeoutTask = new WifiStatusChecker(this);
    public BroadcastReceiver scanReceiver = new WifiScanReceiver2(this);
    /**
     * scanning is true exactly while scanReceiver is registered, and startScan and onDestroyView
     * keep it that way; other classes can also change it through setScanning.
     */
    public boolean scanning = false, connected = false;

    // The session: owner of the router (null for a hotspot) and the password worked out for the network
    public String lastSavedNetwork, previousSsid;
    // Traffic baselines at connection and the Wi-Fi megabytes counted so far
    public long mobileBytes, totalBytes, lastBytes;
    // Megabytes of the last check, the owner's Shared and this user's Spent figures (null until loaded)
    public Integer connectAttempts, scanFailures, retries;
    // Megabytes used before those figures were loaded
    public int lastError;

    public class NetworkItem {
        public String title;
        public String bssid;
        // the capabilities of the scan result
        public String ssid;
        public int signal;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_connect, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        i().setTitle(R.string.connect);
        // The managers go into MainActivity statics that startScan, connectToNetwork, tryConnect
        // and forgetNetworks read, so this must run before any of them.
        MainActivity.wifiManager = (WifiManager) i().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        MainActivity.connectivityManager = (ConnectivityManager) i().getSystemService(Context.CONNECTIVITY_SERVICE);
        notificationManager = (NotificationManager) i().getSystemService(Context.NOTIFICATION_SERVICE);

        // the click listener has to be set before the rows are made
        adapter = new NetworkListAdapter(networks, n());
        adapter.clickListener = new WifiItemClickListener(this);
        recyclerView = i().findViewById(R.id.recviewNetworks);
        recyclerView.setLayoutManager(new LinearLayoutManager(n(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        connectionStatus = i().findViewById(R.id.txtConnStatus);
        appealText = i().findViewById(R.id.txtAppeal);
        refreshButton = i().findViewById(R.id.fabNetRefresh);
        refreshButton.setOnClickListener(new ActionClickListener(this));
        disconnectButton = i().findViewById(R.id.btnDisconnect);
        disconnectButton.setOnClickListener(new DisconnectClickListener(this));
        dbConnectButton = i().findViewById(R.id.btnDbConnect);
        dbConnectButton.setOnClickListener(new OpenFragmentClickListener(this));

        // This sets the disconnect button for the current state; startScan replaces the status
        // text straight away with its searching message.
        updateStatus(MainActivity.auth.getCurrentUser());
        startScan();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering a receiver that is not registered throws IllegalArgumentException, hence
        // the flag check.
        if (scanning) {
            i().unregisterReceiver(scanReceiver);
            scanning = false;
        }
    }

    // WifiScanReceiver2 fills the list when the results come; the refresh button returns after 4 s
    public final void startScan() {
        refreshButton.hide();
        // Clearing and notifying first keeps the list from showing rows from the last scan while
        // new results are awaited.
        networks.clear();
        adapter.notifyDataSetChanged();
        connectionStatus.setText(R.string.searchWiFi);
        // The receiver is registered only once, so pressing refresh while a scan is pending does
        // not add a second registration.
        if (!scanning) {
            i().registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
            scanning = true;
        }
        MainActivity.wifiManager.startScan();
        // The timer runs 4000 ms with a tick every 1000 ms, and a new timer starts on every call.
        new ScanRetryTimer(this, 4000, 1000).start();
    }

    public void connectToNetwork(String networkSsid, String password, String capabilities) {
        WifiConfiguration config = new WifiConfiguration();
        // WifiConfiguration expects the SSID and text keys inside double quotes.
        config.SSID = "\"" + networkSsid + "\"";
        // The checks run in this order: "[WPA2-PSK-CCMP][ESS]" contains "WPA" and takes the PSK
        // branch, while "[ESS]" alone is treated as open and the password is ignored.
        if (capabilities.contains("WPA")) {
            config.preSharedKey = "\"" + password + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        } else if (capabilities.contains("WEP")) {
            // The password goes in as a quoted text WEP key in slot 0, with only the WEP40 group
            // cipher set.
            config.wepKeys[0] = "\"" + password + "\"";
            config.wepTxKeyIndex = 0;
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
        } else {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
        int networkId = MainActivity.wifiManager.addNetwork(config);
        // Passing true asks Wi-Fi to use this network now, with the others disabled for the
        // attempt; reconnect then starts it.
        MainActivity.wifiManager.enableNetwork(networkId, true);
        MainActivity.wifiManager.reconnect();
    }

    // The dialog stays while ConnectionTimeoutTimer waits for the connection
    public final void showConnecting() {
        View dialogView = LayoutInflater.from(n()).inflate(R.layout.connecting, null);
        TextView statusText = dialogView.findViewById(R.id.txtConnecting);
        // shownName reads the static ssid, so that field must hold the target network before this
        // runs.
        statusText.setText(b(R.string.connecting) + " " + shownName());

        AlertDialog.Builder builder = new AlertDialog.Builder(n());
        builder.setView(dialogView);
        builder.setCancelable(false);
        // Back presses and outside taps are blocked, so Cancel, handled by
        // CancelScanDialogListener, is the only way out.
        builder.setNegativeButton(android.R.string.cancel, new CancelScanDialogListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
        // The window and buttons can only be reached after show(), because getButton returns null
        // before it.
        dialog.getWindow().setBackgroundDrawableResource(R.color.darkGray);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(v().getColor(R.color.white));

        ProgressBar progressBar = dialogView.findViewById(R.id.progressConnecting);
        // The timer runs 20000 ms with 1000 ms ticks, and the running timer is kept in
        // countDownTimer so it can still be reached after this method returns.
        countDownTimer = new ConnectionTimeoutTimer(this, 20000, 1000, progressBar, dialog, statusText).start();
    }

    // True once Wi-Fi is on the network; then the session starts
    public final boolean tryConnect() {
        MainActivity.wifiInfo = MainActivity.wifiManager.getConnectionInfo();
        // getSSID can return the name in quotes, so the quotes are stripped: a quoted
        // "BenetiFi_xyz" matches an ssid of BenetiFi_xyz. String.valueOf turns a null SSID into
        // "null", which does not match.
        if (!String.valueOf(MainActivity.wifiInfo.getSSID()).replaceAll("\"", "").equals(ssid)) {
            return false;
        }
        // These are the byte counter totals at the moment of connecting, and the session's use is
        // measured from them, so they are taken only after the SSID check.
        mobileBytes = TrafficStats.getMobileTxBytes() + TrafficStats.getMobileRxBytes();
        totalBytes = TrafficStats.getTotalTxBytes() + TrafficStats.getTotalRxBytes();
        // Clears the previous session's counts and figures, so nothing carries over from an
        // earlier network.
        lastBytes = 0;
        lastError = 0;
        scanFailures = null;
        retries = null;
        connected = true;

        if (isFriendsHotspot(ssid)) {
            // the word worked: keep the owner, so that next time the word is read from the SSID
            database = new SsidDbHelper(i()).getWritableDatabase();
            // Strips "B-Fi_" and the last 10 characters (the underscore and the 9 letters). For
            // example, "B-Fi_xyz_abcdefghi" has length 18, so this takes substring(5, 8), which is
            // "xyz".
            String owner = ssid.substring(5, ssid.length() - 10);
            Cursor cursor = database.query("myssid", new String[]{"ssid"}, "ssid = ?", new String[]{owner}, null, null, null);
            // The owner is inserted only when absent, so each owner is stored once; the database
            // stays open in the database field.
            if (cursor.getCount() <= 0) {
                ContentValues values = new ContentValues();
                values.put("ssid", owner);
                database.insert("myssid", null, values);
            }
            cursor.close();
        }

        FirebaseUser user = MainActivity.auth.getCurrentUser();
        updateStatus(user);
        if (user != null) {
            if (MainActivity.notifySwitch) {
                showNotification();
            }
            // nothing is counted on one's own router
            if (lastSavedNetwork == null || !lastSavedNetwork.equals(MainActivity.userName)) {
                // loadUsernames reads the usernames node once through StatsCallback, and
                // scanTimeoutTask, a WifiStatusChecker, runs 4000 ms later through handler.
                loadUsernames();
                handler.postDelayed(scanTimeoutTask, 4000);
            }
        } else {
            // nobody signed in: the account screen, and AuthTimer gives up after a minute
            MainActivity.drawerToggle.setDrawerIndicatorEnabled(false);
            // This uses the same pattern FaqFragment2 uses to open a fragment, here with
            // AuthFragment.
            MainActivity.fragmentManager = i().e();
            C transaction = MainActivity.fragmentManager.a();
            transaction.a(R.id.main_container, new AuthFragment());
            transaction.a((String) null);
            transaction.a();
            new AuthTimer(this, 60000, 1000).start();
        }
        // This also returns true when the account screen was opened instead of loading the stats.
        return true;
    }

    public final void forgetNetworks() {
        // Removes every saved network the device returns, not only those added here. It then
        // resets the session flag, clears all notifications and redraws the status.
        for (WifiConfiguration config : MainActivity.wifiManager.getConfiguredNetworks()) {
            MainActivity.wifiManager.removeNetwork(config.networkId);
        }
        connected = false;
        notificationManager.cancelAll();
        updateStatus(MainActivity.auth.getCurrentUser());
    }

    public final void updateStatus(FirebaseUser user) {
        // The connected text and the disconnect button need both a signed-in user and a live
        // session; if either is missing, the choose-network state is shown.
        if (user != null && connected) {
            connectionStatus.setText(b(R.string.connTo) + " " + shownName());
            disconnectButton.setVisibility(View.VISIBLE);
        } else {
            connectionStatus.setText(R.string.chooseNet);
            disconnectButton.setVisibility(View.INVISIBLE);
        }
    }

    public final void showNotification() {
        // Using channel "1" and id 1 means each call replaces the same notification, which
        // forgetNetworks clears.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(i(), "1");
        builder.setSmallIcon(R.drawable.ic_logo_notification);
        builder.setContentTitle(b(R.string.connTo) + " " + shownName());
        StringBuilder text = new StringBuilder();
        CommonUtils.appendResourceString(this, R.string.balance, text, " ");
        // The text is the balance string followed by MainActivity.score at the time of the call,
        // and it does not update by itself.
        builder.setContentText(text.append(MainActivity.score).toString());
        notificationManager.notify(1, builder.build());
    }

    // StatsCallback reads this user's Spent and the owner's Shared figures
    public final void loadUsernames() {
        MainActivity.scoresRef.child("usernames").addListenerForSingleValueEvent(new StatsCallback(this));
    }

    // A hotspot for friends: the prefix, the owner's name, "_" and the 9 letters of the word
    public static boolean isFriendsHotspot(String ssid) {
        // The prefix (5 characters) plus the underscore and 9 letters makes 15, so a length above
        // 15 means an owner name of at least one character.
        return ssid.startsWith("B-Fi_") && ssid.length() > 15;
    }

    // The network's name as the list shows it
    public final String shownName() {
        if (isFriendsHotspot(ssid)) {
            // This is the same cut as in tryConnect, and it gives the owner name.
            return ssid.substring(5, ssid.length() - 10);
        }
        // replaceAll removes both prefixes wherever they appear, so "BENETIFI_xyz" shows as "xyz".
        return ssid.replaceAll("BENETIFI_", "").replaceAll("BenetiFi_", "");
    }

    /**
     * These static pass-throughs and field accessors serve the separate listener and timer
     * classes, and each setter returns the value it stored.
     */
    public static void startScanStatic(MainContentFragment fragment) {
        fragment.startScan();
    }

    public static void showConnectingDialog(MainContentFragment fragment) {
        fragment.showConnecting();
    }

    public static boolean tryConnectStatic(MainContentFragment fragment) {
        return fragment.tryConnect();
    }

    public static void forgetNetworksStatic(MainContentFragment fragment) {
        fragment.forgetNetworks();
    }

    public static void updateStatusStatic(MainContentFragment fragment, FirebaseUser user) {
        fragment.updateStatus(user);
    }

    public static void showNotificationStatic(MainContentFragment fragment) {
        fragment.showNotification();
    }

    public static void loadUsernamesStatic(MainContentFragment fragment) {
        fragment.loadUsernames();
    }

    public static String getLastSavedNetwork(MainContentFragment fragment) {
        return fragment.lastSavedNetwork;
    }

    public static String setLastSavedNetwork(MainContentFragment fragment, String lastSavedNetwork) {
        fragment.lastSavedNetwork = lastSavedNetwork;
        return lastSavedNetwork;
    }

    // WifiStatusChecker passes the signed-in user here once it found Wi-Fi off: the session is over
    public static void setLastSavedNetwork(MainContentFragment fragment, Object user) {
        // The argument is cast, so anything other than a FirebaseUser or null throws
        // ClassCastException.
        fragment.connected = false;
        fragment.updateStatus((FirebaseUser) user);
    }

    public static String getPreviousSsid(MainContentFragment fragment) {
        return fragment.previousSsid;
    }

    public static String setPreviousSsid(MainContentFragment fragment, String previousSsid) {
        fragment.previousSsid = previousSsid;
        return previousSsid;
    }

    public static Integer getConnectAttempts(MainContentFragment fragment) {
        return fragment.connectAttempts;
    }

    public static Integer setConnectAttempts(MainContentFragment fragment, Integer connectAttempts) {
        fragment.connectAttempts = connectAttempts;
        return connectAttempts;
    }

    public static Integer getScanFailures(MainContentFragment fragment) {
        return fragment.scanFailures;
    }

    public static Integer setScanFailures(MainContentFragment fragment, Integer scanFailures) {
        fragment.scanFailures = scanFailures;
        return scanFailures;
    }

    public static Integer getRetries(MainContentFragment fragment) {
        return fragment.retries;
    }

    public static Integer setRetries(MainContentFragment fragment, Integer retries) {
        fragment.retries = retries;
        return retries;
    }

    public static int getLastError(MainContentFragment fragment) {
        return fragment.lastError;
    }

    public static int setLastError(MainContentFragment fragment, int lastError) {
        fragment.lastError = lastError;
        return lastError;
    }

    public static long getLastBytes(MainContentFragment fragment) {
        return fragment.lastBytes;
    }

    public static long setLastBytes(MainContentFragment fragment, long lastBytes) {
        fragment.lastBytes = lastBytes;
        return lastBytes;
    }

    public static long getMobileBytes(MainContentFragment fragment) {
        return fragment.mobileBytes;
    }

    public static long getTotalBytes(MainContentFragment fragment) {
        return fragment.totalBytes;
    }

    public static SQLiteDatabase getDatabase(MainContentFragment fragment) {
        return fragment.database;
    }

    public static SQLiteDatabase setDatabase(MainContentFragment fragment, SQLiteDatabase database) {
        fragment.database = database;
        return database;
    }

    public static boolean setScanning(MainContentFragment fragment, boolean scanning) {
        fragment.scanning = scanning;
        return scanning;
    }

    public static Handler getHandler(MainContentFragment fragment) {
        return fragment.handler;
    }

    public static WifiStatusChecker getScanTimeoutTask(MainContentFragment fragment) {
        return fragment.scanTimeoutTask;
    }

    public static FloatingActionButton getRefreshButton(MainContentFragment fragment) {
        return fragment.refreshButton;
    }

    public static TextView getConnectionStatus(MainContentFragment fragment) {
        return fragment.connectionStatus;
    }

    public static TextView getAppealText(MainContentFragment fragment) {
        return fragment.appealText;
    }

    public static Button getDbConnectButton(MainContentFragment fragment) {
        return fragment.dbConnectButton;
    }
}
