package app.ui;

import c.c.c.c.c_2;
import c.c.c.c.d_2;
import c.c.c.c.q;

public class StatusCheckListener implements q  {
	
	public final AuthFragment fragment;
	public final String email;
 
	public StatusCheckListener(AuthFragment fragment, String email) {
		this.fragment = fragment;
		this.email = email;
	}
	
	@Override
	public void a(d_2 databaseError) {	
	}

	@Override
	public void a(c_2 snapshot) {
		
		if (snapshot.b(email)) {
			AuthFragment.setMode(fragment, (byte) 1);
			
		} else {
			AuthFragment.setMode(fragment, (byte) 2);  
		}

	}


}
