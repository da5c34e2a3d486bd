// Stand-in for play-services' parcel write helpers (the proxies' codec).
package c.c.b.a.h.g;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public class C {
    // A presence flag (1 or 0), then the object
    public static void a(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    // The interface's binder (null for none)
    public static void a(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
