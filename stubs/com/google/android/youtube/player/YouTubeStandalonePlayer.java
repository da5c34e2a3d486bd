// Stand-in for the video player library's standalone player: an Intent that opens the
// video's page.
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class YouTubeStandalonePlayer {
    // An Intent that plays the video (API key, start time, autoplay and lightbox are not needed)
    public static Intent createVideoIntent(Activity activity, String apiKey, String videoId, int startTimeMillis,
                                           boolean autoplay, boolean lightbox) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + videoId));
    }
}
