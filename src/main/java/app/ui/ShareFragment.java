/*
 * Runs the main share screen. Setup wires the connect, set-share and share buttons, loads two
 * rewarded-video ads, marks sharing disabled when D.isHotspotEnabled returns true, and schedules
 * splashRunnable 2.5 s later. Connecting goes through a location-permission path (request, result,
 * app settings) ending in proceedToMainContent, which checks traffic-stat support, Wi-Fi and GPS
 * before loading MainContentFragment. Sharing builds a mode-dependent SSID and password and shows
 * them in a dialog, and markShareStarted records the start and may post a notification. Other
 * listener and timer classes reach this state through the public fields and the static accessors
 * at the end, and share the static shareMode, bonusState and customName.
 */
package app.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.TrafficStats;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.app.NotificationCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import a.b.h.a.C;
import a.b.h.a.j;
import a.b.i.a.D;

import app.util.CommonUtils;

import com.by.benetifi.MainActivity;
import com.by.benetifi.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.util.Locale;

public class ShareFragment extends j {

    // State flags — tracks share lifecycle
    public boolean pendingShare = false;
    /**
     * Set together with pendingShare in markShareStarted, but only when a notification was
     * actually posted.
     */
    public boolean notified = false;
    /**
     * Cleared by markShareStarted; in this class it is otherwise changed only through
     * setWaitingPermission.
     */
    public boolean waitingPermission = false;
    /**
     * Filled from D.isHotspotEnabled in onActivityCreated; when true the share button gets the
     * disabled background and the set-share button is hidden.
     */
    public boolean shareDisabled;

    public TextView balanceText;
    public TextView balanceScoreText;
    public Button setShareButton;
    public Button shareButton;

    /**
     * Wall-clock milliseconds set when a share starts; 0 until then.
     */
    public long lastTime = 0;

    // Handler that runs the delayed status callback
    public Handler uiHandler = new Handler();
    /**
     * Posted 2500 ms after onActivityCreated and removed in onDestroyView, so it cannot run once
     * the views are gone.
     */
    public Runnable splashRunnable = new RefreshStatusRunnable(this);

    /**
     * One code serves both the runtime permission request and the app-settings page, so returning
     * from settings re-runs the permission check in onActivityResult.
     */
    private static final int REQUEST_PERMISSIONS_CODE = 123;

    /**
     * Fetched in onActivityCreated and fetched again in showShareNotification before each notify.
     */
    public NotificationManager notificationManager;
    public String channelId = "1";

    // Modes: 1=for currency (BENETIFI_), 2=free (BenetiFi_), 3=for friends (B-Fi_)
    public static byte shareMode = 1;

    // AdMob ads
    public static RewardedVideoAd interstitialAd;
    /**
     * Both ad fields are static, so they outlive this fragment and are replaced each time
     * onActivityCreated runs.
     */
    public static RewardedVideoAd rewardAd;

    // Bonus state tracker
    public static int bonusState = 1;

