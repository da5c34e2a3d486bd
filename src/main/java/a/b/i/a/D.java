/*
 * Static helpers for argument checks, error logging, Wi-Fi and hotspot control, share passwords
 * and router-data update checks. setHotspotEnabled reads shareMode and customName from
 * ShareFragment and userName from MainActivity, so those must be set before it runs, and builds
 * the SSID and key through encodeWord, sharePassword and friendsPassword. Both keys depend only on
 * the owner's name and the word, so any device that knows them derives the same key.
 * checkForUpdate and showUpdateNotice serve the background check for newer router data of one
 * stored country or region.
 */
package a.b.i.a;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.util.Log;
import android.widget.Toast;

import app.ui.CountryRouterStats;
import app.ui.RegionRouterStats;
import app.ui.ShareFragment;

import com.by.benetifi.MainActivity;
import com.by.benetifi.R;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

/**
 * Static helpers: a check and a log of the library, and the hotspot, password and update checks of
 * the share screens.
 */
public final class D {
    // Key of the mode-3 SSID letters; ConnectClickListener2 decodes with the same key
    private static final String KEY = "btiFi";

    public static void checkArgument(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void logError(String message, Throwable cause) {
        Log.e("D", message, cause);
    }

    // Is this phone's hotspot on (13 = WIFI_AP_STATE_ENABLED)
    public static boolean isHotspotEnabled(Context context) {
        // A null receiver only returns the last sticky broadcast for this action and registers
        // nothing; if no broadcast has been sent yet, the result is null and is read as off.
        Intent state = context.registerReceiver(null, new IntentFilter("android.net.wifi.WIFI_AP_STATE_CHANGED"));
        return state != null && state.getIntExtra("wifi_state", 0) == 13;
    }

    public static void disableWifi(Context context) {
        ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
    }

    // Hotspot on or off with the SSID and password ShareFragment.showShareDialog gives the current mode
    public static void setHotspotEnabled(Context context, boolean on) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String name = MainActivity.userName;
        WifiConfiguration config = new WifiConfiguration();
        if (ShareFragment.shareMode == 3) {
            // The padding gives short words 9 letters, so "cat" becomes "catabcdef"; longer words
            // are cut to their first 9 letters.
            String word = (ShareFragment.customName + "abcdef").substring(0, 9);
            // The SSID is always the name plus 15 characters, which isFriendsHotspot and shownName
            // in MainContentFragment rely on.
            config.SSID = "B-Fi_" + name + "_" + encodeWord(word);
            // Only the first 14 of the 32 hex digits become the key.
            config.preSharedKey = friendsPassword(name, word).substring(0, 14);
        } else {
            // Modes 1 and 2 differ only in the letter case of the prefix and share one key.
            config.SSID = (ShareFragment.shareMode == 1 ? "BENETIFI_" : "BenetiFi_") + name;
            config.preSharedKey = sharePassword(name).substring(0, 14);
        }
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        try {
            // The switch is found by reflection. Any exception, whether from a missing method or a
            // refused call, is swallowed, so the caller gets no sign that nothing changed.
            wifiManager.getClass().getMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class)
                    .invoke(wifiManager, config, on);
        } catch (Exception ex) {
            // This system has no hidden hotspot switch
        }
    }

    // Password of modes 1 and 2: 32 hex digits from the owner's name
    public static String sharePassword(String name) {
        // nameUUIDFromBytes builds an MD5-based UUID, so one name always gives the same digits;
        // removing the four hyphens leaves 32.
        return UUID.nameUUIDFromBytes(("share:" + name).getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }

    // Password of mode 3: 32 hex digits from the owner's name and the word, whatever its case
    public static String friendsPassword(String name, String word) {
        String text = "friends:" + name + ":" + word.toLowerCase(Locale.ROOT);
        return UUID.nameUUIDFromBytes(text.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }

    // The letters that end a mode-3 SSID: each letter of the word shifted on by the key letter
    public static String encodeWord(String word) {
        StringBuilder letters = new StringBuilder();
        String lower = word.toLowerCase(Locale.ROOT);
        for (int i = 0; i < lower.length(); i++) {
            // Java's % keeps the sign, so shift lies in -25..25 when a character or key letter is
            // below 'a'. Adding 26 and taking % again gives 0..25, so every output is a lowercase
            // letter. For example, 'c' with key letter 'e' gives 2+4=6, which is 'g'.
            int shift = (lower.charAt(i) - 'a' + KEY.charAt(i % KEY.length()) - 'a') % 26;
            letters.append((char) ('a' + (shift + 26) % 26));
        }
        return letters.toString();
    }

    // Background update check of one stored download (DatabaseSyncTimer)
    public static void checkForUpdate(String country, String region) {
        if (region == null) {
            MainActivity.scoresRef.child("Routers").child(country).addListenerForSingleValueEvent(new CountryRouterStats(country));
        } else {
            MainActivity.scoresRef.child("Routers").child(country).child(region).addListenerForSingleValueEvent(new RegionRouterStats(country, region));
        }
    }

    // Same notice as UpdateDbFragment.showUpdateNotice, shown through the activity's context
    public static void showUpdateNotice(int count, long local, String country, String region) {
        // A count of 120 with local 100 shows the notice; local 100 with count 100, or a count of
        // 0, shows nothing.
        if (count > 0 && local < count) {
            Context context = MainActivity.drawerLayout.getContext();
            String place = region == null ? country : country + " - " + region;
            Toast.makeText(context, context.getString(R.string.forUpd) + " " + place + " "
                    + context.getString(R.string.updAv), Toast.LENGTH_SHORT).show();
        }
    }
}
