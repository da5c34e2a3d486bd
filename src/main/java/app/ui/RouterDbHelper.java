/*
 * Opens routers.db at schema version 1 and creates its two TEXT-only tables when the file is first
 * made. Neither table has a key or constraint, so callers keep uploaddb free of duplicates by
 * counting before they insert.
 */
package app.ui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local database: "routers" holds the downloaded routers, "uploaddb" the downloads chosen on the
 * hotspot-database screen (country or "AllCountry", region or "AllRegion").
 */
public class RouterDbHelper extends SQLiteOpenHelper {

    public RouterDbHelper(Context context) {
        super(context, "routers.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE routers (owner TEXT, ssid TEXT, bssid TEXT, pass TEXT, country TEXT, region TEXT)");
        db.execSQL("CREATE TABLE uploaddb (country TEXT, region TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
