/*
 * Creates a sample account and its records before the activity is built, so onCreate finds a user
 * signed in and does not push the account screen. It then runs the main looper for three seconds
 * so that queued Firebase callbacks and timers can act. Finally it walks the visible view tree and
 * draws the decor view into a bitmap; native graphics mode gives that drawing real pixels.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.by.benetifi.MainActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Signs a sample user into the in-memory cloud with the records registration makes, then starts the app
 * as its launcher would (not a test: run it with
 * {@code mvn -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false}). Prints the title and
 * the texts on screen and writes target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        // Creating the account also signs it in, which is why getCurrentUser is non-null on the
        // next line.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("sample@example.com", "sample123");
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        DatabaseReference cloud = FirebaseDatabase.getInstance().getReference();
        cloud.child("usernames").child("Sample").child("UID").setValue(user.getUid());
        cloud.child("NamesAndScores").child(user.getUid()).child("Namen").setValue("Sample");
        // 80 is the score that registration gives a new account.
        cloud.child("NamesAndScores").child(user.getUid()).child("Score").setValue(80);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        System.out.println("Title: " + activity.getTitle());
        View root = activity.getWindow().getDecorView();
        print(root);

        // The bitmap takes its size from the root after setup(), which has already laid the window
        // out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshot.png");
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so the quality argument 100 has no effect on the image.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    /**
     * Depth-first walk in child order. A view that is not VISIBLE is skipped with its whole
     * subtree, and empty texts are not printed.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
