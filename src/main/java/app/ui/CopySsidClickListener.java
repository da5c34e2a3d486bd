/*
 * Click handler that copies the SSID captured at construction to the clipboard and shows a short
 * confirmation toast.
 */
package app.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import app.util.CommonUtils;

import com.by.benetifi.R;

public class CopySsidClickListener implements View.OnClickListener {
    public final String ssid;
    public final ClipboardManager clipboard;
    public final ShareFragment fragment;

    public CopySsidClickListener(ShareFragment fragment, String key, ClipboardManager clipboard) {
        this.fragment = fragment;
        // The constructor's key argument is stored as the SSID that each click copies.
        ssid = key;
        this.clipboard = clipboard;
    }

    @Override
    public void onClick(View v) {
        ClipData clip = ClipData.newPlainText("label", ssid);
        clipboard.setPrimaryClip(clip);
        // The toast text is a fixed "SSID " prefix followed by the fragment's copied string.
        Toast.makeText(fragment.i(), CommonUtils.newBuilder("SSID ")
                .append(fragment.b(R.string.copied)).toString(), Toast.LENGTH_SHORT).show();
    }
}
