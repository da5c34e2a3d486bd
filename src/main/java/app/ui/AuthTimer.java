/*
 * A countdown that finishes the post-login setup once both MainActivity.score and userName are
 * set, then cancels itself. If it runs out while both are still null, it forgets networks, signs
 * out and resets the status. The authDone flag stops the tick work from repeating, and
 * AuthFragment.authDone is cleared on both paths.
 */
package app.ui;

import android.os.CountDownTimer;

import app.util.CommonUtils;

import com.by.benetifi.MainActivity;
import com.by.benetifi.R;

public class AuthTimer extends CountDownTimer {

    public final MainContentFragment host;
    /**
     * Set once the tick branch has run, so a later onFinish cannot undo a finished login.
     */
    public boolean authDone = false;

    public AuthTimer(MainContentFragment mainFragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.host = mainFragment;
    }

    @Override
    public void onFinish() {
        // Runs only when neither value arrived; if just one of them is set, nothing is undone.
        if (MainActivity.score == null && MainActivity.userName == null && !authDone) {
            CommonUtils.showToastResource(host, R.string.authLater, 0);
            MainContentFragment.forgetNetworksStatic(host);
            MainActivity.auth.signOut();
            AuthFragment.authDone = false;
            MainContentFragment.updateStatusStatic(host, null);
        }
    }

    @Override
    public void onTick(long l) {
        if (MainActivity.score != null && MainActivity.userName != null && !authDone) {
            if (MainActivity.notifySwitch) {
                MainContentFragment.showNotificationStatic(host);
            }
            // Loads usernames and queues the scan-timeout task three seconds later, unless the
            // last saved network already equals the user name.
            if (MainContentFragment.getLastSavedNetwork(host) == null || !MainContentFragment.getLastSavedNetwork(host).equals(MainActivity.userName)) {
                MainContentFragment.loadUsernamesStatic(host);
                MainContentFragment.getHandler(host).postDelayed(MainContentFragment.getScanTimeoutTask(host), 3000);
            }
            authDone = true;
            AuthFragment.authDone = false;
            MainActivity.drawerToggle.setDrawerIndicatorEnabled(true);
            // 0: drawer unlocked
            MainActivity.drawerLayout.setDrawerLockMode(0);
            cancel();
        }
    }
}
