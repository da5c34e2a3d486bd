/*
 * Click handler for the FAQ video link that checks two things in order before playing: network
 * access via MainActivity.isOnline, then that the YouTube API service reports SUCCESS. Either
 * failure shows its own toast and stops; otherwise it shows a start toast and builds a
 * standalone-player intent for FaqFragment's video id.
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

public class VideoClickListener implements View.OnClickListener
{
    public final FaqFragment fragment;

    public VideoClickListener(FaqFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        if (!MainActivity.isOnline(fragment.i())) {
            CommonUtils.showToast(fragment, R.string.noInternet, fragment.i(), 0);
            return;
        }

        if (!YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(fragment.i()).equals(YouTubeInitializationResult.SUCCESS)) {
            CommonUtils.showToast(fragment, R.string.youtubeErr, fragment.i(), 0);
            return;
        }

        CommonUtils.showToast(fragment, R.string.startTutorial, fragment.i(), 0);
        // Arguments after the video id: start at 0 ms, autoplay on, lightbox mode off.
        Intent videoIntent = YouTubeStandalonePlayer.createVideoIntent(fragment.i(), fragment.b(R.string.google_api_key), FaqFragment.getVideoId(fragment), 0, true, false);
        fragment.a(videoIntent);
    }
}
