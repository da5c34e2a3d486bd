/*
 * Positive-button handler of the share-bonus dialog: it records now as the bonus time, hides the
 * sharing fragment's bonus button and shows the shared ad object.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Button;

import com.by.benetifi.MainActivity;

public class BonusConfirmListener implements DialogInterface.OnClickListener {
    public final ShareBonusClickListener fragment;

    public BonusConfirmListener(ShareBonusClickListener sharingFragment) {
        this.fragment = sharingFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences.Editor editor = MainActivity.prefs.edit();
        // Only the stored preference changes here; the in-memory MainActivity.timeBonus keeps its
        // old value.
        editor.putLong("timeBonus", System.currentTimeMillis());
        editor.apply();
        SharingFragment.getShareBonusButton(fragment.fragment).setVisibility(Button.INVISIBLE);
        ShareFragment.interstitialAd.show();
    }
}
