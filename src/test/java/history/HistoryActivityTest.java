/*
 * Robolectric tests of the history screen. Each test writes rows straight into the History table,
 * launches the activity with ads off, and waits for the progress bar to hide before reading the
 * list. Helpers lay out the RecyclerView so that rows can be found by position. The tests then
 * check ordering, deletion, failed deletion, the empty view and the ad progress dialog.
 */
package history;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.function.BooleanSupplier;

import app.ui.HistoryDialogDismisser;
import data.HistoryDatabase;
import naveen.ocrimagetotext.X_SplashExit.X_activity.X_LaunchActivity;
import naveen.ocrimagetotext.englishhinditranslator.Activity.HistoryActivity;
import naveen.ocrimagetotext.englishhinditranslator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    /**
     * Inserts one history row; the four arguments map in order to Lang1, String1, Lang2 and
     * String2.
     */
    static void save(String... row) {
        ContentValues values = new ContentValues();
        values.put("Lang1", row[0]);
        values.put("String1", row[1]);
        values.put("Lang2", row[2]);
        values.put("String2", row[3]);
        new HistoryDatabase(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("History", null, values);
    }

    /**
     * Polls up to 1000 times, running pending main-thread work and sleeping 10 ms each time. It
     * therefore waits about 10 s at most before the final assert fails.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    static HistoryActivity open() throws InterruptedException {
        // Ads are switched off so that no ad request or progress dialog gets in the way of the
        // list.
        X_LaunchActivity.adsEnabled = false;
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // The bar must show while the list loads; checking this first proves that the wait below
        // sees a real change.
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        waitFor(() -> activity.progressBar.getVisibility() == View.GONE);
        return activity;
    }

    static View row(HistoryActivity activity, int index) {
        RecyclerView list = activity.recyclerView;
        // RecyclerView creates its child views only during a layout pass, so the list is measured
        // and laid out at 1080x1920 before each lookup.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(index);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsRowsNewestFirstAndDeletesThem() throws Exception {
        // The rows are saved oldest first, so the Hindi row, saved second, must come out at
        // position 0.
        save("English", "hello", "Hindi", "नमस्ते");
        save("Hindi", "पानी", "English", "water");
        HistoryActivity activity = open();
        assertEquals(View.GONE, activity.emptyView.getVisibility());
        View first = row(activity, 0);
        assertEquals("Hindi|पानी|English|water", text(first, R.id.lang1) + "|" + text(first, R.id.str1)
                + "|" + text(first, R.id.lang2) + "|" + text(first, R.id.str2));
        assertEquals("hello", text(row(activity, 1), R.id.str1));

        first.findViewById(R.id.delete).performClick();
        assertEquals("Deleted Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(1, activity.recyclerView.getAdapter().getItemCount());
        assertEquals("hello", text(row(activity, 0), R.id.str1));
        // The row is gone from the table as well as from the adapter.
        assertEquals(1L, DatabaseUtils.queryNumEntries(activity.historyDatabase.getReadableDatabase(), "History"));

        row(activity, 0).findViewById(R.id.delete).performClick();
        // Deleting the last row brings back the empty view.
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        assertEquals(0L, DatabaseUtils.queryNumEntries(activity.historyDatabase.getReadableDatabase(), "History"));
    }

    @Test
    public void emptyHistoryShowsEmptyView() throws Exception {
        HistoryActivity activity = open();
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        // With no rows, the list is given no adapter at all.
        assertNull(activity.recyclerView.getAdapter());
    }

    @Test
    public void failedDeleteKeepsTheRow() throws Exception {
        save("English", "hello", "Hindi", "नमस्ते");
        HistoryActivity activity = open();
        // Emptying the table behind the activity's back means the delete removes nothing. The
        // screen reports this as a failure and keeps the row.
        activity.historyDatabase.getWritableDatabase().delete("History", null, null);
        row(activity, 0).findViewById(R.id.delete).performClick();
        assertEquals("Something Went Wrong", ShadowToast.getTextOfLatestToast());
        assertEquals(1, activity.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.emptyView.getVisibility());
    }

    @Test
    public void adsShowTheProgressDialogUntilTheAdAnswers() throws Exception {
        X_LaunchActivity.adsEnabled = true;
        // Only create runs, so the dialog shown in onCreate can be caught before the looper is
        // idled.
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).create().get();
        Dialog dialog = activity.progressDialog;
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        // No fill: the callback closes the dialog and clears the timeout.
        assertFalse(dialog.isShowing());
        // The dialog is shown again by hand, and the dismisser task is then run directly to check
        // that it closes the dialog on its own.
        dialog.show();
        new HistoryDialogDismisser(activity).run();
        assertFalse(dialog.isShowing());
    }
}
