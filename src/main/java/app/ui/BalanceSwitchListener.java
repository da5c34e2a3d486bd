/*
 * Flips MainActivity.showBalance when the settings switch is clicked, sets that switch to the new
 * value and saves it to MainActivity.prefs under "showBalance" with a non-blocking apply.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;

import com.by.benetifi.MainActivity;

public class BalanceSwitchListener implements View.OnClickListener
{
    public final UiSettingsFragment fragment;

    public BalanceSwitchListener(UiSettingsFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View paramView)
    {
        MainActivity.showBalance = !MainActivity.showBalance;
        fragment.showBalanceSwitch.setChecked(MainActivity.showBalance);

        SharedPreferences.Editor editor = MainActivity.prefs.edit();
        editor.putBoolean("showBalance", MainActivity.showBalance);
        editor.apply();
    }
}
