/*
 * Stores and reads leg durations in an SQLite file named subway.db under the app's database path.
 * prepare() creates the file and its leg table. open() then keeps one connection, which query()
 * uses until close(), so a query needs an earlier open with flags that allow reading. Each lookup
 * goes by key text and copies the row into a RouteQuery.
 */
package lib.subway.shared.core.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import lib.subway.shared.core.model.RouteQuery;

import java.io.File;

/**
 * Leg durations for the arrival alarm, keyed "fromTto", in the app's database folder.
 */
public class StationDatabase {
    private final File file;
    private SQLiteDatabase db;

    public StationDatabase(Context context) {
        // Only the path is resolved here; nothing is opened or created until prepare() or open()
        // runs.
        file = context.getDatabasePath("subway.db");
    }

    /**
     * Creates the file and its leg table when they are missing.
     */
    public void prepare() {
        // The database folder may not exist yet on a fresh install, so it is made before the file
        // is opened.
        file.getParentFile().mkdirs();
        SQLiteDatabase created = SQLiteDatabase.openOrCreateDatabase(file, null);
        created.execSQL("CREATE TABLE IF NOT EXISTS leg (leg_key TEXT PRIMARY KEY, duration TEXT, "
                + "start_station TEXT, end_station TEXT, line TEXT)");
        created.close();
    }

    public void open(int flags) {
        db = SQLiteDatabase.openDatabase(file.getPath(), null, flags);
    }

    /**
     * When no row matches the key, the returned RouteQuery is still an object, with all its fields
     * left null.
     */
    public RouteQuery query(String key) {
        RouteQuery route = new RouteQuery();
        Cursor cursor = db.rawQuery("SELECT duration, start_station, end_station, line FROM leg WHERE leg_key = ?",
                new String[]{key});
        if (cursor.moveToFirst()) {
            route.setDuration(cursor.getString(0));
            route.setStartStation(cursor.getString(1));
            route.setEndStation(cursor.getString(2));
            route.setLine(cursor.getString(3));
        }
        cursor.close();
        return route;
    }

    public void close() {
        db.close();
    }
}
