/*
 * Validates the auth form only when MainActivity.isOnline reports a connection; offline it shows
 * the noInternet toast with duration 0 (Toast.LENGTH_SHORT) and does nothing else.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.by.benetifi.MainActivity;
import com.by.benetifi.R;

public class InternetCheckListener implements View.OnClickListener {
    public final AuthFragment host;

    public InternetCheckListener(AuthFragment fragment) {
        this.host = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (!MainActivity.isOnline(this.host.i())) {
            Toast.makeText(this.host.i(), R.string.noInternet, 0).show();
        } else {
            AuthFragment.validateForm(this.host);
        }
    }
}
