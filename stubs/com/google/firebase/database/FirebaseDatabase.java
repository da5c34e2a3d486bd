// In-process replacement for the cloud database: one JSON-like tree in memory per process
// (maps of String keys in key order; leaves are String, Long, Double or Boolean).
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();

    static final TreeMap<String, Object> tree = new TreeMap<>();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    // The root reference
    public DatabaseReference getReference() {
        return new DatabaseReference(new ArrayList<String>());
    }
}
