/*
 * Tests router registration and the hotspot download screens against the cloud database and the
 * local SQLite tables. Each test signs Ann in and seeds cloud data through router or put before
 * start. It then drives the UI through drawer, select and click, and checks the results with
 * cloud, rows and the toast helpers. Waiting is done with idle after each UI step so that database
 * callbacks and timers finish before the asserts.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.by.benetifi.MainActivity;
import com.by.benetifi.R;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RouterDbTest extends AppTestBase {

    /**
     * Fixed start and end of an update notice. The text between them is the country, or "country -
     * region" when the download was for one region, as the asserts in
     * updateNoticesFromTheButtonAndAtStart build them.
     */
    private static final String NEW = "New hotspots for ", AVAILABLE = " are available. Download them again to update.";
    // Germany (42) has regions, Bavaria is its region 2 and Berlin 3; Albania (2) has none
    private static final int ALBANIA = 2, GERMANY = 42, BAVARIA = 2, BERLIN = 3;

    @Test
    public void registerRouterThenChangeIt() {
        startWithScan();
        // Drawer item 1 holds the router form. scanDone then delivers the shadow scan, so the
        // router spinner lists the scanned SSIDs after its hint item at position 0.
        drawer(activity, 1);
        scanDone();
        Spinner routers = view(R.id.spinRouter);
        assertEquals("Choose your router", routers.getItemAtPosition(0));
        // Looked up by text, because the hint item shifts every SSID down by one.
        select(R.id.spinRouter, indexOf(routers, "HomeNet"));
        ((EditText) view(R.id.fieldPassRouter)).setText("secret99");
        select(R.id.spinCountry, GERMANY);
        select(R.id.spinRegion, BAVARIA);
        click(R.id.btnRegRouter);

        assertTrue(ShadowToast.showedToast("Router registered"));
        assertEquals("HomeNet", cloud("usernames", "Ann", "Router", "SSID"));
        // The scanned BSSID "aa:bb:cc:dd:ee:ff" is expected back uppercased and without colons.
        assertEquals("AABBCCDDEEFF", cloud("usernames", "Ann", "Router", "BSSID"));
        assertEquals("Germany", cloud("usernames", "Ann", "Router", "Country"));
        assertEquals("Bavaria", cloud("usernames", "Ann", "Router", "Region"));
        // The password sits only under Routers/country/region/user. The user's own Router record
        // holds SSID, BSSID, country and region.
        assertEquals("secret99", cloud("Routers", "Germany", "Bavaria", "Ann", "Pass"));

        // Reopened, the saved router is shown locked in change mode
        drawer(activity, 1);
        scanDone();
        // Gives the saved router time to be read back before the form is checked.
        idle(2000);
        assertEquals("Your registered router: HomeNet", ((TextView) view(R.id.txtHsDone)).getText().toString());
        assertEquals("Bavaria", ((Spinner) view(R.id.spinRegion)).getSelectedItem());
        assertFalse(view(R.id.spinCountry).isEnabled());
        // In change mode the first press only unlocks the form; the second press saves.
        click(R.id.btnRegRouter);
        assertTrue(view(R.id.spinCountry).isEnabled());
        select(R.id.spinRegion, BERLIN);
        click(R.id.btnRegRouter);

        assertTrue(ShadowToast.showedToast("Router details changed"));
        // Ann was Bavaria's only router, so moving her to Berlin leaves no Bavaria node at all.
        assertNull(cloud("Routers", "Germany", "Bavaria"));
        assertEquals("AABBCCDDEEFF", cloud("Routers", "Germany", "Berlin", "Ann", "BSSID"));
        assertEquals("Berlin", cloud("usernames", "Ann", "Router", "Region"));
    }

    @Test
    public void routerChoiceIsCheckedAndATakenBssidIsRefused() {
        put("112233445566", "Routers", "Albania", "Bob", "BSSID");
        startWithScan();
        drawer(activity, 1);
        scanDone();
        // Pressed with nothing filled in: every missing field is reported by the same press.
        click(R.id.btnRegRouter);
        assertEquals("Enter a password", ((EditText) view(R.id.fieldPassRouter)).getError().toString());
        assertTrue(ShadowToast.showedToast("Choose your router"));
        assertTrue(ShadowToast.showedToast("Choose a country"));

        select(R.id.spinRouter, indexOf(view(R.id.spinRouter), "Other"));
        ((EditText) view(R.id.fieldPassRouter)).setText("pw");
        select(R.id.spinCountry, ALBANIA);
        click(R.id.btnRegRouter);
        // "Other" has BSSID 11:22:33:44:55:66, which equals Bob's 112233445566 seeded under
        // Albania, so the save is refused and nothing is written for Ann.
        assertTrue(ShadowToast.showedToast("This router is already registered"));
        assertNull(cloud("usernames", "Ann", "Router"));
        assertNull(cloud("Routers", "Albania", "Ann"));

        // The next press on the same screen checks afresh: a free router is saved
        select(R.id.spinRouter, indexOf(view(R.id.spinRouter), "HomeNet"));
        click(R.id.btnRegRouter);
        // Albania has no regions, so the router lands directly under the country with no region
        // level.
        assertEquals("AABBCCDDEEFF", cloud("Routers", "Albania", "Ann", "BSSID"));
    }

    @Test
    public void downloadHotspotDatabase() {
        signIn();
        // Seeded straight into the cloud before start, so the downloads find them.
        router("Germany", "Bavaria", "Bob");
        router("Germany", "Bavaria", "Carl");
        router("Germany", "Berlin", "Dan");
        router("Albania", null, "Eve");
        start();
        drawer(activity, 2);

        select(R.id.spinCUp, GERMANY);
        assertTrue(view(R.id.spinRUp).isShown());
        ((CheckBox) view(R.id.cbRegion)).setChecked(true);
        // With cbRegion checked, the region spinner is locked and the download takes all of
        // Germany.
        assertFalse(view(R.id.spinRUp).isEnabled());
        download();
        // A repeated download must not add rows: there are still three, one per owner.
        download();
        assertEquals(Arrays.asList("Bob|Germany|Bavaria", "Carl|Germany|Bavaria", "Dan|Germany|Berlin"), rows("routers"));

        select(R.id.spinRUp, BERLIN);
        // Picking a single region clears the whole-country box.
        assertFalse(((CheckBox) view(R.id.cbRegion)).isChecked());
        download();
        select(R.id.spinCUp, ALBANIA);
        // A country without regions hides the region spinner. Eve's missing region is read back by
        // rows as the text "null".
        assertFalse(view(R.id.spinRUp).isShown());
        download();
        List<String> all = Arrays.asList("Bob|Germany|Bavaria", "Carl|Germany|Bavaria", "Dan|Germany|Berlin",
                "Eve|Albania|null");
        assertEquals(all, rows("routers"));

        ((CheckBox) view(R.id.cbCountry)).setChecked(true);
        assertFalse(view(R.id.spinCUp).isEnabled());
        // With cbCountry checked, everything is downloaded, and routers already held are not added
        // twice.
        download();
        assertEquals(all, rows("routers"));
        // uploaddb keeps one row per distinct download choice. A whole country is stored with
        // region AllRegion, the whole database as AllCountry with region null, and repeats add
        // nothing.
        assertEquals(Arrays.asList("Albania|null", "AllCountry|null", "Germany|AllRegion", "Germany|Berlin"),
                rows("uploaddb"));

        ShadowToast.reset();
        view(R.id.btnProv).performClick();
        // btnProv shows stored routers as toasts. The reset above makes the count of eight cover
        // only these.
        assertTrue(shown().contains(" Страна: Germany Регион: Berlin 4"));
        assertTrue(shown().contains("Владелец: Eve Страна: Albania Регион: null4"));
        assertEquals(8, shown().size());
    }

    @Test
    public void downloadNeedsACountryAndARegion() {
        signIn();
        start();
        drawer(activity, 2);
        click(R.id.btnUpd);
        assertEquals("Choose a country", ShadowToast.getTextOfLatestToast());
        select(R.id.spinCUp, GERMANY);
        click(R.id.btnUpd);
        assertEquals("Choose a region", ShadowToast.getTextOfLatestToast());
        // A refused download leaves the button enabled and records nothing in uploaddb.
        assertTrue(view(R.id.btnUpd).isEnabled());
        assertEquals(0, rows("uploaddb").size());
    }

    // Stored downloads: Bavaria (2 routers), Hesse (none) and Albania (2, a country without regions)
    @Test
    public void updateNoticesFromTheButtonAndAtStart() {
        signIn();
        router("Germany", "Bavaria", "Bob");
        router("Germany", "Bavaria", "Carl");
        router("Albania", null, "Eve");
        router("Albania", null, "Fay");
        start();
        drawer(activity, 2);
        select(R.id.spinCUp, GERMANY);
        select(R.id.spinRUp, BAVARIA);
        download();
        select(R.id.spinRUp, indexOf(view(R.id.spinRUp), "Hesse"));
        // Hesse has no routers, so download's "Hotspots downloaded" check would fail. The button
        // is pressed directly, and the test waits for "Done".
        click(R.id.btnUpd);
        idle(9000);
        assertTrue(ShadowToast.showedToast("Done"));
        select(R.id.spinCUp, ALBANIA);
        download();

        click(R.id.btnCheckUpd);
        assertTrue(ShadowToast.showedToast("Checking for updates…"));
        // Cloud counts still match the stored downloads, so no notices appear.
        assertEquals(Collections.emptyList(), notices());

        router("Germany", "Bavaria", "Dan");
        router("Albania", null, "Gus");
        idle(5000);
        click(R.id.btnCheckUpd);
        // Bavaria went from 2 to 3 routers and Albania from 2 to 3, so both get a notice. Hesse
        // stays at 0 and gets none.
        assertEquals(Arrays.asList(NEW + "Germany - Bavaria" + AVAILABLE, NEW + "Albania" + AVAILABLE), notices());

        // At the next start DatabaseSyncTimer checks the same downloads; Bavaria now has fewer routers
        put(null, "Routers", "Germany", "Bavaria", "Bob");
        // Writing null removes the node. Bavaria is left with Carl alone, 1 against the 2 stored,
        // and the start check gives no notice for it. Albania's 3 against 2 is still reported.
        put(null, "Routers", "Germany", "Bavaria", "Dan");
        ShadowToast.reset();
        start();
        assertEquals(Collections.singletonList(NEW + "Albania" + AVAILABLE), notices());
    }

    static FirebaseUser signIn() {
        // nanoTime keeps each sign-up e-mail distinct, since accounts persist between tests.
        return signUp("Ann", "ann" + System.nanoTime() + "@t4.example", "secret1");
    }

    private void startWithScan() {
        signIn();
        Application app = RuntimeEnvironment.getApplication();
        // Location permission and an enabled GPS provider are set before start, along with two
        // WPA2 networks in the shadow scan.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app.getSystemService(WifiManager.class)).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("HomeNet", "aa:bb:cc:dd:ee:ff", "[WPA2-PSK]", -50, 2412),
                ShadowScanResult.newInstance("Other", "11:22:33:44:55:66", "[WPA2-PSK]", -60, 2437)));
        start();
    }

    private void scanDone() {
        // Sends the scan-done broadcast, so the app's receiver reads the shadow scan results.
        activity.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        idle(1000);
    }

    static void drawer(MainActivity activity, int position) {
        ((ListView) activity.findViewById(R.id.drawer_list)).performItemClick(null, position, position);
        idle(1000);
    }

    private void select(int spinner, int position) {
        ((Spinner) view(spinner)).setSelection(position);
        idle(500);
    }

    private static int indexOf(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (item.equals(spinner.getItemAtPosition(i).toString())) return i;
        }
        // -1 when no item matches.
        return -1;
    }

    // Download with the screen's choice; the "data loaded" toast shows and the button comes back
    private void download() {
        ShadowToast.reset();
        click(R.id.btnUpd);
        idle(2000);
        assertTrue(ShadowToast.showedToast("Hotspots downloaded"));
        assertTrue(view(R.id.btnUpd).isEnabled());
    }

    private static void router(String country, String region, String owner) {
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference().child("Routers").child(country);
        // A null region puts the owner directly under the country, as for countries without
        // regions.
        ref = (region == null ? ref : ref.child(region)).child(owner);
        ref.child("SSID").setValue((owner + "Net"));
        // Derived values for the seeded router: owner "Bob" gets SSID "BobNet", BSSID "BOB" and
        // password "pw".
        ref.child("BSSID").setValue(owner.toUpperCase());
        ref.child("Pass").setValue("pw");
    }

    static void put(Object value, String... path) {
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference();
        for (String key : path) ref = ref.child(key);
        // A null value deletes the node at that path.
        ref.setValue(value);
    }

    private static List<String> rows(String table) {
        List<String> rows = new ArrayList<>();
        Cursor cursor = MainActivity.dataHelper.getReadableDatabase().query(table, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            StringBuilder row = new StringBuilder();
            for (String column : new String[]{"owner", "country", "region"}) {
                int index = cursor.getColumnIndex(column);
                // Only the owner, country and region columns that the table has are joined with
                // "|". A null value appends as "null", giving "Eve|Albania|null", and uploaddb,
                // having no owner, gives "Germany|Berlin".
                if (index >= 0) row.append(row.length() > 0 ? "|" : "").append(cursor.getString(index));
            }
            rows.add(row.toString());
        }
        cursor.close();
        // Sorted so that the asserts do not depend on insertion order.
        Collections.sort(rows);
        return rows;
    }

    private static List<String> shown() {
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            // The shown text is read from the shadow's private text field.
            texts.add(ReflectionHelpers.<String>getField(shadowOf(toast), "text"));
        }
        return texts;
    }

    private static List<String> notices() {
        List<String> notices = new ArrayList<>();
        for (String text : shown()) {
            // Keeps only the update notices, the ones starting "New hotspots".
            if (text.startsWith("New hotspots")) notices.add(text);
        }
        return notices;
    }
}
