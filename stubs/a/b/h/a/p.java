// Stand-in for the support library's FragmentManager (a.b.h.a.p), wrapping android.app.FragmentManager.
package a.b.h.a;

import android.app.FragmentManager;

public class p {

    private final FragmentManager manager;

    public p(FragmentManager manager) {
        this.manager = manager;
    }

    // Begins a transaction
    public C a() {
        return new C(manager.beginTransaction());
    }

    // Number of entries on the back stack
    public int b() {
        return manager.getBackStackEntryCount();
    }

    // Pops the back stack (runs with the pending transactions)
    public void e() {
        manager.popBackStack();
    }
}
