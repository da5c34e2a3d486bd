/*
 * Covers the statistics and send screens, reached as drawer rows 3 and 4. Cloud data is seeded
 * with put() and read back with cloud() under paths such as usernames, Ann, Stats, Sent, Bob. The
 * tests check the per-tab rows and totals, the writes a send makes for both users, and the
 * validation messages.
 */
package app;

import static app.RouterDbTest.cloud;
import static app.RouterDbTest.drawer;
import static app.RouterDbTest.put;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.by.benetifi.MainActivity;
import com.by.benetifi.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class StatsSendTest extends AppTestBase {

    @Test
    public void statisticsListsWithTotals() {
        signIn(80);
        put(10, "usernames", "Ann", "Stats", "Shared", "Bob");
        put(5, "usernames", "Ann", "Stats", "Shared", "Carl");
        put(7, "usernames", "Ann", "Stats", "Spent", "Dan");
        put(3, "usernames", "Ann", "Stats", "Sent", "Eve");
        start();
        drawer(activity, 3);
        // Shared is the tab shown first. Its rows keep the seeded order, the total is 10 + 5 = 15
        // MB, and its own button is disabled while it is the active tab.
        assertEquals(Arrays.asList("Bob 10 MB", "Carl 5 MB"), statsRows());
        assertEquals("15 MB", text(R.id.txtStatsScore));
        assertFalse(view(R.id.btnShared).isEnabled());

        click(R.id.btnSpent);
        assertEquals(Collections.singletonList("Dan 7 MB"), statsRows());
        assertEquals("7 MB", text(R.id.txtStatsScore));
        click(R.id.btnSent);
        assertEquals(Collections.singletonList("Eve 3 MB"), statsRows());
        assertEquals("3 MB", text(R.id.txtStatsScore));
        // Nothing was seeded under Received, so the list is empty and the total reads 0 MB. With
        // another tab active, btnShared is enabled again.
        click(R.id.btnReceived);
        assertEquals(Collections.emptyList(), statsRows());
        assertEquals("0 MB", text(R.id.txtStatsScore));
        assertTrue(view(R.id.btnShared).isEnabled());
    }

    @Test
    public void sendMegabytesWithTheButtonAndTheDoneKey() {
        signIn(200);
        // Bob resolves as a recipient only through this UID entry; the next test shows an unknown
        // name failing with "No user has this name".
        put("uid-bob", "usernames", "Bob", "UID");
        start();
        drawer(activity, 4);
        assertEquals("120 MB", text(R.id.titleSendScore));

        send("Bob", "30");
        click(R.id.btnSend);
        assertTrue(ShadowToast.showedToast("Done"));
        assertEquals("", text(R.id.fieldSendName));
        assertEquals(30L, cloud("usernames", "Ann", "Stats", "Sent", "Bob"));
        assertEquals(30L, cloud("usernames", "Bob", "Stats", "Received", "Ann"));
        assertEquals(Collections.singletonList(30L), accruals("Bob"));
        // With a score of 200 the screen offers 120 MB. The cloud writes are checked straight
        // after the click, but the score and the offer are checked only after idle(6000): 200 − 30
        // = 170 left, and 120 − 30 = 90 MB offered.
        idle(6000);
        assertEquals(170, MainActivity.score.intValue());
        assertEquals("90 MB", text(R.id.titleSendScore));

        // A second send by the Done key adds to the first rather than overwriting it: both stats
        // totals become 30 + 5 = 35, and Accruals gains a second entry.
        send("Bob", "5");
        ((EditText) view(R.id.fieldSendScore)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle(1000);
        assertEquals(35L, cloud("usernames", "Ann", "Stats", "Sent", "Bob"));
        assertEquals(35L, cloud("usernames", "Bob", "Stats", "Received", "Ann"));
        assertEquals(Arrays.asList(30L, 5L), accruals("Bob"));
    }

    @Test
    public void sendRulesAndUnknownRecipient() {
        signIn(200);
        start();
        drawer(activity, 4);
        click(R.id.btnSend);
        assertEquals("Enter the recipient's name", error(R.id.fieldSendName));
        assertEquals("Enter an amount", error(R.id.fieldSendScore));

        // Both sides of the 1 to 120 range get one message. 120 itself passes the amount check, so
        // only the unknown name fails.
        for (String amount : new String[]{"121", "0"}) {
            send("Zed", amount);
            click(R.id.btnSend);
            assertEquals("Enter a whole number from 1 up to the amount you can send", error(R.id.fieldSendScore));
        }
        send("Zed", "120");
        click(R.id.btnSend);
        assertNull(error(R.id.fieldSendScore));
        assertEquals("No user has this name", error(R.id.fieldSendName));
        // The failed lookup leaves the button usable and writes nothing: there is no entry for Zed
        // and none under Ann's Stats.
        assertTrue(view(R.id.btnSend).isEnabled());
        assertNull(cloud("usernames", "Zed"));
        assertNull(cloud("usernames", "Ann", "Stats"));
    }

    private void signIn(int score) {
        put(score, "NamesAndScores", RouterDbTest.signIn().getUid(), "Score");
    }

    private void send(String name, String amount) {
        ((EditText) view(R.id.fieldSendName)).setText(name);
        ((EditText) view(R.id.fieldSendScore)).setText(amount);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private String error(int id) {
        CharSequence error = ((TextView) view(id)).getError();
        // Null when the field shows no error, so assertNull can test for a passing field.
        return error == null ? null : error.toString();
    }

    /**
     * Each direct child of the list is one row. Its name and score texts are joined by a space, so
     * "Bob" and "10 MB" give "Bob 10 MB".
     */
    private List<String> statsRows() {
        List<String> rows = new ArrayList<>();
        ViewGroup list = view(R.id.recviewStats);
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.user_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.user_score)).getText());
        }
        return rows;
    }

    private static List<Object> accruals(String name) {
        // The Accruals map must exist, since a null map fails in the ArrayList constructor. The
        // values come in the map's own iteration order.
        Map<?, ?> accruals = (Map<?, ?>) cloud("usernames", name, "Accruals");
        return new ArrayList<Object>(accruals.values());
    }
}
