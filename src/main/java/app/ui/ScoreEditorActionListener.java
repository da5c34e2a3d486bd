/*
 * Lets the keyboard's Done action on a SendFragment field trigger the send button, as if it were
 * clicked.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class ScoreEditorActionListener implements TextView.OnEditorActionListener {
    public final SendFragment fragment;

    public ScoreEditorActionListener(SendFragment sendFragment) {
        this.fragment = sendFragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The keyboard's Done works as the send button.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            SendFragment.getSendButton(fragment).performClick();
            // Returning true marks the action handled. Any other action returns false and gets the
            // editor's default handling.
            return true;
        }
        return false;
    }
}
