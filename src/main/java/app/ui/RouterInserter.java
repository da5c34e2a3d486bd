package app.ui;

import android.content.ContentValues;

import java.util.Iterator;

import c.c.c.c.d_2;

import com.by.benetifi.MainActivity;

//store router information locally
public final class RouterInserter implements c.c.c.c.q {
    public final ContentValues values;
    public final String country;

    public RouterInserter(ContentValues contentvalues, String s) {
        super();
        this.values = contentvalues;
        this.country = s;
    }

    public void a(c.c.c.c.c_2 snapshot) {
        Iterator iterator = snapshot.a().iterator();
        while (iterator.hasNext()) {
            c.c.c.c.c_2 region = (c.c.c.c.c_2) iterator.next();
            this.values.put("owner", region.b());
            this.values.put("ssid", c.c.c.c.d.c.a.a_2.a(region.a("SSID").a.b.getValue(), String.class));
            this.values.put("bssid", c.c.c.c.d.c.a.a_2.a(region.a("BSSID").a.b.getValue(), String.class));
            this.values.put("pass", c.c.c.c.d.c.a.a_2.a(region.a("Pass").a.b.getValue(), String.class));
            this.values.put("country", country);
            MainActivity.dbReadable.insert("routers", null, this.values);
        }
    }

    public void a(d_2 databaseError) {
    }
}
