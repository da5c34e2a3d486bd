/*
 * Launches the app through start() and checks which fragment screen() reports on top. A signed-out
 * start puts the account screen over the share screen. A signed-up user lands on the share screen
 * with a balance of 80. Each drawer row opens its own fragment.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import app.ui.AddRouterFragment;
import app.ui.AuthFragment;
import app.ui.FaqFragment2;
import app.ui.GiftFragment;
import app.ui.RegistrationFragment;
import app.ui.SendFragment;
import app.ui.ShareFragment;
import app.ui.StatsFragment;
import app.ui.UpdateDbFragment;

import com.by.benetifi.R;

import org.junit.Test;

public class StartTest extends AppTestBase {

    @Test
    public void signedOutStartShowsTheAccountScreenOverTheMainScreen() {
        start();
        assertTrue(screen() instanceof AuthFragment);
        // Popping one entry reveals ShareFragment, so AuthFragment was pushed above it on the back
        // stack rather than replacing it.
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

    @Test
    public void eachDrawerEntryOpensItsScreen() {
        signUp("Bea", "bea@example.com", "secret1");
        start();
        Class<?>[] screens = {ShareFragment.class, AddRouterFragment.class, UpdateDbFragment.class,
                StatsFragment.class, SendFragment.class, GiftFragment.class, FaqFragment2.class,
                AuthFragment.class, RegistrationFragment.class};
        ListView list = view(R.id.drawer_list);
        // Rows are clicked from the last down to the first, and row i must open screens[i]; the
        // row's position is also passed as its item id.
        for (int i = screens.length - 1; i >= 0; i--) {
            list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            idle(1000);
            assertEquals(screens[i], screen().getClass());
        }
    }
}
