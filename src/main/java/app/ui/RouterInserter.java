/*
 * Firebase listener that copies each child of the snapshot into the local routers table, with the
 * child key as owner, the SSID, BSSID and Pass children as columns and the constructor's country
 * on every row.
 */
package app.ui;

import android.content.ContentValues;

import java.util.Iterator;

import com.by.benetifi.MainActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

//store router information locally
public final class RouterInserter implements ValueEventListener {
    public final ContentValues values;
    public final String country;

    public RouterInserter(ContentValues contentvalues, String s) {
        super();
        this.values = contentvalues;
        this.country = s;
    }

    public void onDataChange(DataSnapshot snapshot) {
        Iterator iterator = snapshot.getChildren().iterator();
        while (iterator.hasNext()) {
            // The shared ContentValues is overwritten per child; no region key is put, so rows
            // carry whatever region the passed object already holds, or none.
            DataSnapshot region = (DataSnapshot) iterator.next();
            this.values.put("owner", region.getKey());
            this.values.put("ssid", region.child("SSID").getValue(String.class));
            this.values.put("bssid", region.child("BSSID").getValue(String.class));
            this.values.put("pass", region.child("Pass").getValue(String.class));
            this.values.put("country", country);
            // One insert per child, with no check for existing rows, so repeated snapshots insert
            // the same routers again.
            MainActivity.dbReadable.insert("routers", null, this.values);
        }
    }

    public void onCancelled(DatabaseError databaseError) {
    }
}
