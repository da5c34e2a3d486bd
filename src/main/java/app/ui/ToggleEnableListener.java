/*
 * Locks the region spinner while the all-regions box is ticked and unlocks it when the box is
 * unticked, without looking at any other control.
 */
package app.ui;

import android.widget.CompoundButton;

/**
 * All-regions box: while ticked, the region spinner is locked.
 */
public class ToggleEnableListener implements CompoundButton.OnCheckedChangeListener {
    public final UpdateDbFragment owner;

    public ToggleEnableListener(UpdateDbFragment o) {
        owner = o;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        UpdateDbFragment.getRegionSpinner(owner).setEnabled(!isChecked);
    }
}
