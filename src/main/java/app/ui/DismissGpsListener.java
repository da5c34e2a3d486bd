/*
 * Dialog button handler that only cancels the dialog; the ShareFragment argument is ignored.
 */
package app.ui;

import android.content.DialogInterface;

public class DismissGpsListener implements DialogInterface.OnClickListener {
    public DismissGpsListener(ShareFragment shareFragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
