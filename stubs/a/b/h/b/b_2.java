// Stand-in for the support library's ContextCompat (a.b.h.b.b_2).
package a.b.h.b;

import android.content.Context;

public class b_2 {

    // The colour of a resource
    public static int a(Context context, int colorId) {
        // Calls Context.getColor, which exists from API 23; ContextCompat falls back to
        // Resources.getColor below that.
        return context.getColor(colorId);
    }
}
