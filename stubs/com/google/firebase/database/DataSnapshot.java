// In-process replacement for the cloud database's snapshot: a copy of one node, taken at read time.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    // String, Long, Double, a Map of children in key order, or null
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    // Child snapshot
    public DataSnapshot child(String child) {
        // A slash in the name is an ordinary key character here, not a path separator as in the
        // library.
        return new DataSnapshot(child, value instanceof Map ? ((Map) value).get(child) : null);
    }

    public boolean hasChild(String child) {
        return value instanceof Map && ((Map) value).containsKey(child);
    }

    // Children in key order
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot((String) entry.getKey(), entry.getValue()));
            }
        }
        return children;
    }

    public String getKey() {
        return key;
    }

    // The raw value
    public Object getValue() {
        return value;
    }

    // The value as the type the caller asks for (Long to Integer, anything to String; null stays null)
    public <T> T getValue(Class<T> type) {
        if (value == null) {
            return null;
        }
        if (type == Integer.class) {
            return type.cast(((Number) value).intValue());
        }
        if (type == String.class) {
            // Any value becomes text here, while the library fails to convert a non-String value
            // to String.
            return type.cast(value.toString());
        }
        return type.cast(value);
    }
}
