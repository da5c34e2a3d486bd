package app.ui;

import android.database.DatabaseUtils;

import java.util.Iterator;

import c.c.c.c.d_2;

import com.by.benetifi.MainActivity;

public final class RegionCounter implements c.c.c.c.q {
    public final String country;
    public long routerTotal;
    public int routerCount;

    public RegionCounter(String s) {
        super();
        this.country = s;
    }

    public void a(c.c.c.c.c_2 snapshot) {
        for (c.c.c.c.c_2 regionSnapshot : snapshot.a()) {
            this.routerCount = 0;
            this.routerTotal = DatabaseUtils.longForQuery(MainActivity.dbReadable, " SELECT COUNT(*) FROM routers WHERE region = ?", new String[]{regionSnapshot.b()});
            Iterator routers = regionSnapshot.a().iterator();
            while (routers.hasNext()) {
                c.c.c.c.c_2 region = (c.c.c.c.c_2) routers.next();
                this.routerCount++;
            }
            a.b.i.a.D.a(this.routerCount, this.routerTotal, this.country, regionSnapshot.b());
        }
    }

    public void a(d_2 databaseError) {
    }
}
