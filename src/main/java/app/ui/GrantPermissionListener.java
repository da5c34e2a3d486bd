/*
 * Click handler that asks the AuthFragment to open the app's settings and then shows a short toast
 * with the permissionGrant text, built with the application context.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.by.benetifi.R;

public class GrantPermissionListener implements View.OnClickListener
{
    public final AuthFragment fragment;

    public GrantPermissionListener(AuthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View paramView) {
        fragment.openAppSettings();
        Toast.makeText(fragment.i().getApplicationContext(), R.string.permissionGrant, Toast.LENGTH_SHORT).show();
    }
}
