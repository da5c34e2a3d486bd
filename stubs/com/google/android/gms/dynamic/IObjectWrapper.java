// Stand-in for play-services' object wrapper: a binder interface.
package com.google.android.gms.dynamic;

import android.os.IBinder;
import android.os.IInterface;

/**
 * A null binder gives a wrapper around null here, whereas the library's asInterface returns null.
 */
public interface IObjectWrapper extends IInterface {

    class Stub {
        // Wraps the binder as this interface
        public static IObjectWrapper asInterface(final IBinder binder) {
            return new IObjectWrapper() {
                @Override
                public IBinder asBinder() {
                    return binder;
                }
            };
        }
    }
}
