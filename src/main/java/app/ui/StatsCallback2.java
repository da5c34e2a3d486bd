/*
 * A one-shot listener on a user's Stats node. When the chosen category exists, it rebuilds the
 * fragment's list with one row per child (the key as name, the integer value as amount) and adds
 * each value to totalScore. In every case it then writes the total with its unit into the score
 * view. Cancellation is ignored.
 */
package app.ui;

import com.by.benetifi.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class StatsCallback2 implements ValueEventListener {

    public final String category;
    public final StatsFragment fragment;

    public StatsCallback2(StatsFragment fragment, String category) {
        this.fragment = fragment;
        this.category = category;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        if (snapshot.hasChild(category)) {
            fragment.items.clear();
            fragment.adapter.notifyDataSetChanged();
            DataSnapshot categories = snapshot.child(category);
            for (DataSnapshot item : categories.getChildren()) {
                // Depends on selectCategory having reset totalScore to 0 before attaching this
                // listener; for example, children of 10 and 25 give 35.
                fragment.totalScore = fragment.totalScore + item.getValue(Integer.class);
                StatsFragment.StatsItem statsItem = fragment.new StatsItem();
                statsItem.name = item.getKey();
                statsItem.amount = item.getValue(Integer.class);
                fragment.items.add(statsItem);
                fragment.adapter.notifyDataSetChanged();
            }
            // Any exception while writing the label, including from b(), is swallowed, and the
            // label keeps its loading text.
            try {
                StatsFragment.getScoreView(fragment).setText(new StringBuilder().append(fragment.totalScore.toString()).append(" ").append(fragment.b(R.string.mbytes)).toString());
            } catch (Exception ignored) {

            }
        } else {
            // A missing category leaves the list empty and shows the reset total, which is "0 "
            // plus the unit.
            try {
                StatsFragment.getScoreView(fragment).setText(new StringBuilder().append(fragment.totalScore.toString()).append(" ").append(fragment.b(R.string.mbytes)).toString());
            } catch (Exception ignored) {

            }
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }
}
