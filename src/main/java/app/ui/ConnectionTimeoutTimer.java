/*
 * Countdown that polls MainContentFragment.tryConnectStatic on every tick and reports a connection
 * failure if time runs out. A successful tick hides the progress bar, cancels the dialog and sets
 * finished; onFinish checks that flag, so a timer still running after success does nothing at its
 * end. On timeout it writes a connection-failure message naming the shared
 * MainContentFragment.ssid into the status text, hides the progress bar and forgets networks.
 */
package app.ui;

import android.app.AlertDialog;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.util.CommonUtils;
import com.by.benetifi.R;

public class ConnectionTimeoutTimer extends CountDownTimer
{
    public final MainContentFragment fragment;
    public final ProgressBar progressBar;
    public final AlertDialog dialog;
    public final TextView statusText;
    /**
     * Set once a tick sees the connection succeed; both callbacks read it, so success is handled
     * once and the timeout message never follows it.
     */
    public boolean finished = false;

    public ConnectionTimeoutTimer(MainContentFragment fragment, long startTime, long interval, ProgressBar progressBar, AlertDialog dialog, TextView statusText) {
        super(startTime, interval);
        this.fragment = fragment;
        this.progressBar = progressBar;
        this.dialog = dialog;
        this.statusText = statusText;
    }

    public void onFinish()
    {
        if (finished) {
            return;
        }

        TextView timeoutFeedback = statusText;
        // Friends-hotspot SSIDs drop their first 5 and last 10 characters, so a 20-character SSID
        // keeps only characters 5 through 9.
        if (MainContentFragment.isFriendsHotspot(MainContentFragment.ssid)) {
            StringBuilder builder = new StringBuilder();
            CommonUtils.appendResourceString(fragment, R.string.connFail, builder, " ");
            builder.append(MainContentFragment.ssid.substring(5, MainContentFragment.ssid.length() - 10));
            timeoutFeedback.setText(builder.toString());
        }
        else if (MainContentFragment.ssid.contains("BENETIFI_") || MainContentFragment.ssid.contains("BenetiFi_")) {
            StringBuilder builder = new StringBuilder();
            CommonUtils.appendResourceString(fragment, R.string.connFail, builder, " ");
            // Both prefix spellings are removed wherever they occur, so "BenetiFi_Cafe" is shown
            // as "Cafe".
            builder.append(MainContentFragment.ssid.replaceAll("BENETIFI_", "").replaceAll("BenetiFi_", ""));
            timeoutFeedback.setText(builder.toString());
        }
        else {
            StringBuilder builder = new StringBuilder();
            CommonUtils.appendResourceString(fragment, R.string.connFail, builder, " ");
            builder.append(MainContentFragment.ssid);
            timeoutFeedback.setText(builder.toString());
        }

        progressBar.setVisibility(View.INVISIBLE);
        MainContentFragment.forgetNetworksStatic(fragment);
    }

    @Override
    public void onTick (long millisUntilFinished) {

        // if the connection has been established before timing out, hide the progress and close the dialog
        if (!finished && MainContentFragment.tryConnectStatic(fragment)) {
            progressBar.setVisibility(View.INVISIBLE);
            dialog.cancel();
            finished = true;
        }
    }
}
