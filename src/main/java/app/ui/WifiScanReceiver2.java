/*
 * One-shot receiver for wifi scan results: on its first broadcast it copies the results into the
 * fragment, unregisters itself and clears the scanning flag. It walks the results from last to
 * first and adds to fragment.networks each one that is either listed in the local "routers" table
 * or carries one of three SSID prefixes. Afterwards it either shows the not-found text with the
 * appeal text and DB connect button, or updates the status for the current user and hides both.
 */
package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.by.benetifi.MainActivity;
import com.by.benetifi.R;

public class WifiScanReceiver2 extends BroadcastReceiver
{
    public final MainContentFragment fragment;

    public WifiScanReceiver2(MainContentFragment fragment) {
        this.fragment = fragment;
    }

    public void onReceive(Context paramContext, Intent paramIntent) {
        fragment.scanResults = MainActivity.wifiManager.getScanResults();
        fragment.scanCount = fragment.scanResults.size();
        fragment.i().unregisterReceiver(this);
        MainContentFragment.setScanning(fragment, false);

        int count = 0;

        MainActivity.dbReadable = MainActivity.scoreTracker.getReadableDatabase();
        // scanCount becomes the last index; with no results it is -1, the loop is skipped and
        // count stays 0, leading to the not-found branch.
        fragment.scanCount --;
        while (fragment.scanCount >= 0) {
            MainContentFragment.NetworkItem item = fragment.new NetworkItem();
            item.title = fragment.scanResults.get(fragment.scanCount).SSID;
            item.bssid = fragment.scanResults.get(fragment.scanCount).BSSID;
            item.ssid = fragment.scanResults.get(fragment.scanCount).capabilities;
            item.signal = fragment.scanResults.get(fragment.scanCount).level;

            SQLiteDatabase db = MainActivity.dbReadable;
            String[] projection = { "ssid", "bssid" };
            String selection = "ssid = ? AND bssid = ?";
            // The stored BSSID form has no colons and is upper case, so aa:bb:cc:dd:ee:ff is
            // looked up as AABBCCDDEEFF together with the exact SSID.
            String[] selectionArgs = { fragment.scanResults.get(fragment.scanCount).SSID, fragment.scanResults.get(fragment.scanCount).BSSID.replaceAll(":", "").toUpperCase() };

            Cursor cursor = db.query("routers", projection, selection, selectionArgs, null, null, null);
            if (cursor.getCount() > 0) {
                fragment.networks.add(item);
                fragment.adapter.notifyDataSetChanged();
                count ++;
            }
            else if (fragment.scanResults.get(fragment.scanCount).SSID.contains("BENETIFI_") || fragment.scanResults.get(fragment.scanCount).SSID.contains("BenetiFi_") || fragment.scanResults.get(fragment.scanCount).SSID.contains("B-Fi_")){
                fragment.networks.add(item);
                fragment.adapter.notifyDataSetChanged();
                count ++;
            }

            cursor.close();
            fragment.scanCount --;
        }

        if (count <= 0) {
            // no networks found
            MainContentFragment.getConnectionStatus(fragment).setText(fragment.b(R.string.netNotFnd));
            MainContentFragment.getAppealText(fragment).setVisibility(View.VISIBLE);
            MainContentFragment.getDbConnectButton(fragment).setVisibility(View.VISIBLE);
        }
        else {
            // at least one network found
            MainContentFragment.updateStatusStatic(fragment, MainActivity.auth.getCurrentUser());
            MainContentFragment.getAppealText(fragment).setVisibility(View.INVISIBLE);
            MainContentFragment.getDbConnectButton(fragment).setVisibility(View.INVISIBLE);
        }
    }
}
