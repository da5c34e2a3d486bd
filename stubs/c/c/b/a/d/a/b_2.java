// Stand-in for the play-services ApiException: a failed call with its status code.
package c.c.b.a.d.a;

public class b_2 extends Exception {
    public b_2(int statusCode) {
        super(String.valueOf(statusCode));
    }
}
