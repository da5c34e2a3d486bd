/*
 * Countdown started by RetryDialogListener whose ticks do nothing; when it ends it enables the
 * rest-pass button of the listener's AuthFragment.
 */
package app.ui;

import android.os.CountDownTimer;

public class EnableButtonTimer extends CountDownTimer
{
    public final RetryDialogListener listener;

    public EnableButtonTimer(RetryDialogListener listener, long startTime, long interval) {
        super(startTime, interval);
        this.listener = listener;
    }

    public void onFinish()
    {
        AuthFragment.getRestPassButton(listener.fragment).setEnabled(true);
    }

    public void onTick(long paramLong) {}
}
