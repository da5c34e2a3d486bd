package app.ui;

import android.view.View;

import a.b.h.a.C;
import com.by.benetifi.MainActivity;
import com.by.benetifi.R;

public class OpenUpdateListener implements View.OnClickListener {

	public final AddRouterFragment fragment;

	public OpenUpdateListener(AddRouterFragment fragmentContext) {
		fragment = fragmentContext;
	}

	public void onClick(View v) {
		// The manager is stored in MainActivity's shared field before use.
		MainActivity.fragmentManager = fragment.i().e();
		// A new update screen is made and placed in main_container on every click.
		UpdateDbFragment updateDbFragment = new UpdateDbFragment();
		//Fragment transaction
		C fragTransaction = MainActivity.fragmentManager.a();
		fragTransaction.a((String) null);
		fragTransaction.a(R.id.main_container, updateDbFragment);
		fragTransaction.a();
	}
}
