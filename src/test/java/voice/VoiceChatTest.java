/*
 * Tests the two-sided voice chat screen under Robolectric. Each side speaks in its own locale, and
 * the words go to a local translation server. The answer is spoken in the other side's voice and
 * added as a chat row on the speaker's side. Recognizer results are injected through Robolectric's
 * speech shadow, and waitForTurns runs the main looper until the expected number of messages
 * exists. Each side's language is three preferences written by side, and the tests show that
 * errors, an unreachable server and Auto Detect add no messages.
 */
package voice;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import naveen.ocrimagetotext.X_SplashExit.X_activity.X_LaunchActivity;
import naveen.ocrimagetotext.englishhinditranslator.Activity.SelectLanguageActivity;
import naveen.ocrimagetotext.englishhinditranslator.Activity.Voice_Chat_Activity;
import naveen.ocrimagetotext.englishhinditranslator.R;
import prefs.PrefsHelper;
import translateserver.TranslateServer;
import utils.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VoiceChatTest {
    TranslateServer server;

    /**
     * Keys are the prefix plus the side: side("To", "Hindi", "hi", "hi-IN") writes translateTo,
     * sptrCodeTo and speakLangCodeTo.
     */
    static void side(String side, String name, String code, String locale) {
        PrefsHelper p = PrefsHelper.INSTANCE;
        p.putString(RuntimeEnvironment.getApplication(), "translate" + side, name);
        p.putString(RuntimeEnvironment.getApplication(), "sptrCode" + side, code);
        p.putString(RuntimeEnvironment.getApplication(), "speakLangCode" + side, locale);
    }

    @Before
    public void setUp() throws Exception {
        server = TranslateServer.start(0);
        // The app reads the server address from this preference.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit()
                .putString("translate_server", server.baseUrl()).commit();
        side("From", "English", "en", "en-US");
        side("To", "Hindi", "hi", "hi-IN");
        X_LaunchActivity.adsEnabled = false;
        AppUtils.removeFirstLanguage = false;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Clicks one side's speak button and answers the recognizer with the text (null: nothing). */
    static ShadowSpeechRecognizer speak(Activity activity, int button, String heard) {
        // Forgets earlier recognizers so the one looked up belongs to this click; with null
        // nothing is triggered, which leaves the caller free to send an error.
        ShadowSpeechRecognizer.reset();
        activity.findViewById(button).performClick();
        ShadowSpeechRecognizer recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        if (heard != null) {
            Bundle results = new Bundle();
            results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(heard)));
            recognizer.triggerOnResults(results);
        }
        return recognizer;
    }

    static void waitForTurns(Voice_Chat_Activity activity, int count) throws InterruptedException {
        // Allows up to 1000 rounds of 10 ms; the final check is exact, so an extra message fails
        // the test as surely as a missing one.
        for (int i = 0; i < 1000 && activity.messages.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(count, activity.messages.size());
    }

    static String bubble(Voice_Chat_Activity activity, int index, int layout, int name, int body) {
        // The RecyclerView builds rows only after measure and layout; the named side's layout must
        // be visible, and the answer takes the form name:body.
        activity.chatList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        activity.chatList.layout(0, 0, 1080, 1920);
        View row = activity.chatList.getChildAt(index);
        assertEquals(View.VISIBLE, row.findViewById(layout).getVisibility());
        return ((TextView) row.findViewById(name)).getText() + ":" + ((TextView) row.findViewById(body)).getText();
    }

    @Test
    public void eachSidesTurnIsTranslatedSpokenAndShownOnItsSide() throws Exception {
        Voice_Chat_Activity activity = Robolectric.buildActivity(Voice_Chat_Activity.class).setup().get();
        assertEquals("English", activity.fromLangView.getText().toString());
        ShadowTextToSpeech tts = shadowOf(activity.tts);

        ShadowSpeechRecognizer recognizer = speak(activity, R.id.btn_speak_from, "good morning");
        assertEquals("en-US", recognizer.getLastRecognizerIntent().getStringExtra("android.speech.extra.LANGUAGE"));
        waitForTurns(activity, 1);
        // A From turn sits on the left, with a body of the heard text, a newline and the
        // translation, and the translation is spoken in the target's hi-IN voice.
        assertEquals("English:good morning\nसुप्रभात", bubble(activity, 0, R.id.leyout_left, R.id.text_message_name, R.id.text_message_body));
        assertEquals("सुप्रभात", tts.getLastSpokenText());
        assertEquals(Locale.forLanguageTag("hi-IN"), tts.getCurrentLanguage());

        recognizer = speak(activity, R.id.btn_speak_to, "नमस्ते");
        assertEquals("hi-IN", recognizer.getLastRecognizerIntent().getStringExtra("android.speech.extra.LANGUAGE"));
        waitForTurns(activity, 2);
        assertEquals("Hindi:नमस्ते\nhello", bubble(activity, 1, R.id.leyout_right, R.id.text_message_name1, R.id.text_message_body1));
        // A To turn uses the right layout and keeps the left one INVISIBLE, and its answer is
        // spoken in the From side's en-US voice.
        assertEquals(View.INVISIBLE, activity.chatList.getChildAt(1).findViewById(R.id.leyout_left).getVisibility());
        assertEquals("hello", tts.getLastSpokenText());
        assertEquals(Locale.forLanguageTag("en-US"), tts.getCurrentLanguage());
    }

    @Test
    public void errorsShowTheirMessagesAndAddNothing() throws Exception {
        Voice_Chat_Activity activity = Robolectric.buildActivity(Voice_Chat_Activity.class).setup().get();
        speak(activity, R.id.btn_speak_from, null).triggerOnError(SpeechRecognizer.ERROR_NETWORK);
        // Runs the posted work so the toast gets shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Network Error, Please Check Your Internet", ShadowToast.getTextOfLatestToast());
        speak(activity, R.id.btn_speak_to, null).triggerOnError(SpeechRecognizer.ERROR_NETWORK_TIMEOUT);
        shadowOf(Looper.getMainLooper()).idle();
        // ERROR_NETWORK_TIMEOUT gives the Didn't understand message, as it does on the translator
        // screen.
        assertEquals("Didn't understand, please try again.", ShadowToast.getTextOfLatestToast());

        server.stop();
        speak(activity, R.id.btn_speak_from, "hello");
        // Waits for the third toast, after the two error toasts, which comes from the failed
        // translation; no message is added.
        for (int i = 0; i < 1000 && ShadowToast.shownToastCount() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("Sorry Something Went Wrong", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.messages.isEmpty());

        // Auto Detect on one side: nothing is heard.
        side("From", "Auto Detect", " ", " ");
        ShadowSpeechRecognizer.reset();
        // Auto Detect on either side stops both buttons, so the To button creates no recognizer.
        activity.findViewById(R.id.btn_speak_to).performClick();
        assertNull(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        assertEquals("Speech Recognizer Not Use In Auto Detect", ShadowToast.getTextOfLatestToast());
        // A new server is started so tearDown has a running one to stop.
        server = TranslateServer.start(0);
    }

    @Test
    public void aSidesLanguageIsChangedThroughTheLanguageListWithoutAutoDetect() {
        side("From", "Marathi", "mr", "mr-IN");
        Voice_Chat_Activity activity = Robolectric.buildActivity(Voice_Chat_Activity.class).setup().get();
        assertEquals("Marathi", activity.fromLangView.getText().toString());
        // The picker opened from this screen starts at English, so row 0 replaces Marathi with
        // English rather than with Auto Detect.
        activity.fromLangView.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        SelectLanguageActivity picker = Robolectric.buildActivity(SelectLanguageActivity.class, open).setup().get();
        RecyclerView list = picker.languageList;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(activity).receiveResult(open, Activity.RESULT_OK, null);
        assertEquals("English", activity.fromLangView.getText().toString());
        assertEquals("en", PrefsHelper.INSTANCE.getString(activity, "sptrCodeFrom"));

        activity.toLangView.performClick();
        // The To side opens the picker with openFrom 1001.
        assertEquals(1001, shadowOf(activity).getNextStartedActivity().getIntExtra("openFrom", 0));
    }

    @Test
    public void adsShowTheProgressDialogUntilTheAdAnswersAndBackCloses() {
        X_LaunchActivity.adsEnabled = true;
        // Only create runs here: the progress dialog is up at once, and idling the main looper
        // delivers the ad's answer, which closes it.
        Voice_Chat_Activity activity = Robolectric.buildActivity(Voice_Chat_Activity.class).create().get();
        Dialog dialog = activity.progressDialog;
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Back then finishes the screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
