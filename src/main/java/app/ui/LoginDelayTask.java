/*
 * Runnable that shows the loginAcc toast for its AuthFragment, then posts the fragment's
 * wifi-check task on the fragment's handler to run 1000 ms later.
 */
package app.ui;

import android.widget.Toast;

import app.util.CommonUtils;

import com.by.benetifi.R;

public class LoginDelayTask implements Runnable {

    public final AuthFragment owner;

    public LoginDelayTask(AuthFragment o) { owner = o; }

    @Override
    public void run() {
        CommonUtils.showToastResource(owner, R.string.loginAcc, Toast.LENGTH_SHORT);
        AuthFragment.getHandler(owner).postDelayed(AuthFragment.getWifiCheckTask(owner), 1000);
    }
}
