/*
 * Single-read listener that counts one country's routers in two places: the children of the
 * received snapshot, and the local routers rows with that country. It passes both counts to
 * UpdateDbFragment.notifyUpdate with a null region.
 */
package app.ui;

import android.database.DatabaseUtils;

import com.by.benetifi.MainActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.Iterator;

public class RouterCountQuery implements ValueEventListener {

    public final UpdateDbFragment owner;
    public final String country;
    public int routerTotal;
    public long routerCount;

    public RouterCountQuery(UpdateDbFragment o, String c) {
        this.owner = o;
        this.country = c;
    }

    @Override
    public void onCancelled(DatabaseError error) {

    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // The total is reset first, so a second delivery to the same instance does not add to the
        // old count.
        routerTotal = 0;
        // The local count uses MainActivity.dbReadable, which must already be open when the data
        // arrives.
        routerCount = DatabaseUtils.longForQuery(MainActivity.dbReadable, " SELECT COUNT(*) FROM routers WHERE country = ?", new String[]{country});
        Iterator<DataSnapshot> nodeIterator = dataSnapshot.getChildren().iterator();
        while (nodeIterator.hasNext()) {
            nodeIterator.next();
            routerTotal++;
        }
        // For example, 5 snapshot children and 3 matching local rows give notifyUpdate(owner, 5,
        // 3, country, null).
        UpdateDbFragment.notifyUpdate(owner, routerTotal, routerCount, country, null);
    }
}
