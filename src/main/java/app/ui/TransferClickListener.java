/*
 * Starts a score transfer from the send screen. With a connection and a valid form, it disables
 * the send button and reads the whole usernames node once, passing the result to
 * TransferLookupCallback.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import app.util.CommonUtils;
import com.by.benetifi.MainActivity;
import com.by.benetifi.R;

public class TransferClickListener implements View.OnClickListener {

    public final SendFragment fragment;

    public TransferClickListener(SendFragment sendFragment) {
        this.fragment = sendFragment;
    }

    @Override
    public void onClick(View view) {
        if (MainActivity
                .isOnline(fragment.i().getApplicationContext())) {

            if (SendFragment.validateForm(fragment)) {
                // The button stays disabled until a later step re-enables it, so a double tap
                // cannot start two lookups.
                SendFragment.getSendButton(fragment).setEnabled(false);

                MainActivity.scoresRef
                        .child("usernames").addListenerForSingleValueEvent(new TransferLookupCallback(this));
            }
        } else CommonUtils.showToastResource(fragment, R.string.noInternet, Toast.LENGTH_SHORT);
    }
}
