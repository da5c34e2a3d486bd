// Stand-in for the ads library's binder proxy base: the same proxy as c.c.b.a.h.g.a_2 under the ads
// library's member names.
package c.c.b.a.h.a;

import android.os.IBinder;
import android.os.Parcel;

public class ap extends c.c.b.a.h.g.a_2 {

    public ap(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    public Parcel Ha() {
        return Ba();
    }

    public void b(int code, Parcel data) {
        a(code, data);
    }
}
