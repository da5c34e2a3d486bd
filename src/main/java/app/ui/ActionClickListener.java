/*
 * Button listener that sends every click to MainContentFragment.startScanStatic, for the fragment
 * given at construction.
 */
package app.ui;

import android.view.View;

public class ActionClickListener implements View.OnClickListener {
    public final MainContentFragment fragment;

    public ActionClickListener(MainContentFragment mainContentFragment) {
        this.fragment = mainContentFragment;
    }

    @Override
    public void onClick(View view) {
        MainContentFragment.startScanStatic(fragment);
    }
}
