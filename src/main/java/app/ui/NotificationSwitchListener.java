/*
 * Toggles MainActivity.notifySwitch on each click, mirrors the new value onto the GiftFragment's
 * notifySwitch control and stores it in MainActivity.prefs under "switchNtf"; apply() writes the
 * change without waiting for disk.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;

import com.by.benetifi.MainActivity;

public class NotificationSwitchListener implements View.OnClickListener
{
    public final GiftFragment fragment;

    public NotificationSwitchListener(GiftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View paramView)
    {
        MainActivity.notifySwitch = !MainActivity.notifySwitch;
        fragment.notifySwitch.setChecked(MainActivity.notifySwitch);

        SharedPreferences.Editor editor = MainActivity.prefs.edit();
        editor.putBoolean("switchNtf", MainActivity.notifySwitch);
        editor.apply();
    }
}
