/*
 * Either continues the share flow or asks for coarse location permission. With the permission, it
 * stores the result of D.isHotspotEnabled as the host's share-disabled flag and proceeds only when
 * that flag is false. Without the permission, it shows a Snackbar whose action starts the request
 * when Android says a rationale is due, and otherwise asks the host to request it at once.
 */
package app.ui;

import a.b.i.a.D;

import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import app.util.CommonUtils;

import com.by.benetifi.R;

public class LocationPermissionClickListener implements View.OnClickListener {
    public final ShareFragment host;

    public LocationPermissionClickListener(ShareFragment fragment) {
        this.host = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // With permission, the connect screen opens only if the hotspot is off; otherwise a deniedConn toast
        // is shown.
        if (this.host.hasLocationPermission()) {
            ShareFragment.setShareDisabled(this.host, D.isHotspotEnabled(this.host.i()));
            if (!ShareFragment.getShareDisabled(this.host)) {
                this.host.proceedToMainContent();
                return;
            } else {
                CommonUtils.showToastResource(this.host, R.string.deniedConn, 0);
                return;
            }
        }
        ShareFragment fragment = this.host;
        // Android returns true here after an earlier denial that was not marked as permanent, so
        // the explanation comes first and SnackbarActionListener then starts the request.
        if (ActivityCompat.shouldShowRequestPermissionRationale(fragment.i(), "android.permission.ACCESS_COARSE_LOCATION")) {
            Snackbar snackbar = Snackbar.make(fragment.i().findViewById(R.id.fragment_view), R.string.permissionReq, Snackbar.LENGTH_LONG);
            snackbar.setAction("\u041e\u041a", new SnackbarActionListener(fragment));
            snackbar.setActionTextColor(fragment.v().getColor(R.color.ghostWhite));
            snackbar.show();
            return;
        }
        // This covers a first request or a permanent denial; the request goes to the host without
        // any explanation.
        fragment.requestLocationPermission();
    }
}
