package app.ui;

import android.view.View;

import a.b.h.b.b_2;
import com.by.benetifi.R;

public class StatsClickListener implements View.OnClickListener {

	public final AuthFragment fragment;

	public StatsClickListener(AuthFragment authFragment) {
		fragment = authFragment;

	}

	public void onClick(View v) {
		// Only moves the form into login mode and restyles it; nothing in this listener switches
		// it back.
		AuthFragment.setLoginMode(fragment, true);
		AuthFragment.getNameField(fragment).setVisibility(View.INVISIBLE);
		AuthFragment.getAuthButton(fragment).setBackground(fragment.v().getDrawable(R.drawable.background_btn_stats));
		AuthFragment.getAuthButton(fragment).setTextColor(b_2.a(fragment.n(), R.color.gainsboro));
		AuthFragment.getRegButton(fragment).setBackgroundColor(b_2.a(fragment.n(), R.color.gainsboro));
		AuthFragment.getRegButton(fragment).setTextColor(b_2.a(fragment.n(), R.color.darkGray));
	}
}
