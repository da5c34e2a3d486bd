/*
 * Click handler that sets MainActivity.fragmentManager from the fragment's host and passes a new
 * UpdateDbFragment, with R.id.main_container, through a transaction taken from that manager.
 */
package app.ui;

import android.view.View;

import com.by.benetifi.MainActivity;
import com.by.benetifi.R;

public class OpenFragmentClickListener implements View.OnClickListener {
    public final MainContentFragment fragment;

    public OpenFragmentClickListener(MainContentFragment mainContentFragment) {
        this.fragment = mainContentFragment;
    }

    @Override
    public void onClick(View v) {
        // The static manager is overwritten on every click, so any other code that reads it
        // afterwards gets this one.
        MainActivity.fragmentManager = fragment.i().e();
        UpdateDbFragment updateDbFrag = new UpdateDbFragment();
        a.b.h.a.C fragTrans = MainActivity.fragmentManager.a();
        fragTrans.a((String) null);
        fragTrans.a(R.id.main_container, updateDbFrag);
        fragTrans.a();
    }
}
