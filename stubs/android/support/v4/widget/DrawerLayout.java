// Stand-in for the support library's DrawerLayout: the first child is the content, the second the
// drawer panel, shown over the content while open.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {

    public static final int LOCK_MODE_UNLOCKED = 0;
    private static final int LOCK_MODE_LOCKED_CLOSED = 1;

    private int lockMode = LOCK_MODE_UNLOCKED;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getChildAt(1).setVisibility(GONE);
    }

    // 0 unlocked, 1 locked closed (closes it and keeps it closed)
    public void setDrawerLockMode(int lockMode) {
        this.lockMode = lockMode;
        if (lockMode == LOCK_MODE_LOCKED_CLOSED) {
            closeDrawer(Gravity.START);
        }
    }

    // There is one drawer, so the gravity is not needed
    public void openDrawer(int gravity) {
        // Refuses to open while locked closed. In the support library the lock only stops the
        // user, and openDrawer still opens the drawer.
        if (lockMode != LOCK_MODE_LOCKED_CLOSED) {
            getChildAt(1).setVisibility(VISIBLE);
        }
    }

    public void closeDrawer(int gravity) {
        getChildAt(1).setVisibility(GONE);
    }

    public boolean isDrawerOpen(int gravity) {
        return getChildAt(1).getVisibility() == VISIBLE;
    }
}
