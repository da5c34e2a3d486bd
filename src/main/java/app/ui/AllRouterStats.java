package app.ui;

import android.database.DatabaseUtils;

import c.c.c.c.c_2;
import c.c.c.c.d_2;
import c.c.c.c.q;

import com.by.benetifi.MainActivity;

public final class AllRouterStats implements q {
    public int childCount;
    public long routerTotal;

    public AllRouterStats() {
    }

    @Override
    public void a(c_2 dataSnapshot) {

        for (c_2 ds : dataSnapshot.a()) {
            if (ds.b().equals("Russia")
                    || ds.b().equals("Germany")
                    || ds.b().equals("United States of America")
                    || ds.b().equals("China")
                    || ds.b().equals("Brazil")
                    || ds.b().equals("France")
                    || ds.b().equals("United Kingdom")
                    || ds.b().equals("Spain")
                    || ds.b().equals("Italy")
                    || ds.b().equals("Turkey")) {


                for (c_2 loc : ds.a()) {
                    childCount = 0;
                    routerTotal = DatabaseUtils
                            .longForQuery(MainActivity.dbReadable,
                                    " SELECT "
                                            + "" + "COUNT(*)" + "" +
                                            " FROM " + "routers" +
                                            " WHERE " + "region" + " = ?"
                                    , new String[]{loc.b()});

                    for (c_2 ignored :
                            loc.a()) {
                        childCount++;
                    }
                    a.b.i.a.D.a(childCount, routerTotal, ds.b(), loc.b());

                }
            } else {
                childCount = 0;
                routerTotal = DatabaseUtils
                        .longForQuery(MainActivity.dbReadable,
                                " SELECT "
                                        + "" + "COUNT(*)" + "" +
                                        " FROM " + "routers" +
                                        " WHERE " + "country" + " = ?"
                                , new String[]{ds.b()});

                for (c_2 ignored : ds.a()) {
                    childCount++;
                }
                a.b.i.a.D.a(childCount, routerTotal, ds.b(), null);
            }
        }
    }

    @Override
    public void a(d_2 databaseError) {

    }
}
