/*
 * Fragment for choosing one of three sharing modes and for offering a rewarded-video share bonus.
 * The mode lives in the static ShareFragment.shareMode; the three switch listeners write it and
 * call refreshShareMode, which makes the switches match it. The bonus button shows only when the
 * ad object ShareFragment.interstitialAd is loaded, at least 30 minutes have passed since
 * MainActivity.timeBonus (or it is 0), and ShareFragment.bonusState is 1. A reward stamps the time
 * and sets the state to 5.
 */
package app.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Switch;

import app.util.CommonUtils;

import com.by.benetifi.MainActivity;
import com.by.benetifi.R;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class SharingFragment extends a.b.h.a.j implements RewardedVideoAdListener {
    public Switch switchOne;
    public Switch switchTwo;
    public Switch switchThree;
    public Button shareBonusButton;

    /**
     * Static Methods
     */

    public static void refreshShareMode(SharingFragment fragment) {
        // Static entry point that lets the mode listeners resync the switches after they change
        // ShareFragment.shareMode.
        fragment.applyShareMode();
    }

    public static Switch getSwitchOne(SharingFragment fragment) {
        return fragment.switchOne;
    }

    public static Switch getSwitchTwo(SharingFragment fragment) {
        return fragment.switchTwo;
    }

    public static Switch getSwitchThree(SharingFragment fragment) {
        return fragment.switchThree;
    }

    public static Button getShareBonusButton(SharingFragment fragment) {
        return fragment.shareBonusButton;
    }


    /**
     * Lifecycle Methods
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MainActivity.drawerLayout.setDrawerLockMode(0);
        return inflater.inflate(R.layout.fragment_share, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        i().setTitle(R.string.sharingMode);
        MainActivity.drawerToggle.setDrawerIndicatorEnabled(true);
        // The switch and button fields are first set here, so every method that uses them needs
        // onActivityCreated to have run.
        switchOne = (Switch) i().findViewById(R.id.switchSet1);
        switchTwo = (Switch) i().findViewById(R.id.switchSet2);
        switchThree = (Switch) i().findViewById(R.id.switchSet3);
        shareBonusButton = (Button) i().findViewById(R.id.btnShareBonus);
        // The switches are synced before their listeners are attached, so these setChecked calls
        // do not fire any mode change.
        applyShareMode();
        switchOne.setOnCheckedChangeListener(new ModeOneCheckListener(this));
        switchTwo.setOnCheckedChangeListener(new ModeTwoCheckListener(this));
        switchThree.setOnCheckedChangeListener(new ThirdModeSwitchListener(this));
        shareBonusButton.setOnClickListener(new ShareBonusClickListener(this));
        // Visibility rule, repeated in the ad callbacks: timeBonus + 1799999 < now means at least
        // 1800000 ms (30 minutes) since the last bonus, and timeBonus 0 means no bonus yet. For
        // example, with timeBonus = 1000 the button can show once now reaches 1801000.
        if (ShareFragment.interstitialAd.isLoaded()) {
            if ((MainActivity.timeBonus + 1799999) < System.currentTimeMillis() || MainActivity.timeBonus == 0) {
                if (ShareFragment.bonusState == 1) {
                    shareBonusButton.setVisibility(View.VISIBLE);
                } else
                    shareBonusButton.setVisibility(View.INVISIBLE);
            } else shareBonusButton.setVisibility(View.INVISIBLE);
        } else shareBonusButton.setVisibility(View.INVISIBLE);
        // This fragment becomes the ad object's listener, so the callbacks below drive the bonus
        // button; only onRewarded changes any state.
        ShareFragment.interstitialAd.setRewardedVideoAdListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Sets the switches to match ShareFragment.shareMode. Modes 1 and 2 break out so switch three
     * is unchecked, mode 3 returns after checking it, and any other value returns with all
     * switches left as they are.
     */
    public final void applyShareMode() {
        switch (ShareFragment.shareMode) {
            case 1:
                switchOne.setChecked(true);
                switchTwo.setChecked(false);
                break;
            case 2:
                switchOne.setChecked(false);
                switchTwo.setChecked(true);
                break;
            case 3:
                switchOne.setChecked(false);
                switchTwo.setChecked(false);
                switchThree.setChecked(true);
                return;
            default:
                return;
        }
        switchThree.setChecked(false);
    }


    /**
     * AdListener Methods
     */

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {

    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // On load, only the time and state checks run; isLoaded is not tested because this
        // callback itself reports the load.
        if ((MainActivity.timeBonus + 1799999) < System.currentTimeMillis() || MainActivity.timeBonus == 0) {
            if (ShareFragment.bonusState == 1) {
                shareBonusButton.setVisibility(View.VISIBLE);
            } else
                shareBonusButton.setVisibility(View.INVISIBLE);
        } else shareBonusButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // After the ad closes, the full rule is applied again; after a reward, bonusState is 5, so
        // the button stays hidden.
        if (ShareFragment.interstitialAd.isLoaded()) {
            if ((MainActivity.timeBonus + 1799999) < System.currentTimeMillis() || MainActivity.timeBonus == 0) {
                if (ShareFragment.bonusState == 1) {
                    shareBonusButton.setVisibility(View.VISIBLE);
                } else
                    shareBonusButton.setVisibility(View.INVISIBLE);
            } else shareBonusButton.setVisibility(View.INVISIBLE);
        } else shareBonusButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoCompleted() {
    }

    @Override
    public void onRewarded(RewardItem reward) {
        // A reward hides the button, stores the time in memory and in preferences, and sets
        // bonusState to 5. RefreshStatusRunnable pushes that 5 once as an accrual and then resets
        // it to 1.
        shareBonusButton.setVisibility(Button.INVISIBLE);
        MainActivity.timeBonus = System.currentTimeMillis();
        SharedPreferences.Editor prefsEditor = MainActivity.prefs.edit();
        prefsEditor.putLong("timeBonus", MainActivity.timeBonus);
        prefsEditor.apply();
        ShareFragment.bonusState = 5;
        CommonUtils.showToast(this, R.string.bonusAc, i(), 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
