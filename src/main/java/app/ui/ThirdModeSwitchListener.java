/*
 * Listener on the third mode switch: checking it sets ShareFragment.shareMode to 3 and resyncs all
 * switches, which unchecks the other two.
 */
package app.ui;

import android.widget.CompoundButton;

public class ThirdModeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SharingFragment fragment;

    public ThirdModeSwitchListener(SharingFragment shareFragment) {
        this.fragment = shareFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            ShareFragment.shareMode = 3;
            SharingFragment.refreshShareMode(fragment);
        } else if (ShareFragment.shareMode == 3) {
            SharingFragment.getSwitchThree(fragment).setChecked(true);
        }
    }
}
