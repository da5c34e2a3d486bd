/*
 * Dialog button handler that cancels the dialog on any button; the MainActivity passed to the
 * constructor is not stored.
 */
package app.ui;

import android.content.DialogInterface;

import com.by.benetifi.MainActivity;

public class CancelDialogListener4 implements DialogInterface.OnClickListener {

    public CancelDialogListener4(MainActivity o) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
