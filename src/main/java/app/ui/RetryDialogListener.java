/*
 * Dialog button handler that cancels the dialog and starts an EnableButtonTimer of 4000 ms with
 * 2000 ms ticks, so the AuthFragment's rest-pass button is enabled about four seconds later.
 */
package app.ui;

import android.content.DialogInterface;

public class RetryDialogListener implements DialogInterface.OnClickListener {

    public final AuthFragment fragment;

    public RetryDialogListener(AuthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        new EnableButtonTimer(this, 4000L, 2000L).start();
    }
}
