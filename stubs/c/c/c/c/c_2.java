// In-process replacement for the cloud database's snapshot: a copy of one node, taken at read time.
package c.c.c.c;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class c_2 {
    // a.b.getValue() is the raw value: String, Long, Double, a Map of children in key order, or null
    public final IndexedNode a;
    private final String key;

    c_2(String key, Object value) {
        this.key = key;
        this.a = new IndexedNode(new Node(value));
    }

    // Child snapshot
    public c_2 a(String child) {
        Object value = a.b.value instanceof Map ? ((Map) a.b.value).get(child) : null;
        return new c_2(child, value);
    }

    // Has child
    public boolean b(String child) {
        return a.b.value instanceof Map && ((Map) a.b.value).containsKey(child);
    }

    // Children in key order
    public Iterable<c_2> a() {
        List<c_2> children = new ArrayList<>();
        if (a.b.value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) a.b.value).entrySet()) {
                children.add(new c_2((String) entry.getKey(), entry.getValue()));
            }
        }
        return children;
    }

    // Key
    public String b() {
        return key;
    }

    public static class IndexedNode {
        public final Node b;

        IndexedNode(Node node) {
            this.b = node;
        }
    }

    public static class Node {
        private final Object value;

        Node(Object value) {
            this.value = value;
        }

        public Object getValue() {
            return value;
        }
    }
}
