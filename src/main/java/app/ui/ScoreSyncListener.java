package app.ui;

import c.c.c.c.c_2;
import c.c.c.c.d_2;
import c.c.c.c.q;

import com.by.benetifi.MainActivity;

/**
 * Reads usernames/<userName>: adds its Accruals to the score, stores the score under
 * NamesAndScores/<uid>/Score and removes the accruals it added (each by key, so accruals pushed
 * meanwhile stay for the next poll). Clears MainActivity.scoreFlag when done.
 */
public class ScoreSyncListener implements q {

    // The poll task is not needed here.
    public ScoreSyncListener(RouterPollTask task) {}

    @Override
    public void a(c_2 snapshot) {
        int total = MainActivity.score.intValue();
        for (c_2 accrual : snapshot.a("Accruals").a()) {
            total += c.c.c.c.d.c.a.a_2.a(accrual.a.b.getValue(), Integer.class).intValue();
            MainActivity.scoresRef.a("usernames").a(MainActivity.userName).a("Accruals").a(accrual.b()).c();
        }
        MainActivity.score = Integer.valueOf(total);
        MainActivity.scoresRef.a("NamesAndScores").a(MainActivity.auth.a().k()).a("Score").a(MainActivity.score);
        MainActivity.scoreFlag = false;
    }

    @Override
    public void a(d_2 error) {
        MainActivity.scoreFlag = false;
    }
}
