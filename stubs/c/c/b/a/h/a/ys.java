// Stand-in for the ads library's entry point (MobileAds): a() the one instance, a(Context) a rewarded ad.
package c.c.b.a.h.a;

import android.content.Context;

public class ys {
    private static final ys instance = new ys();

    public static ys a() {
        return instance;
    }

    public xc a(Context context) {
        return new xc();
    }
}
