// In-process replacement for the cloud database: one JSON-like tree in memory per process
// (maps of String keys in key order; leaves are String, Long, Double or Boolean).
package c.c.c.c;

import java.util.ArrayList;
import java.util.TreeMap;

public class CloudDatabase {
    static final TreeMap<String, Object> tree = new TreeMap<>();

    // The root reference
    public static g_2 getReference() {
        return new g_2(new ArrayList<String>());
    }
}
