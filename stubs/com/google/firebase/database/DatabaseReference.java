// In-process replacement for the cloud database's reference: a path into FirebaseDatabase's tree,
// read and written in place.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference {
    private static long lastPush;

    private final List<String> path;

    DatabaseReference(List<String> path) {
        this.path = path;
    }

    // Child
    public DatabaseReference child(String key) {
        // Keys are not checked here, while the library rejects '.', '#', '$', '[' and ']' and
        // splits the key on '/'.
        List<String> child = new ArrayList<>(path);
        child.add(key);
        return new DatabaseReference(child);
    }

    // Sets the value; null removes it, a Map sets children
    public void setValue(Object value) {
        set(FirebaseDatabase.tree, 0, toTree(value));
    }

    // A new child whose key is unique and sorts after all earlier pushed keys
    public DatabaseReference push() {
        lastPush = Math.max(System.currentTimeMillis() * 1000, lastPush + 1);
        return child(String.format(Locale.US, "-%019d", lastPush));
    }

    public void removeValue() {
        setValue(null);
    }

    // Reads once; the listener gets a copy taken now, on the main thread
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        Object node = FirebaseDatabase.tree;
        for (String key : path) {
            node = node instanceof Map ? ((Map) node).get(key) : null;
        }
        final DataSnapshot snapshot = new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), copy(node));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }

    private void set(TreeMap<String, Object> map, int i, Object value) {
        // On the root reference the empty path makes this throw, while the library lets the root
        // be set.
        String key = path.get(i);
        if (i == path.size() - 1) {
            if (value == null) {
                map.remove(key);
            } else {
                map.put(key, value);
            }
            return;
        }
        Object child = map.get(key);
        if (!(child instanceof TreeMap)) {
            if (value == null) {
                return;
            }
            child = new TreeMap<String, Object>();
            map.put(key, child);
        }
        set((TreeMap<String, Object>) child, i + 1, value);
        // Empty nodes do not exist in the tree
        if (((TreeMap) child).isEmpty()) {
            map.remove(key);
        }
    }

    // Whole numbers are stored as Long, maps as sorted children without empty ones
    private static Object toTree(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (!(value instanceof Map)) {
            // Lists and other objects are stored unchanged here, while the library turns lists
            // into index-keyed children and beans into maps of their properties.
            return value;
        }
        TreeMap<String, Object> map = new TreeMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            Object child = toTree(entry.getValue());
            if (child != null) {
                map.put(String.valueOf(entry.getKey()), child);
            }
        }
        return map.isEmpty() ? null : map;
    }

    private static Object copy(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
            map.put((String) entry.getKey(), copy(entry.getValue()));
        }
        return map;
    }
}
