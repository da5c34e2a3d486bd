// Stand-in for the ads library's rewarded ad (RewardedVideoAd): a load always succeeds and tells the
// listener; showing gives the reward at once and closes.
package c.c.b.a.h.a;

import c.c.b.a.a.c_2;
import c.c.b.a.a.g.a_2;

public class xc {
    private boolean loaded;
    private a_2 listener;

    // Load an ad for the unit id
    public void a(String adUnitId, c_2 request) {
        loaded = true;
        if (listener != null) {
            listener.u();
        }
    }

    // Loaded
    public boolean a() {
        return loaded;
    }

    // Show
    public void b() {
        loaded = false;
        listener.a(new sc());
        listener.j();
    }

    // Set the listener
    public void a(a_2 listener) {
        this.listener = listener;
    }
}
