// Stand-in for the ads library's parcel write helper (the proxies' codec).
package c.c.b.a.h.a;

import android.os.IInterface;
import android.os.Parcel;

public class cp {
    // The interface's binder (null for none)
    public static void a(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
