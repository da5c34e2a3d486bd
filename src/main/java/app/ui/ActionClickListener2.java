package app.ui;

import android.view.View;

public class ActionClickListener2 implements View.OnClickListener {
    public final AddRouterFragment owner;

    public ActionClickListener2(AddRouterFragment o) { owner = o; }

    /**
     * Only forwards the click to AddRouterFragment.checkAndScan. It holds no state of its own.
     */
    @Override
    public void onClick(View v) { AddRouterFragment.checkAndScan(owner); }
}
