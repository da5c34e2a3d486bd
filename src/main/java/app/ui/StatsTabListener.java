/*
 * Switches the auth screen out of login mode. It clears the host's login flag and shows the name
 * field. It restyles the auth button with gainsboro and darkGray, and gives the reg button the
 * stats background with gainsboro text.
 */
package app.ui;

import android.view.View;

import com.by.benetifi.R;

public class StatsTabListener implements View.OnClickListener {
    public final AuthFragment host;

    public StatsTabListener(AuthFragment fragment) {
        this.host = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        AuthFragment.setLoginMode(this.host, false);
        // 0 is View.VISIBLE.
        AuthFragment.getNameField(this.host).setVisibility(0);
        AuthFragment.getAuthButton(this.host).setBackgroundColor(a.b.h.b.b_2.a(this.host.n(), R.color.gainsboro));
        AuthFragment.getAuthButton(this.host).setTextColor(a.b.h.b.b_2.a(this.host.n(), R.color.darkGray));
        AuthFragment.getRegButton(this.host).setBackground(this.host.v().getDrawable(R.drawable.background_btn_stats));
        AuthFragment.getRegButton(this.host).setTextColor(a.b.h.b.b_2.a(this.host.n(), R.color.gainsboro));
    }
}
