/*
 * Sets up the settings switches and the daily gift screen once the activity exists. The switches
 * start from the flags stored in MainActivity and then get click listeners. The three gift boxes
 * get listeners only when a full day has passed since MainActivity.timeGift; otherwise they are
 * hidden and a dialog that cannot be dismissed says to come back later. The box listeners share
 * the same views and this fragment, and reach the random bonus and the opened-box state through
 * the static getRandomBonus, getState and setState.
 */
package app.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import com.by.benetifi.MainActivity;
import com.by.benetifi.R;

import java.util.Random;

/**
 * Settings (auto and notification switches, a link to the display settings) and the daily gift:
 * three boxes, one of which can be opened once timeGift is a day old.
 */
public class GiftFragment extends a.b.h.a.j
{
    public Switch autoSwitch;
    public Switch notifySwitch;
    // Which box was opened: 1, 2 or 3; the timers colour the amount by it
    public byte state;
    public Random random = new Random();

    /**
     * nextInt(10) draws 0 to 9 and the +1 shifts that range up, so 0 is never given and 10 can be.
     */
    public static int getRandomBonus(GiftFragment fragment) {
        // 1 to 10 megabytes
        return fragment.random.nextInt(10) + 1;
    }

    public static byte getState(GiftFragment fragment) {
        return fragment.state;
    }

    public static void setState(GiftFragment fragment, byte state) {
        fragment.state = state;
    }

    @Override
    public void onActivityCreated(Bundle paramBundle)
    {
        super.onActivityCreated(paramBundle);
        i().setTitle(R.string.menuGift);

        autoSwitch = i().findViewById(R.id.switchAuto);
        notifySwitch = i().findViewById(R.id.switchNtf);
        // These are click listeners rather than checked-change listeners, so setting the stored
        // states here does not fire them.
        autoSwitch.setChecked(MainActivity.autoSwitch);
        notifySwitch.setChecked(MainActivity.notifySwitch);
        autoSwitch.setOnClickListener(new AutoSwitchListener(this));
        notifySwitch.setOnClickListener(new NotificationSwitchListener(this));

        Button uiSettingsButton = i().findViewById(R.id.btnUiSettings);
        uiSettingsButton.setOnClickListener(new OpenUiSettingsListener(this));

        ImageButton firstGift = i().findViewById(R.id.btnGift1);
        ImageButton secondGift = i().findViewById(R.id.btnGift2);
        ImageButton thirdGift = i().findViewById(R.id.btnGift3);
        TextView label = i().findViewById(R.id.txtGiftChoose);
        ProgressBar progress = i().findViewById(R.id.progressGift);
        TextView amount = i().findViewById(R.id.txtGiftAmount);

        // 86399999 ms is one millisecond short of 24 hours, so the boxes open once the current
        // time reaches timeGift plus 86,400,000. A gift taken at 1,000,000 opens again from
        // 87,400,000. A timeGift of 0 counts as never taken.
        if ((MainActivity.timeGift + 86399999) < System.currentTimeMillis() || MainActivity.timeGift == 0) {
            firstGift.setOnClickListener(new GiftClickListener(this, firstGift, secondGift, thirdGift, label, progress, amount));
            secondGift.setOnClickListener(new GiftClickListener2(this, firstGift, secondGift, thirdGift, label, progress, amount));
            // The third box has its own listener class; all three receive the same boxes, label,
            // progress bar and amount views.
            thirdGift.setOnClickListener(new ShareGiftClickListener(this, firstGift, secondGift, thirdGift, label, progress, amount));
        } else {
            // Today's gift is taken: hide the boxes and say when to come back
            firstGift.setVisibility(View.INVISIBLE);
            secondGift.setVisibility(View.INVISIBLE);
            thirdGift.setVisibility(View.INVISIBLE);
            label.setVisibility(View.INVISIBLE);
            // setCancelable(false) blocks back presses and outside taps, so only OK, handled by
            // CancelDialogListener3, closes this dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(i());
            builder.setMessage(R.string.giftLater)
                    .setIcon(R.drawable.ic_star_gold)
                    .setCancelable(false)
                    .setNegativeButton(android.R.string.ok, new CancelDialogListener3(this));
            builder.create().show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gift, container, false);
    }
}
