package app.ui;

import app.util.CommonUtils;
import com.by.benetifi.R;

public class ReconnectRunnable implements Runnable
{
    public final AuthFragment2 fragment;

    public ReconnectRunnable(AuthFragment2 fragment) {
        this.fragment = fragment;
    }

    /**
     * Shows the login toast, then queues the fragment's retry runnable on its handler 1000 ms
     * later.
     */
    public void run()
    {
        CommonUtils.showToastResource(fragment, R.string.loginAcc, 0);
        AuthFragment2.getHandler(fragment).postDelayed(AuthFragment2.getRetryRunnable(fragment), 1000L);
    }
}
