/*
 * Single-read listener that checks whether the AddRouterFragment's current BSSID is already stored
 * and saves the router only if it is not. The snapshot's children are searched in one of three
 * places, chosen by the spinners. When the region spinner's selected id is 0, the direct children
 * are searched. When the country id is 98, the search is under the CountryData.russiaRegions entry
 * for the region id. Otherwise it is under the selected region's text. A match clears the
 * fragment's autoRefresh flag and shows alreadyRegRou, and saveRouter runs only while that flag is
 * still true.
 */
package app.ui;

import android.widget.Toast;

import app.util.CommonUtils;

import com.by.benetifi.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.Iterator;

public class RouterCheckListener implements ValueEventListener {
    public final AddRouterFragment owner;

    public RouterCheckListener(AddRouterFragment o) { owner = o; }

    /**
     * A cancelled read does nothing, so no save happens and no message is shown.
     */
    @Override
    public void onCancelled(DatabaseError error) {

    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // The region test comes first, so a region id of 0 takes this path whatever country is
        // selected.
        if (AddRouterFragment.getRegionSpinner(owner).getSelectedItemId() == 0) {
            Iterator<DataSnapshot> regItr = dataSnapshot.getChildren().iterator();

            while (regItr.hasNext()) {
                String bssidCloud = regItr.next().child("BSSID").getValue(String.class);
                // equals is called on the local BSSID, so a stored child with no BSSID value
                // simply does not match.
                if (AddRouterFragment.getBssid(owner).equals(bssidCloud)) {
                    AddRouterFragment.setAutoRefresh(owner, false);
                    CommonUtils.showToastResource(owner, R.string.alreadyRegRou, Toast.LENGTH_LONG);
                    break;
                }
            }

            // The flag is read as well as set, so it must be true on entry; if it was already
            // false, the router is not saved even when no match was found.
            if (!AddRouterFragment.isAutoRefresh(owner)) return;

            AddRouterFragment.saveRouter(owner);
        } else if (AddRouterFragment.getCountrySpinner(owner).getSelectedItemId() == 98){
            regLoop: {
                // For example, region id 3 looks up russiaRegions.get(3) and searches the children
                // of the node with that name; the id is cast to int for the list index.
                Iterator<DataSnapshot> nodeIterator = dataSnapshot.child(CountryData.russiaRegions.get((int) AddRouterFragment.getRegionSpinner(owner).getSelectedItemId())).getChildren().iterator();
                while (nodeIterator.hasNext()) {
                    String bssidCloud = nodeIterator.next().child("BSSID").getValue(String.class);
                    if (AddRouterFragment.getBssid(owner).equals(bssidCloud)) {
                        AddRouterFragment.setAutoRefresh(owner, false);
                        CommonUtils.showToastResource(owner, R.string.alreadyRegRou, Toast.LENGTH_LONG);
                        break regLoop;
                    }
                }
            }

            if (!AddRouterFragment.isAutoRefresh(owner)) return;

            AddRouterFragment.saveRouter(owner);
        }else {
            regLoop: {
                // Here the node name is the region spinner's selected item text itself, so a
                // selected entry "X" searches the children of child "X".
                Iterator<DataSnapshot> nodeIterator = dataSnapshot.child(AddRouterFragment.getRegionSpinner(owner).getSelectedItem().toString()).getChildren().iterator();
                while (nodeIterator.hasNext()) {
                    String bssidCloud = nodeIterator.next().child("BSSID").getValue(String.class);
                    if (AddRouterFragment.getBssid(owner).equals(bssidCloud)) {
                        AddRouterFragment.setAutoRefresh(owner, false);
                        CommonUtils.showToastResource(owner, R.string.alreadyRegRou, Toast.LENGTH_LONG);
                        break regLoop;
                    }
                }
            }

            if (!AddRouterFragment.isAutoRefresh(owner)) return;

            AddRouterFragment.saveRouter(owner);
        }
    }
}
