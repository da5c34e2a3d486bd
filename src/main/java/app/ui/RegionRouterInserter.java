package app.ui;

import android.content.ContentValues;

import java.util.Iterator;

import c.c.c.c.d_2;

import com.by.benetifi.MainActivity;

public final class RegionRouterInserter implements c.c.c.c.q {
    public final ContentValues values;
    public final String country;
    public final String region;

    public RegionRouterInserter(ContentValues contentvalues, String s, String s1) {
        super();
        this.values = contentvalues;
        this.country = s;
        this.region = s1;
    }

    public void a(c.c.c.c.c_2 snapshot) {
        Iterator iterator = snapshot.a().iterator();
        while (iterator.hasNext()) {
            c.c.c.c.c_2 router = (c.c.c.c.c_2) iterator.next();
            values.put("owner", router.b());
            values.put("ssid", c.c.c.c.d.c.a.a_2.a(router.a("SSID").a.b.getValue(), String.class));
            values.put("bssid", c.c.c.c.d.c.a.a_2.a(router.a("BSSID").a.b.getValue(), String.class));
            values.put("pass", c.c.c.c.d.c.a.a_2.a(router.a("Pass").a.b.getValue(), String.class));
            values.put("country", country);
            values.put("region", region);
            MainActivity.dbReadable.insert("routers", null, values);
        }
    }

    public void a(d_2 databaseError) {
    }
}
