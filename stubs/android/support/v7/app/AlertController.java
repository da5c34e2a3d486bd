// Stand-in for the support library's AlertController; only its parameter holder a_2 is used.
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertController {

    public static class a_2 {
        // The context
        public final Context a;
        // Positive button text and listener
        public CharSequence i;
        public DialogInterface.OnClickListener k;
        // Cancelable
        public boolean r = true;

        public a_2(Context context) {
            a = context;
        }
    }
}
