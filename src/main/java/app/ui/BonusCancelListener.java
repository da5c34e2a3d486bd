/*
 * Negative-button handler of the share-bonus dialog: it only cancels the dialog and ignores the
 * listener passed in.
 */
package app.ui;

import android.content.DialogInterface;

public class BonusCancelListener implements DialogInterface.OnClickListener {
    public BonusCancelListener(ShareBonusClickListener shareBonusClickListener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
