/*
 * Handles a tap on the gift box. Offline it only shows a toast. Otherwise it draws a bonus,
 * records it remotely and locally, and hides the three gift buttons and the counter behind a
 * progress bar. All recording happens at tap time, and the GiftCountDownTimer it starts only
 * reveals the amount about 2.1 s later, reaching the views and fragment through this listener's
 * public fields.
 */
package app.ui;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import a.b.h.a.l;

import app.util.CommonUtils;

import com.by.benetifi.MainActivity;
import com.by.benetifi.R;

// Gift button click — takes the bonus, persists the timestamp, hides the buttons
// and shows a progress bar before showing the result
public class GiftClickListener implements View.OnClickListener {

    public final GiftFragment fragment;
    public final ImageButton firstButton;
    public final ImageButton secondButton;
    public final ImageButton thirdButton;
    public final TextView countLabel;
    public final ProgressBar progressBar;
    public final TextView giftText;

    public GiftClickListener(GiftFragment giftFragment, ImageButton first, ImageButton second, ImageButton third, TextView label, ProgressBar bar, TextView text) {
        fragment = giftFragment;
        firstButton = first;
        secondButton = second;
        thirdButton = third;
        countLabel = label;
        progressBar = bar;
        giftText = text;
    }

    @Override
    public void onClick(View view) {
        if (!MainActivity.isOnline(fragment.i())) {
            l context = fragment.i();
            CommonUtils.showToast(fragment, R.string.noInternet, context, Toast.LENGTH_SHORT);
        } else {
            // The drawn amount is pushed below usernames/<userName>/Accruals under a fresh key
            // from push(), so every gift is a separate entry. It is also handed to the timer for
            // display.
            int amount = GiftFragment.getRandomBonus(fragment);

            // Update remote score and local state
            MainActivity.scoresRef.child("usernames").child(MainActivity.userName).child("Accruals").push().setValue(amount);
            // GiftCountDownTimer reads this state to pick the text colour, but only when it
            // finishes, not now.
            GiftFragment.setState(fragment, (byte) 1);

            // Persist gift timestamp
            MainActivity.timeGift = System.currentTimeMillis();
            // The time is kept in MainActivity.timeGift for this run and in the "timeGift"
            // preference so it survives a restart; apply() writes it in the background.
            SharedPreferences.Editor editor = MainActivity.prefs.edit();
            editor.putLong("timeGift", MainActivity.timeGift);
            editor.apply();

            // Hide buttons and label, show progress bar
            firstButton.setVisibility(View.INVISIBLE);
            secondButton.setVisibility(View.INVISIBLE);
            thirdButton.setVisibility(View.INVISIBLE);
            countLabel.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);

            // 2.1s countdown before displaying result
            CountDownTimer timer = new GiftCountDownTimer(this, 2100, 700, amount);
            // The run is 2100 ms with 700 ms ticks; the ticks do nothing, so the only visible
            // effect is onFinish revealing the amount.
            timer.start();
        }
    }
}
