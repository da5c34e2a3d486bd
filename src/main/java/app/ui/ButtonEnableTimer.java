/*
 * Countdown whose ticks do nothing; onFinish re-enables the Share button of the listener's
 * fragment, ending the lockout that ConnectClickListener starts after every press.
 */
package app.ui;

import android.os.CountDownTimer;

public class ButtonEnableTimer extends CountDownTimer {
    public final ConnectClickListener clickListener;

    public ButtonEnableTimer(ConnectClickListener clickListener, long millisInFuture,
                      long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.clickListener = clickListener;
    }

    public void onTick(long millisUntilFinished) {
    }

    public void onFinish() {
        ShareFragment.getShareButton(this.clickListener.fragment).setEnabled(true);
    }
}
