// Stand-in for the support library's AlertDialog (a.b.i.a.m) and its Builder (m.a_2),
// built on android.app.AlertDialog.
package a.b.i.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertController;
import android.view.View;
import android.widget.Button;

public class m extends AlertDialog {

    public m(Context context) {
        super(context);
    }

    // One of the dialog's buttons
    public Button a(int whichButton) {
        return getButton(whichButton);
    }

    public static class a_2 {

        // Context, positive button and cancelable, set by the callers directly
        public final AlertController.a_2 a_5;

        private View view;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener negativeListener;

        public a_2(Context context) {
            a_5 = new AlertController.a_2(context);
        }

        // The dialog's content
        public void a(View view) {
            this.view = view;
        }

        // The negative button
        public void a(int textId, DialogInterface.OnClickListener listener) {
            negativeText = a_5.a.getText(textId);
            negativeListener = listener;
        }

        // Creates the dialog
        public m a() {
            m dialog = new m(a_5.a);
            dialog.setView(view);
            dialog.setButton(BUTTON_POSITIVE, a_5.i, a_5.k);
            dialog.setButton(BUTTON_NEGATIVE, negativeText, negativeListener);
            dialog.setCancelable(a_5.r);
            return dialog;
        }
    }
}
