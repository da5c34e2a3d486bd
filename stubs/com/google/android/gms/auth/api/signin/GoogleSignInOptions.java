// Stand-in for Google sign-in's options: the scopes asked for. The stand-in's id token is always the
// account's e-mail, so asking for one changes nothing.
package com.google.android.gms.auth.api.signin;

import java.util.HashSet;
import java.util.Set;

public class GoogleSignInOptions {
    // The default sign-in
    public static final GoogleSignInOptions f = new GoogleSignInOptions(new HashSet<String>());
    // The e-mail scope
    public static final String b = "email";

    private final Set<String> scopes;

    private GoogleSignInOptions(Set<String> scopes) {
        this.scopes = scopes;
    }

    // Builder, starting from the given options
    public static class a_2 {
        // The scopes to ask for
        public final Set<String> a_5;

        public a_2(GoogleSignInOptions options) {
            a_5 = new HashSet<>(options.scopes);
        }

        // Request an id token for the given server client id
        public void a(String serverClientId) {
        }

        public GoogleSignInOptions a() {
            return new GoogleSignInOptions(new HashSet<>(a_5));
        }
    }
}
