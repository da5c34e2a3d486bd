package app.ui;

import c.c.c.c.c_2;
import c.c.c.c.d_2;
import c.c.c.c.q;

import com.by.benetifi.R;

public class StatsCallback2 implements q {

    public final String category;
    public final StatsFragment fragment;

    public StatsCallback2(StatsFragment fragment, String category) {
        this.fragment = fragment;
        this.category = category;
    }

    @Override
    public void a(c_2 snapshot) {
        if (snapshot.b(category)) {
            fragment.items.clear();
            fragment.adapter.a_5.a();
            c_2 categories = snapshot.a(category);
            for (c_2 item : categories.a()) {
                fragment.totalScore = fragment.totalScore + c.c.c.c.d.c.a.a_2.a(item.a.b.getValue(), Integer.class);
                StatsFragment.StatsItem statsItem = fragment.new StatsItem();
                statsItem.name = item.b();
                statsItem.amount = c.c.c.c.d.c.a.a_2.a(item.a.b.getValue(), Integer.class);
                fragment.items.add(statsItem);
                fragment.adapter.a_5.a();
            }
            try {
                StatsFragment.getScoreView(fragment).setText(new StringBuilder().append(fragment.totalScore.toString()).append(" ").append(fragment.b(R.string.mbytes)).toString());
            } catch (Exception ignored) {

            }
        } else {
            try {
                StatsFragment.getScoreView(fragment).setText(new StringBuilder().append(fragment.totalScore.toString()).append(" ").append(fragment.b(R.string.mbytes)).toString());
            } catch (Exception ignored) {

            }
        }
    }

    @Override
    public void a(d_2 error) {
    }
}
