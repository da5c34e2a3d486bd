package app.ui;

import android.view.View;
import android.widget.TextView;

import com.by.benetifi.R;

public class ShowPassListener implements View.OnClickListener {

	public final TextView passwordView;
	public final ShareFragment host;
	public final String password;

	public ShowPassListener(ShareFragment shareFragment, TextView mPasswordView, String passString) {
		host = shareFragment;
		passwordView = mPasswordView;
		password = passString;
	}

	@Override
	public void onClick(View v) {
		// The shown text is the toggle state. Fourteen asterisks mean masked, so the real password
		// is shown; anything else is masked again.
		if (passwordView.getText().toString().contains("**************")) {
			passwordView.setText(new StringBuilder()
					.append(host.b(R.string.pass)).append(": ").append(password).toString());
		} else {
			passwordView.setText(new StringBuilder()
					.append(host.b(R.string.pass)).append(": **************").toString());
		}
	}
}
