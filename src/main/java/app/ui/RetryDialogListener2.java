/*
 * Dialog button handler that cancels the dialog and starts a ButtonReenableTimer, which re-enables
 * the AuthFragment's rest-pass button after 4000 ms.
 */
package app.ui;

import android.content.DialogInterface;

public class RetryDialogListener2 implements DialogInterface.OnClickListener {
    public final AuthFragment owner;

    public RetryDialogListener2(AuthFragment o) { owner = o; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        new ButtonReenableTimer(this, 4000, 2000).start();
    }
}
