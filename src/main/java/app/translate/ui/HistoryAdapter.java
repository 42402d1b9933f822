/*
 * Shows saved translation history entries in a RecyclerView, with one row per HistoryItem giving
 * source language and text, target language and text, and a delete icon. The adapter keeps the
 * caller's item list and a HistoryDatabase built from the activity. Each bind attaches a fresh
 * HistoryDeleteListener, which uses both of these to remove the entry from the table and from the
 * list.
 */
package app.translate.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import model.HistoryItem;
import naveen.ocrimagetotext.englishhinditranslator.Activity.HistoryActivity;
import naveen.ocrimagetotext.englishhinditranslator.R;
import data.HistoryDatabase;

public final class HistoryAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Stored as passed rather than copied, so removals made by HistoryDeleteListener change the
     * caller's list too, and the list must allow removal.
     */
    public final List<HistoryItem> items;
    public final HistoryDatabase database;

    public final class HistoryViewHolder extends RecyclerView.ViewHolder {
        public final TextView langFromView;
        public final TextView textFromView;
        public final TextView langToView;
        public final TextView textToView;
        public final ImageView deleteView;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            this.langFromView = (TextView)itemView.findViewById(R.id.lang1);
            this.textFromView = (TextView)itemView.findViewById(R.id.str1);
            this.langToView = (TextView)itemView.findViewById(R.id.lang2);
            this.textToView = (TextView)itemView.findViewById(R.id.str2);
            this.deleteView = (ImageView)itemView.findViewById(R.id.delete);
        }
    }

    public HistoryAdapter(HistoryActivity context, List<HistoryItem> items) {
        // Held as a HistoryActivity underneath, which HistoryDeleteListener checks for before it
        // switches to the empty view.
        this.context = (Context)context;
        this.items = items;
        this.database = new HistoryDatabase(context);
        HistoryDatabase.initialize();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new HistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        HistoryViewHolder holder =  (HistoryViewHolder)viewHolder;
        HistoryItem item = items.get(index);
        String lang1 = item.langFrom;
        holder.langFromView.setText(lang1);
        String str1 = item.textFrom;
        holder.textFromView.setText(str1);
        String lang2 = item.langTo;
        holder.langToView.setText(lang2);
        String str2 = item.textTo;
        holder.textToView.setText(str2);
        // The listener keeps the index it was bound with, so rows after a removal must be rebound
        // for their listeners to see the shifted positions.
        final HistoryDeleteListener listener = new HistoryDeleteListener(HistoryAdapter.this, item, index);
        holder.deleteView.setOnClickListener(listener);
    }
}
