/*
 * Checks the language picker under Robolectric against a local translation server: what each side
 * lists, what its header shows, what a tap stores, and how search narrows and restores the list.
 * Tests open the picker through pick, which builds the activity and lays out its list so rows
 * exist as child views. The openFrom extra tells the picker its side: 1000 for the source and 1001
 * for the target, the same request codes the translator screen uses when it starts the picker. The
 * server address and the stored languages are set through TranslatorTest's static helpers.
 */
package translate;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import model.LanguageItem;
import naveen.ocrimagetotext.X_SplashExit.X_activity.X_LaunchActivity;
import naveen.ocrimagetotext.englishhinditranslator.Activity.SelectLanguageActivity;
import naveen.ocrimagetotext.englishhinditranslator.Activity.TranslatorActivity;
import naveen.ocrimagetotext.englishhinditranslator.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import data.Languages;
import translateserver.TranslateServer;
import utils.AppUtils;

/** The language picker: the lists, the header, the choice and the search. */
@RunWith(RobolectricTestRunner.class)
public class LanguagePickerTest {
    TranslateServer server;

    @Before
    public void setUp() throws Exception {
        server = TranslateServer.start(0);
        TranslatorTest.server(server.baseUrl());
        // These flags are static and keep their values between tests, so each test sets them: ads
        // off, Auto Detect kept first, and no recognizer started when the translator opens.
        X_LaunchActivity.adsEnabled = false;
        AppUtils.removeFirstLanguage = false;
        AppUtils.speakOnStart = false;
        // Auto Detect is the source, stored with a single space as both codes, and Hindi is the
        // target; the header checks below read these values.
        TranslatorTest.prefs("translateFrom", "Auto Detect", "sptrCodeFrom", " ", "speakLangCodeFrom", " ",
                "translateTo", "Hindi", "sptrCodeTo", "hi", "speakLangCodeTo", "hi-IN");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static SelectLanguageActivity pick(Intent in) {
        SelectLanguageActivity s = Robolectric.buildActivity(SelectLanguageActivity.class, in).setup().get();
        rows(s);
        return s;
    }

    static SelectLanguageActivity pick(int openFrom) {
        return pick(new Intent().putExtra("openFrom", openFrom));
    }

    /** Lays the list out and answers the names shown in its rows. */
    static List<String> rows(SelectLanguageActivity s) {
        // A RecyclerView creates no rows until it is measured and laid out; at 1000 by 2000 pixels
        // only the rows that fit are bound, so this answers the visible rows, while names reads
        // the whole list.
        s.languageList.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        s.languageList.layout(0, 0, 1000, 2000);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < s.languageList.getChildCount(); i++) {
            shown.add(((TextView) s.languageList.getChildAt(i).findViewById(R.id.tv_langs)).getText().toString());
        }
        return shown;
    }

