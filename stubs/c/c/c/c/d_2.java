// In-process replacement for the cloud database's error (reads from memory do not fail).
package c.c.c.c;

public class d_2 {
}
