package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import app.ui.AuthFragment;
import app.ui.ShareFragment;

import com.by.benetifi.R;

import org.junit.Test;

public class StartTest extends AppTestBase {

    @Test
    public void signedOutStartShowsTheAccountScreenOverTheMainScreen() {
        start();
        assertTrue(screen() instanceof AuthFragment);
        activity.getFragmentManager().popBackStackImmediate();
        assertTrue(screen() instanceof ShareFragment);
    }

    @Test
    public void signedInStartShowsTheBalance() {
        signUp("Ann", "ann@example.com", "secret1");
        start();
        assertTrue(screen() instanceof ShareFragment);
        assertEquals("80", ((TextView) view(R.id.txtBalScore)).getText().toString());
    }
}