    // Custom name used for the mode 3 SSID and password
    public static String customName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The drawer is unlocked as soon as the view exists; onStart repeats this and also enables
        // the drawer indicator.
        MainActivity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        return inflater.inflate(R.layout.fragment_main, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        MainActivity.drawerToggle.setDrawerIndicatorEnabled(true);
        MainActivity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void onResume() {
        super.onResume();

        // With showBalance on and a user name known, both texts show and the method returns early.
        // With no user name yet, the label shows dataLoad and the score is hidden. With
        // showBalance off, both are hidden.
        if (MainActivity.showBalance) {
            balanceText.setVisibility(View.VISIBLE);
            if (MainActivity.userName != null) {
                balanceText.setText(b(R.string.balance));
                balanceScoreText.setVisibility(View.VISIBLE);
                // score is printed with toString(), so it must be non-null whenever userName is
                // set.
                balanceScoreText.setText(MainActivity.score.toString());
                return;
            } else {
                balanceText.setText(b(R.string.dataLoad));
            }
        } else {
            balanceText.setVisibility(View.INVISIBLE);
        }
        balanceScoreText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Remove the pending status callback
        uiHandler.removeCallbacks(splashRunnable);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        i().setTitle(R.string.app_name);

        MainActivity.drawerToggle.setDrawerIndicatorEnabled(true);
        MainActivity.wifiManager = (WifiManager) i().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        notificationManager = (NotificationManager) i().getSystemService(Context.NOTIFICATION_SERVICE);

        // Views are looked up through i().findViewById once the layout from onCreateView exists;
        // btnConn is needed only here to attach its listener.
        Button btnConn = (Button) i().findViewById(R.id.btnConn);
        setShareButton = (Button) i().findViewById(R.id.btnSetShare);
        shareButton = (Button) i().findViewById(R.id.btnShare);
        balanceText = (TextView) i().findViewById(R.id.txtBal);
        balanceScoreText = (TextView) i().findViewById(R.id.txtBalScore);

        MainActivity.uploadScore(MainActivity.auth.getCurrentUser());

        // AdMob init — prepare monetization layer
        a.b.h.a.l activity = i();
        // Each ad object comes from MobileAds for the same context and starts loading its own unit
        // at once.
        interstitialAd = MobileAds.getRewardedVideoAdInstance(activity);
        interstitialAd.loadAd("YOUR_AD_UNIT_ID_1", new AdRequest.Builder().build());

        activity = i();
        rewardAd = MobileAds.getRewardedVideoAdInstance(activity);
        rewardAd.loadAd("YOUR_AD_UNIT_ID_2", new AdRequest.Builder().build());

        // Wire up button listeners
        btnConn.setOnClickListener(new LocationPermissionClickListener(this));
        setShareButton.setOnClickListener(new FragmentSwitchListener(this));
        shareButton.setOnClickListener(new ConnectClickListener(this));

        // The hotspot check runs once here, so shareDisabled keeps the value from creation until
        // setShareDisabled changes it.
        shareDisabled = D.isHotspotEnabled(i());

        if (shareDisabled) {
            // Only the button's look changes here; it keeps the ConnectClickListener attached
            // above.
            shareButton.setBackground(v().getDrawable(R.drawable.share_disable_btn));
            setShareButton.setVisibility(View.INVISIBLE);
        }

        uiHandler.postDelayed(splashRunnable, 2500L);
    }

    // Permission result handler — verify granted, proceed to main content
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For code 123 the result is true only if every entry is PERMISSION_GRANTED. [GRANTED,
        // DENIED] goes true then false, and [DENIED, GRANTED] stays false because the !granted
        // test keeps it false. Any other request code leaves granted false.
        boolean granted = false;
        if (requestCode == REQUEST_PERMISSIONS_CODE) {
            // an interrupted request gives no results
            granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (!granted || result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                } else {
                    granted = true;
                }
            }
        }

        if (granted) {
            proceedToMainContent();
        } else {
            // Below Android 6 a denial does nothing. From 6 on, the value of
            // b(ACCESS_COARSE_LOCATION) picks between a short permissionDenied toast and a long
            // snackbar whose setting action runs PermissionGrantListener.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (b(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    CommonUtils.showToastResource(this, R.string.permissionDenied, Toast.LENGTH_SHORT);
                } else {
                    Snackbar snackPerm = Snackbar.make(i().findViewById(R.id.fragment_view), R.string.permissionSetting, Snackbar.LENGTH_LONG);
                    snackPerm.setActionTextColor(v().getColor(R.color.ghostWhite));
                    snackPerm.setAction(R.string.setting, new PermissionGrantListener(this));
                    snackPerm.show();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 123 comes back from the page opened by openAppSettings; code 200 from
        // requestWriteSettingsPermission is not handled here.
        if (requestCode == REQUEST_PERMISSIONS_CODE) {
            if (hasLocationPermission())
                proceedToMainContent();
        }
    }

    // Verify the single required permission is granted
    public boolean hasLocationPermission() {
        // Every permission in the array must be granted, so a permission added here is required
        // too.
        for (String perm : new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}) {
            int res = i().checkCallingOrSelfPermission(perm);
            if (!(res == PackageManager.PERMISSION_GRANTED)) {
                return false;
            }
        }
        return true;
    }

