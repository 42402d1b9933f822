/*
 * Creates and opens History.db as an SQLite file at version 1. The constructor also records itself
 * in the static instance, so a helper must be constructed before initialize is called.
 */
package data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The translation history: table History with id, Lang1, String1, Lang2, String2, in the order
 * HistoryLoader reads them.
 */
public class HistoryDatabase extends SQLiteOpenHelper {
    /** The helper made last, which initialize opens. */
    public static HistoryDatabase instance;

    public HistoryDatabase(Context context) {
        super(context, "History.db", null, 1);
        // Each new helper replaces the previous one, so initialize always opens the database of
        // the latest.
        instance = this;
    }

    /** Opens the database of the helper made last, creating the table on first use. */
    public static void initialize() {
        instance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT gives each saved translation a new id that SQLite does not reuse after a
        // row is deleted.
        db.execSQL("CREATE TABLE History (id INTEGER PRIMARY KEY AUTOINCREMENT, Lang1 TEXT, String1 TEXT, Lang2 TEXT, String2 TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
