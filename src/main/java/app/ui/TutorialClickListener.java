package app.ui;

import android.content.Intent;
import android.view.View;

import app.util.CommonUtils;

import com.by.benetifi.MainActivity;
import com.by.benetifi.R;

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
        } else if (c.c.b.b.a.a_2.a(fragment.i()).equals(c.c.b.b.a.b_2.SUCCESS)) {
            CommonUtils.showToast(fragment, R.string.startTutorial, fragment.i(), 0);
            Intent askPermissionIntent = c.c.b.b.a.c_2.a(fragment.i(), fragment.b(R.string.google_api_key), url, 0, true, false);
            fragment.a(askPermissionIntent);
        } else {
            CommonUtils.showToast(fragment, R.string.youtubeErr, fragment.i(), 0);
        }
    }
}
