/*
 * Cancels the dialog when its button is pressed and keeps no reference to the listener passed in.
 */
package app.ui;

import android.content.DialogInterface;

public class ErrorDialogCancelListener implements DialogInterface.OnClickListener {
    public ErrorDialogCancelListener(ConnectClickListener shareClickListener){}

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
