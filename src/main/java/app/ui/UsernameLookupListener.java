package app.ui;

import c.c.c.c.c_2;
import c.c.c.c.d_2;
import c.c.c.c.q;

import com.by.benetifi.MainActivity;

public class UsernameLookupListener implements q {
    public final String childKey;
    public final LoginCallback parent;
    public final String uid;

    public UsernameLookupListener(LoginCallback callback, String key, String userId) {
        this.parent = callback;
        this.childKey = key;
        this.uid = userId;
    }

    @Override
    public void a(c_2 snapshot) {
        // There are three outcomes. The key with this UID gives mode 1. The key with another UID
        // gives mode 2. No key gives mode 3.
        AuthFragment.getHandler(this.parent.host).removeCallbacks(AuthFragment.getWifiCheckTask(this.parent.host));
        if (snapshot.b(this.childKey)) {
            AuthFragment.setMode(this.parent.host, (byte) 2);
            if (c.c.c.c.d.c.a.a_2.a(snapshot.a(this.childKey).a("UID").a.b.getValue(), String.class).equals(this.uid)) {
                AuthFragment.setMode(this.parent.host, (byte) 1);
            }
        } else {
            AuthFragment.setMode(this.parent.host, (byte) 3);
        }
        // Sign-in handling writes nothing in mode 2; the buttons come back in every mode.
        AuthFragment.handleSignIn(this.parent.host, MainActivity.auth.a());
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
    public void a(d_2 error) {
        AuthFragment.getHandler(this.parent.host).removeCallbacks(AuthFragment.getWifiCheckTask(this.parent.host));
        AuthFragment.getDoneButton(this.parent.host).setEnabled(true);
        AuthFragment.getRestPassButton(this.parent.host).setEnabled(true);
        AuthFragment.getAuthButton(this.parent.host).setEnabled(true);
        AuthFragment.getRegButton(this.parent.host).setEnabled(true);
        AuthFragment.getGoogleButton(this.parent.host).setEnabled(true);
    }
}
