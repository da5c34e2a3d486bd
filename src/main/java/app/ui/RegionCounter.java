/*
 * Firebase listener that, for each region child of the snapshot, counts that region's children and
 * the rows of the local routers table with the same region, then passes both counts with the
 * country and region key to D.showUpdateNotice.
 */
package app.ui;

import android.database.DatabaseUtils;

import java.util.Iterator;

import com.by.benetifi.MainActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public final class RegionCounter implements ValueEventListener {
    public final String country;
    public long routerTotal;
    public int routerCount;

    public RegionCounter(String s) {
        super();
        this.country = s;
    }

    public void onDataChange(DataSnapshot snapshot) {
        for (DataSnapshot regionSnapshot : snapshot.getChildren()) {
            // Both counters are fields reset per region, so after the loop they hold the last
            // region's values.
            this.routerCount = 0;
            // The region key is bound as a query parameter. A region with 5 children and 3
            // matching local rows leads to showUpdateNotice(5, 3, country, key).
            this.routerTotal = DatabaseUtils.longForQuery(MainActivity.dbReadable, " SELECT COUNT(*) FROM routers WHERE region = ?", new String[]{regionSnapshot.getKey()});
            Iterator routers = regionSnapshot.getChildren().iterator();
            while (routers.hasNext()) {
                DataSnapshot region = (DataSnapshot) routers.next();
                this.routerCount++;
            }
            a.b.i.a.D.showUpdateNotice(this.routerCount, this.routerTotal, this.country, regionSnapshot.getKey());
        }
    }

    public void onCancelled(DatabaseError databaseError) {
    }
}
