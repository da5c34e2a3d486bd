/*
 * Opens myssid.db at version 1 and creates its one-column table when the file is first made. The
 * column has no key, so duplicate names are not refused.
 */
package app.ui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local database of the mode-3 hotspot owners whose word was typed once ("myssid").
 */
public class SsidDbHelper extends SQLiteOpenHelper {

    public SsidDbHelper(Context context) {
        super(context, "myssid.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE myssid (ssid TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
