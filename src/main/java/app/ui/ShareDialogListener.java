/*
 * Handles a click on a share dialog by storing the check box choice in both MainActivity.runShare
 * and the runShare preference, then starting the share. Below API 26 it calls D.disableWifi and
 * D.setHotspotEnabled(true), records the start time and triggers the countdown on the owning
 * ShareFragment. From API 26 on, it hands over to that fragment's share dialog instead.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.widget.CheckBox;

import com.by.benetifi.MainActivity;

public class ShareDialogListener implements DialogInterface.OnClickListener {

    public final CheckBox shareBox;
    public final ConnectClickListener owner;

    public ShareDialogListener(ConnectClickListener shareClickListener, CheckBox shareBox) {
        this.owner = shareClickListener;
        this.shareBox = shareBox;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        if (shareBox.isChecked()) {
            // The static field takes effect at once, and apply writes the preference in the
            // background, so both hold the same value.
            MainActivity.runShare = true;
            SharedPreferences.Editor editor = MainActivity.prefs
                    .edit();
            editor.putBoolean("runShare", true);
            editor.apply();
        } else {

            MainActivity.runShare = false;
            SharedPreferences.Editor editor = MainActivity.prefs
                    .edit();
            editor.putBoolean("runShare", false);
            editor.apply();
        }

        if (Build.VERSION.SDK_INT < 26) {
            try {
                a.b.i.a.D.disableWifi(owner.fragment.n());
                a.b.i.a.D.setHotspotEnabled(owner.fragment.n(), true);
                ShareFragment.setLastTime
                        (owner.fragment, System.currentTimeMillis());
                ShareFragment.triggerCountdown(owner.fragment);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else ShareFragment.triggerShowShareDialog(owner.fragment);
    }
}
