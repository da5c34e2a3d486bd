/*
 * Checks the two spinners against the two tick boxes, then works in a fixed order. It records the
 * choice in uploaddb once, deletes the matching rows from routers and stores the remaining row
 * count through setDbVersion. It then starts one single-value Firebase read per country or region,
 * and locks the Update button while runCountdown runs. Deleting before counting matters: the
 * stored count is the baseline that the later inserts must exceed.
 */
package app.ui;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.view.View;
import android.widget.Spinner;
import android.widget.Toast;

import com.by.benetifi.MainActivity;
import com.by.benetifi.R;

/**
 * Update button: downloads the chosen part of "Routers" (all countries, a whole country, or one
 * region) into the local "routers" table, replacing what was there, and remembers the choice in
 * "uploaddb" in the form UploadClickListener and DatabaseSyncTimer replay.
 */
public class RouterClickListener implements View.OnClickListener {
    public final UpdateDbFragment owner;

    public RouterClickListener(UpdateDbFragment o) {
        owner = o;
    }

    @Override
    public void onClick(View v) {
        // Offline, nothing is touched: no uploaddb row, no delete and no download.
        if (!MainActivity.isOnline(owner.i().getApplicationContext())) {
            Toast.makeText(owner.i(), R.string.noInternet, Toast.LENGTH_SHORT).show();
            return;
        }
        Spinner countrySpinner = UpdateDbFragment.getCountrySpinner(owner);
        Spinner regionSpinner = UpdateDbFragment.getRegionSpinner(owner);
        boolean allCountries = UpdateDbFragment.getCountryCheckBox(owner).isChecked();
        boolean allRegions = UpdateDbFragment.getRegionCheckBox(owner).isChecked();
        boolean hasRegions = regionSpinner.getVisibility() == View.VISIBLE;

        // Position 0 of a spinner counts as no choice, so a country must be picked unless all
        // countries is ticked. A region is demanded only when its spinner is shown and all regions
        // is not ticked.
        if (!allCountries && countrySpinner.getSelectedItemId() == 0) {
            Toast.makeText(owner.i(), R.string.chooseCou, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!allCountries && hasRegions && !allRegions && regionSpinner.getSelectedItemId() == 0) {
            Toast.makeText(owner.i(), R.string.chooseReg, Toast.LENGTH_SHORT).show();
            return;
        }

        // The uploaddb row: "AllCountry"; a country with "AllRegion"; a country alone (no
        // regions); or a country and one region.
        String country = allCountries ? "AllCountry" : countrySpinner.getSelectedItem().toString();
        // region stays null for all countries and for a country whose region spinner is hidden.
        // Example: country C with all regions ticked gives the pair (C, AllRegion).
        String region = null;
        if (!allCountries && hasRegions) {
            region = allRegions ? "AllRegion" : regionSpinner.getSelectedItem().toString();
        }

        MainActivity.dbWritable = MainActivity.dataHelper.getWritableDatabase();
        // A null region is matched with IS NULL, since null cannot be bound.
        if (DatabaseUtils.queryNumEntries(MainActivity.dbWritable, "uploaddb",
                region == null ? "country = ? AND region IS NULL" : "country = ? AND region = ?",
                region == null ? new String[]{country} : new String[]{country, region}) == 0) {
            // The row is inserted only when the count is zero, so picking the same choice twice
            // still leaves one uploaddb row.
            ContentValues row = new ContentValues();
            row.put("country", country);
            row.put("region", region);
            MainActivity.dbWritable.insert("uploaddb", null, row);
        }

        // The chosen part of the local table is replaced by the download.
        boolean oneRegion = region != null && !allRegions;
        if (allCountries) {
            MainActivity.dbWritable.delete("routers", null, null);
        } else if (oneRegion) {
            MainActivity.dbWritable.delete("routers", "country = ? AND region = ?", new String[]{country, region});
        } else {
            MainActivity.dbWritable.delete("routers", "country = ?", new String[]{country});
        }
        // UploadProgressTimer waits for the local count to rise above this one.
        UpdateDbFragment.setDbVersion(owner, DatabaseUtils.queryNumEntries(MainActivity.dbReadable, "routers"));

        if (allCountries) {
            // The loop starts at 1 to skip the no-choice entry. regionList(c) gives the region
            // array of position c; a result of 0 sends that country down the whole-country path.
            for (int c = 1; c < countrySpinner.getCount(); c++) {
                downloadCountry(countrySpinner.getItemAtPosition(c).toString(), CountrySpinnerListener.regionList(c));
            }
        } else if (oneRegion) {
            downloadRegion(country, region);
        } else {
            downloadCountry(country, CountrySpinnerListener.regionList(countrySpinner.getSelectedItemId()));
        }

        UpdateDbFragment.getUpdateButton(owner).setEnabled(false);
        UpdateDbFragment.runCountdown(owner);
    }

    // A country with a region list keeps its routers under its regions.
    public final void downloadCountry(String country, int regionList) {
        // 0 means no region list, so the whole Routers/<country> node is read with RouterInserter.
        if (regionList == 0) {
            MainActivity.scoresRef.child("Routers").child(country).addListenerForSingleValueEvent(new RouterInserter(new ContentValues(), country));
            return;
        }
        // Entries from index 1 on are read, one request each. Example: an array of four names
        // gives three downloadRegion calls.
        String[] regions = owner.v().getStringArray(regionList);
        for (int r = 1; r < regions.length; r++) {
            downloadRegion(country, regions[r]);
        }
    }

    public final void downloadRegion(String country, String region) {
        // Each request gets a fresh ContentValues, so every inserter receives its own row buffer
        // even when several downloads run at once.
        MainActivity.scoresRef.child("Routers").child(country).child(region).addListenerForSingleValueEvent(new RegionRouterInserter(new ContentValues(), country, region));
    }
}
