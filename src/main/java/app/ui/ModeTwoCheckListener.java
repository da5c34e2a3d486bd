/*
 * Makes switch two behave like a radio choice: checking it sets shareMode to 2 and refreshes the
 * SharingFragment, and unchecking it while mode 2 is active checks it again.
 */
package app.ui;

import android.widget.CompoundButton;

public class ModeTwoCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SharingFragment sharingFragment;

    public ModeTwoCheckListener(SharingFragment sharingFragment) {
        super();
        this.sharingFragment = sharingFragment;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            ShareFragment.shareMode = 2;
            SharingFragment.refreshShareMode(sharingFragment);
        } else if (ShareFragment.shareMode == 2) {
            // setChecked(true) changes the state, so this listener fires again with isChecked true
            // and repeats the refresh.
            SharingFragment.getSwitchTwo(sharingFragment).setChecked(true);
        }
    }
}
