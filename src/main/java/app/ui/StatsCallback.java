package app.ui;

import c.c.c.c.d_2;

import com.by.benetifi.MainActivity;

public class StatsCallback implements c.c.c.c.q {
    public final MainContentFragment owner;

    public StatsCallback(MainContentFragment mainContentFragment) {
        this.owner = mainContentFragment;
    }

    @Override
    public void a(d_2 databaseError) {
    }

    @Override
    public void a(c.c.c.c.c_2 dataSnapshot) {
        if (MainContentFragment.getLastSavedNetwork(owner) != null) {
            if (dataSnapshot.a(MainContentFragment.getLastSavedNetwork(owner)).a("Stats").a("Shared").b(MainActivity.userName)) {
                MainContentFragment.setScanFailures(owner, c.c.c.c.d.c.a.a_2.a(dataSnapshot.a(MainContentFragment.getLastSavedNetwork(owner)).a("Stats").a("Shared").a(MainActivity.userName).a.b.getValue(), Integer.class));
            } else {
                MainContentFragment.setScanFailures(owner, 0);
            }
            if (dataSnapshot.a(MainActivity.userName).a("Stats").a("Spent").b(MainContentFragment.getLastSavedNetwork(owner))) {
                MainContentFragment.setRetries(owner, c.c.c.c.d.c.a.a_2.a(dataSnapshot.a(MainActivity.userName).a("Stats").a("Spent").a(MainContentFragment.getLastSavedNetwork(owner)).a.b.getValue(), Integer.class));
                return;
            }
            MainContentFragment.setRetries(owner, 0);
        } else if (!MainContentFragment.ssid.contains("B-Fi_")) {
            if (dataSnapshot.a(MainContentFragment.ssid.replaceAll("BENETIFI_", "").replaceAll("BenetiFi_", "")).a("Stats").a("Shared").b(MainActivity.userName)) {
                MainContentFragment.setScanFailures(owner, c.c.c.c.d.c.a.a_2.a(dataSnapshot.a(MainContentFragment.ssid.replaceAll("BENETIFI_", "").replaceAll("BenetiFi_", "")).a("Stats").a("Shared").a(MainActivity.userName).a.b.getValue(), Integer.class));
            } else {
                MainContentFragment.setScanFailures(owner, 0);
            }
            if (dataSnapshot.a(MainActivity.userName).a("Stats").a("Spent").b(MainContentFragment.ssid.replaceAll("BENETIFI_", "").replaceAll("BenetiFi_", ""))) {
                MainContentFragment.setRetries(owner, c.c.c.c.d.c.a.a_2.a(dataSnapshot.a(MainActivity.userName).a("Stats").a("Spent").a(MainContentFragment.ssid.replaceAll("BENETIFI_", "").replaceAll("BenetiFi_", "")).a.b.getValue(), Integer.class));
                return;
            }
            MainContentFragment.setRetries(owner, 0);
        } else {
            if (dataSnapshot.a(MainContentFragment.ssid.substring(5, MainContentFragment.ssid.length() - 10)).a("Stats").a("Shared").b(MainActivity.userName)) {
                MainContentFragment.setScanFailures(owner, c.c.c.c.d.c.a.a_2.a(dataSnapshot.a(MainContentFragment.ssid.substring(5, MainContentFragment.ssid.length() - 10)).a("Stats").a("Shared").a(MainActivity.userName).a.b.getValue(), Integer.class));
            } else {
                MainContentFragment.setScanFailures(owner, 0);
            }
            if (dataSnapshot.a(MainActivity.userName).a("Stats").a("Spent").b(MainContentFragment.ssid.substring(5, MainContentFragment.ssid.length() - 10))) {
                MainContentFragment.setRetries(owner, c.c.c.c.d.c.a.a_2.a(dataSnapshot.a(MainActivity.userName).a("Stats").a("Spent").a(MainContentFragment.ssid.substring(5, MainContentFragment.ssid.length() - 10)).a.b.getValue(), Integer.class));
                return;
            }
            MainContentFragment.setRetries(owner, 0);
        }
    }
}
