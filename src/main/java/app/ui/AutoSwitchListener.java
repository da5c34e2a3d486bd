/*
 * Toggles the shared MainActivity.autoSwitch flag on each click, makes the fragment's autoSwitch
 * control show the new value and persists it in MainActivity.prefs under the "switchAuto" key.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;

import com.by.benetifi.MainActivity;

public class AutoSwitchListener implements View.OnClickListener {

    public final GiftFragment fragment;

    public AutoSwitchListener(GiftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MainActivity.autoSwitch = !MainActivity.autoSwitch;
        fragment.autoSwitch.setChecked(MainActivity.autoSwitch);
        SharedPreferences.Editor editor = MainActivity.prefs.edit();
        editor.putBoolean("switchAuto", MainActivity.autoSwitch);
        editor.apply();  // apply preference without blocking UI thread
    }
}
