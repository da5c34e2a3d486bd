/*
 * Countdown that does nothing on its ticks; when the time set in the constructor runs out, it
 * calls show() on the owner's refresh button.
 */
package app.ui;

import android.os.CountDownTimer;

public class ScanTimeoutTimer extends CountDownTimer {
    public final AddRouterFragment owner;

    public ScanTimeoutTimer(AddRouterFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = fragment;
    }

    @Override // android.os.CountDownTimer
    public void onTick(long millisUntilFinished) {
    }

    @Override // android.os.CountDownTimer
    public void onFinish() {
        AddRouterFragment.getRefreshButton(this.owner).show();
    }
}
