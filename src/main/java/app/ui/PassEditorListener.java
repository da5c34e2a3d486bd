/*
 * Lets the password field's keyboard action trigger AuthFragment's done button by simulating a
 * click, so both paths run the same handler.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class PassEditorListener implements TextView.OnEditorActionListener {
    public final AuthFragment host;

    public PassEditorListener(AuthFragment fragment) {
        this.host = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The keyboard's Done works as the Done button.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            AuthFragment.getDoneButton(host).performClick();
            return true;
        }
        // Returning false for other actions leaves them to the keyboard's default handling.
        return false;
    }
}
