/*
 * Language picker screen. It builds one LanguageItem per file in the flags asset folder, pairs
 * each file by position with Languages.names, nativeNames and codes, drops leading entries
 * depending on how the screen was opened, and shows the items in a vertical RecyclerView through
 * LanguageAdapter. The header shows the current choice from preferences, and the openFrom extra
 * selects the source or target side. The search icon toggles between the title and a search field,
 * whose text changes go to SelectLanguageSearchWatcher.
 */
package naveen.ocrimagetotext.englishhinditranslator.Activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.translate.ui.LanguageAdapter;
import app.ui.ActivityClickForwarder;
import app.ui.SelectLanguageSearchWatcher;
import model.LanguageItem;

import prefs.PrefsHelper;
import utils.AppUtils;

import data.Languages;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import naveen.ocrimagetotext.englishhinditranslator.R;

public class SelectLanguageActivity extends AppCompatActivity implements View.OnClickListener {
    public RecyclerView languageList;

    /**
     * Filled after the removals below with the same items as flagLanguages, but as a separate list
     * from the one given to the adapter.
     */
    public final ArrayList<LanguageItem> allLanguages = new ArrayList<>();
    public final ArrayList<LanguageItem> flagLanguages = new ArrayList<>();
    public TextView selectLangLabel;
    public LanguageAdapter adapter;
    public ImageView searchIcon;
    public ImageView flagView;
    public TextView titleView;
    public EditText searchEdit;
    public TextView emptyView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_language);

        languageList = findViewById(R.id.rv_lang);
        selectLangLabel = findViewById(R.id.tv_selectLang);
        searchIcon = findViewById(R.id.search_view);
        titleView = findViewById(R.id.title_view);
        emptyView = findViewById(R.id.tv_empty);

        searchIcon.setOnClickListener(new ActivityClickForwarder(this, 1));

        searchEdit = findViewById(R.id.et_view);

        findViewById(R.id.back_view).setOnClickListener(new ActivityClickForwarder(this, 1));

        flagView = findViewById(R.id.iv_flag);

        titleView.setText("Select Language");
        titleView.setSelected(true);

        ArrayList<String> langList = new ArrayList<>(Arrays.asList(Languages.names));
        ArrayList<String> langNativeList = new ArrayList<>(Arrays.asList(Languages.nativeNames));
        ArrayList<String> langCodeList = new ArrayList<>(Arrays.asList(Languages.codes));

        // Starts empty, so a failed asset listing gives an empty picker instead of a null list.
        String[] asd = {};
        try {
            asd = getAssets().list("flags");
        } catch (IOException e) {
            e.printStackTrace();

        }
        ArrayList<String> imagesList = new ArrayList<>(Arrays.asList(asd));
        // Index i pairs the i-th flag file with the i-th name, native name and code. The folder
        // must hold no more files than Languages.names has entries, because a larger index throws
        // IndexOutOfBoundsException, which the IOException handler does not catch.
        for (int i = 0; i < imagesList.size(); i++) {
            LanguageItem item = new LanguageItem();
            try {
                InputStream flagStream = getAssets().open("flags/" + imagesList.get(i));
                item.flag = BitmapFactory.decodeStream(flagStream);
                flagStream.close();
                item.name = String.valueOf(langList.get(i));
                item.speakLangCode = String.valueOf(langCodeList.get(i));
                // Keeps the part before the first dash: "hi-IN" gives "hi", and a code without a
                // dash is kept whole.
                item.sptrCode = item.speakLangCode.split("-")[0];
                item.nativeName = String.valueOf(langNativeList.get(i));
                flagLanguages.add(item);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Log.e("fnskf", "Flag-------->>>>>   " + imagesList.get(i) + " , " + i);
        }
        for (int i = 0; i < flagLanguages.size(); i++) {
            Log.e("fnskf", flagLanguages.get(i).name + ", " + i);
            Log.e("fnskf", flagLanguages.get(i).nativeName + ", " + i);
            Log.e("fnskf", flagLanguages.get(i).speakLangCode + ", " + i);
            Log.e("fnskf", String.valueOf(flagLanguages.get(i).flag));
        }


        ArrayList<String> arrayList = new ArrayList<>(Arrays.asList(Languages.names));


        int intExtra = getIntent().getIntExtra("openFrom", 0);
        // The static flag is cleared right away, so this removal happens once for each time the
        // flag is set. Both this and the target-side removal below can apply, dropping the first
        // two items.
        if (AppUtils.removeFirstLanguage) {
            AppUtils.removeFirstLanguage = false;
            flagLanguages.remove(0);
        }
        // openFrom 1000 selects the source side; any other value, including the default 0 when the
        // extra is absent, selects the target side.
        if (intExtra == 1000) {
            selectLangLabel.setText(PrefsHelper.INSTANCE.getString(this, "translateFrom"));
            // A stored flag value of "0000" shows a bundled drawable instead of the bitmap from
            // AppUtils.loadBitmap.
            if (PrefsHelper.INSTANCE.getString(this, "flagLangFrom").equals("0000")) {
                flagView.setImageResource(R.drawable.flag_0);
            } else {
                flagView.setImageBitmap(AppUtils.loadBitmap(this, "flagLangFrom"));
            }
        } else {
            selectLangLabel.setText(PrefsHelper.INSTANCE.getString(this, "translateTo"));
            if (PrefsHelper.INSTANCE.getString(this, "flagLangTo").equals("0000")) {
                flagView.setImageResource(R.drawable.bengali_india);
            } else {
                flagView.setImageBitmap(AppUtils.loadBitmap(this, "flagLangTo"));
            }
            // The target side always drops the first item; remove(0) needs a non-empty list.
            flagLanguages.remove(0);
        }
        allLanguages.addAll(flagLanguages);
        adapter = new LanguageAdapter(flagLanguages,this, intExtra);
        languageList.setAdapter(adapter);
        languageList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        searchEdit.addTextChangedListener(new SelectLanguageSearchWatcher(this));
    }

    @Override
    public final void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_view:
                onBackPressed();
                return;
            case R.id.search_view:
                // In title mode the search icon opens the search field and shows a close icon;
                // otherwise it clears the query, hides the field and brings back the search icon.
                if (titleView.getVisibility() == View.VISIBLE) {
                    titleView.setVisibility(View.GONE);
                    searchEdit.setVisibility(View.VISIBLE);
                    searchIcon.setImageResource(R.drawable.ic_baseline_close_24);
                    return;
                }
                titleView.setVisibility(View.VISIBLE);
                searchEdit.getText().clear();
                searchEdit.setVisibility(View.GONE);
                searchIcon.setImageResource(R.drawable.ic_baseline_search_24);
                return;
            default:
                return;
        }
    }
}
