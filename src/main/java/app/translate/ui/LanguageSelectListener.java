/*
 * Saves the language tapped in the picker to preferences and ends the picker activity. The
 * adapter's selectionMode decides whether the speak code, sptr code, name and flag go under the
 * "From" keys or the "To" keys. The finishing activity then returns RESULT_OK to its caller.
 */
package app.translate.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import java.util.ArrayList;

import model.LanguageItem;
import prefs.PrefsHelper;
import utils.AppUtils;

public final class LanguageSelectListener implements View.OnClickListener {
    public final LanguageAdapter adapter;
    public final int position;

    public LanguageSelectListener(LanguageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view){
        LanguageAdapter adapter = this.adapter;
        int mode = adapter.selectionMode;
        PrefsHelper prefs = PrefsHelper.INSTANCE;
        int position = this.position;
        Bitmap flag;
        Activity context;
        String key;
        // 1000 selects the source language, 1001 the target language.
        if (mode == 1000) {
            // The four "From" keys are written together, so a reader of speakLangCodeFrom,
            // sptrCodeFrom, translateFrom and flagLangFrom sees one language.
            ArrayList<LanguageItem> languages = adapter.languages;
            String speakCode = languages.get(position).speakLangCode;
            prefs.putString(adapter.activity, "speakLangCodeFrom", speakCode);
            String sptrCode = languages.get(position).sptrCode;
            prefs.putString(adapter.activity, "sptrCodeFrom", sptrCode);
            String translate = languages.get(position).name;
            prefs.putString(adapter.activity, "translateFrom", translate);
            flag = languages.get(position).flag;
            context = adapter.activity;
            key = "flagLangFrom";
            // The flag is handed to AppUtils.saveBitmap under a key instead of going through
            // PrefsHelper like the strings.
            AppUtils.saveBitmap(flag, context, key);
        } else if (mode == 1001) {
            ArrayList<LanguageItem> languages = adapter.languages;
            String speakCode = languages.get(position).speakLangCode;
            prefs.putString(adapter.activity, "speakLangCodeTo", speakCode);
            String sptrCode = languages.get(position).sptrCode;
            prefs.putString(adapter.activity, "sptrCodeTo", sptrCode);
            String translate = languages.get(position).name;
            prefs.putString(adapter.activity, "translateTo", translate);
            flag = languages.get(position).flag;
            context = adapter.activity;
            key = "flagLangTo";
            AppUtils.saveBitmap(flag, context, key);
        }
        // This runs for every mode, so an unknown mode still finishes with RESULT_OK even though
        // nothing was saved.
        adapter.activity.setResult(Activity.RESULT_OK);
        adapter.activity.finish();
    }
}
