/*
 * Decides the auth fragment's mode from whether a snapshot holds a child keyed by the given email.
 */
package app.ui;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class StatusCheckListener implements ValueEventListener  {
	
	public final AuthFragment fragment;
	public final String email;
 
	public StatusCheckListener(AuthFragment fragment, String email) {
		this.fragment = fragment;
		this.email = email;
	}
	
	@Override
	public void onCancelled(DatabaseError databaseError) {	
	}

	@Override
	public void onDataChange(DataSnapshot snapshot) {
		
		// Mode 1 when the email key exists under the snapshot, mode 2 when it does not.
		if (snapshot.hasChild(email)) {
			AuthFragment.setMode(fragment, (byte) 1);
			
		} else {
			AuthFragment.setMode(fragment, (byte) 2);  
		}

	}


}
