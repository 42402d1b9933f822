/*
 * Lists languages, each with its name and flag bitmap, for the user to pick from. The selection
 * mode given at construction is passed to a LanguageSelectListener on every row, and that listener
 * saves the chosen language and closes the activity.
 */
package app.translate.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import model.LanguageItem;
import naveen.ocrimagetotext.englishhinditranslator.R;

public final class LanguageAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public final ArrayList<LanguageItem> languages;
    /**
     * Read by LanguageSelectListener: 1000 saves the choice as the source language and 1001 as the
     * target language. Any other value saves nothing.
     */
    public final int selectionMode;

    public final class LanguageViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final ImageView flagView;

        public LanguageViewHolder(View itemView) {
            super(itemView);
            this.nameView = (TextView)itemView.findViewById(R.id.tv_langs);
            this.flagView = (ImageView)itemView.findViewById(R.id.iv_flag);
        }
    }

    public LanguageAdapter(ArrayList<LanguageItem> languages, Activity activity, int selectionMode) {
        this.languages = languages;
        this.activity = activity;
        this.selectionMode = selectionMode;
    }

    @Override
    public int getItemCount() {
        return this.languages.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One row layout serves every language, so viewType is ignored.
        return new LanguageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_lang, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        LanguageViewHolder holder = (LanguageViewHolder)viewHolder;
        ArrayList<LanguageItem> languages = this.languages;
        String name = languages.get(index).name;
        holder.nameView.setText(name);
        Bitmap flag = languages.get(index).flag;
        holder.flagView.setImageBitmap(flag);
        // The listener captures only the index and reads the language from the adapter's list on
        // click, so the list must not be reordered while rows stay bound.
        final LanguageSelectListener listener = new LanguageSelectListener(this, index);
        holder.itemView.setOnClickListener(listener);
    }
}
