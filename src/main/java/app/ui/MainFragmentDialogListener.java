/*
 * Dialog button handler that runs on any button. It stores activity.e() in the static
 * MainActivity.fragmentManager and calls that manager's e() once for each count returned by b().
 * It then passes R.id.main_container and a new ShareFragment to the transaction's a and calls a()
 * on the transaction. RegistrationFragment.saveUserRecord runs the same sequence.
 */
package app.ui;

import android.content.DialogInterface;

import a.b.h.a.C;

import com.by.benetifi.MainActivity;
import com.by.benetifi.R;

public class MainFragmentDialogListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public MainFragmentDialogListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainActivity.fragmentManager = activity.e();
        C transaction = MainActivity.fragmentManager.a();

        ShareFragment shareFragment = new ShareFragment();

        // b() is called again on every pass of the loop rather than being read once.
        for (int i=0; i < MainActivity.fragmentManager.b(); i++) {
            MainActivity.fragmentManager.e();
        }

        transaction.a(R.id.main_container, shareFragment);
        transaction.a();
    }
}
