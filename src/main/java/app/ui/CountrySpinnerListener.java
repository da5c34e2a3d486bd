/*
 * Rebuilds the region spinner whenever a country is chosen. regionList maps the item id to a
 * region array resource, a new adapter built from it is stored in owner.regionAdapter and set on
 * the spinner, and then the spinner and the all-regions box become visible. Ids without a list map
 * to 0, which hides both and returns early, leaving the previous adapter in place.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.by.benetifi.R;

/**
 * Country spinner: loads the chosen country's region list into the region spinner and shows it
 * with the all-regions box; a country without regions hides both.
 */
public class CountrySpinnerListener implements AdapterView.OnItemSelectedListener {
    public final UpdateDbFragment owner;

    public CountrySpinnerListener(UpdateDbFragment o) {
        owner = o;
    }

    // The region list of a country item id (the ids CountrySelectionListener uses), 0 for none
    public static int regionList(long countryId) {
        // The long id is cast to int, and any id that is not listed returns 0.
        switch ((int) countryId) {
            case 98: return R.array.regionlistRussia;
            case 42: return R.array.regionlistGermany;
            case 123: return R.array.regionlistUSA;
            case 25: return R.array.regionlistChina;
            case 17: return R.array.regionlistBrazil;
            case 40: return R.array.regionlistFrance;
            case 122: return R.array.regionlistUK;
            case 107: return R.array.regionlistSpain;
            case 57: return R.array.regionlistItaly;
            case 117: return R.array.regionlistTurkey;
            default: return 0;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        int list = regionList(id);
        if (list == 0) {
            UpdateDbFragment.getRegionSpinner(owner).setVisibility(View.INVISIBLE);
            UpdateDbFragment.getRegionCheckBox(owner).setVisibility(View.INVISIBLE);
            return;
        }
        // A new adapter is built on every selection, even when the same country is picked again.
        owner.regionAdapter = ArrayAdapter.createFromResource(owner.n(), list, android.R.layout.simple_spinner_item);
        owner.regionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        UpdateDbFragment.getRegionSpinner(owner).setAdapter(owner.regionAdapter);
        UpdateDbFragment.getRegionSpinner(owner).setVisibility(View.VISIBLE);
        UpdateDbFragment.getRegionCheckBox(owner).setVisibility(View.VISIBLE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
