// Stand-in for the video player library's availability check (YouTubeApiServiceUtil): the stand-in
// plays videos through the web page, which a browser opens, so it is always available.
package c.c.b.b.a;

import android.content.Context;

public class a_2 {
    public static b_2 a(Context context) {
        return b_2.SUCCESS;
    }
}
