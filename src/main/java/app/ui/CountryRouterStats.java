/*
 * Handles one country the same way as the country-level branch in AllRouterStats. It counts the
 * children of the received snapshot and the local routers rows whose country column equals the
 * given name. It then passes both counts, with a null region, to D.showUpdateNotice.
 */
package app.ui;

import android.database.DatabaseUtils;

import com.by.benetifi.MainActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public final class CountryRouterStats implements ValueEventListener {
    public int childCount;
    public final String country;
    public long routerTotal;

    public CountryRouterStats
            (String country) {
        this.country = country;
    }

    @Override
    public void onDataChange
            (DataSnapshot dataSnapshot) {
        // childCount must restart at zero on each event because the field persists between calls
        // and the listener can fire more than once.
        childCount = 0;
        routerTotal = DatabaseUtils
                .longForQuery(MainActivity.dbReadable,
                        " SELECT "
                                + "" + "COUNT(*)" + "" +
                                " FROM " + "routers" +
                                " WHERE " + "country" + " = ?"
                        , new String[]{country});

        for (DataSnapshot ignored : dataSnapshot.getChildren()) {
            childCount++;
        }
        a.b.i.a.D.showUpdateNotice(childCount, routerTotal, country, null);
    }

    @Override
    public void onCancelled
            (DatabaseError databaseError) {
    }
}
