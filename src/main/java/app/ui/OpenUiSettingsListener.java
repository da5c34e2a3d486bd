/*
 * Click handler that puts a new UiSettingsFragment into R.id.main_container through a transaction
 * from the fragment manager, which it first stores in the shared MainActivity.fragmentManager.
 */
package app.ui;

import android.view.View;

import com.by.benetifi.MainActivity;
import com.by.benetifi.R;

public class OpenUiSettingsListener implements View.OnClickListener
{
    public final GiftFragment fragment;

    public OpenUiSettingsListener(GiftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View paramView) {

        MainActivity.fragmentManager = fragment.i().e();
        // A new settings fragment is built on every click rather than reused.
        UiSettingsFragment uiSettingsFragment = new UiSettingsFragment();
        a.b.h.a.C transaction = MainActivity.fragmentManager.a();

        transaction.a((String) null);
        transaction.a(R.id.main_container, uiSettingsFragment);
        transaction.a();
    }
}
