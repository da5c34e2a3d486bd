/*
 * Countdown that RetryDialogListener2 starts after cancelling its dialog. Ticks do nothing, and
 * onFinish re-enables the AuthFragment's rest-pass button once the whole delay (4000 ms there) has
 * passed.
 */
package app.ui;

import android.os.CountDownTimer;

public class ButtonReenableTimer extends CountDownTimer {
    public final RetryDialogListener2 owner;

    public ButtonReenableTimer(RetryDialogListener2 o, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        owner = o;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        AuthFragment.getRestPassButton(owner.owner).setEnabled(true);
    }
}
