/*
 * Shows a user's statistics in four categories, as a list with a running total. onActivityCreated
 * wires the list, the score label and four buttons, each of which calls selectCategory with its
 * own category. onResume always opens "Shared". selectCategory resets the total and the list, asks
 * Firebase once for the user's Stats node through StatsCallback2, and restyles the buttons so the
 * chosen one is disabled and highlighted. The public fields and static accessors let the listener
 * and callback classes reach this state.
 */
package app.ui;

import a.b.h.a.j;
import a.b.h.b.b_2;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.util.CommonUtils;

import com.by.benetifi.MainActivity;
import com.by.benetifi.R;

import java.util.ArrayList;
import java.util.List;

public class StatsFragment extends j {

    /**
     * Created in onActivityCreated; selectCategory and StatsCallback2 notify it after each change
     * to items.
     */
    public StatsAdapter adapter;
    public Button spentButton, sharedButton, sentButton, receivedButton;
    /**
     * Null until the first online selectCategory sets it to 0; StatsCallback2 then adds to it and
     * prints it.
     */
    public Integer totalScore;
    public TextView scoreView;

    /**
     * The same list object is handed to the adapter; selectCategory clears it and StatsCallback2
     * fills it.
     */
    public List<StatsItem> items = new ArrayList<>();
    public RecyclerView recyclerView;

    public StatsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fragment lifecycle calls onActivityCreated before onResume, so the views and the
        // adapter exist here. Every return to the screen reloads "Shared".
        selectCategory("Shared");
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);

        i().setTitle(R.string.stat);
        // Must exist before selectCategory runs, because selectCategory notifies it.
        adapter = new StatsAdapter(items, n());

        recyclerView = i().findViewById(R.id.recviewStats);
        recyclerView.setLayoutManager(new LinearLayoutManager(n(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        scoreView = i().findViewById(R.id.txtStatsScore);
        sharedButton = i().findViewById(R.id.btnShared);
        spentButton = i().findViewById(R.id.btnSpent);
        sentButton = i().findViewById(R.id.btnSent);
        receivedButton = i().findViewById(R.id.btnReceived);

        sharedButton.setOnClickListener(new SharedClickListener(this));

        spentButton.setOnClickListener(new SpentClickListener(this));

        sentButton.setOnClickListener(new SentClickListener(this));

        receivedButton.setOnClickListener(new ReceivedClickListener(this));
    }

    /**
     * Online, it shows the loading text and resets the total and the list before the request, so
     * the callback starts from zero. Offline, it only shows a toast, and the previous list and
     * total stay. The button styling below runs in both cases.
     */
    public final void selectCategory(String category) {
        if (MainActivity.isOnline(i())) {
            scoreView.setText(b(R.string.dataLoad));
            totalScore = 0;
            items.clear();
            adapter.notifyDataSetChanged();
            // A single-value listener delivers one snapshot and then detaches, so each selection
            // makes exactly one read.
            MainActivity.scoresRef.child("usernames").child(MainActivity.userName).child("Stats").addListenerForSingleValueEvent(new StatsCallback2(this, category));
        } else {
            CommonUtils.showToast(this, R.string.noInternet, i(), 0);
        }

        // First every button is enabled and given the default colors; the switch then highlights
        // only the chosen one. An unknown category leaves all four buttons in the default style.
        sharedButton.setEnabled(true);
        spentButton.setEnabled(true);
        sentButton.setEnabled(true);
        receivedButton.setEnabled(true);

        sharedButton.setBackgroundColor(b_2.a(n(), R.color.gainsboro));
        sharedButton.setTextColor(b_2.a(n(), R.color.darkGray));
        spentButton.setBackgroundColor(b_2.a(n(), R.color.gainsboro));
        spentButton.setTextColor(b_2.a(n(), R.color.darkGray));
        sentButton.setBackgroundColor(b_2.a(n(), R.color.gainsboro));
        sentButton.setTextColor(b_2.a(n(), R.color.darkGray));
        receivedButton.setBackgroundColor(b_2.a(n(), R.color.gainsboro));
        receivedButton.setTextColor(b_2.a(n(), R.color.darkGray));

        switch (category) {
            case "Shared":
                // Disabling the current button means tapping the open category again does nothing.
                sharedButton.setEnabled(false);
                sharedButton.setBackground(v().getDrawable(R.drawable.background_btn_stats));
                sharedButton.setTextColor(b_2.a(n(), R.color.gainsboro));
                break;
            case "Spent":
                spentButton.setEnabled(false);
                spentButton.setBackground(v().getDrawable(R.drawable.background_btn_stats));
                spentButton.setTextColor(b_2.a(n(), R.color.gainsboro));
                break;
            case "Sent":
                sentButton.setEnabled(false);
                sentButton.setBackground(v().getDrawable(R.drawable.background_btn_stats));
                sentButton.setTextColor(b_2.a(n(), R.color.gainsboro));
                break;
            case "Received":
                receivedButton.setEnabled(false);
                receivedButton.setBackground(v().getDrawable(R.drawable.background_btn_stats));
                receivedButton.setTextColor(b_2.a(n(), R.color.gainsboro));
                break;
        }
    }

    /**
     * A static accessor used by StatsCallback2 to reach the score label.
     */
    public static TextView getScoreView(StatsFragment fragment) {
        return fragment.scoreView;
    }

    /**
     * Static entry point used by the category click listeners.
     */
    public static void selectCategoryFor(StatsFragment fragment, String category) {
        fragment.selectCategory(category);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_stats, container, false);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * One list row: a child key as name and its integer value as amount. It is an inner class, so
     * it is created through an instance, as in fragment.new StatsItem().
     */
    public class StatsItem {
        public String name;
        public Integer amount;
    }
}