    // Notification showing current share mode + balance
    public final void showShareNotification() {
        NotificationCompat.Builder notifBuilder = new NotificationCompat.Builder(i(), channelId);
        notifBuilder.setSmallIcon(R.drawable.ic_logo_notification);

        String title;
        // A shareMode outside 1–3 leaves the notification without a title.
        if (shareMode == 1) {
            StringBuilder sb = new StringBuilder();
            CommonUtils.appendResourceString(this, R.string.modeShare, sb, " ");
            sb.append(b(R.string.forCur));
            title = sb.toString();
            notifBuilder.setContentTitle(title);
        } else if (shareMode == 2) {
            StringBuilder sb = new StringBuilder();
            CommonUtils.appendResourceString(this, R.string.modeShare, sb, " ");
            sb.append(b(R.string.free));
            title = sb.toString();
            notifBuilder.setContentTitle(title);
        } else if (shareMode == 3) {
            StringBuilder sb = new StringBuilder();
            CommonUtils.appendResourceString(this, R.string.modeShare, sb, " ");
            sb.append(b(R.string.forFriends));
            title = sb.toString();
            notifBuilder.setContentTitle(title);
        }

        String body;
        // With bonusState 2, shareMode 1 and score 40, the text is the balance label, "40", " - "
        // and the bonusAc text with every "!" removed. In mode 3, or with bonusState 1, it ends
        // after the score.
        if ((bonusState != 1) && shareMode != 3) {
            StringBuilder sb = new StringBuilder();
            CommonUtils.appendResourceString(this, R.string.balance, sb, " ");
            sb.append(MainActivity.score);
            sb.append(" - ");
            sb.append(b(R.string.bonusAc).replaceAll("!", ""));
            body = sb.toString();
        } else {
            StringBuilder sb = new StringBuilder();
            CommonUtils.appendResourceString(this, R.string.balance, sb, " ");
            sb.append(MainActivity.score);
            body = sb.toString();
        }

        notifBuilder.setContentText(body);
        Notification notification = notifBuilder.build();
        notificationManager = (NotificationManager) i().getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 1 makes each call replace the previous share notification instead of adding
        // another.
        notificationManager.notify(1, notification);
    }

