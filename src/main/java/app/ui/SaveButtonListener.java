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
			if (AddRouterFragment.getRegButton(fragment).getText().toString().contains(fragment.b(R.string.makeChange))) {
				AddRouterFragment.getRouterSpinner(fragment).setEnabled(true);
				AddRouterFragment.getCountrySpinner(fragment).setEnabled(true);
				AddRouterFragment.getRegionSpinner(fragment).setEnabled(true);
				AddRouterFragment.getPasswordField(fragment).setEnabled(true);
				AddRouterFragment.getRegButton(fragment).setText(fragment.b(R.string.saveChange));
				AddRouterFragment.getRegButton(fragment).setBackground(fragment.v().getDrawable(R.drawable.background_btn_green));
			} else {
				if (AddRouterFragment.validateInput(fragment)) {
					// Spinner item ids sit one above pendingList indexes: item 3 maps to entry 2.
					fragment.pendingCount = ((int) (AddRouterFragment.getRouterSpinner(fragment).getSelectedItemId()) - 1);
					// The BSSID is stored without colons in upper case, e.g. "aa:bb:cc:dd:ee:ff"
					// becomes "AABBCCDDEEFF".
					AddRouterFragment.setBssid(fragment, fragment.pendingList.get(fragment.pendingCount).replaceAll(":","").toUpperCase());
                    // Saves directly only when the last checked value equals this BSSID; otherwise
                    // regions are reloaded first.
                    if (AddRouterFragment.getLastChecked(fragment) != null && AddRouterFragment.getLastChecked(fragment).equals(AddRouterFragment.getBssid(fragment))) {
						AddRouterFragment.saveRouter(fragment);
					} else {
						fragment.loadRegions();
					}
				}
			}
		} else {
			Toast.makeText(fragment.i(), fragment.b(R.string.noInternet),
					Toast.LENGTH_SHORT).show();
		}
	}



}
