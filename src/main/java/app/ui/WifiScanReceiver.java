/*
 * Handles one Wi-Fi scan broadcast for the add-router screen. It copies the scan results from
 * wifiManager and unregisters itself, so it runs once per registration. It then fills routerList
 * with SSIDs and pendingList with the matching BSSIDs, starting from the last result. Finally it
 * picks a spinner entry: netwNotFnd when there are no results, the stored SSID if it was listed,
 * or the first item.
 */
package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.by.benetifi.MainActivity;
import com.by.benetifi.R;

public class WifiScanReceiver extends BroadcastReceiver {
    public final AddRouterFragment owner;

    public WifiScanReceiver(AddRouterFragment fragment) {
        this.owner = fragment;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        this.owner.scanResults = MainActivity.wifiManager.getScanResults();
        // retryCount serves as the loop index: it is set to the result count, lowered to the last
        // index, and then walked down to 0. With 3 results, it visits 2, 1 and 0.
        this.owner.retryCount = this.owner.scanResults.size();
        this.owner.i().unregisterReceiver(this);
        AddRouterFragment.setReceiverRegistered(this.owner, false);
        boolean hasResults = false;
        this.owner.retryCount--;
        while (this.owner.retryCount >= 0) {
            if (!hasResults) {
                // The chooseRou prompt is added once, before the first SSID. If both lists started
                // empty, routerList position i+1 matches pendingList position i.
                this.owner.routerList.add(this.owner.b(R.string.chooseRou));
            }
            this.owner.routerList.add(this.owner.scanResults.get(this.owner.retryCount).SSID);
            this.owner.routerAdapter.notifyDataSetChanged();
            this.owner.pendingList.add(this.owner.scanResults.get(this.owner.retryCount).BSSID);
            hasResults = true;
            this.owner.retryCount--;
        }
        if (!hasResults) {
            this.owner.routerList.add(this.owner.b(R.string.netwNotFnd));
            this.owner.routerAdapter.notifyDataSetChanged();
        } else if (AddRouterFragment.getSelectedCountry(this.owner) != null) {
            int indexOf = this.owner.routerList.indexOf(AddRouterFragment.getSelectedCountry(this.owner));
            if (indexOf >= 0) {
                AddRouterFragment.getRouterSpinner(this.owner).setSelection(indexOf);
            }
        } else {
            // Position 0 is the chooseRou prompt when routerList started empty.
            AddRouterFragment.getRouterSpinner(this.owner).setSelection(0);
        }
    }
}
