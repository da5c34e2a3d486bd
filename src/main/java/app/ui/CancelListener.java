/*
 * A dialog button handler that only cancels its dialog; the fragment argument is ignored.
 */
package app.ui;

import android.content.DialogInterface;

public class CancelListener implements DialogInterface.OnClickListener {

    public CancelListener(AuthFragment authFragment2) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
