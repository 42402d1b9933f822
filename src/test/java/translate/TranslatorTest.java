/*
 * Drives the translator and result screens under Robolectric against a local translation server.
 * It covers typed and spoken text, the swap and clear buttons, error toasts, the ad dialog, and
 * the result screen's copy, listen and share. Each test starts a fresh server and points the
 * settings preference translate_server at it. It then writes the stored language pair that the
 * screens read when they are created. The static helpers here are shared with LanguagePickerTest,
 * and translate is the usual path: it clicks Translate and runs the main looper until the progress
 * dialog closes.
 */
package translate;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import naveen.ocrimagetotext.X_SplashExit.X_activity.X_LaunchActivity;
import naveen.ocrimagetotext.englishhinditranslator.Activity.TranslatorActivity;
import naveen.ocrimagetotext.englishhinditranslator.Activity.TranslatorResultActivity;
import naveen.ocrimagetotext.englishhinditranslator.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import prefs.PrefsHelper;
import translateserver.TranslateServer;
import utils.AppUtils;

/** Text translation, speech in and out, and the result screen. */
@RunWith(RobolectricTestRunner.class)
public class TranslatorTest {
    TranslateServer server;

    @Before
    public void setUp() throws Exception {
        server = TranslateServer.start(0);
        server(server.baseUrl());
        // These switches are static and persist between tests, so each is set here: no ads, and no
        // recognizer started when the translator opens.
        X_LaunchActivity.adsEnabled = false;
        AppUtils.speakOnStart = false;
        // What the home screen writes on first run.
        prefs("translateFrom", "Auto Detect", "sptrCodeFrom", " ", "speakLangCodeFrom", " ",
                "translateTo", "Hindi", "sptrCodeTo", "hi", "speakLangCodeTo", "hi-IN");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void server(String url) {
        // commit writes at once, so the address is stored before the next activity is built and
        // reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit().putString("translate_server", url).commit();
    }

    static void prefs(String... kv) {
        // Arguments come as key, value pairs: prefs("a", "1", "b", "2") stores a=1 and then b=2,
        // and an odd count throws on the last key.
        for (int i = 0; i < kv.length; i += 2) {
            PrefsHelper.INSTANCE.putString(RuntimeEnvironment.getApplication(), kv[i], kv[i + 1]);
        }
    }

    static String pref(String key) {
        return PrefsHelper.INSTANCE.getString(RuntimeEnvironment.getApplication(), key);
    }

    static TranslatorActivity open(Intent in) {
        return Robolectric.buildActivity(TranslatorActivity.class, in).setup().get();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The translation answers off the main thread and is delivered through the main looper, so
        // each round sleeps 50 ms and then runs what was posted; 600 rounds allow about 30 seconds
        // before the final assert fails the test.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Clicks Translate and answers the screen it opens. */
    static Intent translate(TranslatorActivity a, String text) throws InterruptedException {
        a.queryText.setText(text);
        a.findViewById(R.id.translate).performClick();
        // The dialog is already up right after the click, which shows that the request runs in the
        // background rather than during the click.
        assertTrue(a.progressDialog.isShowing());
        waitFor(() -> !a.progressDialog.isShowing());
        // This is null when no screen was started, which is how the failure tests see that no
        // result was shown.
        return shadowOf(a).getNextStartedActivity();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static int pixel(ImageView view) {
        // Assumes a BitmapDrawable; the top-left pixel serves as a cheap fingerprint of which flag
        // is shown.
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0);
    }

    static Bitmap plain(int color) {
        // One colour fills all 4 by 4 pixels, so any pixel that is read gives that colour.
        Bitmap b = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    @Test
    public void typedTextComesBackTranslatedOnResultScreenAndInHistory() throws Exception {
        TranslatorActivity a = open(null);
        assertEquals("Auto Detect", a.fromLangView.getText().toString());
        // The padding is trimmed before the text is sent and stored: the History row holds the
        // text without the spaces, next to the two language labels as they are shown.
        Intent result = translate(a, " Good morning, how are you? ");
        assertEquals("सुप्रभात, आप कैसे हैं?", result.getStringExtra("transResult"));
        // The translator's speech engine takes the target's stored locale, hi-IN.
        assertEquals(new Locale("hi-IN"), shadowOf(a.tts).getCurrentLanguage());
        Cursor c = a.dbHelper.getReadableDatabase().rawQuery("SELECT Lang1, String1, Lang2, String2 FROM History", null);
        assertTrue(c.moveToFirst());
        assertEquals("Auto Detect|Good morning, how are you?|Hindi|सुप्रभात, आप कैसे हैं?",
                c.getString(0) + "|" + c.getString(1) + "|" + c.getString(2) + "|" + c.getString(3));
        // The returned intent opens the result screen with the translation and the target's name.
        TranslatorResultActivity r = Robolectric.buildActivity(TranslatorResultActivity.class, result).setup().get();
        assertEquals("सुप्रभात, आप कैसे हैं?", r.resultText.getText().toString());
        assertEquals("Hindi", r.languageLabel.getText().toString());
    }

    @Test
    public void autoDetectSendsEachTextWithItsOwnLanguage() throws Exception {
        TranslatorActivity a = open(null);
        translate(a, "My mother is very happy today. Thank you, teacher!");
        translate(a, "मेरा भाई और मेरी बहन घर पर हैं");
        translate(a, "Good night, my friend.");
        List<String> sent = new ArrayList<>();
        // Each message logged under the tag bjgdiad is parsed as a URL; only those holding
        // client=gtx are kept and their sl parameter is read, so the list shows the source code
        // sent with each of the three texts while Auto Detect is selected.
        for (ShadowLog.LogItem request : ShadowLog.getLogsForTag("bjgdiad")) {
            if (request.msg.contains("?client=gtx")) sent.add(Uri.parse(request.msg).getQueryParameter("sl"));
        }
        assertEquals(List.of("en", "hi", "en"), sent);
    }

    @Test
    public void emptyTextAndFailingServerShowTheirToasts() throws Exception {
        TranslatorActivity a = open(null);
        // Empty text stops before any request: only a toast is shown, and the progress dialog
        // stays null.
        a.findViewById(R.id.translate).performClick();
        assertEquals("Enter Text", toast());
        assertNull(a.progressDialog);
        // A server that is started and stopped at once leaves an address with nothing listening,
        // so the request fails to connect.
        TranslateServer gone = TranslateServer.start(0);
        server(gone.baseUrl());
        gone.stop();
        assertNull(translate(a, "hello"));
        assertEquals("Sorry Something Went Wrong", toast());
        // A server answering with an error status fails too.
        server(server.baseUrl() + "/missing");
        // The expected toast matches the previous one, so the old toast is cleared and the check
        // has to see a new one.
        ShadowToast.reset();
        assertNull(translate(a, "hello"));
        assertEquals("Sorry Something Went Wrong", toast());
        // Failed translations add no History row.
        assertFalse(a.dbHelper.getReadableDatabase().rawQuery("SELECT * FROM History", null).moveToFirst());
    }

    @Test
    public void clearAndSwap() {
        TranslatorActivity a = open(null);
        a.findViewById(R.id.clearall).performClick();
        assertEquals("Please Enter Text First", toast());
        a.queryText.setText("water");
        a.findViewById(R.id.clearall).performClick();
        assertEquals("", a.queryText.getText().toString());
        // imageView2 swaps the two languages, which is refused while the source is Auto Detect.
        a.findViewById(R.id.imageView2).performClick();
        assertEquals("Can't Swipe Language In Auto Detect", toast());
        assertEquals("Auto Detect", a.fromLangView.getText().toString());

        prefs("translateFrom", "English", "sptrCodeFrom", "en", "speakLangCodeFrom", "en-IN");
        AppUtils.saveBitmap(plain(Color.RED), a, "flagLangFrom");
        // The screen reads the stored pair and flags when it is created, so it is opened again
        // after they change.
        a = open(null);
        int toColor = pixel(a.toFlag);
        // The swap exchanges the labels, all six preferences, the shown flags and the saved
        // flagLangFrom and flagLangTo bitmaps.
        a.findViewById(R.id.imageView2).performClick();
        assertEquals("Hindi English", a.fromLangView.getText() + " " + a.toLangView.getText());
        assertEquals("Hindi hi hi-IN English en en-IN", String.join(" ", pref("translateFrom"), pref("sptrCodeFrom"),
                pref("speakLangCodeFrom"), pref("translateTo"), pref("sptrCodeTo"), pref("speakLangCodeTo")));
        assertEquals(Color.RED, pixel(a.toFlag));
        assertEquals(toColor, pixel(a.fromFlag));
        assertEquals(Color.RED, AppUtils.loadBitmap(a, "flagLangTo").getPixel(0, 0));
        assertEquals(toColor, AppUtils.loadBitmap(a, "flagLangFrom").getPixel(0, 0));
    }

    @Test
    public void spokenTextFillsTheFieldAndTranslates() throws Exception {
        prefs("translateFrom", "English", "sptrCodeFrom", "en", "speakLangCodeFrom", "en-IN");
        TranslatorActivity a = open(null);
        a.speakButton.performClick();
        // Runs what the click posted, so the recognizer exists before it is looked up.
        shadowOf(getMainLooper()).idle();
        ShadowSpeechRecognizer s = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        // The recognizer is asked for the source's speech locale, en-IN.
        assertEquals("en-IN", s.getLastRecognizerIntent().getStringExtra("android.speech.extra.LANGUAGE"));
        s.triggerOnReadyForSpeech(new Bundle());
        assertEquals("English", ((TextView) a.speechDialog.findViewById(R.id.dlang)).getText().toString());
        Bundle heard = new Bundle();
        // Only the first candidate is used, with its spaces trimmed, and the dialog closes once
        // results arrive.
        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of(" hello world ", "yellow")));
        s.triggerOnResults(heard);
        assertFalse(a.speechDialog.isShowing());
        assertEquals("hello world", a.queryText.getText().toString());
        assertEquals("नमस्ते दुनिया", translate(a, a.queryText.getText().toString()).getStringExtra("transResult"));
    }

    @Test
    public void speechRefusedInAutoDetectStartsOnOpeningAndReportsErrors() {
        // With Auto Detect there is no speech locale, so no recognizer is created and a toast
        // explains why.
        open(null).speakButton.performClick();
        assertEquals("Speech Recognizer Not Use In Auto Detect", toast());
        assertNull(ShadowSpeechRecognizer.getLatestSpeechRecognizer());

        prefs("translateFrom", "Hindi", "sptrCodeFrom", "hi", "speakLangCodeFrom", "hi-IN");
        // speakOnStart makes opening start recognition at once in the source's locale, and it is
        // then cleared, so it fires only once.
        AppUtils.speakOnStart = true;
        TranslatorActivity a = open(null);
        assertFalse(AppUtils.speakOnStart);
        ShadowSpeechRecognizer s = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        assertEquals("hi-IN", s.getLastRecognizerIntent().getStringExtra("android.speech.extra.LANGUAGE"));
        a.findViewById(R.id.translate).performClick();
        assertEquals("No Text", toast());
        String[] messages = {"Didn't understand, please try again.", "Network Error, Please Check Your Internet",
                "Audio Error, Please Try Again", "I Can not Connect To Server", "I Can't Hear You, Please Try Again",
                " I Can't Hear You, Please Try Again", "I Don't Understand, Please Try Again",
                "Recognizer Busy, Please Try Later", "Didn't understand, please try again."};
        // Codes 1 to 9 are the SpeechRecognizer error constants, read from messages at code - 1:
        // code 2, ERROR_NETWORK, gives the network message, while both 1, ERROR_NETWORK_TIMEOUT,
        // and 9, ERROR_INSUFFICIENT_PERMISSIONS, give Didn't understand.
        for (int code = 1; code <= 9; code++) {
            s.triggerOnError(code);
            assertEquals(messages[code - 1], toast());
        }
    }

    @Test
    public void videoAdsLoadShowsTheAdDialogUntilTheInterstitialAnswers() {
        X_LaunchActivity.adsEnabled = true;
        // With ads on and the videoadsload extra, the ad dialog is shown while the screen opens
        // and is gone by the end of setup, with no interstitial kept; without the extra no ad
        // dialog is made.
        TranslatorActivity a = open(new Intent(RuntimeEnvironment.getApplication(), TranslatorActivity.class)
                .putExtra("videoadsload", true));
        assertTrue(ShadowDialog.getShownDialogs().contains(a.adDialog));
        assertFalse(a.adDialog.isShowing());
        assertNull(a.interstitialAd);
        assertNull(open(null).adDialog);
    }

    @Test
    public void resultScreenCopiesSpeaksSharesAndShowsTheFlag() {
        AppUtils.saveBitmap(plain(Color.BLUE), RuntimeEnvironment.getApplication(), "flagLangTo");
        TranslatorResultActivity r = Robolectric.buildActivity(TranslatorResultActivity.class,
                new Intent().putExtra("transResult", "नमस्ते")).setup().get();
        r.findViewById(R.id.copyq).performClick();
        assertEquals("Text Copied", toast());
        assertEquals("नमस्ते", ((ClipboardManager) r.getSystemService(Activity.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        r.findViewById(R.id.speakt).performClick();
        assertEquals("नमस्ते", shadowOf(r.tts).getLastSpokenText());
        r.findViewById(R.id.sharet).performClick();
        // Share starts a chooser, and the intent being shared sits in its EXTRA_INTENT with the
        // app's package name after the text.
        Intent share = shadowOf(r).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("नमस्ते\n\nDownload App From Here :)\n" + r.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
        // The engine answers with Hindi and English voices: Listen speaks in the target's voice.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("hi", "IN"));
        ShadowTextToSpeech.addLanguageAvailability(new Locale("en", "IN"));
        // The init listener is called by hand with 0, which is TextToSpeech.SUCCESS, after the two
        // locales are made available.
        shadowOf(r.tts).getOnInitListener().onInit(0);
        assertEquals(Color.BLUE, pixel(r.flagImage));
        // Cleared so the next check proves that Listen spoke again, this time in hi-IN.
        shadowOf(r.tts).clearLastSpokenText();
        r.findViewById(R.id.speakt).performClick();
        assertEquals("नमस्ते", shadowOf(r.tts).getLastSpokenText());
        assertEquals("hi-IN", shadowOf(r.tts).getCurrentLanguage().toLanguageTag());

        prefs("speakLangCodeTo", "en-IN");
        // Without the extra the screen has no text, so Copy shows No Text!, and the engine takes
        // the target locale en-IN.
        r = Robolectric.buildActivity(TranslatorResultActivity.class).setup().get();
        shadowOf(r.tts).getOnInitListener().onInit(0);
        assertEquals("en-IN", shadowOf(r.tts).getCurrentLanguage().toLanguageTag());
        r.findViewById(R.id.copyq).performClick();
        assertEquals("No Text!", toast());

        // No voice for the target: Listen says so and speaks nothing; the engine ends with the screen.
        prefs("speakLangCodeTo", "ta-IN");
        ActivityController<TranslatorResultActivity> tamil = Robolectric.buildActivity(TranslatorResultActivity.class,
                new Intent().putExtra("transResult", "வணக்கம்")).setup();
        r = tamil.get();
        // ta-IN was never made available, so Listen shows a toast and speaks nothing.
        shadowOf(r.tts).getOnInitListener().onInit(0);
        r.findViewById(R.id.speakt).performClick();
        assertEquals("This Language Is Not Supported", toast());
        assertNull(shadowOf(r.tts).getLastSpokenText());
        tamil.destroy();
        assertTrue(shadowOf(r.tts).isShutdown());
    }
}
