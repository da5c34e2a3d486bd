/*
 * Countdown that, when it finishes and a user name is set, walks every row of the local uploaddb
 * table and starts a refresh for each one. Rows are dispatched in the same order as in
 * UploadClickListener: an "AllCountry" country reads all of Routers, an "AllRegion" region reads
 * one country's node, and any other row calls D.checkForUpdate with its country and either its
 * region or null.
 */
package app.ui;

import android.database.Cursor;
import android.os.CountDownTimer;

import com.by.benetifi.MainActivity;

public final class DatabaseSyncTimer extends CountDownTimer{

    public DatabaseSyncTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);

    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // With no user name, the timer ends without opening or reading either database.
        if (MainActivity.userName != null) {
            MainActivity.dbWritable = MainActivity.dataHelper.getWritableDatabase();
            Cursor cursor = MainActivity.dbWritable.query("uploaddb", null, null, null, null, null, null);

            if (cursor.moveToFirst()) {
                do {
                    // The country test comes first, so an "AllCountry" row takes this branch
                    // whatever its region holds.
                    if (cursor.getString(cursor.getColumnIndex("country")).equals("AllCountry")) {

                        MainActivity.dbReadable = MainActivity.scoreTracker.getWritableDatabase();
                        MainActivity.scoresRef.child("Routers").addListenerForSingleValueEvent(new AllRouterStats());

                    } else if ("AllRegion".equals(cursor.getString(cursor.getColumnIndex("region")))) {

                        String selCountry = cursor.getString(cursor.getColumnIndex("country"));

                        MainActivity.dbReadable = MainActivity.scoreTracker.getWritableDatabase();
                        // RegionCounter is handed the country name, and the snapshot it receives
                        // covers only Routers/<country>.
                        MainActivity.scoresRef.child("Routers").child(selCountry).addListenerForSingleValueEvent(new RegionCounter(selCountry));

                    } else if (cursor.getString(cursor.getColumnIndex("country")) != null && cursor.getString(cursor.getColumnIndex("region")) == null) {

                        a.b.i.a.D.checkForUpdate(cursor.getString(cursor.getColumnIndex("country")), null);

                    } else if (cursor.getString(cursor.getColumnIndex("country")) != null && cursor.getString(cursor.getColumnIndex("region")) != null) {

                        a.b.i.a.D.checkForUpdate(cursor.getString(cursor.getColumnIndex("country")), cursor.getString(cursor.getColumnIndex("region")));

                    }
                } while (cursor.moveToNext());
            }
            // The cursor is closed once every row's request has been started; the Firebase
            // single-value listeners are called back later.
            cursor.close();
        }
    }
}
