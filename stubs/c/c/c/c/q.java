// In-process replacement for the cloud database's value listener: the snapshot of a read, or an error.
package c.c.c.c;

public interface q {
    void a(c_2 snapshot);

    void a(d_2 error);
}
