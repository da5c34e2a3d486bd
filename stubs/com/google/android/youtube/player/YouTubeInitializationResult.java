// Stand-in for the video player library's availability result.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    /**
     * The only value here; the library also has failure values.
     */
    SUCCESS
}
