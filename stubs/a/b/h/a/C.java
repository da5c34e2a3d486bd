// Stand-in for the support library's FragmentTransaction (a.b.h.a.C), wrapping android.app.FragmentTransaction.
package a.b.h.a;

import android.app.FragmentTransaction;

public class C {

    private final FragmentTransaction transaction;

    // As in the support library, the old fragment leaves before the new one is created (the framework
    // reorders for apps targeting SDK 26+, and a new screen would find the old screen's views)
    public C(FragmentTransaction transaction) {
        this.transaction = transaction.setReorderingAllowed(false);
    }

    // Replaces the fragment in the container
    public void a(int containerId, j fragment) {
        transaction.replace(containerId, fragment);
    }

    // Adds the transaction to the back stack
    public void a(String name) {
        transaction.addToBackStack(name);
    }

    // Commits
    public int a() {
        return transaction.commit();
    }
}
