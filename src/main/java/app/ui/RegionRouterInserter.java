/*
 * Firebase listener that copies each child of the snapshot into the local routers table: the child
 * key becomes owner, the SSID, BSSID and Pass children fill their columns, and the country and
 * region given to the constructor are written into every row.
 */
package app.ui;

import android.content.ContentValues;

import java.util.Iterator;

import com.by.benetifi.MainActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public final class RegionRouterInserter implements ValueEventListener {
    public final ContentValues values;
    public final String country;
    public final String region;

    public RegionRouterInserter(ContentValues contentvalues, String s, String s1) {
        super();
        this.values = contentvalues;
        this.country = s;
        this.region = s1;
    }

    public void onDataChange(DataSnapshot snapshot) {
        Iterator iterator = snapshot.getChildren().iterator();
        while (iterator.hasNext()) {
            // The same ContentValues is reused for every row, each put overwriting the previous
            // router's value; a missing child yields null for that column.
            DataSnapshot router = (DataSnapshot) iterator.next();
            values.put("owner", router.getKey());
            values.put("ssid", router.child("SSID").getValue(String.class));
            values.put("bssid", router.child("BSSID").getValue(String.class));
            values.put("pass", router.child("Pass").getValue(String.class));
            values.put("country", country);
            values.put("region", region);
            // One insert per child, with no check for existing rows, so running the listener twice
            // inserts the rows again unless a table constraint rejects them.
            MainActivity.dbReadable.insert("routers", null, values);
        }
    }

    public void onCancelled(DatabaseError databaseError) {
    }
}
