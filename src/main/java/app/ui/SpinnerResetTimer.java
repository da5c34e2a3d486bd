/*
 * Delayed step for RouterDataListener. When the countdown ends, it selects the stored previousName
 * in the region spinner, but only if one was read. If routerName contains Russia, the position
 * comes from CountryData.russiaRegions; otherwise it comes from the fragment's regionAdapter.
 * Ticks do nothing.
 */
package app.ui;

import android.os.CountDownTimer;

public class SpinnerResetTimer extends CountDownTimer {
    public final RouterDataListener owner;

    public SpinnerResetTimer(RouterDataListener listener, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = listener;
    }

    @Override // android.os.CountDownTimer
    public void onTick(long millisUntilFinished) {
    }

    @Override // android.os.CountDownTimer
    public void onFinish() {
        // owner.owner reaches the AddRouterFragment through the listener that started this timer.
        if (AddRouterFragment.getPreviousName(this.owner.owner) != null) {
            if (AddRouterFragment.getRouterName(this.owner.owner).contains("Russia")) {
                AddRouterFragment.getRegionSpinner(this.owner.owner).setSelection(CountryData.russiaRegions.indexOf(AddRouterFragment.getPreviousName(this.owner.owner)));
            } else {
                AddRouterFragment.getRegionSpinner(this.owner.owner).setSelection(this.owner.owner.regionAdapter.getPosition(AddRouterFragment.getPreviousName(this.owner.owner)));
            }
        }
    }
}
