/*
 * Opens the system tethering settings screen when clicked, going through the fragment held by the
 * given ConnectClickListener.
 */
package app.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

public class TetherSettingsClickListener implements View.OnClickListener {
	
	public final ConnectClickListener fragment;

	public TetherSettingsClickListener(ConnectClickListener fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View view) {

		Intent tetherSettings = new Intent(Intent.ACTION_MAIN, null);
		// The screen is named by explicit package and class, and NEW_TASK starts it in its own
		// task.
		tetherSettings.setComponent(new ComponentName("com.android.settings", "com.android.settings.TetherSettings"));
		tetherSettings.addCategory(Intent.CATEGORY_LAUNCHER);
		tetherSettings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		fragment.fragment.a(tetherSettings);
	}

}
