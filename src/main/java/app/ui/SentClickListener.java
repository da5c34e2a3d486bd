/*
 * Click listener that passes the category key "Sent" to StatsFragment.selectCategoryFor for the
 * fragment given at construction.
 */
package app.ui;

import android.view.View;

public class SentClickListener implements View.OnClickListener {

    public final StatsFragment fragment;

    public SentClickListener(StatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        StatsFragment.selectCategoryFor(fragment, "Sent");
    }
}
