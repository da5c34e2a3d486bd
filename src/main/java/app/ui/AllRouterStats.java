/*
 * Reacts to a Firebase snapshot whose children are keyed by country name, and for each country or
 * region compares the number of remote child entries with the number of rows the local SQLite
 * routers table holds for the same key. Ten listed countries are broken down one level further, by
 * their child keys, and matched against the region column. Every other country is matched against
 * the country column. Each pair of counts goes to D.showUpdateNotice, one call per region or per
 * unlisted country.
 */
package app.ui;

import android.database.DatabaseUtils;

import com.by.benetifi.MainActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public final class AllRouterStats implements ValueEventListener {
    public int childCount;
    public long routerTotal;

    public AllRouterStats() {
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {

        for (DataSnapshot ds : dataSnapshot.getChildren()) {
            // Exact, case-sensitive key match; a country spelled any other way falls through to
            // the country-level branch below.
            if (ds.getKey().equals("Russia")
                    || ds.getKey().equals("Germany")
                    || ds.getKey().equals("United States of America")
                    || ds.getKey().equals("China")
                    || ds.getKey().equals("Brazil")
                    || ds.getKey().equals("France")
                    || ds.getKey().equals("United Kingdom")
                    || ds.getKey().equals("Spain")
                    || ds.getKey().equals("Italy")
                    || ds.getKey().equals("Turkey")) {


                for (DataSnapshot loc : ds.getChildren()) {
                    // Reset for each region because the fields are shared across iterations; after
                    // the whole snapshot only the last pair remains in them.
                    childCount = 0;
                    // The region filter does not look at country, so a region name used under two
                    // countries counts the rows of both.
                    routerTotal = DatabaseUtils
                            .longForQuery(MainActivity.dbReadable,
                                    " SELECT "
                                            + "" + "COUNT(*)" + "" +
                                            " FROM " + "routers" +
                                            " WHERE " + "region" + " = ?"
                                    , new String[]{loc.getKey()});

                    for (DataSnapshot ignored :
                            loc.getChildren()) {
                        childCount++;
                    }
                    a.b.i.a.D.showUpdateNotice(childCount, routerTotal, ds.getKey(), loc.getKey());

                }
            } else {
                childCount = 0;
                routerTotal = DatabaseUtils
                        .longForQuery(MainActivity.dbReadable,
                                " SELECT "
                                        + "" + "COUNT(*)" + "" +
                                        " FROM " + "routers" +
                                        " WHERE " + "country" + " = ?"
                                , new String[]{ds.getKey()});

                for (DataSnapshot ignored : ds.getChildren()) {
                    childCount++;
                }
                a.b.i.a.D.showUpdateNotice(childCount, routerTotal, ds.getKey(), null);
            }
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
