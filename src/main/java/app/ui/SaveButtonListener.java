package app.ui;

import android.view.View;
import android.widget.Toast;

import com.by.benetifi.MainActivity;
import com.by.benetifi.R;

public class SaveButtonListener implements View.OnClickListener {

	public final AddRouterFragment fragment;

	public SaveButtonListener(AddRouterFragment addRouterFragment) {
		fragment = addRouterFragment;
	}

	public void onClick(View v) {
		if (MainActivity.isOnline(fragment.i())) {
			// The button label is the mode. "makeChange" unlocks the inputs and relabels the
			// button to save; any other label runs the save path.
			if (fragment.getRegButton().getText().toString().contains(fragment.b(R.string.makeChange))) {
				fragment.getRouterSpinner().setEnabled(true);
				fragment.getCountrySpinner().setEnabled(true);
				fragment.getRegionSpinner().setEnabled(true);
				fragment.getPasswordField().setEnabled(true);
				fragment.getRegButton().setText(fragment.b(R.string.saveChange));
				fragment.getRegButton().setBackground(fragment.v().getDrawable(R.drawable.background_btn_green));
			} else {
				if (fragment.validateInput()) {
					// Spinner item ids sit one above pendingList indexes: item 3 maps to entry 2.
					fragment.pendingCount = ((int) (fragment.getRouterSpinner().getSelectedItemId()) - 1);
					// The BSSID is stored without colons in upper case, e.g. "aa:bb:cc:dd:ee:ff"
					// becomes "AABBCCDDEEFF".
					fragment.setBssid(fragment.pendingList.get(fragment.pendingCount).replaceAll(":","").toUpperCase());
                    // Saves directly only when the last checked value equals this BSSID; otherwise
                    // regions are reloaded first.
                    if (fragment.getLastChecked() != null && fragment.getLastChecked().equals(fragment.getBssid())) {
						fragment.saveRouter();
					} else {
						fragment.reloadRegions();
					}
				}
			}
		} else {
			Toast.makeText(fragment.i(), fragment.b(R.string.noInternet),
					Toast.LENGTH_SHORT).show();
		}
	}



}
