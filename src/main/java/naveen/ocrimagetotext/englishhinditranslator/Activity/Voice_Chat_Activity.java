/*
 * Runs a two-way spoken conversation. Each speak button starts a new SpeechRecognizer in its
 * side's locale, and the first result goes to translate. translate fetches the translation on the
 * executor, then posts back to the main thread to append a ChatMessage and speak the text with the
 * shared TextToSpeech. Every language setting is read from PrefsHelper keys ending in From or To,
 * so the screen keeps no language state of its own and picks up a new choice when the picker
 * returns. When ads are on, onCreate also shows a non-cancelable progress dialog while an
 * interstitial loads, and onDestroy cancels the timer and the dialog.
 */
package naveen.ocrimagetotext.englishhinditranslator.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Executor;

import app.translate.ui.MessageAdapter;
import app.ui.VoiceAdLoadCallback;
import app.ui.VoiceDialogDismisser;
import model.ChatMessage;
import adkit.AdLoadRequest;
import interstitial.InterstitialHandle;
import naveen.ocrimagetotext.X_SplashExit.X_activity.X_LaunchActivity;
import naveen.ocrimagetotext.englishhinditranslator.R;
import prefs.PrefsHelper;
import utils.AppUtils;

/**
 * Voice chat between two speakers, one per chosen language (the From and To preferences). Each
 * side's speak button listens in that side's language; the text is translated into the other
 * language, added to the conversation (From turns on the left, To turns on the right) and the
 * translation is spoken in the other language.
 */
public class Voice_Chat_Activity extends AppCompatActivity implements TextToSpeech.OnInitListener {

    /** Loaded interstitial, set by VoiceAdLoadCallback. */
    public InterstitialHandle interstitialAd;
    /** Runs the 8000 ms dialog timeout; created only when ads are on. */
    public Handler handler;
    /** Shown while the interstitial loads; created only when ads are on. */
    public Dialog progressDialog;

