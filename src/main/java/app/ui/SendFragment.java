/*
 * Fragment with a recipient field, an amount field and a send button. onActivityCreated binds the
 * views, shows the balance as score minus 80 floored at 0, loads a banner and an interstitial ad,
 * and attaches ScoreEditorActionListener and TransferClickListener. validateForm checks both
 * fields against maxBytes. Posting ticker on handler starts BalanceTicker's two-second refresh,
 * which onDestroyView removes only when timerStarted is set. The static getters and setters give
 * the listener classes access to the fields, and startCountdown launches a 40-second
 * TransferTimer.
 */
package app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.by.benetifi.MainActivity;
import com.by.benetifi.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class SendFragment extends a.b.h.a.j {
    public EditText nameField;
    public EditText scoreField;
    public TextView balanceLabel;
    /**
     * Upper bound for the amount, kept as score minus 80 floored at 0 by onActivityCreated and
     * BalanceTicker.
     */
    public int maxBytes;
    public Button sendButton;
    public Integer accrual;
    public Integer spent;
    public InterstitialAd adManager;
    /**
     * A Handler created with no arguments runs the ticker on the looper of the thread that built
     * the fragment.
     */
    public Handler handler = new Handler();
    /**
     * Whoever posts ticker must also set this, because onDestroyView removes the callback only
     * when it is true.
     */
    public boolean timerStarted = false;
    /**
     * Built with this instance, so BalanceTicker updates this fragment's maxBytes and label.
     */
    public Runnable ticker = new BalanceTicker(this);

    public SendFragment() {
        super();
    }

    /**
     * Both fields are always checked so each gets its error set or cleared in the same pass;
     * returns false if either fails.
     */
    public static boolean validateForm(SendFragment fragment) {
        boolean flag = true;
        if (TextUtils.isEmpty(fragment.nameField.getText().toString())) {
            fragment.nameField.setError(fragment.b(R.string.validRecip));
            flag = false;
        } else {
            fragment.nameField.setError(null);
        }
        if (TextUtils.isEmpty(fragment.scoreField.getText().toString())) {
            fragment.scoreField.setError(fragment.b(R.string.validAmount));
            flag = false;
        } else if (!(fragment.scoreField.getText().toString().matches("[0-9]*")) || fragment.scoreField.getText().toString().length() > 9 || Integer.parseInt(fragment.scoreField.getText().toString()) > fragment.maxBytes || Integer.parseInt(fragment.scoreField.getText().toString()) <= 0) {
            fragment.scoreField.setError(fragment.b(R.string.validCorrect));
            flag = false;
        } else {
            fragment.scoreField.setError(null);
        }
        return flag;
    }

    public void onStop() {
        super.onStop();
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Removes the two-second loop so it stops writing to the label after the view is gone.
        if (timerStarted)
            handler.removeCallbacks(ticker);
    }

    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        i().setTitle(R.string.send);
        nameField = (EditText) i().findViewById(R.id.fieldSendName);
        scoreField = (EditText) i().findViewById(R.id.fieldSendScore);
        sendButton = (Button) i().findViewById(R.id.btnSend);
        balanceLabel = (TextView) i().findViewById(R.id.titleSendScore);
        // Same formula as BalanceTicker: score 300 gives 220, score 60 gives 0.
        maxBytes = MainActivity.score.intValue() - 80;
        if (maxBytes < 0)
            maxBytes = 0;
        balanceLabel.setText(maxBytes + " " + b(R.string.mbytes));
        AdView mAdView = (AdView) i().findViewById(R.id.adViewSend);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        adManager = new InterstitialAd(i());
        adManager.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        //start loading the interstitial ad
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        // The interstitial only starts loading here; it is exposed to other classes through
        // getAdManager.
        adManager.loadAd(interstitialRequest);
        // The editor action on the amount field and the send button each get their own listener
        // holding this fragment.
        scoreField.setOnEditorActionListener(new ScoreEditorActionListener(this));
        sendButton.setOnClickListener(new TransferClickListener(this));
    }

    /**
     * Each static setter returns the value it stored, like an assignment expression.
     */
    public static int setMaxBytes(SendFragment fragment, int maxBytes) {
        fragment.maxBytes = maxBytes;
        return maxBytes;
    }

    public static Button getSendButton(SendFragment fragment) {
        return fragment.sendButton;
    }

    public static Integer setAccrual(SendFragment fragment, Integer accrual) {
        fragment.accrual = accrual;
        return accrual;
    }

    public static boolean setTimerStarted(SendFragment fragment, boolean timerStarted) {
        fragment.timerStarted = timerStarted;
        return timerStarted;
    }

    public static Integer setSpent(SendFragment fragment, Integer spent) {
        fragment.spent = spent;
        return spent;
    }

    public static InterstitialAd getAdManager(SendFragment fragment) {
        return fragment.adManager;
    }

    public static int getMaxBytes(SendFragment fragment) {
        return fragment.maxBytes;
    }

    public static TextView getBalanceLabel(SendFragment fragment) {
        return fragment.balanceLabel;
    }

    public static EditText getNameField(SendFragment fragment) {
        return fragment.nameField;
    }

    public static Integer getAccrual(SendFragment fragment) {
        return fragment.accrual;
    }

    public static Integer getSpent(SendFragment fragment) {
        return fragment.spent;
    }

    public static void triggerCountdown(SendFragment fragment) {
        fragment.startCountdown();
    }

    public static EditText getScoreField(SendFragment fragment) {
        return fragment.scoreField;
    }

    public static boolean isTimerStarted(SendFragment fragment) {
        return fragment.timerStarted;
    }

    public static Runnable getTicker(SendFragment fragment) {
        return fragment.ticker;
    }

    public static Handler getHandler(SendFragment fragment) {
        return fragment.handler;
    }

    /**
     * Only inflates the layout; the view fields stay null until onActivityCreated binds them.
     */
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        return layoutinflater.inflate(R.layout.fragment_send, viewgroup, false);
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Each call starts a new TransferTimer; earlier timers are not cancelled.
     */
    public final void startCountdown() {
        //40 second countdown ticking every second
        new TransferTimer(this, 40000L, 1000L).start();
    }
}
