// Stand-in for the support library's ActivityCompat (a.b.h.a.b_2).
package a.b.h.a;

import android.app.Activity;

public class b_2 {

    // Whether to show the reason before asking for the permission
    public static boolean a(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
