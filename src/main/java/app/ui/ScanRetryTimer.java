/*
 * Countdown with empty ticks that shows MainContentFragment's refresh button once its time runs
 * out; start time and interval come from whoever creates it.
 */
package app.ui;

import android.os.CountDownTimer;

public class ScanRetryTimer extends CountDownTimer {

    public final MainContentFragment fragment;

    public ScanRetryTimer(MainContentFragment fragment, long startTime, long interval) {
        super(startTime, interval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        MainContentFragment.getRefreshButton(fragment).show();
    }
}
