/*
 * Starts Google sign-in from the auth screen. When MainActivity.isOnline reports no connection, it
 * shows the noInternet toast and stops. Otherwise it first disables the done, reset-password,
 * auth, reg and Google buttons so a second request cannot start, and then launches the Google
 * client's sign-in intent for a result.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import app.util.CommonUtils;

import com.by.benetifi.MainActivity;
import com.by.benetifi.R;

public class ActivityLaunchListener implements View.OnClickListener {
    public final AuthFragment host;

    public ActivityLaunchListener(AuthFragment fragment) {
        this.host = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (!MainActivity.isOnline(this.host.i())) {
            CommonUtils.showToast(this.host, R.string.noInternet, this.host.i(), 0);
            return;
        }
        AuthFragment.getDoneButton(this.host).setEnabled(false);
        AuthFragment.getRestPassButton(this.host).setEnabled(false);
        AuthFragment.getAuthButton(this.host).setEnabled(false);
        AuthFragment.getRegButton(this.host).setEnabled(false);
        AuthFragment.getGoogleButton(this.host).setEnabled(false);
        Intent intent = AuthFragment.getGoogleClient(this.host).getSignInIntent();
        // Request code 101 identifies this sign-in result when it comes back to the host fragment.
        this.host.startActivityForResult(intent, 101);
    }
}
