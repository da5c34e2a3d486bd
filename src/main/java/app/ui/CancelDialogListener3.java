/*
 * Dialog button handler that only cancels the dialog it was clicked in; the fragment passed to the
 * constructor is not kept.
 */
package app.ui;

import android.content.DialogInterface;

public class CancelDialogListener3 implements DialogInterface.OnClickListener
{
    public CancelDialogListener3(GiftFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.cancel();
    }
}
