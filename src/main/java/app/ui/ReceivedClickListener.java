/*
 * Handles a view click by passing the fragment given at construction and the fixed category
 * "Received" to StatsFragment.selectCategoryFor.
 */
package app.ui;

import android.view.View;

public class ReceivedClickListener implements View.OnClickListener {

    public final StatsFragment fragment;

    public ReceivedClickListener(StatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        StatsFragment.selectCategoryFor(fragment, "Received");
    }
}
