/*
 * Click handler that asks the host to open the app's settings, then shows the permissionGrant
 * toast on the application context, with duration 0.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.by.benetifi.R;

public class PermissionGrantListener implements View.OnClickListener {
    public final ShareFragment host;

    public PermissionGrantListener(ShareFragment fragment) {
        this.host = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.host.openAppSettings();
        Toast.makeText(this.host.i().getApplicationContext(), R.string.permissionGrant, 0).show();
    }
}
