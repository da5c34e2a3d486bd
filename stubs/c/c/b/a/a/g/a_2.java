// Stand-in for the ads library's rewarded-ad listener (RewardedVideoAdListener).
package c.c.b.a.a.g;

import c.c.b.a.h.a.sc;

public interface a_2 {
    // Loaded
    void u();

    // The user earned the reward
    void a(sc reward);

    // Closed
    void j();

    // Failed to load
    void a(int errorCode);

    // Opened, started, left the app, completed: the stand-in never sends these
    void e();

    void k();

    void d();

    void c();
}
