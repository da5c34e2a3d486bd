/*
 * Click handler that puts a password on the system clipboard as plain text and confirms it with a
 * short toast.
 */
package app.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import app.util.CommonUtils;

import com.by.benetifi.R;

public class CopyPasswordClickListener implements View.OnClickListener {
    public final String password;
    public final ClipboardManager clipboard;
    public final ShareFragment fragment;

    public CopyPasswordClickListener(ShareFragment fragment, String password, ClipboardManager clipboard) {
        this.fragment = fragment;
        this.password = password;
        this.clipboard = clipboard;
    }

    @Override
    public void onClick(View v) {
        // The clip label is always the fixed text "label", and only the password is copied.
        ClipData clip = ClipData.newPlainText("label", password);
        clipboard.setPrimaryClip(clip);
        a.b.h.a.l activity = fragment.i();
        // The toast text is built in one StringBuilder: CommonUtils.appendResourceString fills it
        // from R.string.pass with a space separator, then the copied string is appended.
        StringBuilder message = new StringBuilder();
        CommonUtils.appendResourceString(fragment, R.string.pass, message, " ");
        Toast.makeText(activity, message.append(fragment.b(R.string.copied)).toString(), Toast.LENGTH_SHORT).show();
    }
}