    /**
     * Show the language name chosen for each side. Tapping either label opens the picker for that
     * side.
     */
    public TextView fromLangView, toLangView;
    public RecyclerView chatList;
    /**
     * The conversation in order. Each append is followed by a notify call for the adapter, and
     * both happen on the main thread.
     */
    public final ArrayList<ChatMessage> messages = new ArrayList<>();
    public MessageAdapter adapter;
    /**
     * Created in onCreate with this activity as its listener, stopped in onPause and shut down in
     * onDestroy.
     */
    public TextToSpeech tts;
    /** Runs the translation requests off the main thread. */
    public Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_chat);

        // Ad setup runs only when ads are enabled. Otherwise handler and progressDialog stay null,
        // which onDestroy checks for.
        if (X_LaunchActivity.adsEnabled) {
            handler = new Handler(Looper.getMainLooper());
            progressDialog = new Dialog(this);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = progressDialog.getWindow();
            // Throws NullPointerException straight away if the dialog has no window to style.
            Objects.requireNonNull(window);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Stays until the ad callback or the timeout below cancels it.
            progressDialog.setCancelable(false);
            progressDialog.setContentView(R.layout.ad_progress_dialog);
            progressDialog.show();
            // The load is asynchronous, so onCreate goes on building the screen while the dialog
            // covers it.
            InterstitialHandle.load(this, X_LaunchActivity.interstitialAdUnitId, new AdLoadRequest(new AdLoadRequest.Builder()), new VoiceAdLoadCallback(this));
            // After 8000 ms VoiceDialogDismisser runs on the main looper, so an ad load that never
            // answers cannot keep the dialog up.
            handler.postDelayed(new VoiceDialogDismisser(this), 8000);
        }

        // Initialization completes later and is reported to onInit. This activity serves as both
        // the context and the listener.
        tts = new TextToSpeech(this, this);

        AppUtils.setupHeader(this, "Voice Translator", false);

        fromLangView = findViewById(R.id.tv_from_lang);
        toLangView = findViewById(R.id.tv_to_lang);
        showLanguages();
        // Both sides open the same picker; only the code, 1000 or 1001, tells them apart.
        fromLangView.setOnClickListener(view -> openLanguages(1000));
        toLangView.setOnClickListener(view -> openLanguages(1001));

        adapter = new MessageAdapter(messages);
        chatList = findViewById(R.id.rv_chat);
        chatList.setLayoutManager(new LinearLayoutManager(this));
        chatList.setAdapter(adapter);

        // true listens in the From language and translates into To, and false does the reverse.
        findViewById(R.id.btn_speak_from).setOnClickListener(view -> startSpeechRecognition(true));
        findViewById(R.id.btn_speak_to).setOnClickListener(view -> startSpeechRecognition(false));
    }

    /** Shows each side's language name; "0000" means none was ever chosen. */
    public final void showLanguages() {
        String from = PrefsHelper.INSTANCE.getString(this, "translateFrom");
        String to = PrefsHelper.INSTANCE.getString(this, "translateTo");
        // Each value is shown as stored, so the preference holds a display name, or 0000 before
        // any choice has been made.
        fromLangView.setText(from.equals("0000") ? "Select Language" : from);
        toLangView.setText(to.equals("0000") ? "Select Language" : to);
    }

    /**
     * Opens the language list for one side: 1000 the From side, 1001 the To side.
     */
    public final void openLanguages(int openFrom) {
        // Auto Detect cannot be heard: the From list drops it here, the To list never has it
        // (SelectLanguageActivity drops entry 0 of the To list itself).
        if (openFrom == 1000) {
            // The static flag is set before the picker starts, so the picker sees it when it
            // builds its list.
            AppUtils.removeFirstLanguage = true;
        }
        Intent in = new Intent(this, SelectLanguageActivity.class);
        in.putExtra("openFrom", openFrom);
        // The side code travels both as an extra and as the request code, which is how
        // onActivityResult tells the sides apart.
        startActivityForResult(in, openFrom);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The choice is read back from the preferences, as in TranslatorActivity.
        if ((requestCode == 1000 || requestCode == 1001) && resultCode == RESULT_OK) {
            // Refreshes both labels from the preferences. A cancelled picker returns another
            // result code and changes nothing.
            showLanguages();
        }
    }

    /** A translate code is usable when it is stored and is not Auto Detect's blank code. */
    public static boolean isChosen(String sptrCode) {
        // A blank code such as Auto Detect's fails once trimmed, hi passes, and 0000, the unset
        // value, fails. A null value would make trim throw.
        return !sptrCode.trim().isEmpty() && !sptrCode.equals("0000");
    }

    /**
     * Listens in the speech locale of one side (true: From, false: To) and translates the first
     * candidate into the other side's language.
     */
    public final void startSpeechRecognition(final boolean fromSide) {
        PrefsHelper prefs = PrefsHelper.INSTANCE;
        // Both sides must be set, even though only one listens, because translate needs the other
        // side's code as its target.
        if (!isChosen(prefs.getString(this, "sptrCodeFrom")) || !isChosen(prefs.getString(this, "sptrCodeTo"))) {
            Toast.makeText(this, "Speech Recognizer Not Use In Auto Detect", Toast.LENGTH_SHORT).show();
            return;
        }
        String speakLangCode = prefs.getString(this, fromSide ? "speakLangCodeFrom" : "speakLangCodeTo");
        // A new recognizer is created for each press and destroyed when it reports either an error
        // or results.
        final SpeechRecognizer speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
        speechRecognizer.setRecognitionListener(new RecognitionListener() {
            @Override
            public void onReadyForSpeech(Bundle bundle) {
            }

            @Override
            public void onBeginningOfSpeech() {
            }

            @Override
            public void onRmsChanged(float f) {
            }

            @Override
            public void onBufferReceived(byte[] bArr) {
            }

            @Override
            public void onEndOfSpeech() {
            }

            @Override
            public void onError(int i) {
                // Destroyed first, so the recognizer is released even though no result will
                // follow.
                speechRecognizer.destroy();
                Toast.makeText(getApplicationContext(), errorMessage(i), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResults(Bundle bundle) {
                speechRecognizer.destroy();
                ArrayList<String> results = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                // Only the first, highest-ranked candidate is used. A null, empty or blank list
                // ends the turn without a message.
                if (results != null && !results.isEmpty() && !results.get(0).trim().isEmpty()) {
                    // Trimmed, so stray spaces reach neither the request nor the chat bubble.
                    translate(fromSide, results.get(0).trim());
                }
            }

            @Override
            public void onPartialResults(Bundle bundle) {
            }

            @Override
            public void onEvent(int i, Bundle bundle) {
            }
        });
        // The same locale is passed as the language and as the additional language. MAX_RESULTS 5
        // asks for up to five candidates, although only the first is read.
        Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
        intent.putExtra("android.speech.extra.LANGUAGE", speakLangCode);
        intent.putExtra("android.speech.extra.EXTRA_ADDITIONAL_LANGUAGES", speakLangCode);
        intent.putExtra("android.speech.extra.MAX_RESULTS", 5);
        // Identifies this app to the recognition service.
        intent.putExtra("calling_package", getPackageName());
        speechRecognizer.startListening(intent);
    }

    /** The recognizer error messages of TranslatorActivity (SpeechRecognizer ERROR_ codes). */
    public static String errorMessage(int error) {
        // Each ERROR_ constant maps to its own toast text, and the timeout and client errors read
        // almost alike. Any code not listed, such as ERROR_NETWORK_TIMEOUT, falls to the default.
        switch (error) {
            case SpeechRecognizer.ERROR_NETWORK:
                return "Network Error, Please Check Your Internet";
            case SpeechRecognizer.ERROR_AUDIO:
                return "Audio Error, Please Try Again";
            case SpeechRecognizer.ERROR_SERVER:
                return "I Can not Connect To Server";
            case SpeechRecognizer.ERROR_CLIENT:
                return "I Can't Hear You, Please Try Again";
            case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                return " I Can't Hear You, Please Try Again";
            case SpeechRecognizer.ERROR_NO_MATCH:
                return "I Don't Understand, Please Try Again";
            case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                return "Recognizer Busy, Please Try Later";
            default:
                return "Didn't understand, please try again.";
        }
    }

    /**
     * Translates one side's text into the other side's language off the main thread, then adds
     * the turn and speaks the translation; a failure shows a toast and adds nothing.
     */
    public final void translate(final boolean fromSide, final String text) {
        PrefsHelper prefs = PrefsHelper.INSTANCE;
        // Example: fromSide true takes translateFrom and sptrCodeFrom as the source, and
        // sptrCodeTo and speakLangCodeTo as the target; false swaps every pair.
        String from = fromSide ? "From" : "To";
        String to = fromSide ? "To" : "From";
        // Read now, so a language changed while the request runs does not relabel this turn.
        final String langName = prefs.getString(this, "translate" + from);
        final String speakLangCode = prefs.getString(this, "speakLangCode" + to);
        // The text is not part of url. downloadTranslation appends it encoded, so the query has to
        // end with q=.
        final String url = TranslatorActivity.translateServer(this) + "?client=gtx&sl=" + prefs.getString(this, "sptrCode" + from)
                + "&tl=" + prefs.getString(this, "sptrCode" + to) + "&dt=t&ie=UTF-8&oe=UTF-8&q=";
        // Created here so the worker can post its result back to the main thread, where views and
        // the speech engine are used.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            // A blocking network call. Made on the main thread it would throw
            // NetworkOnMainThreadException, so it runs on the executor.
            final String translation = downloadTranslation(url, text);
            mainHandler.post(() -> {
                // The request can outlive the screen. After onDestroy, the adapter and the
                // shut-down engine are left untouched.
                if (isDestroyed()) {
                    return;
                }
                if (translation == null) {
                    Toast.makeText(Voice_Chat_Activity.this, "Sorry Something Went Wrong", Toast.LENGTH_SHORT).show();
                    return;
                }
                ChatMessage message = new ChatMessage();
                // Example: the text hello with the translation bonjour gives the body hello, a
                // line break, then bonjour.
                String body = text + "\n" + translation;
                if (fromSide) {
                    // From turns are typed receiver and fill the left-side fields. Only To turns
                    // are typed sender and appear on the right.
                    message.type = "receiver";
                    message.name = langName;
                    message.body = body;
                } else {
                    message.type = "sender";
                    message.senderName = langName;
                    message.senderBody = body;
                }
                messages.add(message);
                // Notifies exactly the appended index, then scrolls to it so the newest turn is in
                // view.
                adapter.notifyItemInserted(messages.size() - 1);
                chatList.scrollToPosition(messages.size() - 1);
                // Speaks in the other side's locale, which is the translation's language.
                // QUEUE_FLUSH cuts off any earlier translation that is still being spoken.
                tts.setLanguage(Locale.forLanguageTag(speakLangCode));
                tts.speak(translation, TextToSpeech.QUEUE_FLUSH, null, "voice_chat");
            });
        });
    }

    /**
     * Fetches url + the encoded text and joins the translated segments ([0][i][0]) of the reply.
     * Returns null on an exception, a non-200 reply or a reply that does not parse.
     */
    public static String downloadTranslation(String url, String text) {
        try {
            // The text is percent-encoded as UTF-8 and appended to the URL, and each call makes a
            // new client.
            HttpResponse response = new DefaultHttpClient().execute(new HttpGet(url + URLEncoder.encode(text, "UTF-8")));
            if (response.getStatusLine().getStatusCode() != 200) {
                return null;
            }
            // Example: if element 0 is [[Hello ,x],[world,y]], the loop takes index 0 of each
            // inner array and returns Hello world.
            JSONArray segments = new JSONArray(EntityUtils.toString(response.getEntity(), "UTF-8")).getJSONArray(0);
            StringBuilder result = new StringBuilder();
            for (int i = 0; i < segments.length(); i++) {
                result.append(segments.getJSONArray(i).getString(0));
            }
            return result.toString();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final void onInit(int status) {
        // Only logs the status. translate still calls speak even if initialization failed.
        Log.e("TTS", status == TextToSpeech.SUCCESS ? "Initialized" : "Initialization Failed!");
    }

    @Override
    public final void onBackPressed() {
        // Ends the screen directly, without the default back handling.
        finish();
    }

    @Override
    public final void onPause() {
        // Stops speech when the screen leaves the foreground. The engine stays usable for later
        // turns.
        tts.stop();
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        // Releases the engine. A translation that arrives afterwards stops at the isDestroyed
        // check and never reaches it.
        tts.shutdown();
        // The pending dialog dismisser and the ad dialog end with the screen.
        if (handler != null) {
            // Removing every callback cancels the 8000 ms dismisser if it has not yet run.
            handler.removeCallbacksAndMessages(null);
        }
        if (progressDialog != null) {
            // Dismissed here so the dialog does not outlive the activity that owns it.
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
