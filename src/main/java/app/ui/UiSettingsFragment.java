/*
 * Settings screen with two switches bound to the static MainActivity.showBalance and
 * MainActivity.runShare flags, plus a banner ad. onActivityCreated finds the switches, sets them
 * from the flags and attaches BalanceSwitchListener and ShareSwitchListener, which flip the flags,
 * persist them and write back to these public fields.
 */
package app.ui;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.by.benetifi.MainActivity;
import com.by.benetifi.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class UiSettingsFragment extends a.b.h.a.j
{
    public SwitchCompat startShareSwitch;
    public SwitchCompat showBalanceSwitch;

    @Override
    public void onActivityCreated(Bundle paramBundle)
    {
        super.onActivityCreated(paramBundle);
        i().setTitle(R.string.setUI);

        showBalanceSwitch = i().findViewById(R.id.switchShowBal);
        startShareSwitch = i().findViewById(R.id.switchStartShare);

        // Syncing the switches to the flags before the listeners attach keeps the two in step,
        // because each listener sets the switch from the flipped flag rather than from the
        // switch's own state.
        showBalanceSwitch.setChecked(MainActivity.showBalance);
        startShareSwitch.setChecked(MainActivity.runShare);

        showBalanceSwitch.setOnClickListener(new BalanceSwitchListener(this));
        startShareSwitch.setOnClickListener(new ShareSwitchListener(this));

        // load the banner ad
        AdView adView = i().findViewById(R.id.adViewUiSet);
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_uisettings, container, false);
    }

    @Override
    public void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
    }
}
