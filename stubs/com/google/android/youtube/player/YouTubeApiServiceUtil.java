// Stand-in for the video player library's availability check: the stand-in plays videos
// through the web page, which a browser opens, so it is always available.
package com.google.android.youtube.player;

import android.content.Context;

public class YouTubeApiServiceUtil {
    public static YouTubeInitializationResult isYouTubeApiServiceAvailable(Context context) {
        // The context is ignored; the library checks the installed app.
        return YouTubeInitializationResult.SUCCESS;
    }
}
