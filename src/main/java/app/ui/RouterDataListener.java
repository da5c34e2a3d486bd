/*
 * Loads a stored router record and, if one exists, puts the add-router screen into change mode.
 * Values under the Router child are copied into owner fields, and the screen is filled from them:
 * done text, spinner selections, password, and a SpinnerResetTimer that sets the region later.
 * Then the inputs are locked and the reg button is relabelled makeChange. A snapshot without
 * Router, or a cancelled read, changes nothing.
 */
package app.ui;

import com.by.benetifi.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class RouterDataListener implements ValueEventListener {
    public final AddRouterFragment owner;

    public RouterDataListener(AddRouterFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        if (snapshot.hasChild("Router")) {
            // The field mapping is as follows: BSSID goes to lastChecked, SSID to selectedCountry,
            // Country to routerName and Region to previousName. Later lines and SpinnerResetTimer
            // read the values under these names.
            AddRouterFragment.setLastChecked(this.owner, snapshot.child("Router").child("BSSID").getValue(String.class));
            AddRouterFragment.setSelectedCountry(this.owner, snapshot.child("Router").child("SSID").getValue(String.class));
            String password = snapshot.child("Router").child("Pass").getValue(String.class);
            AddRouterFragment.setRouterName(this.owner, snapshot.child("Router").child("Country").getValue(String.class));
            // Region is optional; when it is missing, previousName keeps its earlier value, and
            // SpinnerResetTimer tests that value for null.
            if (snapshot.child("Router").hasChild("Region")) {
                AddRouterFragment.setPreviousName(this.owner, snapshot.child("Router").child("Region").getValue(String.class));
            }
            AddRouterFragment.setChangeMode(this.owner, true);
            // An exception while filling the views is caught and dropped; the owner fields set
            // above, including change mode, stay as they are.
            try {
                AddRouterFragment.getDoneText(this.owner).setText(this.owner.b(R.string.hotspotDone) + " " + AddRouterFragment.getSelectedCountry(this.owner));
                AddRouterFragment.getDoneText(this.owner).setTextColor(this.owner.v().getColor(R.color.scoreColor));
                AddRouterFragment.getDoneText(this.owner).setEnabled(true);
                // 0 is View.VISIBLE.
                AddRouterFragment.getDbButton(this.owner).setVisibility(0);
                // The stored SSID is selected only if the scan already put it in routerList; -1
                // leaves the router spinner as it was.
                int indexOf = this.owner.routerList.indexOf(AddRouterFragment.getSelectedCountry(this.owner));
                if (indexOf >= 0) {
                    AddRouterFragment.getRouterSpinner(this.owner).setSelection(indexOf);
                }
                AddRouterFragment.getPasswordField(this.owner).setText(password);
                // The position in CountryData.countries is used directly as the country spinner
                // position.
                AddRouterFragment.getCountrySpinner(this.owner).setSelection(CountryData.countries.indexOf(AddRouterFragment.getRouterName(this.owner)));
                // The region spinner is set by the timer after 1500 ms instead of here; its 750 ms
                // ticks do nothing.
                new SpinnerResetTimer(this, 1500, 750).start();
                AddRouterFragment.getRouterSpinner(this.owner).setEnabled(false);
                AddRouterFragment.getCountrySpinner(this.owner).setEnabled(false);
                AddRouterFragment.getRegionSpinner(this.owner).setEnabled(false);
                AddRouterFragment.getPasswordField(this.owner).setEnabled(false);
                AddRouterFragment.getRegButton(this.owner).setText(R.string.makeChange);
                AddRouterFragment.getRegButton(this.owner).setBackground(this.owner.v().getDrawable(R.drawable.background_btn_orange));
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }
}
