/*
 * Click listener that passes the category key "Shared" to StatsFragment.selectCategoryFor for the
 * fragment given at construction.
 */
package app.ui;

import android.view.View;

public class SharedClickListener implements View.OnClickListener {

    public final StatsFragment fragment;

    public SharedClickListener(StatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        StatsFragment.selectCategoryFor(fragment, "Shared");
    }
}
