package app.ui;

import android.database.DatabaseUtils;

import c.c.c.c.d_2;

import com.by.benetifi.MainActivity;

import java.util.Iterator;

public class RouterCountQuery implements c.c.c.c.q {

    public final UpdateDbFragment owner;
    public final String country;
    public int routerTotal;
    public long routerCount;

    public RouterCountQuery(UpdateDbFragment o, String c) {
        this.owner = o;
        this.country = c;
    }

    @Override
    public void a(d_2 error) {

    }

    /**
     * Compares the number of remote children with the local rows for the same country. For
     * example, 12 remote and 10 local are both passed to showUpdateNotice with a null region.
     */
    @Override
    public void a(c.c.c.c.c_2 dataSnapshot) {
        // The total is reset because the listener can fire again, and the fields keep only the
        // latest result.
        routerTotal = 0;
        routerCount = DatabaseUtils.longForQuery(MainActivity.dbReadable, " SELECT COUNT(*) FROM routers WHERE country = ?", new String[]{country});
        Iterator<c.c.c.c.c_2> nodeIterator = dataSnapshot.a().iterator();
        while (nodeIterator.hasNext()) {
            nodeIterator.next();
            routerTotal++;
        }
        UpdateDbFragment.notifyUpdate(owner, routerTotal, routerCount, country, null);
    }
}
