/*
 * Starts a lookup for the reset-password flow. Offline, it shows noInternet. A mail field that is
 * empty or has no @ gets the validMail error. Otherwise, it calls AuthFragment.lookupEmail with
 * the entered text and disables the reset-password button.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.by.benetifi.MainActivity;
import com.by.benetifi.R;

public class ValidateMailListener implements View.OnClickListener {
    public final AuthFragment host;

    public ValidateMailListener(AuthFragment fragment) {
        this.host = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (!MainActivity.isOnline(this.host.i())) {
            Toast.makeText(this.host.i(), R.string.noInternet, 0).show();
        } else if (TextUtils.isEmpty(AuthFragment.getMailField(this.host).getText().toString()) || !AuthFragment.getMailField(this.host).getText().toString().contains("@")) {
            AuthFragment.getMailField(this.host).setError(this.host.b(R.string.validMail));
        } else {
            AuthFragment.lookupEmail(this.host, AuthFragment.getMailField(this.host).getText().toString());
            AuthFragment.getRestPassButton(this.host).setEnabled(false);
        }
    }
}
