/*
 * Handles the confirm click of the custom-name dialog. A name outside 3–9 characters, or with
 * anything but ASCII letters, gets only a toast. A valid name is stored in
 * ShareFragment.customName, turned into a password with the prefix, and passed with it to the host
 * fragment reached as dialog.menu.host for connecting. The padding and 14-character cut mirror
 * mode 3 of ShareFragment.showShareDialog.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import a.b.h.a.l;
import a.b.i.a.D;

import com.by.benetifi.R;

// Custom name input dialog listener
// Validates: length 3-9, letters only, then triggers connection with the generated password
public class SsidDialogListener implements DialogInterface.OnClickListener {

    public final ConnectClickListener2 dialog;
    public final EditText ssidInput;
    /**
     * Passed as the first argument to D.friendsPassword, where ShareFragment passes the user name.
     */
    public final String prefix;

    public SsidDialogListener(ConnectClickListener2 connectClickListener2, EditText input, String id) {
        dialog = connectClickListener2;
        ssidInput = input;
        prefix = id;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Validate before connecting
        if ((ssidInput.getText().toString().length() < 3) || (ssidInput.getText().toString().length() > 9)) {
            // Length is checked first, so "ab" or a ten-letter name gets passLen; only names of
            // 3–9 characters reach the letter check.
            l context = dialog.menu.host.i();
            Toast.makeText(context, R.string.passLen, Toast.LENGTH_SHORT).show();
        } else if ((ssidInput.getText().toString().contains(" ")) || !(ssidInput.getText().toString().matches("[a-zA-Z]+"))) {
            // Names such as "ab cd" or "abc1" get passLet; only names matching [a-zA-Z]+ go on.
            l context = dialog.menu.host.i();
            Toast.makeText(context, R.string.passLet, Toast.LENGTH_SHORT).show();
        } else {
            ShareFragment.customName = ssidInput.getText().toString();

            // Pad to 9 chars and truncate for deterministic password generation
            if (ShareFragment.customName.length() < 9) {
                // "cat" becomes "catabcdef" (exactly 9, kept), "hello" becomes "helloabcdef" and
                // is cut to "helloabcd", and a 9-letter name is left as is.
                ShareFragment.customName = ShareFragment.customName + "abcdef";
                if (ShareFragment.customName.length() > 9) {
                    ShareFragment.customName = ShareFragment.customName.substring(0, Math.min(ShareFragment.customName.length(), 9));

                }
            }

            // Store the generated password, truncated to 14 chars
            MainContentFragment.setPreviousSsid(dialog.menu.host, D.friendsPassword(prefix, ShareFragment.customName));
            // The value kept through setPreviousSsid is the derived password, cut to at most 14
            // characters before the connect call uses it.
            MainContentFragment.setPreviousSsid(dialog.menu.host, MainContentFragment.getPreviousSsid(dialog.menu.host).substring(0, Math.min(MainContentFragment.getPreviousSsid(dialog.menu.host).length(), 14)));

            // The connect call takes the static MainContentFragment.ssid, that password and the
            // chosen network's ssid; the connecting dialog is shown only afterwards.
            dialog.menu.host.connectToNetwork(MainContentFragment.ssid, MainContentFragment.getPreviousSsid(dialog.menu.host), dialog.network.ssid);
            MainContentFragment.showConnectingDialog(dialog.menu.host);
        }
    }
}
