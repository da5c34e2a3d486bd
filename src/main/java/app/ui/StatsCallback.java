/*
 * Firebase value listener that reads two per-network counters for the current user from a database
 * snapshot and stores them on MainContentFragment through setScanFailures and setRetries. It takes
 * the network key from the fragment's last saved network if that is set, and otherwise from the
 * static SSID with its prefix stripped. A missing child gives 0 for that counter, and a cancelled
 * read leaves both counters as they were.
 */
package app.ui;

import com.by.benetifi.MainActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class StatsCallback implements ValueEventListener {
    public final MainContentFragment owner;

    public StatsCallback(MainContentFragment mainContentFragment) {
        this.owner = mainContentFragment;
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // A saved network name takes priority over the current SSID and is used as the key
        // unchanged.
        if (MainContentFragment.getLastSavedNetwork(owner) != null) {
            // The first counter comes from <network>/Stats/Shared/<userName> and the second from
            // <userName>/Stats/Spent/<network>; both paths need MainActivity.userName to be
            // non-null.
            if (dataSnapshot.child(MainContentFragment.getLastSavedNetwork(owner)).child("Stats").child("Shared").hasChild(MainActivity.userName)) {
                MainContentFragment.setScanFailures(owner, dataSnapshot.child(MainContentFragment.getLastSavedNetwork(owner)).child("Stats").child("Shared").child(MainActivity.userName).getValue(Integer.class));
            } else {
                MainContentFragment.setScanFailures(owner, 0);
            }
            if (dataSnapshot.child(MainActivity.userName).child("Stats").child("Spent").hasChild(MainContentFragment.getLastSavedNetwork(owner))) {
                MainContentFragment.setRetries(owner, dataSnapshot.child(MainActivity.userName).child("Stats").child("Spent").child(MainContentFragment.getLastSavedNetwork(owner)).getValue(Integer.class));
                // Returning here only skips the line that sets 0, so each branch sets both
                // counters exactly once.
                return;
            }
            MainContentFragment.setRetries(owner, 0);
        } else if (!MainContentFragment.ssid.contains("B-Fi_")) {
            if (dataSnapshot.child(MainContentFragment.ssid.replaceAll("BENETIFI_", "").replaceAll("BenetiFi_", "")).child("Stats").child("Shared").hasChild(MainActivity.userName)) {
                MainContentFragment.setScanFailures(owner, dataSnapshot.child(MainContentFragment.ssid.replaceAll("BENETIFI_", "").replaceAll("BenetiFi_", "")).child("Stats").child("Shared").child(MainActivity.userName).getValue(Integer.class));
            } else {
                MainContentFragment.setScanFailures(owner, 0);
            }
            if (dataSnapshot.child(MainActivity.userName).child("Stats").child("Spent").hasChild(MainContentFragment.ssid.replaceAll("BENETIFI_", "").replaceAll("BenetiFi_", ""))) {
                MainContentFragment.setRetries(owner, dataSnapshot.child(MainActivity.userName).child("Stats").child("Spent").child(MainContentFragment.ssid.replaceAll("BENETIFI_", "").replaceAll("BenetiFi_", "")).getValue(Integer.class));
                return;
            }
            MainContentFragment.setRetries(owner, 0);
        } else {
            // An SSID that contains the prefix is cut to its characters from 5 up to length − 10,
            // dropping the five-character prefix and the last ten characters. For example, a
            // 22-character SSID keys on its characters 5 to 11. The SSID needs at least 15
            // characters, or substring throws.
            if (dataSnapshot.child(MainContentFragment.ssid.substring(5, MainContentFragment.ssid.length() - 10)).child("Stats").child("Shared").hasChild(MainActivity.userName)) {
                MainContentFragment.setScanFailures(owner, dataSnapshot.child(MainContentFragment.ssid.substring(5, MainContentFragment.ssid.length() - 10)).child("Stats").child("Shared").child(MainActivity.userName).getValue(Integer.class));
            } else {
                MainContentFragment.setScanFailures(owner, 0);
            }
            if (dataSnapshot.child(MainActivity.userName).child("Stats").child("Spent").hasChild(MainContentFragment.ssid.substring(5, MainContentFragment.ssid.length() - 10))) {
                MainContentFragment.setRetries(owner, dataSnapshot.child(MainActivity.userName).child("Stats").child("Spent").child(MainContentFragment.ssid.substring(5, MainContentFragment.ssid.length() - 10)).getValue(Integer.class));
                return;
            }
            MainContentFragment.setRetries(owner, 0);
        }
    }
}
