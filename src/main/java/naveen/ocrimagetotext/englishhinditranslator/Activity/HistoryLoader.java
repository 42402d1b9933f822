/*
 * Loads every row of the History table from the activity's database helper into a new list of
 * HistoryItem objects, then puts that list into the activity's historyList field. As a Runnable,
 * it reaches the activity through the callback passed to its constructor. The caller chooses the
 * thread it runs on.
 */
package naveen.ocrimagetotext.englishhinditranslator.Activity;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import model.HistoryItem;

public final class HistoryLoader implements Runnable {
    public final HistoryActivity.HistoryCallback owner;

    // Reads every saved history row into the activity's list.
    @Override
    public void run() {
        HistoryActivity historyActivity = owner.historyActivity;
        SQLiteOpenHelper databaseHelper = historyActivity.historyDatabase;
        ArrayList<HistoryItem> items = new ArrayList<>();
        // Columns are read by position 0 to 4, so the table's column order must stay id, langFrom,
        // textFrom, langTo, textTo.
        Cursor cursor = databaseHelper.getWritableDatabase().rawQuery("SELECT * FROM History", null);
        // moveToFirst returns false on an empty table, which leaves the list empty.
        if (cursor.moveToFirst()) {
            do {
                HistoryItem temp = new HistoryItem();
                temp.id = cursor.getString(0);
                temp.langFrom = cursor.getString(1);
                temp.textFrom = cursor.getString(2);
                temp.langTo = cursor.getString(3);
                temp.textTo = cursor.getString(4);
                items.add(temp);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // The field gets the finished list in one assignment rather than being filled row by row.
        historyActivity.historyList = items;
    }

    public HistoryLoader(HistoryActivity.HistoryCallback owner) {
        this.owner = owner;
    }
}
