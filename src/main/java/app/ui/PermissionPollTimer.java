/*
 * Polls the hotspot state for the share screen. Each check stores the result of D.isHotspotEnabled
 * as the share-disabled flag. When that flag is true, it fires the share notification if
 * MainActivity.notifySwitch is on and records that it did, and it marks a pending share unless
 * ShareFragment.shareMode is 3.
 */
package app.ui;

import a.b.i.a.D;

import android.os.CountDownTimer;

import com.by.benetifi.MainActivity;

/**
 * Checks the share state on every tick and once more at the end, refreshing the hotspot reading on each
 * check.
 */
public class PermissionPollTimer extends CountDownTimer {
    public final ShareFragment host;

    public PermissionPollTimer(ShareFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.host = fragment;
    }

    @Override // android.os.CountDownTimer
    public void onFinish() {
        // The final check repeats the tick logic but does not cancel, because the countdown has
        // already ended.
        ShareFragment.setShareDisabled(this.host, D.isHotspotEnabled(this.host.i()));
        if (ShareFragment.getShareDisabled(this.host)) {
            if (MainActivity.notifySwitch) {
                ShareFragment.triggerShareNotification(this.host);
                ShareFragment.setNotified(this.host, true);
            }
            if (ShareFragment.shareMode != 3) {
                ShareFragment.setPendingShare(this.host, true);
            }
        }
    }

    @Override // android.os.CountDownTimer
    public void onTick(long millisUntilFinished) {
        ShareFragment.setShareDisabled(this.host, D.isHotspotEnabled(this.host.i()));
        if (ShareFragment.getShareDisabled(this.host)) {
            if (MainActivity.notifySwitch) {
                ShareFragment.triggerShareNotification(this.host);
                ShareFragment.setNotified(this.host, true);
            }
            if (ShareFragment.shareMode != 3) {
                ShareFragment.setPendingShare(this.host, true);
            }
            // Cancelling at the first positive tick stops further ticks and suppresses onFinish,
            // so one timer run notifies at most once.
            cancel();
        }
    }
}
