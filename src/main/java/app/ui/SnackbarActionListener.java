/*
 * Snackbar action that calls ShareFragment.triggerLocationPermission for the stored fragment;
 * LocationPermissionClickListener attaches it when a rationale is due.
 */
package app.ui;

import android.view.View;

public class SnackbarActionListener implements View.OnClickListener {
    public final ShareFragment mFragment;

    public SnackbarActionListener(ShareFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ShareFragment.triggerLocationPermission(mFragment);
    }
}
