/*
 * Dialog button listener whose click cancels the dialog it belongs to, which also runs that
 * dialog's cancel listener if one is set.
 */
package app.ui;

import android.content.DialogInterface;

// Cancels the dialog — no other action taken
public class CancelClickListener implements DialogInterface.OnClickListener {
    public CancelClickListener(ConnectClickListener2 connectClickListener2) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
