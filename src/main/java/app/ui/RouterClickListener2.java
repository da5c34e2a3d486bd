/*
 * Click handler that only calls AddRouterFragment.requestPermission for the fragment it was built
 * with.
 */
package app.ui;

import android.view.View;

public class RouterClickListener2 implements View.OnClickListener {
    public final AddRouterFragment owner;

    public RouterClickListener2(AddRouterFragment o) { owner = o; }

    @Override
    public void onClick(View v) { AddRouterFragment.requestPermission(owner); }
}
