/*
 * Robolectric base class for the tests. resetCloud runs before each test; start builds
 * MainActivity and runs three seconds of main-looper time. The other helpers turn asynchronous
 * work into plain calls: cloud reads a value by idling until its callback has run, and click idles
 * one second after each click so toasts, dialogs and database callbacks have happened before the
 * next assertion.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import android.view.View;

import com.by.benetifi.MainActivity;
import com.by.benetifi.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Common ground of the tests: an empty cloud and nobody signed in before each test (the in-memory cloud
 * and the app's statics outlive a test), the app started as its launcher does, and the main looper run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected MainActivity activity;

    @Before
    public void resetCloud() {
        DatabaseReference cloud = FirebaseDatabase.getInstance().getReference();
        // Only these three top-level nodes are removed, so any other node written by a test stays.
        cloud.child("usernames").removeValue();
        cloud.child("NamesAndScores").removeValue();
        cloud.child("Routers").removeValue();
        FirebaseAuth.getInstance().signOut();
        // The statics are cleared as well, so a test never sees the name or score of a user signed
        // in by an earlier test.
        MainActivity.userName = null;
        MainActivity.score = null;
        MainActivity.scoreFlag = false;
    }

    /** Makes an account with the records registration writes (80 MB) and leaves it signed in. */
    protected static FirebaseUser signUp(String name, String email, String pass) {
        // Creating the account signs it in, so getCurrentUser returns it at once.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, pass);
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        DatabaseReference cloud = FirebaseDatabase.getInstance().getReference();
        // The same paths that uploadScore and ScoreSyncListener read: usernames/<name>/UID and
        // NamesAndScores/<uid>/Namen and Score.
        cloud.child("usernames").child(name).child("UID").setValue(user.getUid());
        cloud.child("NamesAndScores").child(user.getUid()).child("Namen").setValue(name);
        cloud.child("NamesAndScores").child(user.getUid()).child("Score").setValue(80);
        return user;
    }

    /** The raw value at a cloud path (numbers as Long), or null. */
    protected static Object cloud(String... path) {
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference();
        for (String key : path) {
            ref = ref.child(key);
        }
        // A one-element array lets the anonymous listener hand its result out, since a local
        // variable captured by it must stay effectively final.
        final Object[] value = new Object[1];
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The callback runs on the main looper, so idling lets it fire before returning. If it has
        // not run, null comes back, which looks the same as an absent value. Example:
        // cloud("NamesAndScores", uid, "Score") gives 80L as a Long.
        idle(10);
        return value[0];
    }

    protected MainActivity start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(3000);
        return activity;
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The screen shown in main_container. */
    protected Fragment screen() {
        return activity.getFragmentManager().findFragmentById(R.id.main_container);
    }

    protected <T extends View> T view(int id) {
        // T is inferred from the caller's target type, so the result needs no cast.
        return activity.findViewById(id);
    }

    protected void click(int id) {
        view(id).performClick();
        idle(1000);
    }
}
