/*
 * One polling step for a Wi-Fi session on MainContentFragment.ssid, run through the fragment's
 * handler. While connected to that SSID it derives the Wi-Fi megabytes used since the previous
 * step from TrafficStats, pushes credit and debit entries to Firebase for networks without an app
 * prefix, adds the amount to the fragment's two running totals and writes them as Spent and Shared
 * stats, then posts the fragment's scan timeout task after 4000 ms. A lost connection or a zero
 * balance stops the posting and calls forgetNetworksStatic. If Wi-Fi is off it is switched back on
 * and every configured network is removed.
 */
package app.ui;

import android.net.ConnectivityManager;
import android.net.TrafficStats;
import android.net.wifi.WifiConfiguration;
import android.widget.Toast;

import java.util.Iterator;
import java.util.List;

import app.util.CommonUtils;

import com.by.benetifi.MainActivity;
import com.by.benetifi.R;

//monitor wifi connection status
public class WifiStatusChecker implements Runnable {
    public final MainContentFragment fragment;

    public WifiStatusChecker(MainContentFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public void run() {
        // Wi-Fi being off skips all accounting and goes to the last branch.
        if (MainActivity.wifiManager.isWifiEnabled()) {
            MainActivity.networkInfo = MainActivity.connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            MainActivity.wifiInfo = MainActivity.wifiManager.getConnectionInfo();
            // getSSID can return the name in double quotes, so both forms are accepted: for ssid
            // abc, either "abc" with quotes or abc matches.
            if (MainActivity.networkInfo.isConnectedOrConnecting() && (String.valueOf(MainActivity.wifiInfo.getSSID()).equals("\"" + MainContentFragment.ssid + "\"") || String.valueOf(MainActivity.wifiInfo.getSSID()).equals(MainContentFragment.ssid))) {
                //megabytes transferred over wifi (total minus mobile) since the last check
                long mobileRxBytes = TrafficStats.getMobileRxBytes();
                // TrafficStats counters are totals since boot, so the fragment's stored baselines
                // are subtracted; Wi-Fi traffic is what remains after mobile traffic is taken out
                // of the total.
                long mobileBytes = TrafficStats.getMobileTxBytes() + mobileRxBytes - MainContentFragment.getMobileBytes(this.fragment);
                long totalRxBytes = TrafficStats.getTotalRxBytes();
                long totalBytes = TrafficStats.getTotalTxBytes() + totalRxBytes - MainContentFragment.getTotalBytes(this.fragment);
                // Integer division by 1048576 gives whole MiB: 3,500,000 bytes gives 3.
                long wifiMegabytes = (totalBytes - mobileBytes) / 1048576L;
                // connectAttempts gets the MiB added since the previous step: a total of 7 with
                // lastBytes 5 stores 2, then lastBytes becomes 7. The long difference is cast to
                // int.
                MainContentFragment.setConnectAttempts(this.fragment, (int) (wifiMegabytes - MainContentFragment.getLastBytes(this.fragment)));
                MainContentFragment.setLastBytes(this.fragment, wifiMegabytes);
                //not an app hotspot: credit the network owner and debit this user
                if (!MainContentFragment.ssid.contains("BenetiFi_") && !MainContentFragment.ssid.contains("B-Fi_")) {
                    // With no last saved network the owner key is the SSID without BENETIFI_,
                    // otherwise it is lastSavedNetwork; each positive amount n writes n under the
                    // owner and -n under this user, each under a new push key.
                    if (MainContentFragment.getConnectAttempts(this.fragment).intValue() > 0 && MainContentFragment.getLastSavedNetwork(this.fragment) == null) {
                        MainActivity.scoresRef.child("usernames").child(MainContentFragment.ssid.replaceAll("BENETIFI_", "")).child("Accruals").push().setValue(MainContentFragment.getConnectAttempts(this.fragment));
                        MainActivity.scoresRef.child("usernames").child(MainActivity.userName).child("Accruals").push().setValue(-MainContentFragment.getConnectAttempts(this.fragment));

                    } else if (MainContentFragment.getConnectAttempts(this.fragment).intValue() > 0) {
                        MainActivity.scoresRef.child("usernames").child(MainContentFragment.getLastSavedNetwork(this.fragment)).child("Accruals").push().setValue(MainContentFragment.getConnectAttempts(this.fragment));
                        MainActivity.scoresRef.child("usernames").child(MainActivity.userName).child("Accruals").push().setValue(-MainContentFragment.getConnectAttempts(this.fragment));
                    }
                }
                //update the spent / shared statistics
                if (MainContentFragment.getScanFailures(this.fragment) != null && MainContentFragment.getRetries(this.fragment) != null) {
                    // lastError holds usage gathered while the totals were null; it is added once,
                    // then cleared, so totals of 10 with lastError 3 and 2 new MiB both become 15.
                    MainContentFragment.setScanFailures(this.fragment, MainContentFragment.getScanFailures(this.fragment) + MainContentFragment.getLastError(this.fragment) + MainContentFragment.getConnectAttempts(this.fragment));
                    MainContentFragment.setRetries(this.fragment, MainContentFragment.getRetries(this.fragment) + MainContentFragment.getLastError(this.fragment) + MainContentFragment.getConnectAttempts(this.fragment));
                    MainContentFragment.setLastError(this.fragment, 0);
                    // A known lastSavedNetwork, or either total at zero, takes the first branch,
                    // which writes only when both totals are non-zero; otherwise B-Fi_ SSIDs and
                    // then all others take the owner key from the SSID.
                    if (MainContentFragment.getLastSavedNetwork(this.fragment) != null || MainContentFragment.getRetries(this.fragment).intValue() == 0 || MainContentFragment.getScanFailures(this.fragment).intValue() == 0) {
                        if (MainContentFragment.getRetries(this.fragment).intValue() != 0 && MainContentFragment.getScanFailures(this.fragment).intValue() != 0) {
                            //record usage against the last saved network
                            CommonUtils.chainQuery(MainActivity.scoresRef.child("usernames"), MainActivity.userName, "Stats", "Spent").child(MainContentFragment.getLastSavedNetwork(this.fragment)).setValue(MainContentFragment.getRetries(this.fragment));
                            CommonUtils.chainQuery(MainActivity.scoresRef.child("usernames"), MainContentFragment.getLastSavedNetwork(this.fragment), "Stats", "Shared").child(MainActivity.userName).setValue(MainContentFragment.getScanFailures(this.fragment));
                        }
                    } else if (MainContentFragment.ssid.contains("B-Fi_")) {
                        //owner name is cut out of the SSID
                        String hotspotName = MainContentFragment.ssid;
                        // substring(5, length - 10) drops the five-character B-Fi_ prefix and the
                        // last 10 characters, so B-Fi_alice0123456789 gives alice; an SSID shorter
                        // than 15 characters throws StringIndexOutOfBoundsException.
                        CommonUtils.chainQuery(MainActivity.scoresRef.child("usernames"), MainActivity.userName, "Stats", "Spent").child(hotspotName.substring(5, hotspotName.length() - 10)).setValue(MainContentFragment.getRetries(this.fragment));
                        CommonUtils.chainQuery(MainActivity.scoresRef.child("usernames"), hotspotName.substring(5, hotspotName.length() - 10), "Stats", "Shared").child(MainActivity.userName).setValue(MainContentFragment.getScanFailures(this.fragment));
                    } else {
                        //owner name is the SSID without its prefix
                        CommonUtils.chainQuery(MainActivity.scoresRef.child("usernames"), MainActivity.userName, "Stats", "Spent").child((MainContentFragment.ssid.replaceAll("BENETIFI_", "")).replaceAll("BenetiFi_", "")).setValue(MainContentFragment.getRetries(this.fragment));
                        CommonUtils.chainQuery(MainActivity.scoresRef.child("usernames"), (MainContentFragment.ssid.replaceAll("BENETIFI_", "")).replaceAll("BenetiFi_", ""), "Stats", "Shared").child(MainActivity.userName).setValue(MainContentFragment.getScanFailures(this.fragment));
                    }
                } else {
                    //accumulate usage until the stats are available
                    MainContentFragment.setLastError(this.fragment, MainContentFragment.getLastError(this.fragment) + MainContentFragment.getConnectAttempts(this.fragment));
                }
                //keep polling while connected
                if (MainContentFragment.ssid.contains("BenetiFi_") || MainContentFragment.ssid.contains("B-Fi_")) {
                    if (MainActivity.notifySwitch)
                        MainContentFragment.showNotificationStatic(this.fragment);
                    // Each step schedules the next, so polling ends only when removeCallbacks is
                    // called on the same task, as the other branches do.
                    MainContentFragment.getHandler(this.fragment).postDelayed(MainContentFragment.getScanTimeoutTask(this.fragment), 4000);
                } else if (MainActivity.score.intValue() > 0) {
                    if (MainActivity.notifySwitch)
                        MainContentFragment.showNotificationStatic(this.fragment);
                    MainContentFragment.getHandler(this.fragment).postDelayed(MainContentFragment.getScanTimeoutTask(this.fragment), 4000);
                } else {
                    //balance used up: stop polling and forget the networks
                    MainContentFragment.getHandler(this.fragment).removeCallbacks(MainContentFragment.getScanTimeoutTask(this.fragment));
                    StringBuilder message = new StringBuilder();
                    // The toast reads the nulBalance text, a space, then the SSID without
                    // BENETIFI_.
                    CommonUtils.appendResourceString(this.fragment, R.string.nulBalance, message, " ");
                    Toast.makeText(this.fragment.n(), message.append(MainContentFragment.ssid.replaceAll("BENETIFI_", "")).toString(), Toast.LENGTH_SHORT).show();
                    MainContentFragment.forgetNetworksStatic(this.fragment);
                    return;
                }
            } else {
                // Reached when the link is down or the SSID no longer matches; no traffic is
                // accounted for the time since the previous step.
                MainContentFragment.getHandler(this.fragment).removeCallbacks(MainContentFragment.getScanTimeoutTask(this.fragment));
                StringBuilder message = new StringBuilder();
                CommonUtils.appendResourceString(this.fragment, R.string.connWith, message, " ");
                // All three prefixes are stripped for display, so B-Fi_x, BenetiFi_x and
                // BENETIFI_x all show as x.
                Toast.makeText(this.fragment.i(), message.append(((MainContentFragment.ssid.replaceAll("BENETIFI_", "")).replaceAll("BenetiFi_", "")).replaceAll("B-Fi_", "")).append(" ").append(this.fragment.b(R.string.connLost)).toString(), Toast.LENGTH_SHORT).show();
                MainContentFragment.forgetNetworksStatic(this.fragment);
            }
        } else {
            // Wi-Fi is switched on again first; polling is stopped, notifications cleared and the
            // toast shown before the configured networks are read.
            MainActivity.wifiManager.setWifiEnabled(true);
            MainContentFragment.getHandler(this.fragment).removeCallbacks(MainContentFragment.getScanTimeoutTask(this.fragment));
            // Cancels every notification through the fragment's notificationManager field.
            this.fragment.notificationManager.cancelAll();
            StringBuilder message = new StringBuilder();
            CommonUtils.appendResourceString(this.fragment, R.string.connWith, message, " ");
            Toast.makeText(this.fragment.n(), message.append(((MainContentFragment.ssid.replaceAll("BENETIFI_", "")).replaceAll("BenetiFi_", "")).replaceAll("B-Fi_", "")).append(" ").append(this.fragment.b(R.string.connLost)).toString(), Toast.LENGTH_SHORT).show();
            MainContentFragment.setLastSavedNetwork(this.fragment, MainActivity.auth.getCurrentUser());
            List<WifiConfiguration> configuredNetworks;
            WifiConfiguration wifiConfig;
            // the list is null until Wi-Fi is on again
            configuredNetworks = MainActivity.wifiManager.getConfiguredNetworks();
            if (configuredNetworks != null) {
                // removeNetwork runs in the loop's update clause, after next() has set wifiConfig,
                // so every configured network is removed, not only those whose SSID matches.
                for (Iterator<WifiConfiguration> iterator = configuredNetworks.iterator(); iterator.hasNext(); MainActivity.wifiManager.removeNetwork(wifiConfig.networkId)) {
                    wifiConfig = iterator.next();
                }
            }
        }
    }
}
