/*
 * Drives a screen that signs a user in or registers one, using an email and password (plus a user
 * name when registering) or a Google account, then writes profile data and leaves the screen.
 * Button listeners call validateForm, which either signs in at once or, for registration, disables
 * every button and starts a ServerWaitTimer while a name lookup on the usernames node runs.
 * validateForm resets the shared mode field to 0; registerAccount and processSignIn branch on its
 * values 1 and 3, which reach it through setMode. Firebase completion listeners come back through
 * handleRegister and handleSignIn. If the screen stops without the static authDone flag set,
 * onStop drops Wi-Fi and removes saved networks.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.List;

import app.util.CommonUtils;
import com.by.benetifi.MainActivity;
import com.by.benetifi.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.shobhitpuri.custombuttons.GoogleSignInButton;

public class AuthFragment extends a.b.h.a.j {

    /**
     * True for sign-in and false for registration; validateForm checks the name field only when it
     * is false.
     */
    public boolean loginMode = true;
    /**
     * Reset to 0 by every validateForm call; registerAccount shows the taken-name error on 1, and
     * processSignIn acts only on 1 and 3.
     */
    public byte mode;
    /**
     * Static, so a success recorded by one instance is still seen by onStop of a later instance;
     * the shown code only ever sets it to true.
     */
    public static boolean authDone;
    public Handler handler = new Handler();
    public GoogleSignInClient googleClient;
    public WifiManager wf;
    public ConnectivityManager connectivityManager;
    public WifiInfo wifiInfo;
    public EditText nameField, mailField, passField;
    public Button doneButton, restPassButton, authButton, regButton;
    public GoogleSignInButton googleButton;

    /**
     * With mode 1 it shows the taken-name error and re-enables the five buttons that validateForm
     * disabled. Any other mode clears the error and asks Firebase to create the account, and
     * RegisterResultListener receives the result.
     */
    public static void registerAccount(final AuthFragment fragment, final String lMail, String lPass) {
        if (fragment.mode == 1) {
            fragment.nameField.setError(fragment.b(R.string.nameTaken));
            fragment.doneButton.setEnabled(true);
            fragment.restPassButton.setEnabled(true);
            fragment.authButton.setEnabled(true);
            fragment.regButton.setEnabled(true);
            fragment.googleButton.setEnabled(true);
        } else {
            fragment.nameField.setError(null);
            MainActivity.auth.createUserWithEmailAndPassword(lMail, lPass)
                    .addOnCompleteListener(fragment.i(), new RegisterResultListener(fragment));
        }
    }     // Collect data for account creation and send to server

    /**
     * Every field is checked before the method returns, so all errors show at once; valid only
     * ever goes from true to false.
     */
    public static void validateForm(AuthFragment fragment) {

        // Clearing mode here keeps a 1 left over from an earlier attempt from blocking this one in
        // registerAccount.
        fragment.mode = 0;
        boolean valid = true;

        if (!fragment.loginMode) {
            String userName = fragment.nameField.getText().toString();
            if (TextUtils.isEmpty(userName)) {
                fragment.nameField.setError(fragment.b(R.string.validName));
                valid = false;
            } else if (userName.length() < 3 || userName.length() > 16) {
                fragment.nameField.setError(fragment.b(R.string.nameLen));
                valid = false;
            } else if (!userName.matches("[-_!?@<>/:=+*0-9a-zA-Z]*")) {
                fragment.nameField.setError(fragment.b(R.string.invName));
                valid = false;
            } else if (userName.contains("BENETIFI_") || userName.contains("BenetiFi_")
                    || userName.contains("B-Fi_")) {
                fragment.nameField.setError(fragment.b(R.string.invExp) + " BENETIFI_ BenetiFi_ B-Fi_");
                valid = false;
            } else if (userName.contains("--") || userName.contains("__")) {
                fragment.nameField.setError(fragment.b(R.string.invExp) + " -- , __");
                valid = false;
            } else {
                fragment.nameField.setError(null);

                // The lookup is asynchronous and starts only when the name passes every check. It
                // is registered before the email and password are checked, so it runs even when
                // those fields fail.
                MainActivity.scoresRef.child("usernames").addListenerForSingleValueEvent(new StatusCheckListener(fragment, userName));
            }
        }

        String email = fragment.mailField.getText().toString();
        // The only rule is that an @ appears somewhere, so a lone "@" passes.
        if (TextUtils.isEmpty(email) || !email.contains("@")) {
            fragment.mailField.setError(fragment.b(R.string.validMail));
            valid = false;
        } else fragment.mailField.setError(null);

        String pass = fragment.passField.getText().toString();
        if (TextUtils.isEmpty(pass)) {
            fragment.passField.setError(fragment.b(R.string.validPass));
            valid = false;
        } else if (pass.length() < 8) {
            fragment.passField.setError(fragment.b(R.string.passL));
            valid = false;
        } else fragment.passField.setError(null);

        // Registration locks all five buttons and starts the timer with 45000 ms in total and a
        // tick every 1000 ms, so no second attempt can start meanwhile.
        if (valid && !fragment.loginMode) {
            fragment.doneButton.setEnabled(false);
            fragment.restPassButton.setEnabled(false);
            fragment.authButton.setEnabled(false);
            fragment.regButton.setEnabled(false);
            fragment.googleButton.setEnabled(false);
            new ServerWaitTimer(fragment
                    , 45000, 1000, email, pass).start();
        } else if (valid && fragment.loginMode) {
            MainActivity.auth.signInWithEmailAndPassword(email, pass)
                    .addOnCompleteListener(fragment.i(), new LoginResultListener2(fragment));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Every resume hides the name field and restyles both tab buttons to the sign-in look.
     * loginMode itself is not reset here, so after a resume the screen can look like sign-in while
     * the flag still says registration.
     */
    @Override
    public void onResume() {
        super.onResume();
        nameField.setVisibility(View.INVISIBLE);
        authButton.setBackground(v().getDrawable(
                R.drawable.background_btn_stats));
        authButton.setTextColor(a.b.h.b.b_2.a(n(),
                R.color.gainsboro));
        regButton.setBackgroundColor(a.b.h.b.b_2.a(n(),
                R.color.gainsboro));
        regButton.setTextColor(a.b.h.b.b_2.a(n(),
                R.color.darkGray));
    }

    /**
     * When the screen stops without a recorded success, the Wi-Fi connection this flow was using
     * is dropped.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (!authDone) {
            // With Wi-Fi off, it is switched back on and then every saved network is removed, not
            // only the one named by ssid.
            if (!wf.isWifiEnabled()) {
                wf.setWifiEnabled(true);
                Toast.makeText(n(), b(R.string.notAuthDisc)
                        + " " + MainContentFragment.ssid, Toast.LENGTH_SHORT).show();

                // the list is null until Wi-Fi is on again
                List<WifiConfiguration> cList = wf.getConfiguredNetworks();
                if (cList != null) {
                    for (WifiConfiguration i : cList) {
                        wf.removeNetwork(i.networkId);
                    }
                }
            } else {
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo
                        (ConnectivityManager.TYPE_WIFI);

                wifiInfo = wf.getConnectionInfo();

                // The SSID is compared with and without surrounding double quotes, because
                // WifiInfo reports a UTF-8 SSID wrapped in quotes.
                if (networkInfo.isConnected()
                        && (String.valueOf(wifiInfo.getSSID()).equals('"'
                        + MainContentFragment.ssid + '"')
                        || String.valueOf(wifiInfo.getSSID()).equals(MainContentFragment.ssid))) {

                    Toast.makeText(n(), b(R.string.notAuthDisc)
                            + " " + MainContentFragment.ssid, Toast.LENGTH_SHORT).show();

                    wf.disconnect();
                    List<WifiConfiguration> cList = wf.getConfiguredNetworks();

                    for (WifiConfiguration i : cList) {
                        wf.removeNetwork(i.networkId);
                    }
                    // Only this connected branch clears the static ssid; the Wi-Fi-off branch
                    // leaves it set.
                    MainContentFragment.ssid = null;
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Views and system services are looked up here, so every field and button stays null until
     * this runs. onResume and onStop both depend on that.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Requesting an ID token lets onActivityResult build a Firebase credential from the Google
        // account; without it getIdToken would return null.
        GoogleSignInOptions.Builder gsoBuilder = new GoogleSignInOptions.Builder
                (GoogleSignInOptions.DEFAULT_SIGN_IN);
        gsoBuilder.requestIdToken("YOUR_CLIENT_ID.apps.googleusercontent.com");
        gsoBuilder.requestEmail();
        GoogleSignInOptions gso = gsoBuilder.build();

        googleClient = GoogleSignIn.getClient(i(), gso);

        // Taken from the application context so the WifiManager does not keep a reference to the
        // activity.
        wf = (WifiManager) i().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);

        connectivityManager = (ConnectivityManager) i()
                .getSystemService
                        (Context.CONNECTIVITY_SERVICE);

        wifiInfo = wf.getConnectionInfo();

        nameField = i().findViewById(R.id.fieldARName);
        mailField = i().findViewById(R.id.fieldARMail);
        passField = i().findViewById(R.id.fieldARPass);
        passField.setOnEditorActionListener(new PassEditorListener(this));
        authButton = i().findViewById(R.id.btnARauth);
        authButton.setOnClickListener(new StatsClickListener(this));
        regButton = i().findViewById(R.id.btnARreg);
        regButton.setOnClickListener(new StatsTabListener(this));
        doneButton = i().findViewById(R.id.btnDone);
        doneButton.setOnClickListener(new InternetCheckListener(this));

        restPassButton = i().findViewById(R.id.btnARRestPass);
        restPassButton.setOnClickListener(new ValidateMailListener(this));
        googleButton = i().findViewById(R.id.btnARGoogle);
        googleButton.setOnClickListener(new ActivityLaunchListener(this));
    }      // Configure button and click listener

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container
            , Bundle savedInstanceState) {
        // Lock the drawer closed
        MainActivity.drawerLayout
                .setDrawerLockMode(1);
        return inflater.inflate(R.layout.fragment_auth_reg
                , container, false);
    }              // Inflate and return the layout

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
                  final Intent data) {
        // Google sign-in result
        if (requestCode == 101) {

            Task<GoogleSignInAccount> task = GoogleSignIn
                    .getSignedInAccountFromIntent(data);
            try {

                // getResult throws ApiException when no Google account could be obtained, which
                // sends control to the catch below.
                AuthCredential credential =

                        GoogleAuthProvider
                                .getCredential(task
                                        .getResult(ApiException
                                                .class)
                                        .getIdToken(), null);
                MainActivity.auth
                        .signInWithCredential(credential)
                        .addOnCompleteListener(i(), new LoginCallback(this));
            } catch (ApiException e) {
                // On failure the same five buttons are unlocked as in registerAccount, so the user
                // can try again.
                CommonUtils.showToastResource(this, R.string.loginFail, Toast.LENGTH_SHORT);
                doneButton.setEnabled(true);
                restPassButton.setEnabled(true);
                authButton.setEnabled(true);
                regButton.setEnabled(true);
                googleButton.setEnabled(true);
            }
        }
    }

    /**
     * Handles a finished account creation; a null user does nothing. In register mode it writes
     * three records: usernames/<name>/UID, NamesAndScores/<uid>/Namen, and a starting Score of 80.
     */
    public final void processRegister(FirebaseUser lUser) {
        if (lUser != null) {
            if (loginMode) {
                authDone = true;
            } else {
                authDone = true;

                MainActivity.scoresRef.child("usernames")
                        .child(nameField.getText().toString()).child("UID")
                        .setValue(lUser.getUid());

                MainActivity.scoresRef.child("NamesAndScores").child(lUser.getUid())
                        .child("Namen").setValue(nameField.getText().toString());

                MainActivity.scoresRef.child("NamesAndScores").child(lUser.getUid())
                        .child("Score").setValue(80);

                Toast.makeText(i(),
                        R.string.succesReg,
                        Toast.LENGTH_SHORT)
                        .show();
            }
            // Both modes upload the score and then go back.
            MainActivity.uploadScore(lUser);
            i().onBackPressed();

        }
    }

    /**
     * Handles a signed-in user according to mode. 1 only marks success, 3 also derives and stores
     * a user name, and any other value returns without uploading or going back.
     */
    public final void processSignIn(FirebaseUser lUser) {
        if (lUser != null) {
            if (mode == 1) {
                authDone = true;
            } else if (mode == 3) {
                authDone = true;

                // The name comes from the local part of the email, with dots turned into
                // underscores and cut to 16 characters. For example, "jo.ann.smith.long.name" (22
                // chars) becomes "jo_ann_smith_long_name" and then "jo_ann_smith_lon". It is not
                // run through validateForm's rules.
                String lStringMail = lUser.getEmail();
                String rem = lStringMail.substring(0, lStringMail.indexOf("@"));
                String lName = rem.replaceAll("\\.", "_");
                String lNameLim;
                if (lName.length() > 16) {
                    lNameLim = lName.substring(0, Math.min(lName.length(), 16));
                } else lNameLim = lName;

                // These are the same three writes as in registration, with the derived name in
                // place of a typed one.
                CommonUtils
                        .chainQuery(MainActivity.scoresRef,
                                "usernames",
                                lNameLim,
                                "UID")
                        .setValue(lUser
                                .getUid());

                MainActivity.scoresRef.child("NamesAndScores")
                        .child(lUser
                                .getUid())
                        .child("Namen")
                        .setValue(lNameLim);

                MainActivity.scoresRef.child("NamesAndScores")
                        .child(lUser
                                .getUid())
                        .child("Score")
                        .setValue(80);
            } else {
                return;
            }
            MainActivity.uploadScore(lUser);
            i().onBackPressed();
        }
    }

    /**
     * Sends a Firebase password-reset email to the given address; RequestCallback receives the
     * outcome.
     */
    public final void findAccountByEmail(String mail) {
        MainActivity.auth.sendPasswordResetEmail(mail).addOnCompleteListener(new RequestCallback(this));
    }

    /**
     * The dialog cannot be cancelled, so the only way out is the OK button, which
     * RetryDialogListener2 handles.
     */
    public final void showResetEmailDialog() {
        AlertDialog.Builder popBuild = new AlertDialog.Builder(i());
        popBuild.setTitle(R.string.checkMail)
                .setMessage(R.string.resPass)
                .setIcon(R.drawable.ic_email_black)
                .setCancelable(false)
                .setNegativeButton(android.R.string.ok,
                        new RetryDialogListener2(this));
        AlertDialog alertDialog = popBuild.create();
        alertDialog.show();
    }

    // Open system app settings page so user can manually grant permissions
    public void openAppSettings() {
        // Request code 123 returns to onActivityResult, which ignores every code except 101.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(android.net.Uri.parse(CommonUtils.newBuilder("package:").append(i().getPackageName()).toString()));
        startActivityForResult(intent, 123);
    }

    /**
     * Static helpers give the listener classes access to the fields; setLoginMode and setMode
     * return the value they just stored.
     */
    public static boolean setLoginMode(AuthFragment fragment, boolean loginMode) {
        fragment.loginMode = loginMode;
        return fragment.loginMode;
    }

    public static void openResetDialog(AuthFragment fragment) {
        fragment.showResetEmailDialog();
    }

    public static void handleRegister(AuthFragment fragment, FirebaseUser lUser) {
        fragment.processRegister(lUser);
    }

    public static void handleSignIn(AuthFragment fragment, FirebaseUser lUser) {
        fragment.processSignIn(lUser);
    }

    public static void lookupEmail(AuthFragment fragment, String mail) {
        fragment.findAccountByEmail(mail);
    }

    public static EditText getNameField(AuthFragment fragment) {
        return fragment.nameField;
    }

    /**
     * Field initialisers run before the constructor body, so this field is already set by the time
     * any listener asks for it.
     */
    public static Runnable getWifiCheckTask(AuthFragment fragment) {
        return fragment.wifiCheckTask;
    }

    public static Button getAuthButton(AuthFragment fragment) {
        return fragment.authButton;
    }

    public static Button getRegButton(AuthFragment fragment) {
        return fragment.regButton;
    }

    public static Handler getHandler(AuthFragment fragment) {
        return fragment.handler;
    }

    public static byte getMode(AuthFragment fragment) {
        return fragment.mode;
    }

    public static byte setMode(AuthFragment fragment, byte newMode) {
        fragment.mode = newMode;
        return fragment.mode;
    }

    public static Button getRestPassButton(AuthFragment fragment) {
        return fragment.restPassButton;
    }

    public static EditText getMailField(AuthFragment fragment) {
        return fragment.mailField;
    }

    public static Button getDoneButton(AuthFragment fragment) {
        return fragment.doneButton;
    }

    public static GoogleSignInButton getGoogleButton(AuthFragment fragment) {
        return fragment.googleButton;
    }

    public static GoogleSignInClient getGoogleClient(AuthFragment fragment) {
        return fragment.googleClient;
    }

    /**
     * Created with this during construction, so the LoginDelayTask stays bound to this instance
     * for its whole life.
     */
    public Runnable wifiCheckTask = new LoginDelayTask(this);

}
