package app.ui;

import android.database.DatabaseUtils;

import c.c.c.c.c_2;
import c.c.c.c.d_2;
import c.c.c.c.q;

import com.by.benetifi.MainActivity;

public final class RegionRouterStats implements q {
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
    public void a
            (c_2 dataSnapshot) {
        childCount = 0;
        routerTotal = DatabaseUtils
                .longForQuery(MainActivity.dbReadable,
                        " SELECT "
                                + "" + "COUNT(*)" + "" +
                                " FROM " + "routers" +
                                " WHERE " + "region" + " = ?"
                        , new String[]{region});

        for (c_2 ignored : dataSnapshot.a()) {
            childCount++;
        }
        a.b.i.a.D.a(childCount, routerTotal, country, region);
    }

    @Override
    public void a
            (d_2 databaseError) {
    }
}