    static List<String> names(SelectLanguageActivity s) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's list, which search replaces, so filtering shows here even for rows
        // that are off screen.
        for (LanguageItem item : s.flagLanguages) {
            names.add(item.name);
        }
        return names;
    }

    static int resource(ImageView view) {
        // The shadow keeps the resource id the drawable was created from, which tells flag images
        // apart without comparing pixels.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsEveryLanguageWithItsFlagAndCodes() throws Exception {
        SelectLanguageActivity s = pick(1000);
        assertEquals(List.of(Languages.names), names(s));
        assertEquals("Auto Detect", rows(s).get(0));
        assertEquals("Auto Detect", s.selectLangLabel.getText().toString());
        assertEquals(R.drawable.flag_0, resource(s.flagView));
        // Index 2 is Hindi, because 0 is Auto Detect and 1 is English.
        LanguageItem hindi = s.flagLanguages.get(2);
        assertEquals("hi-IN hi", hindi.speakLangCode + " " + hindi.sptrCode);
        assertTrue(hindi.flag.sameAs(BitmapFactory.decodeStream(s.getAssets().open("flags/flag_02_hindi.png"))));

        s = pick(1001);
        // The target side leaves out Auto Detect and lists entries 1 through 21, so its header
        // shows the stored target, Hindi.
        assertEquals(List.of(Languages.names).subList(1, 22), names(s));
        assertEquals("Hindi", s.selectLangLabel.getText().toString());
        assertEquals(R.drawable.bengali_india, resource(s.flagView));

        // removeFirstLanguage acts once: the next source list starts at English and the flag is
        // cleared, so the pick after that shows Auto Detect again.
        AppUtils.removeFirstLanguage = true;
        assertEquals("English", pick(1000).flagLanguages.get(0).name);
        assertFalse(AppUtils.removeFirstLanguage);
        assertEquals("Auto Detect", pick(1000).flagLanguages.get(0).name);
    }

    @Test
    public void chosenLanguagesAreStoredAndTranslatedBetween() throws Exception {
        TranslatorActivity a = TranslatorTest.open(null);
        a.toLangLayout.performClick();
        ShadowActivity.IntentForResult to = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1001, to.requestCode);
        // Handing the started intent to pick gives the picker the same openFrom extra the
        // translator sent.
        SelectLanguageActivity s = pick(to.intent);
        // The tap itself writes the three target preferences, sets RESULT_OK and finishes, before
        // the translator receives any result.
        s.languageList.getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
        assertTrue(s.isFinishing());
        assertEquals("English en en-IN", TranslatorTest.pref("translateTo") + " " + TranslatorTest.pref("sptrCodeTo")
                + " " + TranslatorTest.pref("speakLangCodeTo"));
        // Passing back the intent that started the picker lets the shadow find its request code;
        // the translator then shows the chosen name, and flags are compared by their top-left
        // pixel.
        shadowOf(a).receiveResult(to.intent, Activity.RESULT_OK, null);
        assertEquals("English", a.toLangView.getText().toString());
        int english = s.flagLanguages.get(0).flag.getPixel(0, 0);
        assertEquals(english, TranslatorTest.pixel(a.toFlag));

        a.fromLangLayout.performClick();
        ShadowActivity.IntentForResult from = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1000, from.requestCode);
        s = pick(from.intent);
        s.languageList.getChildAt(2).performClick();
        assertEquals("Hindi hi hi-IN", TranslatorTest.pref("translateFrom") + " " + TranslatorTest.pref("sptrCodeFrom")
                + " " + TranslatorTest.pref("speakLangCodeFrom"));
        shadowOf(a).receiveResult(from.intent, Activity.RESULT_OK, null);
        assertEquals("Hindi", a.fromLangView.getText().toString());
        assertEquals(s.flagLanguages.get(2).flag.getPixel(0, 0), TranslatorTest.pixel(a.fromFlag));
        // The two flags differ, so the pixel checks can catch a wrong flag.
        assertNotEquals(english, TranslatorTest.pixel(a.fromFlag));

        assertEquals("hello world", TranslatorTest.translate(a, "नमस्ते दुनिया").getStringExtra("transResult"));
    }

    @Test
    public void searchFiltersByNameAndClearingRestoresTheList() {
        SelectLanguageActivity s = pick(1000);
        View search = s.findViewById(R.id.search_view);
        search.performClick();
        assertEquals(View.GONE, s.titleView.getVisibility());
        assertEquals(View.VISIBLE, s.searchEdit.getVisibility());
        // Matching ignores case and looks anywhere in the name, so HIN finds both Hindi and
        // Chinese.
        s.searchEdit.setText("HIN");
        assertEquals(List.of("Hindi", "Chinese"), rows(s));
        // With no match the empty view replaces the list and the backing list is empty; clearing
        // the text brings the full list back.
        s.searchEdit.setText("xyz");
        assertEquals(View.VISIBLE, s.emptyView.getVisibility());
        assertEquals(View.GONE, s.languageList.getVisibility());
        assertTrue(names(s).isEmpty());
        s.searchEdit.setText("");
        assertEquals(View.GONE, s.emptyView.getVisibility());
        assertEquals(View.VISIBLE, s.languageList.getVisibility());
        assertEquals("Auto Detect", rows(s).get(0));
        s.searchEdit.setText("ta");
        // Closing search while text is still typed clears the field and restores the full list,
        // not the ta matches.
        search.performClick();
        assertEquals(View.VISIBLE, s.titleView.getVisibility());
        assertEquals(View.GONE, s.searchEdit.getVisibility());
        assertEquals("", s.searchEdit.getText().toString());
        assertEquals(List.of(Languages.names), names(s));
    }
}
