/*
 * Dialog button handler for MainContentFragment that forgets networks through the fragment's
 * static helper and then cancels the fragment's countDownTimer.
 */
package app.ui;

import android.content.DialogInterface;

public class CancelScanDialogListener implements DialogInterface.OnClickListener
{
    public final MainContentFragment fragment;

    public CancelScanDialogListener(MainContentFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        MainContentFragment.forgetNetworksStatic(fragment);
        fragment.countDownTimer.cancel();
    }
}
