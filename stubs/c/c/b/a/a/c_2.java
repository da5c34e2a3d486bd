// Stand-in for the ads library's ad request (AdRequest); the stand-in's requests carry no parameters.
package c.c.b.a.a;

import android.os.Bundle;

public class c_2 {
    // The request's parameters, as the ad loaders take them
    public final Bundle a = new Bundle();

    // Builder
    public static class a_2 {
        public c_2 a() {
            return new c_2();
        }
    }
}
