/*
 * Finishes a score transfer on a countdown. Each tick while active shows a sending toast; once
 * SendFragment holds both running totals, it writes the transfer to Firebase and stops. The writes
 * push a negative entry to the sender's Accruals and a positive one to the recipient's, then raise
 * the sender's Sent total and the recipient's Received total by the same amount. If the totals
 * never arrive, onFinish re-enables the button and asks the user to try later.
 */
package app.ui;

import android.os.CountDownTimer;
import android.widget.Toast;

import app.util.CommonUtils;
import com.by.benetifi.MainActivity;
import com.by.benetifi.R;
import com.google.android.gms.ads.AdRequest;

public class TransferTimer extends CountDownTimer {

    /**
     * Cleared after the writes so that neither a late tick nor onFinish acts again.
     */
    public boolean active = true;

    public Toast toast;

    public final SendFragment fragment;

    public TransferTimer(SendFragment sendFragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = sendFragment;
        // Built here so the fragment is already set
        toast = Toast.makeText(fragment.n(), R.string.sending, Toast.LENGTH_SHORT);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (active) {
            toast.show();

            // Null totals mean they have not been stored yet, so this tick only shows the toast
            // and waits for the next one.
            if (SendFragment.getAccrual(fragment) != null
                    && SendFragment.getSpent(fragment) != null) {
                // For example, sending 20 pushes -20 to the sender's Accruals and 20 to the
                // recipient's.
                MainActivity.scoresRef
                        .child("usernames")
                        .child(MainActivity.userName)
                        .child("Accruals").push()
                        .setValue(-Integer.parseInt(SendFragment.getScoreField(fragment)
                                .getText()
                                .toString()));

                MainActivity.scoresRef
                        .child("usernames")
                        .child(SendFragment.getNameField(fragment).getText().toString())
                        .child("Accruals").push()
                        .setValue(Integer.parseInt(SendFragment.getScoreField(fragment)
                                .getText()
                                .toString()));

                // With 50 already sent to this recipient and 20 now, Sent becomes 70; Received is
                // raised the same way from spent.
                SendFragment.setAccrual(fragment,
                        SendFragment.getAccrual(fragment) +
                                Integer.parseInt(SendFragment.getScoreField(fragment)
                                        .getText().toString()));

                CommonUtils
                        .chainQuery(MainActivity.scoresRef
                                .child("usernames"), MainActivity.userName, "Stats", "Sent")
                        .child(SendFragment.getNameField(fragment)
                                .getText().toString())
                        .setValue(SendFragment.getAccrual(fragment));

                SendFragment.setSpent(fragment, SendFragment.getSpent(fragment) +
                        Integer.parseInt(SendFragment.getScoreField(fragment)
                                .getText().toString()));

                MainActivity.scoresRef
                        .child("usernames")
                        .child(SendFragment.getNameField(fragment)
                                .getText().toString())
                        .child("Stats")
                        .child("Received")
                        .child(MainActivity.userName)
                        .setValue(SendFragment.getSpent(fragment));

                // The fields are cleared only after every write, because each write above reads
                // the name and score from them.
                SendFragment.getScoreField(fragment).setText(null);
                SendFragment.getNameField(fragment).setText(null);
                SendFragment.getSendButton(fragment).setEnabled(true);

                Toast.makeText(fragment.i(), R.string.done,
                        Toast.LENGTH_SHORT)
                        .show();

                active = false;

                // The fragment's flag ensures the ticker is posted, 1500 ms later, only after the
                // first successful transfer.
                if (!SendFragment.isTimerStarted(fragment)) {

                    SendFragment.getHandler(fragment)
                            .postDelayed(SendFragment.getTicker(fragment), 1500);
                    SendFragment.setTimerStarted(fragment, true);

                }

                // After a loaded ad is shown, a new one is requested so the next transfer has one
                // ready.
                if (SendFragment.getAdManager(fragment)
                        .isLoaded()) {
                    SendFragment.getAdManager(fragment).show();
                    SendFragment.getAdManager(fragment).loadAd(
                            new AdRequest.Builder().build()
                    );
                }

                // Cancelling stops further ticks, and CountDownTimer does not call onFinish after
                // cancel.
                this.cancel();
            }
        }
    }

    @Override
    public void onFinish() {
        // Reached only if the totals never arrived, since a successful tick cancels the timer and
        // clears active.
        if (active) {
            SendFragment.getSendButton(fragment).setEnabled(true);
            CommonUtils.showToastResource(fragment, R.string.tryLater, Toast.LENGTH_LONG);
        }
    }
}
