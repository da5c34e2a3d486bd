/*
 * Dialog button handler that sets the share fragment's waiting-permission flag to true through its
 * static setter; the button index is ignored.
 */
package app.ui;

import android.content.DialogInterface;

public class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final ShareFragment host;

    public ConfirmDialogListener(ShareFragment fragment) {
        this.host = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        ShareFragment.setWaitingPermission(this.host, true);
    }
}
