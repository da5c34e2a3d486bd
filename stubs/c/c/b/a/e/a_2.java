// Stand-in for play-services' object wrapper (IObjectWrapper): a binder interface.
package c.c.b.a.e;

import android.os.IBinder;
import android.os.IInterface;

public interface a_2 extends IInterface {
    // Stub
    class a_3 {
        // Wraps the binder as this interface
        public static a_2 a(final IBinder binder) {
            return new a_2() {
                @Override
                public IBinder asBinder() {
                    return binder;
                }
            };
        }
    }
}
