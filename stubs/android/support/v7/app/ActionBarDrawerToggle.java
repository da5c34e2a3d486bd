// Stand-in for the support library's ActionBarDrawerToggle: the action bar's home button shows a
// drawer indicator and opens or closes the drawer.
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MenuItem;

public class ActionBarDrawerToggle {

    private final Activity activity;
    private final DrawerLayout drawerLayout;
    private final int openDescRes;
    private final int closeDescRes;
    /**
     * Starts false, unlike the support toggle, whose indicator starts enabled.
     */
    private boolean enabled;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, int openDescRes, int closeDescRes) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        this.openDescRes = openDescRes;
        this.closeDescRes = closeDescRes;
    }

    // Shows or hides the drawer indicator on the home button
    public void setDrawerIndicatorEnabled(boolean enabled) {
        this.enabled = enabled;
        ActionBar actionBar = activity.getActionBar();
        actionBar.setHomeAsUpIndicator(android.R.drawable.ic_menu_sort_by_size);
        actionBar.setHomeActionContentDescription(openDescRes);
        // Disabling also hides the home button. The support toggle keeps the button and shows the
        // ordinary up arrow instead of the drawer icon.
        actionBar.setDisplayHomeAsUpEnabled(enabled);
    }

    // True when the home button was pressed and the drawer was opened or closed
    public boolean onOptionsItemSelected(MenuItem item) {
        if (!enabled || item.getItemId() != android.R.id.home) {
            return false;
        }
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            drawerLayout.openDrawer(Gravity.START);
        }
        activity.getActionBar().setHomeActionContentDescription(
                drawerLayout.isDrawerOpen(Gravity.START) ? closeDescRes : openDescRes);
        return true;
    }
}
