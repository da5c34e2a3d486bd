/*
 * Click handler for the share-bonus button. It shows a non-cancelable dark dialog describing the
 * bonus, whose OK button goes to BonusConfirmListener and Cancel to BonusCancelListener.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Html;
import android.view.View;
import android.view.Window;

import app.util.CommonUtils;

import com.by.benetifi.R;

public class ShareBonusClickListener implements View.OnClickListener {
    public final SharingFragment fragment;

    public ShareBonusClickListener(SharingFragment sharingFragment) {
        this.fragment = sharingFragment;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.i());
        // Title and message are wrapped in an HTML font tag and passed through Html.fromHtml to
        // colour the text. setCancelable(false) leaves the two buttons as the only way to close
        // the dialog.
        builder.setTitle(Html.fromHtml(CommonUtils.newBuilder("<font color='#f8f8ff'>").append(fragment.b(R.string.shareBonus)).append("</font>").toString()))
                .setMessage(Html.fromHtml(CommonUtils.newBuilder("<font color='#f8f8ff'>").append(fragment.b(R.string.bonusDesc)).append("</font>").toString()))
                .setIcon(R.drawable.ic_star_gold).setCancelable(false).
                setPositiveButton(android.R.string.ok, new BonusConfirmListener(this)).
                setNegativeButton(android.R.string.cancel, new BonusCancelListener(this));
        AlertDialog customizedAlert = builder.create();
        customizedAlert.show();
        // The window background and button colours are set only after show(), because the dialog's
        // buttons and window content exist only once it is shown.
        Window window = customizedAlert.getWindow();
        window.setBackgroundDrawableResource(R.color.darkGray);
        customizedAlert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(fragment.v().getColor(R.color.white));
        customizedAlert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(fragment.v().getColor(R.color.white));
    }
}
