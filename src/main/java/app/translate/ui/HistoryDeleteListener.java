/*
 * Handles a tap on a history row's delete icon. It deletes the matching row from the "History"
 * table first, and changes the adapter's list and the screen only if the database reports a
 * deletion; otherwise it shows an error toast.
 */
package app.translate.ui;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import model.HistoryItem;
import naveen.ocrimagetotext.englishhinditranslator.Activity.HistoryActivity;

public final class HistoryDeleteListener implements View.OnClickListener {
    public final HistoryAdapter adapter;
    public final HistoryItem item;
    public final int position;

    public HistoryDeleteListener(HistoryAdapter adapter, HistoryItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view){
        // delete returns the number of rows removed, so only a count above zero counts as success.
        boolean isDeleted = adapter.database
                .getWritableDatabase()
                .delete("History", "id=" + item.id, null) > 0;
        Context context = adapter.context;
        if (isDeleted) {
            List<HistoryItem> historyItems = adapter.items;
            historyItems.remove(position);
            RecyclerView.Adapter recyclerAdapter = adapter;
            recyclerAdapter.notifyItemRemoved(position);
            // Rebinding from the removed position gives later rows new listeners with their
            // shifted indices: after removing index 2, the old row 3 is rebound as index 2.
            recyclerAdapter.notifyItemRangeChanged(position, historyItems.size());
            Toast.makeText(context, "Deleted Successfully", Toast.LENGTH_SHORT).show();
            // Show the empty state once the last entry is gone.
            if (historyItems.size() == 0 && context instanceof HistoryActivity) {
                HistoryActivity historyActivity = (HistoryActivity)context;
                historyActivity.recyclerView.setVisibility(View.GONE);
                historyActivity.emptyView.setVisibility(View.VISIBLE);
                return;
            }
        } else {
            Toast.makeText(context, "Something Went Wrong", Toast.LENGTH_SHORT).show();
        }
    }
}
