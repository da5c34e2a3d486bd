/*
 * Click handler for disconnecting: it shows the network name in a toast, cancels the fragment's
 * pending scan timeout and then forgets the networks through MainContentFragment.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.util.CommonUtils;

import com.by.benetifi.R;

public class DisconnectClickListener implements View.OnClickListener {
    public final MainContentFragment fragment;

    public DisconnectClickListener(MainContentFragment wifiFragment) {
        this.fragment = wifiFragment;
    }

    @Override
    public void onClick(View view) {
        Context context = fragment.n();
        StringBuilder message = new StringBuilder();
        CommonUtils.appendResourceString(fragment, R.string.discFrom, message, " ");
        // Each of the three prefixes is removed wherever it occurs in the SSID, not only at the
        // start, so the toast shows the bare name.
        Toast.makeText(context, message.append(MainContentFragment.ssid.replaceAll("BENETIFI_", "").replaceAll("BenetiFi_", "").replaceAll("B-Fi_", "")).toString(), Toast.LENGTH_SHORT).show();
        // The timeout task is removed before forgetting so that it cannot still fire on that
        // handler after the disconnect.
        MainContentFragment.getHandler(fragment).removeCallbacks(MainContentFragment.getScanTimeoutTask(fragment));
        MainContentFragment.forgetNetworksStatic(fragment);
    }
}
