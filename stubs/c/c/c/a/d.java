// In-process replacement for the accounts service's sign-in result; callers read the user from
// AccountStore.a().
package c.c.c.a;

public class d {
}
