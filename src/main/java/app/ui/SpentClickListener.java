/*
 * Click listener that passes the category key "Spent" to StatsFragment.selectCategoryFor for the
 * fragment given at construction.
 */
package app.ui;

import android.view.View;

public class SpentClickListener implements View.OnClickListener {

    public final StatsFragment fragment;

    public SpentClickListener(StatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        StatsFragment.selectCategoryFor(fragment, "Spent");
    }
}
