package app.ui;

import app.util.CommonUtils;
import com.by.benetifi.R;

public class ReconnectRunnable implements Runnable
{
    public final AuthFragment fragment;

    public ReconnectRunnable(AuthFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Shows the login toast, then queues the fragment's wifi check task on its handler 1000 ms
     * later.
     */
    public void run()
    {
        CommonUtils.showToastResource(fragment, R.string.loginAcc, 0);
        AuthFragment.getHandler(fragment).postDelayed(AuthFragment.getWifiCheckTask(fragment), 1000L);
    }
}
