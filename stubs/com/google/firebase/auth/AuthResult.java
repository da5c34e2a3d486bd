// In-process replacement for the accounts service's sign-in result; callers read the user from
// FirebaseAuth.getCurrentUser().
package com.google.firebase.auth;

public class AuthResult {
}
