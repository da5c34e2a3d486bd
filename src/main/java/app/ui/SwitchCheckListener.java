/*
 * Applies the all-countries box state to both spinners and to the all-regions box.
 */
package app.ui;

import android.widget.CompoundButton;

/**
 * All-countries box: while ticked, both spinners and the all-regions box are locked. Unticked, the
 * region spinner stays locked while the all-regions box is ticked.
 */
public class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final UpdateDbFragment owner;

    public SwitchCheckListener(UpdateDbFragment o) {
        owner = o;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        UpdateDbFragment.getCountrySpinner(owner).setEnabled(!isChecked);
        // Both boxes are read here. Unticking all countries while all regions is ticked leaves the
        // region spinner locked: !false && !true gives false.
        UpdateDbFragment.getRegionSpinner(owner).setEnabled(!isChecked && !UpdateDbFragment.getRegionCheckBox(owner).isChecked());
        UpdateDbFragment.getRegionCheckBox(owner).setEnabled(!isChecked);
    }
}
