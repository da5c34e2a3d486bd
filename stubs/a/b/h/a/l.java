// Stand-in for the support library's FragmentActivity (a.b.h.a.l), built on android.app.Activity.
package a.b.h.a;

import android.app.Activity;

public class l extends Activity {

    // The activity's fragment manager
    public p e() {
        // Wraps the manager anew on each call; the support library returns one manager per
        // activity.
        return new p(getFragmentManager());
    }
}
