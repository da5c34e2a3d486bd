/*
 * Keeps the region spinner of an AddRouterFragment in step with its country spinner. On each
 * selection it reads the country spinner's selected item id. Ten ids each load one region string
 * array into a fresh ArrayAdapter, which is stored in owner.regionAdapter, given a dropdown
 * layout, set on the region spinner and shown. Any other id moves the region spinner back to its
 * first entry and hides it. RouterCheckListener later reads both spinners, so the ids handled here
 * decide which of its branches runs.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.by.benetifi.R;

public class CountrySelectionListener implements AdapterView.OnItemSelectedListener {
    public final AddRouterFragment owner;

    public CountrySelectionListener(AddRouterFragment ownyr) { owner = ownyr; }

    /**
     * When nothing is selected, the region spinner, its adapter and its visibility are left
     * exactly as they were.
     */
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * The position and id parameters are not used; every branch calls getSelectedItemId on the
     * country spinner again instead. The checks compare against ten different constants, so at
     * most one branch can match.
     */
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Id 98 loads regionlistRussia. RouterCheckListener relies on the same id 98 to index
        // CountryData.russiaRegions, so the two must stay in step.
        if (AddRouterFragment.getCountrySpinner(owner).getSelectedItemId() == 98) {
            // The adapter is stored on the fragment as well as set on the spinner, so after a
            // country with regions is picked, owner.regionAdapter matches the list the region
            // spinner shows.
            owner.regionAdapter = ArrayAdapter.createFromResource(owner.n(), R.array.regionlistRussia, android.R.layout.simple_spinner_item);
            owner.regionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            AddRouterFragment.getRegionSpinner(owner).setAdapter(owner.regionAdapter);
            // Setting VISIBLE undoes the INVISIBLE set by the final else, so going from an
            // unlisted country back to a listed one shows the spinner again.
            AddRouterFragment.getRegionSpinner(owner).setVisibility(View.VISIBLE);
        } else if (AddRouterFragment.getCountrySpinner(owner).getSelectedItemId() == 42){
            // Id 42 loads regionlistGermany; the four steps that follow are the same in every
            // branch, and only the array resource differs.
            owner.regionAdapter = ArrayAdapter.createFromResource(owner.n(), R.array.regionlistGermany, android.R.layout.simple_spinner_item);
            owner.regionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            AddRouterFragment.getRegionSpinner(owner).setAdapter(owner.regionAdapter);
            AddRouterFragment.getRegionSpinner(owner).setVisibility(View.VISIBLE);
        } else if (AddRouterFragment.getCountrySpinner(owner).getSelectedItemId() == 123){
            // Id 123 loads regionlistUSA into a new adapter that replaces the previous one.
            owner.regionAdapter = ArrayAdapter.createFromResource(owner.n(), R.array.regionlistUSA, android.R.layout.simple_spinner_item);
            owner.regionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            AddRouterFragment.getRegionSpinner(owner).setAdapter(owner.regionAdapter);
            AddRouterFragment.getRegionSpinner(owner).setVisibility(View.VISIBLE);
        } else if (AddRouterFragment.getCountrySpinner(owner).getSelectedItemId() == 25){
            // Id 25 loads regionlistChina.
            owner.regionAdapter = ArrayAdapter.createFromResource(owner.n(), R.array.regionlistChina, android.R.layout.simple_spinner_item);
            owner.regionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            AddRouterFragment.getRegionSpinner(owner).setAdapter(owner.regionAdapter);
            AddRouterFragment.getRegionSpinner(owner).setVisibility(View.VISIBLE);
        } else if (AddRouterFragment.getCountrySpinner(owner).getSelectedItemId() == 17){
            // Id 17 loads regionlistBrazil.
            owner.regionAdapter = ArrayAdapter.createFromResource(owner.n(), R.array.regionlistBrazil, android.R.layout.simple_spinner_item);
            owner.regionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            AddRouterFragment.getRegionSpinner(owner).setAdapter(owner.regionAdapter);
            AddRouterFragment.getRegionSpinner(owner).setVisibility(View.VISIBLE);
        } else if (AddRouterFragment.getCountrySpinner(owner).getSelectedItemId() == 40){
            // Id 40 loads regionlistFrance.
            owner.regionAdapter = ArrayAdapter.createFromResource(owner.n(), R.array.regionlistFrance, android.R.layout.simple_spinner_item);
            owner.regionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            AddRouterFragment.getRegionSpinner(owner).setAdapter(owner.regionAdapter);
            AddRouterFragment.getRegionSpinner(owner).setVisibility(View.VISIBLE);
        } else if (AddRouterFragment.getCountrySpinner(owner).getSelectedItemId() == 122){
            // Id 122 loads regionlistUK.
            owner.regionAdapter = ArrayAdapter.createFromResource(owner.n(), R.array.regionlistUK, android.R.layout.simple_spinner_item);
            owner.regionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            AddRouterFragment.getRegionSpinner(owner).setAdapter(owner.regionAdapter);
            AddRouterFragment.getRegionSpinner(owner).setVisibility(View.VISIBLE);
        } else if (AddRouterFragment.getCountrySpinner(owner).getSelectedItemId() == 107){
            // Id 107 loads regionlistSpain.
            owner.regionAdapter = ArrayAdapter.createFromResource(owner.n(), R.array.regionlistSpain, android.R.layout.simple_spinner_item);
            owner.regionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            AddRouterFragment.getRegionSpinner(owner).setAdapter(owner.regionAdapter);
            AddRouterFragment.getRegionSpinner(owner).setVisibility(View.VISIBLE);
        } else if (AddRouterFragment.getCountrySpinner(owner).getSelectedItemId() == 57){
            // Id 57 loads regionlistItaly.
            owner.regionAdapter = ArrayAdapter.createFromResource(owner.n(), R.array.regionlistItaly, android.R.layout.simple_spinner_item);
            owner.regionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            AddRouterFragment.getRegionSpinner(owner).setAdapter(owner.regionAdapter);
            AddRouterFragment.getRegionSpinner(owner).setVisibility(View.VISIBLE);
        } else if (AddRouterFragment.getCountrySpinner(owner).getSelectedItemId() == 117){
            // Id 117 loads regionlistTurkey, the last id with its own region list.
            owner.regionAdapter = ArrayAdapter.createFromResource(owner.n(), R.array.regionlistTurkey, android.R.layout.simple_spinner_item);
            owner.regionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            AddRouterFragment.getRegionSpinner(owner).setAdapter(owner.regionAdapter);
            AddRouterFragment.getRegionSpinner(owner).setVisibility(View.VISIBLE);
        } else {
            // For example, choosing id 50 matches none of the ten checks and ends here. The region
            // spinner keeps whatever adapter it last had, but it is moved to entry 0 and hidden.
            // INVISIBLE still reserves the spinner's layout space, unlike GONE.
            AddRouterFragment.getRegionSpinner(owner).setSelection(0);
            AddRouterFragment.getRegionSpinner(owner).setVisibility(View.INVISIBLE);
        }

    }
}
