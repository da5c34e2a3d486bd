/*
 * On each click, shows a new SharingFragment in R.id.main_container through the fragment manager
 * taken from the host.
 */
package app.ui;

import a.b.h.a.C;

import android.view.View;

import com.by.benetifi.MainActivity;
import com.by.benetifi.R;

public class FragmentSwitchListener implements View.OnClickListener {
    public final ShareFragment host;

    public FragmentSwitchListener(ShareFragment fragment) {
        this.host = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The static MainActivity.fragmentManager is overwritten from the host on every click,
        // before the C object is taken from it.
        MainActivity.fragmentManager = this.host.i().e();
        SharingFragment sharingFragment = new SharingFragment();
        C transaction = MainActivity.fragmentManager.a();
        transaction.a((String) null);
        transaction.a(R.id.main_container, sharingFragment);
        transaction.a();
    }
}
