/*
 * Click handler that plays a tutorial video. It shows a no-internet toast when offline and an
 * error toast when the YouTube API service is not available. Otherwise it shows a start toast and
 * hands a standalone-player intent to the fragment.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import app.util.CommonUtils;

import com.by.benetifi.MainActivity;
import com.by.benetifi.R;
import com.google.android.youtube.player.YouTubeApiServiceUtil;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;

public class TutorialClickListener implements View.OnClickListener {
    public final String url;
    public final ShareFragment fragment;

    public TutorialClickListener(ShareFragment shareFragment, String videoUrl) {
        this.fragment = shareFragment;
        url = videoUrl;
    }

    @Override
    public void onClick(View v) {
        if (!MainActivity.isOnline(fragment.i())) {
            CommonUtils.showToast(fragment, R.string.noInternet, fragment.i(), 0);
        } else if (YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(fragment.i()).equals(YouTubeInitializationResult.SUCCESS)) {
            CommonUtils.showToast(fragment, R.string.startTutorial, fragment.i(), 0);
            // The stored url is passed as the video id, together with the API key from
            // R.string.google_api_key, a start time of 0 ms, autoplay on and lightbox mode off.
            Intent askPermissionIntent = YouTubeStandalonePlayer.createVideoIntent(fragment.i(), fragment.b(R.string.google_api_key), url, 0, true, false);
            fragment.a(askPermissionIntent);
        } else {
            CommonUtils.showToast(fragment, R.string.youtubeErr, fragment.i(), 0);
        }
    }
}
