/*
 * Finishes the sign-in started by LoginCallback, using a one-time read of the usernames node. It
 * picks a mode for the auth fragment from whether the derived key exists and which UID it holds.
 * It then passes the current user to AuthFragment.handleSignIn. Both callbacks cancel the pending
 * wifi-check task and enable the five buttons again.
 */
package app.ui;

import com.by.benetifi.MainActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class UsernameLookupListener implements ValueEventListener {
    /**
     * Username key that LoginCallback derived from the email, at most 16 characters long.
     */
    public final String childKey;
    public final LoginCallback parent;
    /**
     * Firebase uid of the signed-in user, compared with the UID stored under the key.
     */
    public final String uid;

    public UsernameLookupListener(LoginCallback callback, String key, String userId) {
        this.parent = callback;
        this.childKey = key;
        this.uid = userId;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // The read has answered, so the wifi-check task that LoginCallback scheduled for 1000 ms
        // is dropped if it has not run yet.
        AuthFragment.getHandler(this.parent.host).removeCallbacks(AuthFragment.getWifiCheckTask(this.parent.host));
        if (snapshot.hasChild(this.childKey)) {
            // Mode 1 means the key holds this uid, mode 2 means another UID holds it, and mode 3
            // means the key is free. For example, alpha_beta_gamma stored with UID u1 gives mode 1
            // for uid u1 and mode 2 for uid u2.
            AuthFragment.setMode(this.parent.host, (byte) 2);
            if (snapshot.child(this.childKey).child("UID").getValue(String.class).equals(this.uid)) {
                AuthFragment.setMode(this.parent.host, (byte) 1);
            }
        } else {
            AuthFragment.setMode(this.parent.host, (byte) 3);
        }
        // Sign-in handling writes nothing in mode 2; the buttons come back in every mode.
        AuthFragment.handleSignIn(this.parent.host, MainActivity.auth.getCurrentUser());
        AuthFragment.getDoneButton(this.parent.host).setEnabled(true);
        AuthFragment.getRestPassButton(this.parent.host).setEnabled(true);
        AuthFragment.getAuthButton(this.parent.host).setEnabled(true);
        AuthFragment.getRegButton(this.parent.host).setEnabled(true);
        AuthFragment.getGoogleButton(this.parent.host).setEnabled(true);
    }

    /**
     * On an error nothing is written; the login toast stops and the buttons come back.
     */
    @Override
    public void onCancelled(DatabaseError error) {
        AuthFragment.getHandler(this.parent.host).removeCallbacks(AuthFragment.getWifiCheckTask(this.parent.host));
        AuthFragment.getDoneButton(this.parent.host).setEnabled(true);
        AuthFragment.getRestPassButton(this.parent.host).setEnabled(true);
        AuthFragment.getAuthButton(this.parent.host).setEnabled(true);
        AuthFragment.getRegButton(this.parent.host).setEnabled(true);
        AuthFragment.getGoogleButton(this.parent.host).setEnabled(true);
    }
}
