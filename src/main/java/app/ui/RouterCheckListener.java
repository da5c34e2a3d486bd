package app.ui;

import android.widget.Toast;

import app.util.CommonUtils;

import c.c.c.c.d_2;

import com.by.benetifi.R;

import java.util.Iterator;

/**
 * Checks whether the current BSSID already exists in the cloud snapshot and saves the router only
 * when no match is found.
 */
public class RouterCheckListener implements c.c.c.c.q {
    public final AddRouterFragment owner;

    public RouterCheckListener(AddRouterFragment o) { owner = o; }

    /**
     * On error nothing is saved and nothing is shown.
     */
    @Override
    public void a(d_2 error) {

    }

    @Override
    public void a(c.c.c.c.c_2 dataSnapshot) {
        // With region item id 0, the BSSIDs are read from the snapshot's direct children.
        if (AddRouterFragment.getRegionSpinner(owner).getSelectedItemId() == 0) {
            Iterator<c.c.c.c.c_2> regItr = dataSnapshot.a().iterator();

            while (regItr.hasNext()) {
                String bssidCloud = c.c.c.c.d.c.a.a_2.a(regItr.next().a("BSSID").a.b.getValue(), String.class);
                if (AddRouterFragment.getBssid(owner).equals(bssidCloud)) {
                    AddRouterFragment.setAutoRefresh(owner, false);
                    CommonUtils.showToastResource(owner, R.string.alreadyRegRou, Toast.LENGTH_LONG);
                    break;
                }
            }

            // The save proceeds only while autoRefresh is still true. A match above clears it.
            if (!AddRouterFragment.isAutoRefresh(owner)) return;

            AddRouterFragment.saveRouter(owner);
        } else if (AddRouterFragment.getCountrySpinner(owner).getSelectedItemId() == 98){
            // The labeled block lets a match leave the scan and fall through to the autoRefresh
            // check.
            regLoop: {
                Iterator<c.c.c.c.c_2> nodeIterator = dataSnapshot.a(CountryData.russiaRegions.get((int) AddRouterFragment.getRegionSpinner(owner).getSelectedItemId())).a().iterator();
                while (nodeIterator.hasNext()) {
                    String bssidCloud = c.c.c.c.d.c.a.a_2.a(nodeIterator.next().a("BSSID").a.b.getValue(), String.class);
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
                Iterator<c.c.c.c.c_2> nodeIterator = dataSnapshot.a(AddRouterFragment.getRegionSpinner(owner).getSelectedItem().toString()).a().iterator();
                while (nodeIterator.hasNext()) {
                    String bssidCloud = c.c.c.c.d.c.a.a_2.a(nodeIterator.next().a("BSSID").a.b.getValue(), String.class);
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
