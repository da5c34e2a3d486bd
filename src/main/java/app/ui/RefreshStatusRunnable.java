/*
 * Runs a periodic status pass for ShareFragment on its UI handler. It stores the isHotspotEnabled
 * result as the share-disabled flag, updates the balance labels and switches the share buttons
 * between their two looks. While the flag is set, it grants timed accruals to the user's database
 * record, raises the sharing notification and handles the Android 8+ permission wait. When the
 * flag is clear, it clears notifications and pending flags. Each pass ends by posting the
 * fragment's splash runnable with a 2000 ms delay.
 */
package app.ui;

import android.os.Build;
import android.view.View;
import android.widget.Toast;

import app.util.CommonUtils;

import com.by.benetifi.MainActivity;
import com.by.benetifi.R;

public class RefreshStatusRunnable implements Runnable {
    public final ShareFragment host;

    public RefreshStatusRunnable(ShareFragment shareFragment) {
        this.host = shareFragment;
    }

    @Override
    public void run() {
        ShareFragment shareFragment = host;
        // The flag is refreshed first because every branch below reads it back through
        // getShareDisabled.
        ShareFragment.setShareDisabled(shareFragment, a.b.i.a.D.isHotspotEnabled(shareFragment.i()));
        // Balance labels change only when MainActivity.showBalance is set; otherwise they keep
        // whatever state they had.
        if (MainActivity.showBalance) {
            ShareFragment.getBalanceText(shareFragment).setVisibility(View.VISIBLE);
            // A null userName means user data has not loaded yet, so the loading text shows and
            // the score is hidden.
            if (MainActivity.userName != null) {
                ShareFragment.getBalanceText(shareFragment).setText(shareFragment.b(R.string.balance));
                ShareFragment.getBalanceScoreText(shareFragment).setVisibility(View.VISIBLE);
                ShareFragment.getBalanceScoreText(shareFragment).setText(MainActivity.score.toString());
            } else {
                ShareFragment.getBalanceText(shareFragment).setText(shareFragment.b(R.string.dataLoad));
                ShareFragment.getBalanceScoreText(shareFragment).setVisibility(View.INVISIBLE);
            }
        }
        if (ShareFragment.getShareDisabled(shareFragment)) {
            ShareFragment.getShareButton(shareFragment).setBackground(shareFragment.v().getDrawable(R.drawable.share_disable_btn));
            ShareFragment.getSetShareButton(shareFragment).setVisibility(View.INVISIBLE);
            // An accrual needs a pending share and at least 285000 ms (4 min 45 s) since the last
            // one. Because passes are about 2000 ms apart, it fires on the first pass at or after
            // lastTime + 285000.
            if (ShareFragment.getPendingShare(shareFragment) && ShareFragment.getLastTime(shareFragment) + 285000 <= System.currentTimeMillis()) {
                // lastTime is stamped before the push, so later passes wait the full interval
                // while the write is still in flight.
                ShareFragment.setLastTime(shareFragment, System.currentTimeMillis());
                // Each accrual adds a new push-keyed child holding the current bonusState under
                // usernames/<userName>/Accruals. userName must be non-null here, since only the
                // balance block checks it.
                MainActivity.scoresRef.child("usernames").child(MainActivity.userName).child("Accruals").push().setValue(ShareFragment.bonusState);
                a.b.h.a.l activity = shareFragment.i();
                StringBuilder message = new StringBuilder();
                CommonUtils.appendResourceString(shareFragment, R.string.recBonus, message, " ");
                Toast.makeText(activity, message.append(String.valueOf(ShareFragment.bonusState)).append(" ").append(shareFragment.b(R.string.mbytes)).toString(), Toast.LENGTH_SHORT).show();
                // A bonus state of 5 applies to one accrual only: after 5 is pushed, the state
                // drops back to 1, so later accruals push 1.
                if (ShareFragment.bonusState == 5) {
                    ShareFragment.bonusState = 1;
                }
            }
            if (ShareFragment.isNotified(shareFragment) && MainActivity.notifySwitch) {
                ShareFragment.triggerShareNotification(shareFragment);
            }
            // SDK 26 is Android 8.0; on older versions the waiting-permission flag never leads to
            // triggerMarkShareStarted here.
            if (Build.VERSION.SDK_INT >= 26 && ShareFragment.isWaitingPermission(shareFragment)) {
                ShareFragment.triggerMarkShareStarted(shareFragment);
            }
        } else {
            ShareFragment.getShareButton(shareFragment).setBackground(shareFragment.v().getDrawable(R.drawable.share_btn));
            ShareFragment.getSetShareButton(shareFragment).setVisibility(View.VISIBLE);
            // Once sharing stops, the notified flag is cleared and all notifications of that
            // manager are cancelled, so a later share can notify again.
            if (ShareFragment.isNotified(shareFragment)) {
                ShareFragment.setNotified(shareFragment, false);
                ShareFragment.getNotificationManager(shareFragment).cancelAll();
            }
            if (ShareFragment.getPendingShare(shareFragment)) {
                ShareFragment.setPendingShare(shareFragment, false);
            }
            ShareFragment.setWaitingPermission(shareFragment, false);
        }
        // This delay sets the pace of the checks above, including the accrual timing.
        ShareFragment.getUiHandler(shareFragment).postDelayed(ShareFragment.getSplashRunnable(shareFragment), 2000);
    }
}
