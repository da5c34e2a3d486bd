/*
 * Runnable that sets the SendFragment's maxBytes from MainActivity.score, shows it in
 * balanceLabel, and reposts the fragment's ticker on its handler after 2000 ms, so it loops until
 * the callback is removed.
 */
package app.ui;

import com.by.benetifi.MainActivity;
import com.by.benetifi.R;

//refreshes the shown balance every two seconds
public class BalanceTicker implements Runnable {
    public final SendFragment fragment;

    public BalanceTicker(SendFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public void run() {
        // Score minus 80, floored at 0: score 200 shows 120, score 50 shows 0.
        this.fragment.maxBytes = MainActivity.score.intValue() - 80;
        if (this.fragment.maxBytes < 0)
            this.fragment.maxBytes = 0;
        this.fragment.balanceLabel.setText(this.fragment.maxBytes + " " + this.fragment.b(R.string.mbytes));
        this.fragment.handler.postDelayed(this.fragment.ticker, 2000L);
    }
}
