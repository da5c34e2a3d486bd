/*
 * Reveals the amount for ShareGiftClickListener when its countdown ends. It sets the "+ amount
 * unit" text, picks the color from the gift state, hides the progress bar, shows the amount and
 * toasts a message.
 */
package app.ui;

import android.os.CountDownTimer;
import android.view.View;

import app.util.CommonUtils;

import com.by.benetifi.R;

public class ShareGiftTimer extends CountDownTimer {

    public final int amount;
    public final ShareGiftClickListener listener;

    public ShareGiftTimer(ShareGiftClickListener click, long millis, long countDownInterval, int amount) {
        super(millis, countDownInterval);
        this.listener = click;
        this.amount = amount;
    }

    @Override
    public void onTick(long ms) {

    }

    @Override
    public void onFinish() {
        // the screen was left before the box opened
        if (listener.fragment.i() == null) {
            return;
        }
        // An amount of 120 reads "+ 120 " followed by the mbytes string.
        listener.amount.setText(new StringBuilder().append("+ ").append(String.valueOf(amount)).append(" ").append(listener.fragment.b(R.string.mbytes)).toString());
        // State 1 gives gold, state 2 gives scoreColor and anything else gives red;
        // ShareGiftClickListener sets state 3, so red is expected here.
        if(GiftFragment.getState(listener.fragment) == 1) {
            listener.amount.setTextColor(listener.fragment.v().getColor(R.color.gold));
        } else if(GiftFragment.getState(listener.fragment) == 2) {
            listener.amount.setTextColor(listener.fragment.v().getColor(R.color.scoreColor));
        } else {
            listener.amount.setTextColor(listener.fragment.v().getColor(R.color.red));
        }
        listener.progress.setVisibility(View.INVISIBLE);
        listener.amount.setVisibility(View.VISIBLE);
        CommonUtils.showToast(listener.fragment, R.string.folGift, listener.fragment.i(), 0);
    }
}