    // Core share dialog — mode-specific SSID, password, and instructions
    public final void showShareDialog() {
        String instructLink;
        // English-language devices get one tutorial id and all other languages the other; the id
        // goes only to TutorialClickListener.
        String deviceLang = Locale.getDefault().getLanguage();

        if (deviceLang.equals("en"))
            instructLink = "xxCNrqxb5Q8";
        else
            instructLink = "RBZDO-ImQkI";

        ClipboardManager clipboard = (ClipboardManager) i().getSystemService(Context.CLIPBOARD_SERVICE);
        String ssid = null;

        // Build SSID based on share mode
        if (shareMode == 1) {
            // Modes 1 and 2 differ only in the prefix's letter case: user "bob" gives
            // "BENETIFI_bob" in mode 1 and "BenetiFi_bob" in mode 2.
            StringBuilder sb = new StringBuilder();
            sb.append("BENETIFI_");
            sb.append(MainActivity.userName);
            ssid = sb.toString();
        } else if (shareMode == 2) {
            StringBuilder sb = new StringBuilder();
            sb.append("BenetiFi_");
            sb.append(MainActivity.userName);
            ssid = sb.toString();

        } else if (shareMode == 3) {
            // Mode 3: pad custom name to exactly 9 chars, then append user prefix
            if (customName.length() < 9) {
                // Short names are padded with "abcdef" and cut to 9: "cat" becomes "catabcdef" and
                // "hello" becomes "helloabcd". The padded value is written back to the static
                // customName, so a later call sees 9 characters and takes the length-9 branch.
                customName = customName + "abcdef";
                if (customName.length() > 9) {
                    customName = customName.substring(0, Math.min(customName.length(), 9));
                    StringBuilder sb = new StringBuilder();
                    sb.append("B-Fi_");
                    sb.append(MainActivity.userName);
                    sb.append("_");
                    sb.append(D.encodeWord(customName));
                    ssid = sb.toString();
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append("B-Fi_");
                    sb.append(MainActivity.userName);
                    sb.append("_");
                    sb.append(D.encodeWord(customName));
                    ssid = sb.toString();

                }
            } else if (customName.length() == 9) {
                // A 9-character name, typed so or already padded by SsidDialogListener, goes into
                // the SSID after "B-Fi_", the user name and "_", in the form returned by
                // D.encodeWord.
                StringBuilder sb = new StringBuilder();
                sb.append("B-Fi_");
                sb.append(MainActivity.userName);
                sb.append("_");
                sb.append(D.encodeWord(customName));
                ssid = sb.toString();
            }
        }

        // Generate password based on share mode, truncated to 14 chars
        String password = null;

        // Modes 1 and 2 share one password built from the user name alone, and mode 3 also uses
        // the 9-character customName. Either way at most 14 characters are kept.
        if (shareMode == 1 || shareMode == 2) {
            String rawPassword = D.sharePassword(MainActivity.userName);
            password = rawPassword.substring(0, Math.min(rawPassword.length(), 14));

        } else if (shareMode == 3) {
            String rawPassword = D.friendsPassword(MainActivity.userName, customName);
            password = rawPassword.substring(0, Math.min(rawPassword.length(), 14));
        }

        LayoutInflater inflater = LayoutInflater.from(n());
        View dialogView = inflater.inflate(R.layout.share_data, null);
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(n());
        alertBuilder.setView(dialogView);

        // Populate dialog views
        TextView txtSsid = (TextView) dialogView.findViewById(R.id.txtUserSSID);
        txtSsid.setText("SSID: " + ssid);

        TextView txtPass = (TextView) dialogView.findViewById(R.id.txtUserPass);
        // The label always shows 14 asterisks, the maximum password length. The real value goes
        // only to ShowPassListener and CopyPasswordClickListener.
        txtPass.setText(b(R.string.pass) + ": **************");

        TextView txtHotspot = (TextView) dialogView.findViewById(R.id.txtVideoInstr);
        String instructText = b(R.string.vInstruct);
        SpannableString underlined = new SpannableString(instructText);
        // The whole instruction text is underlined; tapping it runs TutorialClickListener with the
        // chosen id.
        underlined.setSpan(new UnderlineSpan(), 0, instructText.length(), 0);
        txtHotspot.setText(underlined);

        txtHotspot.setOnClickListener(new TutorialClickListener(this, instructLink));

        Button btnCopySSID = (Button) dialogView.findViewById(R.id.btnCopySSID);
        btnCopySSID.setOnClickListener(new CopySsidClickListener(this, ssid, clipboard));

        Button btnCopyPass = (Button) dialogView.findViewById(R.id.btnCopyPass);
        btnCopyPass.setOnClickListener(new CopyPasswordClickListener(this, password, clipboard));

        ImageButton btnShowPass = (ImageButton) dialogView.findViewById(R.id.btnShowPass);
        btnShowPass.setOnClickListener(new ShowPassListener(this, txtPass, password));

        Button btnHsSetting = (Button) dialogView.findViewById(R.id.btnHsSetting);
        btnHsSetting.setOnClickListener(new HotspotSettingsListener(this));

        // Dialog actions — cancel / confirm
        alertBuilder.setCancelable(false)
                .setPositiveButton(R.string.done, new ConfirmDialogListener(this))
                .setNegativeButton(android.R.string.cancel, new DismissDialogListener(this));

        // setCancelable(false) keeps the back key and outside touches from closing the dialog, so
        // only Done or Cancel close it.
        AlertDialog dialog = alertBuilder.create();
        dialog.show();
        // Window and buttons are styled after show() because getButton returns null until the
        // dialog has been created.
        dialog.getWindow().setBackgroundDrawableResource(R.color.darkGray);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(v().getColor(R.color.white));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(v().getColor(R.color.white));
    }

