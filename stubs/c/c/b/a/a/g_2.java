// Stand-in for the ads library's interstitial ad (InterstitialAd): a load always succeeds; showing uses
// the ad up (nothing is drawn) until the next load.
package c.c.b.a.a;

import android.content.Context;
import android.os.Bundle;

public class g_2 {
    // The ad itself
    public final Ad a_5 = new Ad();

    public g_2(Context context) {
    }

    // Set the ad unit id: the stand-in serves every unit alike
    public void a(String adUnitId) {
    }

    public static class Ad {
        private boolean loaded;

        // Load with a request's parameters (c_2.a)
        public void a(Bundle request) {
            loaded = true;
        }

        // Loaded
        public boolean a() {
            return loaded;
        }

        // Show
        public void b() {
            loaded = false;
        }
    }
}
