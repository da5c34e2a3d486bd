/*
 * CountDownTimer that polls AuthFragment's mode on every tick. The email and password are kept
 * from construction, so registerAccount gets the values that were typed when the wait began.
 */
package app.ui;

import android.os.CountDownTimer;

/**
 * Waits for StatusCheckListener's answer (mode 1: name taken, mode 2: name free), then hands the
 * form to registerAccount. Without an answer in time the five buttons come back.
 */
public class ServerWaitTimer extends CountDownTimer {
    public final AuthFragment fragment;
    public final String email;
    public final String pass;

    public ServerWaitTimer(AuthFragment fragment, long millisInFuture, long countDownInterval,
                           String email, String pass) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
        this.email = email;
        this.pass = pass;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (AuthFragment.getMode(fragment) != 0) {
            AuthFragment.registerAccount(fragment, email, pass);
            // cancel stops the timer, so once an answer has arrived onFinish and its re-enabling
            // never run.
            cancel();
        }
    }

    @Override
    public void onFinish() {
        // Reached only when every tick saw mode 0. These are the same five buttons that AuthTest
        // checks in BUTTONS.
        AuthFragment.getDoneButton(fragment).setEnabled(true);
        AuthFragment.getRestPassButton(fragment).setEnabled(true);
        AuthFragment.getAuthButton(fragment).setEnabled(true);
        AuthFragment.getRegButton(fragment).setEnabled(true);
        AuthFragment.getGoogleButton(fragment).setEnabled(true);
    }
}
