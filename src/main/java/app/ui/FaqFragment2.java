/*
 * Shows the FAQ menu and gives each of five buttons a listener that holds a fixed page number from
 * 1 to 5. A click copies that number into the static sendMode before a new FaqFragment is built
 * for main_container, so the page travels through the shared field rather than through fragment
 * arguments.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import a.b.h.a.C;

import com.by.benetifi.MainActivity;
import com.by.benetifi.R;

/**
 * The FAQ menu: five buttons, each opens FaqFragment on the page it sets in sendMode.
 */
public class FaqFragment2 extends a.b.h.a.j
{
    // The FAQ page FaqFragment shows, 1 to 5
    public static int sendMode;

    @Override
    public void onActivityCreated(Bundle paramBundle)
    {
        super.onActivityCreated(paramBundle);
        i().setTitle(R.string.menuFaq);
        i().findViewById(R.id.btnFaq1).setOnClickListener(new PageClickListener(1));
        i().findViewById(R.id.btnFaq2).setOnClickListener(new PageClickListener(2));
        i().findViewById(R.id.btnFaq3).setOnClickListener(new PageClickListener(3));
        i().findViewById(R.id.btnFaq4).setOnClickListener(new PageClickListener(4));
        i().findViewById(R.id.btnFaq5).setOnClickListener(new PageClickListener(5));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_faq_menu, container, false);
    }

    // Sets the page and opens FaqFragment on the back stack
    public class PageClickListener implements View.OnClickListener {
        public final int mode;

        public PageClickListener(int mode) {
            this.mode = mode;
        }

        @Override
        public void onClick(View view) {
            // This is set before the FaqFragment is created. The last click decides the page, and
            // the value stays set after returning to this menu.
            sendMode = mode;
            MainActivity.fragmentManager = i().e();
            C transaction = MainActivity.fragmentManager.a();
            transaction.a((String) null);
            transaction.a(R.id.main_container, new FaqFragment());
            transaction.a();
        }
    }
}
