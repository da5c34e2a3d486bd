/*
 * Dialog button handler that, on any button, sends the activity's whole task to the background
 * with moveTaskToBack(true) rather than finishing the activity.
 */
package app.ui;

import android.content.DialogInterface;

import com.by.benetifi.MainActivity;

public class ExitDialogListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public ExitDialogListener(MainActivity a) {
        activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) { activity.moveTaskToBack(true); }
}
