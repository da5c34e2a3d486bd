// Stand-in for the ads library's reward item; callers read nothing from it.
package c.c.b.a.h.a;

public class sc {
}
