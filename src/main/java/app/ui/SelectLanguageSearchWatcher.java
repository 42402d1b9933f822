package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

import model.LanguageItem;
import naveen.ocrimagetotext.englishhinditranslator.Activity.SelectLanguageActivity;

/**
 * Filters the language list of SelectLanguageActivity by the text of its search field.
 */
public final class SelectLanguageSearchWatcher implements TextWatcher {
    /** The owning SelectLanguageActivity. */
    public final SelectLanguageActivity activity;

    /**
     * @param activity It is the owning SelectLanguageActivity
     */
    public SelectLanguageSearchWatcher(SelectLanguageActivity activity) {
        this.activity = activity;
    }

    /**
     * Resets the shown list to all languages and, when the search text is not empty,
     * filters it by language name.
     */
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        SelectLanguageActivity activity = this.activity;

        int srcSize = activity.allLanguages.size();
        ArrayList<LanguageItem> arrayList = activity.flagLanguages;
        // flagLanguages is first refilled with all languages, so clearing the search text restores
        // the full data list.
        if (arrayList != null) {
            arrayList.clear();
            activity.flagLanguages.addAll(activity.allLanguages);
        }

        Log.d("TAG", "  " + srcSize);
        // Empty text shows the whole list again.
        if (!activity.searchEdit.getText().toString().equals("")) {
            // Lowercasing both the query and each name makes the match case-insensitive. contains
            // matches anywhere, e.g. "ind" matches "Hindi".
            String query = activity.searchEdit.getText().toString().toLowerCase();
            ArrayList<LanguageItem> searchedFlags = new ArrayList<>();
            for(LanguageItem list : activity.allLanguages) {
                // Null entries count as non-matches.
                if (list != null && list.name.toLowerCase().contains(query)) {
                    searchedFlags.add(list);
                    Log.e("fhisdukfg", "log----===--   ddd");
                    activity.languageList.setVisibility(View.VISIBLE);
                    activity.emptyView.setVisibility(View.GONE);
                } else {
                    // The empty view shows only while nothing has matched yet. A later match
                    // switches the list back to visible.
                    if (searchedFlags.isEmpty()) {
                        Log.e("fhisdukfg", "log----===--   No Search Found");
                        activity.languageList.setVisibility(View.GONE);
                        activity.emptyView.setVisibility(View.VISIBLE);
                    }
                }

                // Replaced on every pass with the matches found so far, so after the loop it holds
                // exactly the matching languages.
                if (arrayList != null) {
                    arrayList.clear();
                    activity.flagLanguages.addAll(searchedFlags);
                }

                activity.adapter.notifyDataSetChanged();
            }

        } else {
            activity.languageList.setVisibility(View.VISIBLE);
            activity.emptyView.setVisibility(View.GONE);
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Not used
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Not used
    }
}
