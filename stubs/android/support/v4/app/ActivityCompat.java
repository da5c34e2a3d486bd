// Stand-in for the support library's ActivityCompat.
package android.support.v4.app;

import android.app.Activity;

public class ActivityCompat {

    // Whether to show the reason before asking for the permission
    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        // No API-level check here; ActivityCompat returns false below API 23.
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
