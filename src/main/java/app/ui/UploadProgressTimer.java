/*
 * Countdown that polls for a local update to finish. On each tick it shows the loading toast and
 * compares UpdateDbFragment's db version with the number of rows in the local routers table. When
 * the table has more rows, it shows dataUpload, re-enables the update button and cancels itself.
 * If the countdown runs out first, onFinish does one last comparison.
 */
package app.ui;

import android.database.DatabaseUtils;
import android.os.CountDownTimer;
import android.widget.Toast;

import com.by.benetifi.MainActivity;
import com.by.benetifi.R;

public class UploadProgressTimer extends CountDownTimer{
    /**
     * Set once more rows are found, so neither later ticks nor onFinish repeat the toast and the
     * enable.
     */
    public boolean finished = false;

    public final UpdateDbFragment owner;

    public Toast uploadToast;
    public Toast loadingToast;
    public Toast doneToast;

    public UploadProgressTimer(UpdateDbFragment o, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        owner = o;

        // The three toasts are built once here and shown again on each use rather than created
        // anew.
        loadingToast = Toast.makeText(owner.i(), owner.b(R.string.loading), Toast.LENGTH_SHORT);
        uploadToast = Toast.makeText(owner.i(), owner.b(R.string.dataUpload), Toast.LENGTH_SHORT);
        doneToast = Toast.makeText(owner.i(), R.string.done, Toast.LENGTH_SHORT);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (!finished) {
            loadingToast.show();

            if (UpdateDbFragment.getDbVersion(owner) < DatabaseUtils.queryNumEntries(MainActivity.dbReadable, "routers")) {
                uploadToast.show();
                finished = true;
                UpdateDbFragment.getUpdateButton(owner).setEnabled(true);
                // cancel() stops the countdown, so onFinish is not called after this.
                cancel();
            }
        }
    }

    @Override
    public void onFinish() {
        if (UpdateDbFragment.getDbVersion(owner) < DatabaseUtils.queryNumEntries(MainActivity.dbReadable, "routers") && !finished) {
            uploadToast.show();
            UpdateDbFragment.getUpdateButton(owner).setEnabled(true);
        } else if (UpdateDbFragment.getDbVersion(owner) == DatabaseUtils.queryNumEntries(MainActivity.dbReadable, "routers") && !finished) {
            doneToast.show();
            UpdateDbFragment.getUpdateButton(owner).setEnabled(true);
        }
    }
}
