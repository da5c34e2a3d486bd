/*
 * Click handler that shows the contents of two local tables as a series of long toasts, one per
 * row. It first lists the country and region of each uploaddb row. It then opens its own
 * RouterDbHelper to list the owner, country and region of each routers row, and closes that helper
 * when done.
 */
package app.ui;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Toast;

import com.by.benetifi.MainActivity;

public class DebugDumpClickListener implements View.OnClickListener {
    public final UpdateDbFragment owner;

    public DebugDumpClickListener(UpdateDbFragment o) {
        owner = o;
    }

    @Override
    public void onClick(View v) {
        MainActivity.dbWritable = MainActivity.dataHelper.getReadableDatabase();
        Cursor cursor = MainActivity.dbWritable.query("uploaddb", null, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                StringBuilder builder2 = new StringBuilder();
                builder2.append(" Страна: ").append(cursor.getString(cursor.getColumnIndex("country")));
                builder2.append(" Регион: ").append(cursor.getString(cursor.getColumnIndex("region")));
                // The table's full row count is queried again and appended to every toast, so
                // three rows give three toasts that each end in 3.
                builder2.append(" ").append(String.valueOf(DatabaseUtils.queryNumEntries(MainActivity.dbWritable, "uploaddb")));

                Toast.makeText(owner.i(), builder2.toString(), Toast.LENGTH_LONG).show();
            } while (cursor.moveToNext());
        }
        cursor.close();
        // This part uses a separate helper and database handle rather than
        // MainActivity.dataHelper, and both are closed at the end of the click.
        RouterDbHelper dataHelper3 = new RouterDbHelper(owner.i());
        SQLiteDatabase dbWritable3 = dataHelper3.getWritableDatabase();
        Cursor cursor3 = dbWritable3.query("routers", null, null, null, null, null, null);
        if (cursor3.moveToFirst()) {
            // Column indexes are looked up once before the loop and reused for every row.
            int index1 = cursor3.getColumnIndex("owner");
            cursor3.getColumnIndex("ssid");
            int index3 = cursor3.getColumnIndex("country");
            int index4 = cursor3.getColumnIndex("region");
            do {
                StringBuilder builder = new StringBuilder();
                builder.append("Владелец: ").append(cursor3.getString(index1));
                builder.append(" Страна: ").append(cursor3.getString(index3));
                builder.append(" Регион: ").append(cursor3.getString(index4));
                // Here the count follows the region value with no separator, so region "X" in a
                // table of 4 rows shows as "X4".
                builder.append(DatabaseUtils.queryNumEntries(dbWritable3, "routers"));

                Toast.makeText(owner.i(), builder.toString(), Toast.LENGTH_LONG).show();
            } while (cursor3.moveToNext());
        }
        cursor3.close();
        dataHelper3.close();
    }
}
