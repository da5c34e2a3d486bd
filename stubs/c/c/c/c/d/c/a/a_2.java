// In-process replacement for the cloud database's value converter: a raw tree value as the type
// the caller asks for.
package c.c.c.c.d.c.a;

public class a_2 {
    public static <T> T a(Object value, Class<T> type) {
        if (value == null) {
            return null;
        }
        if (type == Integer.class) {
            return type.cast(((Number) value).intValue());
        }
        if (type == String.class) {
            return type.cast(value.toString());
        }
        return type.cast(value);
    }
}
