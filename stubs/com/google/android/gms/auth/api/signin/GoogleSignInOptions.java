// Stand-in for Google sign-in's options: the scopes asked for. The stand-in's id token is always the
// account's e-mail, so asking for one changes nothing.
package com.google.android.gms.auth.api.signin;

import java.util.HashSet;
import java.util.Set;

public class GoogleSignInOptions {
    // The default sign-in
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(new HashSet<String>());

    private final Set<String> scopes;

    private GoogleSignInOptions(Set<String> scopes) {
        this.scopes = scopes;
    }

    // Builder, starting from the given options
    public static class Builder {
        private final Set<String> scopes;

        public Builder(GoogleSignInOptions options) {
            scopes = new HashSet<>(options.scopes);
        }

        // Request an id token for the given server client id
        public void requestIdToken(String serverClientId) {
        }

        public void requestEmail() {
            scopes.add("email");
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(new HashSet<>(scopes));
        }
    }
}
