/*
 * Makes switch one behave like a radio choice: checking it sets shareMode to 1 and refreshes the
 * SharingFragment, and unchecking it while mode 1 is active checks it again.
 */
package app.ui;

import android.widget.CompoundButton;

public class ModeOneCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SharingFragment sharingFragment;

    public ModeOneCheckListener(SharingFragment sharingFragment) {
        super();
        this.sharingFragment = sharingFragment;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (isChecked) {
            ShareFragment.shareMode = 1;
            SharingFragment.refreshShareMode(sharingFragment);
        } else if (ShareFragment.shareMode == 1) {
            // setChecked(true) changes the state, so this listener fires again with isChecked true
            // and repeats the refresh.
            SharingFragment.getSwitchOne(sharingFragment).setChecked(true);
        }
    }
}
