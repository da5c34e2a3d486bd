/*
 * Click handler that calls the owner's openAppSettings and then shows the short permissionGrant
 * toast, using the application context reached through owner.i().
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.by.benetifi.R;

public class PermissionClickListener2 implements View.OnClickListener {
    public final AddRouterFragment owner;

    public PermissionClickListener2(AddRouterFragment o) { owner = o; }

    @Override
    public void onClick(View v) {
        owner.openAppSettings();
        Toast.makeText(owner.i().getApplicationContext(), R.string.permissionGrant, Toast.LENGTH_SHORT).show();
    }
}
