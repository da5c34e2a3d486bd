// Stand-in for the support library's Fragment (a.b.h.a.j), built on android.app.Fragment: the callers
// use the framework's lifecycle methods and these short names for the rest.
package a.b.h.a;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

public class j extends Fragment {

    public l i() {
        return (l) getActivity();
    }

    public Context n() {
        return getContext();
    }

    public Resources v() {
        return getResources();
    }

    public String b(int resId) {
        return getString(resId);
    }

    public boolean b(String permission) {
        return shouldShowRequestPermissionRationale(permission);
    }

    public void a(String[] permissions, int requestCode) {
        requestPermissions(permissions, requestCode);
    }

    public void a(Intent intent) {
        startActivity(intent);
    }
}
