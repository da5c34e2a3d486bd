package app.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

public class HotspotSettingsListener implements View.OnClickListener {
	public final ShareFragment host;

	public HotspotSettingsListener(ShareFragment shareFragment) {
		host = shareFragment;
	}

	@Override
	public void onClick(View v) {
		Intent tetherSettings = new Intent(Intent.ACTION_MAIN, null);
		// Opens the system tethering settings by explicit component name in a new task; a device
		// without that component cannot resolve the intent.
		tetherSettings.setComponent(new ComponentName("com.android.settings", "com.android.settings.TetherSettings"));
		tetherSettings.addCategory(Intent.CATEGORY_LAUNCHER);
		tetherSettings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		host.a(tetherSettings);
	}
}
