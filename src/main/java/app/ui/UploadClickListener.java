/*
 * Click handler that starts a refresh for every row of the local uploaddb table. It first needs a
 * connection and at least one row; otherwise it shows noInternet or dbNotLoad and stops. When both
 * hold, it shows checkProg, disables the check-update button for 5000 ms through
 * ButtonEnableTimer2, and walks the rows. For each row it calls refreshRouters, requestRouter or
 * updateRouter, depending on the country and region values.
 */
package app.ui;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.view.View;
import android.widget.Toast;

import app.util.CommonUtils;

import com.by.benetifi.MainActivity;
import com.by.benetifi.R;

public class UploadClickListener implements View.OnClickListener {
    public final UpdateDbFragment owner;

    public UploadClickListener(UpdateDbFragment o) {
        owner = o;
    }

    @Override
    public void onClick(View v) {
        Toast dbCheckToast = null;

        if (MainActivity.isOnline(owner.i().getApplicationContext())) {

            MainActivity.dbWritable = MainActivity.dataHelper.getWritableDatabase();

            // The table is counted before it is queried, so an empty table ends the click with
            // dbNotLoad and no cursor is opened.
            if (DatabaseUtils.queryNumEntries(MainActivity.dbWritable, "uploaddb") > 0) {
                a.b.h.a.l context = owner.i();
                CommonUtils.showToast(owner, R.string.checkProg, context, Toast.LENGTH_SHORT);
                UpdateDbFragment.getCheckUpdateButton(owner).setEnabled(false);
                // The button is turned back on by the timer's onFinish, not by the completion of
                // the requests below.
                new ButtonEnableTimer2(this, 5000, 2500).start();
            } else {
                dbCheckToast = Toast.makeText(owner.i(), owner.b(R.string.dbNotLoad), Toast.LENGTH_SHORT);
                dbCheckToast.show();
                return;
            }

        } else {
            dbCheckToast = Toast.makeText(owner.i(), R.string.noInternet, Toast.LENGTH_SHORT);
            dbCheckToast.show();
            return;

        }

        // MainActivity.dbWritable is the handle opened above, and both early returns skip this
        // query.
        Cursor cursor = MainActivity.dbWritable.query("uploaddb", null, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                // Branch order matters. "AllCountry" wins over any region, then "AllRegion" takes
                // the whole country, and only after that does a null or non-null region choose
                // updateRouter's second argument. For example, country "X" with a null region
                // calls updateRouter("X", null).
                if (cursor.getString(cursor.getColumnIndex("country")).equals("AllCountry")) {

                    UpdateDbFragment.refreshRouters(owner);

                } else if ("AllRegion".equals(cursor.getString(cursor.getColumnIndex("region")))) {

                    UpdateDbFragment.requestRouter(owner, cursor.getString(cursor.getColumnIndex("country")));

                } else if (cursor.getString(cursor.getColumnIndex("country")) != null && cursor.getString(cursor.getColumnIndex("region")) == null) {

                    owner.updateRouter(cursor.getString(cursor.getColumnIndex("country")), null);

                } else if (cursor.getString(cursor.getColumnIndex("country")) != null && cursor.getString(cursor.getColumnIndex("region")) != null) {

                    owner.updateRouter(cursor.getString(cursor.getColumnIndex("country")), cursor.getString(cursor.getColumnIndex("region")));

                }
            } while (cursor.moveToNext());
        }
        cursor.close();
    }
}
