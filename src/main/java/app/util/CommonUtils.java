/*
 * Stateless static helpers used across the app. They cover toasts from string resources, string
 * builders that take a StringBuilder capacity hint, protobuf size sums, parcel reading and writing
 * for binder proxies, and one-line logging and argument checks. Each method works only on its
 * arguments.
 */
package app.util;

import a.b.h.a.j;
import a.b.i.a.D;

import android.content.Context;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;
import android.widget.Toast;

import c.c.b.a.h.a.ap;
import c.c.b.a.h.a.cp;
import c.c.b.a.h.g.C;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.firebase.database.DatabaseReference;
import com.google.protobuf.CodedOutputStream;

import org.xmlpull.v1.XmlPullParser;

public class CommonUtils {
    public static void showToast(j fragment, int resId, Context context, int duration) {
        // Resolves resId through fragment.v() but shows the toast on the separate context
        // argument; duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(context, fragment.v().getString(resId), duration).show();
        return;
    }

    public static void appendResourceString(j fragment, int resId, StringBuilder builder, String suffix) {
        // Appends the resolved string and then suffix to the caller's builder in place.
        builder.append(fragment.v().getString(resId));
        builder.append(suffix);
        return;
    }

    public static String classNameOf(Object object) {
        // getCanonicalName gives null for anonymous and local classes; String.valueOf turns that
        // into the text "null".
        return String.valueOf(object.getClass().getCanonicalName());
    }

    public static void putPair(Object first, Object second, SparseArray array, int key) {
        // put replaces any existing entry stored at key.
        array.put(key, new Pair<>(first, second));
        return;
    }

    public static IObjectWrapper readBinderInterface(Parcel parcel) {
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        // The parcel is recycled once the binder is read, so the caller must not use it
        // afterwards.
        parcel.recycle();
        return result;
    }

    public static DatabaseReference chainQuery(DatabaseReference reference, String first, String second, String third) {
        // For example, child names a, b and c give reference/a/b/c.
        return reference.child(first).child(second).child(third);
    }

    public static String concatObject(String prefix, Object value) {
        return new StringBuilder().append(prefix).append(value).toString();
    }

    /**
     * The message and cause go only to D.logError. The RemoteException is created empty and returned, not
     * thrown.
     */
    public static RemoteException newRemoteException(String message, Throwable cause) {
        D.logError(message, cause);
        RemoteException exception = new RemoteException();
        return exception;
    }

    public static void transactParcel(c.c.b.a.h.g.a_2 proxy, Parcelable parcelable, IInterface iInterface, int code) {
        // The parcel comes from proxy.Ba and goes through C.a twice, parcelable before interface,
        // in this order; then it is passed to proxy.a with code.
        Parcel parcel = proxy.Ba();
        C.a(parcel, parcelable);
        C.a(parcel, iInterface);
        proxy.a(code, parcel);
        return;
    }

    public static void writeInterfaceToParcel(ap proxy, IInterface iInterface, int code) {
        // Same shape as transactParcel, with a single cp.a call on the parcel from proxy.Ha,
        // followed by proxy.b with code.
        Parcel parcel = proxy.Ha();
        cp.a(parcel, iInterface);
        proxy.b(code, parcel);
        return;
    }

    public static void showToastResource(j fragment, int resId, int duration) {
        // Unlike showToast, this takes its context from fragment.n() and lets Toast resolve resId
        // itself.
        Toast.makeText(fragment.n(), resId, duration).show();
        return;
    }

    /**
     * Adds extra to CodedOutputStream's int64 size for fieldNumber. A null value throws NullPointerException
     * when unboxed.
     */
    public static int sizeOfLong(Long value, int fieldNumber, int extra) {
        return (extra + CodedOutputStream.computeInt64Size(fieldNumber, value.longValue()));
    }

    public static String buildStringWithInt(int capacity, String text, int number) {
        // capacity only sizes the builder; for example, (16, "id=", 7) gives id=7.
        return new StringBuilder(capacity).append(text).append(number).toString();
    }

    public static String buildStringWithTwoInts(int capacity, String text, int number, String text2, int number2) {
        // For example, ("x=", 1, ", y=", 2) gives x=1, y=2.
        return new StringBuilder(capacity).append(text).append(number).append(text2).append(number2).toString();
    }

    public static int sizeOfInteger(Integer value, int fieldNumber, int extra) {
        // This is the int32 counterpart of sizeOfLong, and a null value throws on unboxing. For
        // example, field 1 with value 300 is 1 tag byte plus 2 varint bytes, so extra 5 gives 8; a
        // negative value takes 10 varint bytes.
        return (extra + CodedOutputStream.computeInt32Size(fieldNumber, value.intValue()));
    }

    public static String appendViewInfo(RecyclerView view, StringBuilder builder) {
        // Returns the builder's whole text, including anything it held before the view's
        // exceptionLabel was appended.
        builder.append(view.exceptionLabel());
        return builder.toString();
    }

    public static String buildStringPair(int capacity, String first, String second) {
        return new StringBuilder(capacity).append(first).append(second).toString();
    }

    public static String buildStringTriple(int capacity, String first, String second, String third) {
        return new StringBuilder(capacity).append(first).append(second).append(third).toString();
    }

    public static String buildStringQuad(int capacity, String first, String second, String third, String fourth) {
        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth).toString();
    }

    public static int sizeOfObject(Object value, int extra) {
        // Null counts as 4, the length of "null"; for example, ("abc", 2) gives 5.
        return (extra + String.valueOf(value).length());
    }

    public static String appendParserPosition(XmlPullParser parser, StringBuilder builder, String suffix) {
        // Appends the parser's position description and then suffix, and returns the full builder
        // text.
        builder.append(parser.getPositionDescription());
        builder.append(suffix);
        return builder.toString();
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }

    public static String concatStrings(String first, String second) {
        return (first + second);
    }

    public static String concatObjectSuffix(String prefix, Object value, String suffix) {
        // Any null part appears as the text "null" in the result.
        return (prefix + value + suffix);
    }

    public static void checkCondition(int capacity, String text, int number, boolean condition) {
        // The message is built before D.checkArgument runs, even when condition is true.
        D.checkArgument(condition, new StringBuilder(capacity).append(text).append(number).toString());
        return;
    }

    public static void logVerbose(String prefix, Object value, String tag) {
        // The tag is the third argument; the message is prefix followed by value.
        Log.v(tag, (prefix + value));
        return;
    }
}
