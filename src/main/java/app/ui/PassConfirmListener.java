/*
 * Handles Done in the mode 3 password dialog. It either validates the typed password and saves it
 * as the new previous password, or reuses the saved one, and in both cases puts it in
 * ShareFragment.customName. Sharing then starts as in ConnectClickListener: the fragment's dialog
 * on Android O and later, D calls before that.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.by.benetifi.MainActivity;
import com.by.benetifi.R;

//on password dialog button press
public class PassConfirmListener implements DialogInterface.OnClickListener {
    public final EditText enterPass;
    public final CheckBox useSaved;
    public final ConnectClickListener clickListener;

    public PassConfirmListener(ConnectClickListener clickListener, CheckBox checkbox, EditText edittext) {
        super();
        this.clickListener = clickListener;
        this.useSaved = checkbox;
        this.enterPass = edittext;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (!this.useSaved.isChecked()) {
            // Length must be 3 to 9: "ab" and "abcdefghij" are rejected with a toast, and the
            // return leaves customName and prevPass unchanged.
            if (this.enterPass.getText().toString().length() < 3 || this.enterPass.getText().toString().length() > 9) {
                Toast.makeText(this.clickListener.fragment.i(), R.string.passLen, 0).show();
                return;
            }
            // Only ASCII letters pass, so "abc1" and "ab c" both fail; the regex alone already
            // rejects any space.
            if (this.enterPass.getText().toString().contains(" ") || !(this.enterPass.getText().toString().matches("[a-zA-Z]+"))) {
                Toast.makeText(this.clickListener.fragment.i(), R.string.passLet, 0).show();
                return;
            }
            ShareFragment.customName = this.enterPass.getText().toString();
            // A valid entry replaces the saved password in memory and in preferences under
            // prevPass, so the next dialog offers it; apply() writes asynchronously.
            MainActivity.prevPass = ShareFragment.customName;
            SharedPreferences.Editor editor = MainActivity.prefs.edit();
            editor.putString("prevPass", MainActivity.prevPass);
            editor.apply();
        } else {
            // No validation here, since the checkbox is only made visible when prevPass is
            // non-null.
            ShareFragment.customName = MainActivity.prevPass;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ShareFragment.triggerShowShareDialog(this.clickListener.fragment);
        } else {
            try {
                a.b.i.a.D.disableWifi(this.clickListener.fragment.n());
                a.b.i.a.D.setHotspotEnabled(this.clickListener.fragment.n(), true);
                // Unlike the mode 1 and 2 path, the countdown starts only when notifySwitch is on,
                // and no start time is recorded.
                if (MainActivity.notifySwitch)
                    ShareFragment.triggerCountdown(this.clickListener.fragment);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