    // Check traffic stats support, WiFi, GPS, then transition to main content
    public void proceedToMainContent() {
        // The location manager is stored in MainActivity, where the GPS check below reads it.
        MainActivity.locationManager = (LocationManager) i().getApplicationContext().getSystemService(Context.LOCATION_SERVICE);

        // Reject devices without traffic statistics support
        long rxBytes = TrafficStats.getTotalRxBytes();
        long txBytes = TrafficStats.getTotalTxBytes();
        // TrafficStats reports UNSUPPORTED when the device has no traffic counters; then only a
        // long toast is shown and nothing else in this method runs.
        if ((rxBytes == TrafficStats.UNSUPPORTED) || txBytes == TrafficStats.UNSUPPORTED) {
            // Traffic statistics unsupported — show a toast
            CommonUtils.showToastResource(this, R.string.nosupportTM, Toast.LENGTH_LONG);
        } else {
            // Auto-enable WiFi if off
            if (!MainActivity.wifiManager.isWifiEnabled()) {
                // Wi-Fi is switched on without asking whenever it is off.
                MainActivity.wifiManager.setWifiEnabled(true);
            }

            // Prompt to enable GPS if Marshmallow+ and provider is off
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // From Android 6 on, if GPS is off, a non-cancelable dialog asks to enable it and
                // MainContentFragment is not loaded now. LocationSettingsListener2 and
                // DismissGpsListener handle the answer.
                boolean gpsOn = MainActivity.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

                if (!gpsOn) {
                    AlertDialog.Builder gpsDialog = new AlertDialog.Builder(i());
                    gpsDialog.setTitle(R.string.onGPS)
                            .setMessage(R.string.enableGPS)
                            .setIcon(R.drawable.ic_place)
                            .setCancelable(false)
                            .setPositiveButton(android.R.string.ok, new LocationSettingsListener2(this))
                            .setNegativeButton(android.R.string.cancel, new DismissGpsListener(this));
                    AlertDialog dialog = gpsDialog.create();
                    dialog.show();

                } else {
                    // Transition to main content container
                    MainActivity.fragmentManager = i().e();
                    C transaction = MainActivity.fragmentManager.a();
                    transaction.a(R.id.main_container, new MainContentFragment());
                    transaction.a();

                }

            } else {
                // Pre-Marshmallow — go straight to main content
                MainActivity.fragmentManager = i().e();
                // Below Android 6 the GPS prompt is skipped and MainContentFragment goes into
                // main_container directly.
                C transaction = MainActivity.fragmentManager.a();
                transaction.a(R.id.main_container, new MainContentFragment());
                transaction.a();
            }
        }
    }

    // Trigger permission request dialog
    public final void requestLocationPermission() {
        // The request uses REQUEST_PERMISSIONS_CODE, the code onRequestPermissionsResult tests;
        // below Android 6 the call is skipped.
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            a(perms, REQUEST_PERMISSIONS_CODE);
        }
    }

    // Request WRITE_SETTINGS permission on Android 6+
    public void requestWriteSettingsPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The MANAGE_WRITE_SETTINGS page for this package opens only while write access is
            // still missing.
            if (!Settings.System.canWrite(i().getApplicationContext())) {
                Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                intent.setData(Uri.parse(CommonUtils.newBuilder("package:").append(i().getPackageName()).toString()));
                startActivityForResult(intent, 200);
            }
        }
    }

    // Open system app settings page so user can manually grant permissions
    public void openAppSettings() {
        // Opening the page under REQUEST_PERMISSIONS_CODE makes returning from it run the
        // permission re-check in onActivityResult.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.parse(CommonUtils.newBuilder("package:").append(i().getPackageName()).toString());
        intent.setData(uri);
        startActivityForResult(intent, REQUEST_PERMISSIONS_CODE);
    }

    // 6-second countdown timer with 1-second ticks
    public final void startCountdown() {
        // The timer runs 6000 ms with 1000 ms ticks; what each tick and the finish do is up to
        // PermissionPollTimer.
        PermissionPollTimer timer = new PermissionPollTimer(this, 6000, 1000);
        timer.start();
    }

    // Mark share as pending and show notification if enabled
    public final void markShareStarted() {
        // The notification depends on MainActivity.notifySwitch, but pendingShare, lastTime and
        // waitingPermission are updated either way.
        if (MainActivity.notifySwitch) {
            showShareNotification();
            notified = true;
        }
        pendingShare = true;
        lastTime = System.currentTimeMillis(); // Record start timestamp
        waitingPermission = false;
    }

    /**
     * The static accessors below let the listener and timer classes read and change this
     * fragment's state; each setter returns the value it just stored.
     */
    public static long setLastTime(ShareFragment fragment, long lastTime) {
        fragment.lastTime = lastTime;
        return lastTime;
    }

    public static boolean getShareDisabled(ShareFragment fragment) {
        return fragment.shareDisabled;
    }

    public static boolean setShareDisabled(ShareFragment fragment, boolean shareDisabled) {
        fragment.shareDisabled = shareDisabled;
        return shareDisabled;
    }

    public static boolean getPendingShare(ShareFragment fragment) {
        return fragment.pendingShare;
    }

    public static boolean setPendingShare(ShareFragment fragment, boolean pendingShare) {
        fragment.pendingShare = pendingShare;
        return pendingShare;
    }

    public static TextView getBalanceScoreText(ShareFragment fragment) {
        return fragment.balanceScoreText;
    }

    public static boolean setNotified(ShareFragment fragment, boolean notified) {
        fragment.notified = notified;
        return notified;
    }

    public static Button getSetShareButton(ShareFragment fragment) {
        return fragment.setShareButton;
    }

    public static boolean setWaitingPermission(ShareFragment fragment, boolean waitingPermission) {
        fragment.waitingPermission = waitingPermission;
        return waitingPermission;
    }

    /**
     * The static triggers forward to the matching instance methods, so other classes can start the
     * notification, share dialog, countdown or permission request.
     */
    public static void triggerShareNotification(ShareFragment fragment) {
        fragment.showShareNotification();
    }

    public static void triggerMarkShareStarted(ShareFragment fragment) {
        fragment.markShareStarted();
    }

    public static Runnable getSplashRunnable(ShareFragment fragment) {
        return fragment.splashRunnable;
    }

    public static Handler getUiHandler(ShareFragment fragment) {
        return fragment.uiHandler;
    }

    public static void triggerLocationPermission(ShareFragment fragment) {
        fragment.requestLocationPermission();
    }

    public static boolean isNotified(ShareFragment fragment) {
        return fragment.notified;
    }

    public static NotificationManager getNotificationManager(ShareFragment fragment) {
        return fragment.notificationManager;
    }

    public static boolean isWaitingPermission(ShareFragment fragment) {
        return fragment.waitingPermission;
    }

    public static long getLastTime(ShareFragment fragment) {
        return fragment.lastTime;
    }

    public static void triggerCountdown(ShareFragment fragment) {
        fragment.startCountdown();
    }

    /**
     * In mode 3 showShareDialog reads the static customName, so it must be set before this call.
     */
    public static void triggerShowShareDialog(ShareFragment fragment) {
        fragment.showShareDialog();
    }

    public static Button getShareButton(ShareFragment fragment) {
        return fragment.shareButton;
    }

    public static TextView getBalanceText(ShareFragment fragment) {
        return fragment.balanceText;
    }
}
