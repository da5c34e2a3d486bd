package app.ui;

import android.view.View;

import a.b.h.b.b;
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
		fragment.getNameField().setVisibility(View.INVISIBLE);
		fragment.getAuthButton().setBackground(fragment.v().getDrawable(R.drawable.background_btn_stats));
		fragment.getAuthButton().setTextColor(b.a(fragment.n(), R.color.gainsboro));
		fragment.getRegButton().setBackgroundColor(b.a(fragment.n(), R.color.gainsboro));
		fragment.getRegButton().setTextColor(b.a(fragment.n(), R.color.darkGray));
	}
}
