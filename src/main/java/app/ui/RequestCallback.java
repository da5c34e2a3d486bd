package app.ui;

import app.util.CommonUtils;

import c.c.b.a.k.c_2;
import c.c.b.a.k.g;

import com.by.benetifi.R;

public class RequestCallback implements c_2<Void> {
    public final AuthFragment host;

    public RequestCallback(AuthFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void a(g<Void> task) {
        // On success the reset dialog opens and the reset button stays disabled. On failure a
        // toast shows and the button is enabled again.
        if (task.d()) {
            AuthFragment.openResetDialog(this.host);
            return;
        }
        CommonUtils.showToast(this.host, R.string.fail, this.host.i(), 0);
        AuthFragment.getRestPassButton(this.host).setEnabled(true);
    }
}
