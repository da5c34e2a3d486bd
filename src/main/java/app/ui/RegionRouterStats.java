/*
 * Handles one region. It counts the children of the received snapshot and the local routers rows
 * whose region column matches, then reports both counts, with the country and region, to
 * D.showUpdateNotice.
 */
package app.ui;

import android.database.DatabaseUtils;

import com.by.benetifi.MainActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public final class RegionRouterStats implements ValueEventListener {
    public int childCount;
    public final String country;
    public long routerTotal;
    public final String region;

    public RegionRouterStats
            (String country, String region) {
        this.country = country;
        this.region = region;
    }

    @Override
    public void onDataChange
            (DataSnapshot dataSnapshot) {
        childCount = 0;
        // The query filters by region alone, so rows with the same region name under another
        // country are counted too; country is only passed on.
        routerTotal = DatabaseUtils
                .longForQuery(MainActivity.dbReadable,
                        " SELECT "
                                + "" + "COUNT(*)" + "" +
                                " FROM " + "routers" +
                                " WHERE " + "region" + " = ?"
                        , new String[]{region});

        for (DataSnapshot ignored : dataSnapshot.getChildren()) {
            childCount++;
        }
        a.b.i.a.D.showUpdateNotice(childCount, routerTotal, country, region);
    }

    @Override
    public void onCancelled
            (DatabaseError databaseError) {
    }
}
