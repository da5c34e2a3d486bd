/*
 * Countdown that UploadClickListener starts right after it disables the check-update button. Ticks
 * do nothing, and onFinish re-enables that button on the listener's UpdateDbFragment once the full
 * delay (5000 ms there) has run.
 */
package app.ui;

import android.os.CountDownTimer;

public class ButtonEnableTimer2 extends CountDownTimer {
    public final UploadClickListener owner;

    public ButtonEnableTimer2(UploadClickListener o, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        owner = o;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        UpdateDbFragment.getCheckUpdateButton(owner.owner).setEnabled(true);
    }
}
