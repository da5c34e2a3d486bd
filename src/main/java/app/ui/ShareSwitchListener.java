/*
 * Flips MainActivity.runShare on each click of the settings switch, sets the UiSettingsFragment's
 * startShareSwitch to the new value and persists it in MainActivity.prefs under "runShare".
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;

import com.by.benetifi.MainActivity;

public class ShareSwitchListener implements View.OnClickListener
{
    public final UiSettingsFragment fragment;

    public ShareSwitchListener(UiSettingsFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View paramView)
    {
        MainActivity.runShare = !MainActivity.runShare;
        fragment.startShareSwitch.setChecked(MainActivity.runShare);

        SharedPreferences.Editor editor = MainActivity.prefs.edit();
        editor.putBoolean("runShare", MainActivity.runShare);
        editor.apply();
    }
}
