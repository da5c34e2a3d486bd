/*
 * Timer whose finish reveals the gift. It writes the amount into giftText, colours it by the
 * fragment's gift state, swaps the progress bar for the text and shows the folGift toast.
 * Everything it touches comes through the GiftClickListener that created it.
 */
package app.ui;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Toast;

import a.b.h.a.l;

import app.util.CommonUtils;

import com.by.benetifi.R;

// Countdown timer that displays the gift amount when it finishes
// Started by GiftClickListener
public class GiftCountDownTimer extends CountDownTimer {

    public final GiftClickListener parent;
    public final int amount;

    public GiftCountDownTimer(GiftClickListener listener, long startTime, long interval, int giftAmount) {
        super(startTime, interval);
        parent = listener;
        amount = giftAmount;
    }

    @Override
    public void onFinish() {
        // the screen was left before the box opened
        if (parent.fragment.i() == null) {
            // Skipping every view update here loses nothing stored, because GiftClickListener
            // recorded the bonus before starting the timer.
            return;
        }
        // For amount 25 the text reads "+ 25 " followed by the string from
        // fragment.b(R.string.mbytes).
        parent.giftText.setText(CommonUtils.newBuilder("+ ").append(String.valueOf(amount)).append(" ").append(parent.fragment.b(R.string.mbytes)).toString());

        // Color coding based on gift state (1 = gold, 2 = score color, otherwise red)
        if (GiftFragment.getState(parent.fragment) == 1) {
            // GiftClickListener sets state 1 just before starting the timer, so gold shows unless
            // the state changed during the 2.1 s.
            parent.giftText.setTextColor(parent.fragment.v().getColor(R.color.gold));
        } else if (GiftFragment.getState(parent.fragment) == 2) {
            parent.giftText.setTextColor(parent.fragment.v().getColor(R.color.scoreColor));
        } else {
            parent.giftText.setTextColor(parent.fragment.v().getColor(R.color.red));
        }

        parent.progressBar.setVisibility(View.INVISIBLE);
        parent.giftText.setVisibility(View.VISIBLE);

        l context = parent.fragment.i();
        CommonUtils.showToast(parent.fragment, R.string.folGift, context, Toast.LENGTH_SHORT);
    }

    @Override
    public void onTick(long leftDiff) {
        // No per-tick UI update needed
    }
}
