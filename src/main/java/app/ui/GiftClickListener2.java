/*
 * When online, draws a random bonus, pushes it under the user's Accruals, sets the gift state to 2
 * and records the gift time. It then hides the three boxes and the label behind a progress bar and
 * starts a GiftTimer that reveals the amount. When offline, it only shows a toast and changes
 * nothing.
 */
package app.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.util.CommonUtils;

import com.by.benetifi.MainActivity;
import com.by.benetifi.R;

public class GiftClickListener2 implements View.OnClickListener {

    public final TextView label;
    public final TextView amount;
    public final ProgressBar progress;
    public final ImageButton secondButton;
    public final ImageButton thirdButton;
    public final ImageButton firstButton;
    public final GiftFragment fragment;

    public GiftClickListener2(GiftFragment fragment, ImageButton firstButton, ImageButton secondButton, ImageButton thirdButton, TextView label, ProgressBar progress, TextView amount) {
        this.fragment = fragment;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.label = label;
        this.progress = progress;
        this.amount = amount;
    }

    @Override
    public void onClick(View v) {
        if (MainActivity.isOnline(fragment.i())) {
            int amountInt = GiftFragment.getRandomBonus(fragment);
            // push() adds a child under a newly generated key, so every click adds a separate
            // record instead of overwriting the previous one.
            MainActivity.scoresRef.child("usernames").child(MainActivity.userName).child("Accruals").push().setValue(amountInt);

            // State 2 makes GiftTimer color the revealed amount with scoreColor.
            GiftFragment.setState(fragment, (byte) 2);
            MainActivity.timeGift = System.currentTimeMillis();
            // Written to prefs as well as to the static field, so the gift time is still available
            // after the process restarts.
            MainActivity.prefs.edit().putLong("timeGift", MainActivity.timeGift).apply();

            firstButton.setVisibility(View.INVISIBLE);
            secondButton.setVisibility(View.INVISIBLE);
            thirdButton.setVisibility(View.INVISIBLE);
            label.setVisibility(View.INVISIBLE);
            progress.setVisibility(View.VISIBLE);

            // Runs 2100 ms with 700 ms ticks; the ticks do nothing, and only onFinish shows the
            // result.
            new GiftTimer(this, 2100, 700, amountInt).start();
        } else {
            CommonUtils.showToast(fragment, R.string.noInternet, fragment.i(), 0);
        }
    }
}
