// Stand-in for the play-services task completion listener.
package c.c.b.a.k;

public interface c_2<T> {
    void a(g<T> task);
}
