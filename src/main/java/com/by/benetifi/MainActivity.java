/*
 * Sets up the app-wide static state that the other classes read directly: settings from the
 * "settings" preferences, system services, the local database, and the Firebase auth and database
 * root. It then shows the main screen, opens the account screen over it when nobody is signed in,
 * and finally starts the poll task and DatabaseSyncTimer. The drawer maps list positions to
 * screens through newScreen. onBackPressed decides between closing the drawer, going back, or
 * asking before leaving. isOnline and uploadScore are static helpers called from other screens.
 */
package com.by.benetifi;

import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import a.b.h.a.C;
import a.b.h.a.j;
import a.b.h.a.l;
import a.b.h.a.p;

import app.ui.AddRouterFragment;
import app.ui.AuthFragment;
import app.ui.CancelDialogListener4;
import app.ui.CountryData;
import app.ui.DatabaseSyncTimer;
import app.ui.ExitDialogListener;
import app.ui.FaqFragment2;
import app.ui.GiftFragment;
import app.ui.MainFragmentDialogListener;
import app.ui.RegistrationFragment;
import app.ui.RouterDbHelper;
import app.ui.RouterPollTask;
import app.ui.SendFragment;
import app.ui.ShareFragment;
import app.ui.StatsFragment;
import app.ui.UpdateDbFragment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class MainActivity extends l {

    public static WifiManager wifiManager;
    /**
     * wifiInfo and networkInfo are taken once in onCreate and are not refreshed here. isOnline
     * queries the current network instead of reading them.
     */
    public static WifiInfo wifiInfo;
    public static NetworkInfo networkInfo;
    public static ConnectivityManager connectivityManager;
    public static LocationManager locationManager;

    // Settings, kept in prefs under the keys named in onCreate
    public static SharedPreferences prefs;
    public static boolean showBalance;
    public static boolean runShare;
    /**
     * Read from the key "switchAuto", not "autoSwitch". notifySwitch likewise comes from
     * "switchNtf".
     */
    public static boolean autoSwitch;
    public static boolean notifySwitch;
    public static String prevPass;
    /**
     * timeBonus and timeGift default to 0 when the key has never been stored.
     */
    public static long timeBonus;
    public static long timeGift;

    // The signed-in user's name and megabytes (null until loaded)
    public static String userName;
    public static Integer score;
    // Set while a ScoreSyncListener lookup runs
    public static boolean scoreFlag;

    public static FirebaseAuth auth;
    /**
     * The root reference of the Firebase database. Every path the app uses (Routers, usernames,
     * NamesAndScores) hangs off it.
     */
    public static DatabaseReference scoresRef;

    public static RouterDbHelper scoreTracker;
    public static RouterDbHelper dataHelper;
    public static SQLiteDatabase dbReadable;
    /**
     * RouterClickListener reassigns dbWritable before writing, so it is not fixed after onCreate.
     */
    public static SQLiteDatabase dbWritable;

    public static Handler handler;
    /**
     * Posted once in onCreate; any later runs depend on RouterPollTask itself.
     */
    public static RouterPollTask timeoutTask;

    public static DrawerLayout drawerLayout;
    public static ActionBarDrawerToggle drawerToggle;
    public static p fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or the drawer and list
        // lookups would return null.
        setContentView(R.layout.activity_main);

        prefs = getSharedPreferences("settings", MODE_PRIVATE);
        showBalance = prefs.getBoolean("showBalance", true);
        runShare = prefs.getBoolean("runShare", false);
        autoSwitch = prefs.getBoolean("switchAuto", true);
        notifySwitch = prefs.getBoolean("switchNtf", true);
        prevPass = prefs.getString("prevPass", null);
        timeBonus = prefs.getLong("timeBonus", 0);
        timeGift = prefs.getLong("timeGift", 0);

        wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        // Captures the connection at start-up only.
        wifiInfo = wifiManager.getConnectionInfo();
        connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        networkInfo = connectivityManager.getActiveNetworkInfo();
        locationManager = (LocationManager) getApplicationContext().getSystemService(LOCATION_SERVICE);

        // One local database holds both tables; rows are inserted through dbReadable too
        dataHelper = new RouterDbHelper(this);
        scoreTracker = dataHelper;
        dbReadable = scoreTracker.getWritableDatabase();
        dbWritable = dataHelper.getWritableDatabase();

        // Runs before any screen is created, so the screens below already find it filled.
        CountryData.fill(getResources());

        // ShareFragment posts its notifications on channel "1"
        if (Build.VERSION.SDK_INT >= 26) {
            // Notification channels exist only from API 26 on; older versions post without one.
            NotificationChannel channel = new NotificationChannel("1", getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }

        auth = FirebaseAuth.getInstance();
        scoresRef = FirebaseDatabase.getInstance().getReference();
        fragmentManager = e();

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawerOpen, R.string.drawerClose);
        // Together with drawerToggle.onOptionsItemSelected, this makes the action bar's home
        // button open and close the drawer.
        getActionBar().setDisplayHomeAsUpEnabled(true);

        ListView drawerList = (ListView) findViewById(R.id.drawer_list);
        drawerList.setAdapter(ArrayAdapter.createFromResource(this, R.array.drawerItems, android.R.layout.simple_list_item_1));
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                C transaction = fragmentManager.a();
                // The account screen goes on the back stack, as at the start, so a sign-in returns from it
                if (position == 7) transaction.a((String) null);
                // position comes straight from the list, so newScreen's order must follow
                // R.array.drawerItems. AuthTest clicks position 8 to reach the default branch.
                transaction.a(R.id.main_container, newScreen(position));
                transaction.a();
                drawerLayout.closeDrawer(Gravity.START);
            }
        });

        // The main screen is always added first, so the account screen, when it is needed, sits on
        // top of it.
        C transaction = fragmentManager.a();
        transaction.a(R.id.main_container, new ShareFragment());
        transaction.a();
        // ShareFragment loads the signed-in user's score itself; without a user the account screen opens over it
        if (auth.getCurrentUser() == null) {
            transaction = fragmentManager.a();
            transaction.a((String) null);
            transaction.a(R.id.main_container, new AuthFragment());
            transaction.a();
        }

        // new Handler() binds to the main looper of the thread running onCreate, so timeoutTask
        // runs on the UI thread. Both timers start last, after every static above has been set.
        handler = new Handler();
        timeoutTask = new RouterPollTask();
        handler.post(timeoutTask);
        new DatabaseSyncTimer(3000, 1000).start();
    }

    // The screen of a drawer entry, in the order of R.array.drawerItems
    private static j newScreen(int position) {
        // Example: position 3 gives StatsFragment. Every position from 8 up gives
        // RegistrationFragment.
        switch (position) {
            case 0: return new ShareFragment();
            case 1: return new AddRouterFragment();
            case 2: return new UpdateDbFragment();
            case 3: return new StatsFragment();
            case 4: return new SendFragment();
            case 5: return new GiftFragment();
            case 6: return new FaqFragment2();
            case 7: return new AuthFragment();
            default: return new RegistrationFragment();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The || short-circuits, so when the toggle handles the home button the superclass is
        // never asked.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The checks run in this order, so an open drawer is always closed first and no dialog
        // appears while it is open.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else if (fragmentManager.b() > 0) {
            fragmentManager.e();
        } else if (findViewById(R.id.fragment_view) != null) {
            // fragment_view is the root of ShareFragment's layout: the main screen is shown
            new AlertDialog.Builder(this).setMessage(R.string.exitApp)
                    .setPositiveButton(android.R.string.ok, new ExitDialogListener(this))
                    .setNegativeButton(android.R.string.cancel, new CancelDialogListener4(this))
                    .create().show();
        } else {
            // Any other screen gets a confirmation dialog whose OK goes to
            // MainFragmentDialogListener. Both dialogs share CancelDialogListener4 for Cancel.
            new AlertDialog.Builder(this).setMessage(R.string.backToMain)
                    .setPositiveButton(android.R.string.ok, new MainFragmentDialogListener(this))
                    .setNegativeButton(android.R.string.cancel, new CancelDialogListener4(this))
                    .create().show();
        }
    }

    public static boolean isOnline(Context context) {
        // getActiveNetworkInfo returns null when there is no active network. This gives false,
        // which is how AuthTest simulates being offline.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // Loads the user's name and megabytes from NamesAndScores/<uid>; the main screen shows them
    public static void uploadScore(FirebaseUser user) {
        // A null user does nothing, leaving userName and score as they were.
        if (user != null) {
            scoresRef.child("NamesAndScores").child(user.getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    // The two fields are set only when the asynchronous callback runs, so a caller
                    // reading them right after this call still sees the old values. A missing
                    // child gives null, and a cancelled read changes neither field.
                    userName = snapshot.child("Namen").getValue(String.class);
                    score = snapshot.child("Score").getValue(Integer.class);
                }

                @Override
                public void onCancelled(DatabaseError error) {
                }
            });
        }
    }
}
