/*
 * Single-value listener on one user's node. Both of its outcomes clear MainActivity.scoreFlag, so
 * a failed or cancelled read never leaves the flag set.
 */
package app.ui;

import com.by.benetifi.MainActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * Reads usernames/<userName>: adds its Accruals to the score, stores the score under
 * NamesAndScores/<uid>/Score and removes the accruals it added (each by key, so accruals pushed
 * meanwhile stay for the next poll). Clears MainActivity.scoreFlag when done.
 */
public class ScoreSyncListener implements ValueEventListener {

    // The poll task is not needed here.
    public ScoreSyncListener(RouterPollTask task) {}

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // Example: a score of 80 with accruals 5 and 15 gives 100, both accrual keys are removed,
        // and 100 is written as the new Score.
        int total = MainActivity.score.intValue();
        for (DataSnapshot accrual : snapshot.child("Accruals").getChildren()) {
            total += accrual.getValue(Integer.class).intValue();
            // The snapshot is a fixed copy, so removing children during the loop does not change
            // what the loop iterates.
            MainActivity.scoresRef.child("usernames").child(MainActivity.userName).child("Accruals").child(accrual.getKey()).removeValue();
        }
        MainActivity.score = Integer.valueOf(total);
        MainActivity.scoresRef.child("NamesAndScores").child(MainActivity.auth.getCurrentUser().getUid()).child("Score").setValue(MainActivity.score);
        MainActivity.scoreFlag = false;
    }

    @Override
    public void onCancelled(DatabaseError error) {
        MainActivity.scoreFlag = false;
    }
}
