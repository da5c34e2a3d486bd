/*
 * Completion handler for a void task from the auth screen. On success, it opens the host's reset
 * dialog. On failure, it shows the fail toast and enables only the reset-password button again,
 * which ValidateMailListener disables when it starts a lookup.
 */
package app.ui;

import app.util.CommonUtils;

import com.by.benetifi.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class RequestCallback implements OnCompleteListener<Void> {
    public final AuthFragment host;

    public RequestCallback(AuthFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            AuthFragment.openResetDialog(this.host);
            return;
        }
        CommonUtils.showToast(this.host, R.string.fail, this.host.i(), 0);
        AuthFragment.getRestPassButton(this.host).setEnabled(true);
    }
}
