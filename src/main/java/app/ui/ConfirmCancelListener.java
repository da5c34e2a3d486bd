/*
 * Dialog button handler that only cancels the dialog; the WifiItemClickListener given to the
 * constructor is not kept.
 */
package app.ui;

import android.content.DialogInterface;

public class ConfirmCancelListener implements DialogInterface.OnClickListener {
    public ConfirmCancelListener(WifiItemClickListener wifiItemClickListener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
