/*
 * Reacts to region choices by clearing the owner's all-regions box. Position 0 is ignored, so the
 * entry that a freshly set adapter starts on leaves the box as it was.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * Region spinner: choosing a region unticks the all-regions box.
 */
public class RegionSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final UpdateDbFragment owner;

    public RegionSpinnerListener(UpdateDbFragment o) {
        owner = o;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position > 0) {
            UpdateDbFragment.getRegionCheckBox(owner).setChecked(false);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
