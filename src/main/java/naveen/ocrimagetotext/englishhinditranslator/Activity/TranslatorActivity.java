/*
 * Runs a translator screen that takes typed or spoken text and sends it to a translation server,
 * then shows the result on another screen. Both chosen languages live in PrefsHelper preferences
 * under keys such as translateFrom/To, sptrCodeFrom/To and speakLangCodeFrom/To, with flag bitmaps
 * kept by AppUtils. The swap button, the selection-screen results and the request builder all read
 * and write that shared state. Tapping translate shows a blocking progress dialog and URL-encodes
 * the text, identifying its language on the device first when Auto Detect is chosen. sendRequest
 * then runs TranslateTask, whose background fetch goes through downloadResponse. Its result is
 * parsed on the main thread, stored as a history row and opened in TranslatorResultActivity.
 */
package naveen.ocrimagetotext.englishhinditranslator.Activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.zzbsr;
import com.google.android.gms.internal.ads.zzbwi;
import com.google.android.gms.internal.ads.zzcec;
import com.google.android.gms.internal.mlkit_language_id_common.zzhy;
import com.google.android.gms.internal.mlkit_language_id_common.zzhz;
import com.google.android.gms.internal.mlkit_language_id_common.zziu;
import com.google.android.gms.internal.mlkit_language_id_common.zzli;
import com.google.android.gms.internal.mlkit_language_id_common.zzll;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.nl.languageid.internal.LanguageIdentifierImpl;

import androidx.appcompat.app.AppCompatActivity;

import adclient.AdClientFactory;
import adclient.AdLoaderAdapter;
import adclient.AdLoaderBuilder;
import adclient.AdLoaderBuilderTask;
import adclient.AdRequestHolder;
import adclient.AdsManager;
import adkit.AdLoadRequest;
import adsdk.NativeAdLoader;
import interstitial.InterstitialHandle;
import nativead.NativeAdContent;

import app.ui.TranslatorAdLoadCallback;
import app.ui.TranslatorDialogDismisser;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import naveen.ocrimagetotext.X_SplashExit.X_activity.X_LaunchActivity;
import naveen.ocrimagetotext.englishhinditranslator.Ads.TemplateView;
import naveen.ocrimagetotext.englishhinditranslator.R;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;

import languageid.ErrorListener;
import languageid.SuccessListener;

import langid.CancellableExecutor;
import langid.IdentifyCallable;
import langid.IdentifyRunnable;
import langid.LanguageIdentificationOptions;
import langid.LanguageModel;
import langid.MlKitContext;

import data.Languages;

import nativeads.AdStyles;
import utils.AppUtils;
import data.HistoryDatabase;
import prefs.PrefsHelper;

/**
 * Implements TextToSpeech.OnInitListener because onCreate builds the TextToSpeech engine with this
 * activity as its listener, so onInit runs once the engine is ready.
 */
@SuppressLint("WrongConstant")
public class TranslatorActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {

    public static final int DEFAULT_CODE = 0;

    public InterstitialHandle interstitialAd;
    /**
     * Holds the status that tts.setLanguage returned for the target language, set in
     * TranslateTask.onPostExecute just before the result screen opens.
     */
    public int ttsInitStatus;
    public EditText queryText;
    public TextView fromLangView, toLangView;

    /**
     * Locale tag that speech recognition and onInit use; the "en-IN" default is replaced from the
     * speakLangCodeFrom preference before each recognition starts.
     */
    public String speakLangCodeFrom = "en-IN";

    /**
     * Target speech tag, reloaded from the speakLangCodeTo preference after each successful
     * translation and then handed to the TTS engine.
     */
    public String speakLangCodeTo = "en-IN";

    public TextToSpeech tts;
    /**
     * Created and shown on each translate tap, then dismissed in TranslateTask.onPostExecute, so
     * the task must only start after this is assigned.
     */
    public ProgressDialog progressDialog;
    public ImageView fromFlag, toFlag;
    public ImageView speakButton;
    /**
     * Built in onReadyForSpeech and dismissed on a result or an error; it stays null until the
     * recognizer first reports that it is ready.
     */
    public AlertDialog speechDialog;
    public LayoutInflater inflater;
    public AlertDialog.Builder dialogBuilder;
    public LinearLayout fromLangLayout, toLangLayout;

    /**
     * Provides the writable database that TranslateTask fills with one History row per successful
     * translation.
     */
    public HistoryDatabase dbHelper;



    /**
     * Toast text for a translate tap with an empty box: "Enter Text" by default, or "No Text" when
     * the screen opened straight into speech input.
     */
    public String emptyTextMessage;
    /**
     * Read as the source code for the request once on-device identification completes in the Auto
     * Detect path.
     */
    public String detectedLangCode;

    /**
     * adDialog and handler exist only when the video-ad path in onCreate runs, so both stay null
     * otherwise and onDestroy checks them first.
     */
    public Dialog adDialog;
    public boolean videoAdsLoad;
    public Handler handler;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translator);
        // The "videoadsload" extra decides whether an interstitial is loaded behind a progress
        // dialog; a missing extra counts as false.
        videoAdsLoad = getIntent().getBooleanExtra("videoadsload", false);
        final ShimmerFrameLayout shimmer = findViewById(R.id.shimmer_view_container);
        final TemplateView templateView;
        shimmer.startShimmer();
        // The shimmer placeholder runs from the start and is stopped in every branch that shows no
        // ad. When ads are disabled, the template view is missing or the native unit id is empty,
        // both views are hidden at once.
        if (!X_LaunchActivity.adsEnabled) {
             templateView = findViewById(R.id.ad_template_view);
            templateView.setVisibility(View.GONE);
            shimmer.stopShimmer();
            shimmer.setVisibility(View.GONE);
        }else {
            templateView = findViewById(R.id.ad_template_view);
            if (templateView == null) {
                shimmer.stopShimmer();
                shimmer.setVisibility(View.GONE);
            }else {
                // Builds the native ad loader for the configured unit id. The shimmer keeps
                // running until a native ad arrives in the listener below.
                if (!X_LaunchActivity.nativeAdUnitId.isEmpty()) {
                    String adUnitId = X_LaunchActivity.nativeAdUnitId;
                    AdClientFactory adClient = AdsManager.instance.clientFactory;
                    zzbsr adapterCreator = new zzbsr();
                    AdLoaderBuilder loaderService = (AdLoaderBuilder) new AdLoaderBuilderTask(adClient, this, adUnitId, adapterCreator).create(this, false);

                    // Runs when a native ad loads: it applies styles with a null background, makes
                    // the template visible with the ad and only then removes the shimmer.
                    NativeAdContent.LoadedListener nativeAdListener = new NativeAdContent.LoadedListener() {
                        @Override
                        public final void onNativeAdLoaded(NativeAdContent nativeAd) {
                            AdStyles styles = new AdStyles();

                            styles.backgroundColor = null;

                            templateView.setVisibility(View.VISIBLE);

                            templateView.setStyles(styles);
                            templateView.setNativeAd(nativeAd);

                            shimmer.stopShimmer();
                            shimmer.setVisibility(View.GONE);

                        }
                    };
                    // A failure to register the listener is only logged; loading continues, but no
                    // loaded ad would reach the template.
                    try {
                        loaderService.zzk(new zzbwi(nativeAdListener));
                    } catch (RemoteException e) {
                        zzcec.zzk("Failed to add google native ad listener", e);
                    }
                    NativeAdLoader adLoader;
                    // If building the loader throws, a loader over an empty request holder is used
                    // instead, so the load call below still has a non-null target.
                    try {
                        adLoader = new NativeAdLoader(this, loaderService.zze());
                    } catch (RemoteException e) {
                        zzcec.zzh("Failed to build AdLoader.", e);
                        adLoader = new NativeAdLoader(this, new AdLoaderAdapter(new AdRequestHolder()));
                    }

                    AdLoadRequest.Builder builder2 = new AdLoadRequest.Builder();

                    // Requests an ad with a default, empty builder, so no targeting or extras are
                    // set.
                    adLoader.load(new AdLoadRequest(builder2));
                }else {
                    templateView.setVisibility(View.GONE);
                    shimmer.stopShimmer();
                    shimmer.setVisibility(View.GONE);
                }
            }
        }
        // Ads must be enabled globally as well as requested by the intent; both conditions are
        // checked together.
        if (videoAdsLoad && X_LaunchActivity.adsEnabled) {
            handler = new Handler();
            TranslatorActivity activity = this;
            activity.adDialog = new Dialog(this);
            // Window features must be requested before setContentView.
            activity.adDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = activity.adDialog.getWindow();
            Objects.requireNonNull(window);
            // Fully transparent, so only the layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Non-cancelable, so back presses cannot close it; it closes through the load callback
            // or the delayed dismisser.
            activity.adDialog.setCancelable(false);
            activity.adDialog.setContentView(R.layout.ad_progress_dialog);
            activity.adDialog.show();
            AdLoadRequest.Builder builder = new AdLoadRequest.Builder();
            AdLoadRequest request = new AdLoadRequest(builder);
            // The callback gets this activity, so the loaded interstitial can be tied to this
            // screen.
            InterstitialHandle.load(this, X_LaunchActivity.interstitialAdUnitId, request, new TranslatorAdLoadCallback(this));

            // Posts a dismisser after 8000 ms (8 s), bounding how long the dialog blocks the
            // screen if the ad never reports back; onDestroy removes it if the screen closes
            // first.
            handler.postDelayed(new TranslatorDialogDismisser(this), 8000);
        }


        dbHelper = new HistoryDatabase(this);
        // Static initialization is called after the helper is constructed and before any
        // translation can insert into it.
        HistoryDatabase.initialize();
        // Passing this as the listener makes onInit fire asynchronously once the engine binds; the
        // engine is stopped and shut down in onPause and onDestroy.
        tts = new TextToSpeech(this, this);
        this.dialogBuilder = new AlertDialog.Builder(this);
        this.inflater = getLayoutInflater();
        speakButton = (ImageView) findViewById(R.id.ivspeak);
        fromLangView=findViewById(R.id.fspinner);
        fromLangView.setSelected(true);
        toLangView=findViewById(R.id.sspinner);
        toLangView.setSelected(true);
        queryText = findViewById(R.id.querytext);

        toLangLayout=findViewById(R.id.l_selectToLang);
        fromLangLayout=findViewById(R.id.l_selectFromLang);

        fromFlag = findViewById(R.id.iv_from_flag);
        toFlag = findViewById(R.id.iv_to_flag);

        PrefsHelper instance = PrefsHelper.INSTANCE;
        // A stored "0000" under flagLangFrom marks that no source flag bitmap has been saved, so
        // the bundled flag_0 drawable is shown instead of loading one.
        if (instance.getString(this, "flagLangFrom").equals("0000")) {
            fromFlag.setImageResource(R.drawable.flag_0);
        } else {
            fromFlag.setImageBitmap(AppUtils.loadBitmap(this, "flagLangFrom"));
        }

        // With the same "0000" marker for the target, the default drawable is decoded and saved
        // under flagLangTo. Later loads and the swap button can then find a bitmap under that key.
        if (instance.getString(this, "flagLangTo").equals("0000")) {
            Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(), R.drawable.bengali_india);
            AppUtils.saveBitmap(bitmap1, this, "flagLangTo");
            toFlag.setImageResource(R.drawable.bengali_india);
        } else {
            toFlag.setImageBitmap(AppUtils.loadBitmap(this, "flagLangTo"));
        }
        emptyTextMessage = "Enter Text";

        // The static flag is cleared before listening starts, so recreating the screen does not
        // start recognition a second time.
        if (AppUtils.speakOnStart) {
            AppUtils.speakOnStart = false;
            emptyTextMessage = "No Text";
            speakLangCodeFrom = instance.getString(this, "speakLangCodeFrom");

            startSpeechRecognition();
        }

        AppUtils.setupHeader(this, "Language Translate", false);

        speakButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final  void onClick(View view) {
                 // Speech input is refused while the source label reads "Auto Detect", since
                 // recognition needs a concrete language tag.
                 if (TextUtils.equals(fromLangView.getText(),"Auto Detect")){
                     Toast.makeText(TranslatorActivity.this, "Speech Recognizer Not Use In Auto Detect", Toast.LENGTH_SHORT).show();
                 }else {

                     // Reloaded on each tap because a swap or a language selection may have
                     // changed the preference since the last recognition.
                     speakLangCodeFrom = PrefsHelper.INSTANCE.getString(TranslatorActivity.this, "speakLangCodeFrom");

                     startSpeechRecognition();
                 }


            }
        });
        List<String> langList = new ArrayList<>();


        Collections.addAll(langList, Languages.names);


        List<String> toLangList =new ArrayList<>();
        Collections.addAll(toLangList, Languages.names);
        toLangList.remove(0);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_display, langList);
        dataAdapter.setDropDownViewResource(R.layout.spinner_drop_down);
        fromLangView.setText(instance.getString(this, "translateFrom"));
        toLangView.setText(instance.getString(this, "translateTo"));
        // Request codes 1000 (source) and 1001 (target) are sent both as the "openFrom" extra and
        // as the result code, and onActivityResult matches on the same values.
        fromLangLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {

                Intent in =new Intent(TranslatorActivity.this,SelectLanguageActivity.class);
                in.putExtra("openFrom",1000);
                startActivityForResult(in,1000);
            }
        });
        toLangLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent in = new Intent(TranslatorActivity.this,SelectLanguageActivity.class);
                in.putExtra("openFrom",1001);
                startActivityForResult(in,1001);
            }
        });

        findViewById(R.id.imageView2).setOnClickListener(new View.OnClickListener() {
            @Override
            public final  void onClick(View view) {
                // Swapping is refused in Auto Detect, as there is no fixed source language to move
                // into the target side.
                if ( TextUtils.equals(fromLangView.getText(),"Auto Detect")){
                    Toast.makeText(TranslatorActivity.this, "Can't Swipe Language In Auto Detect", Toast.LENGTH_LONG).show();

                } else {
                    // Every source and target value is read before any is written; writing first
                    // would overwrite one side before it was copied to the other.
                    PrefsHelper prefsHelper = PrefsHelper.INSTANCE;
                    String speakLangCodeTo = prefsHelper.getString(TranslatorActivity.this, "speakLangCodeTo");
                    String sptrCodeTo = prefsHelper.getString(TranslatorActivity.this, "sptrCodeTo");
                    String translateTo = prefsHelper.getString(TranslatorActivity.this, "translateTo");
                    Bitmap toBitmap = AppUtils.loadBitmap(TranslatorActivity.this, "flagLangTo");
                    String speakLangCodeFrom = prefsHelper.getString(TranslatorActivity.this, "speakLangCodeFrom");
                    String sptrCodeFrom = prefsHelper.getString(TranslatorActivity.this, "sptrCodeFrom");
                    String translateFrom = prefsHelper.getString(TranslatorActivity.this, "translateFrom");
                    Bitmap fromBitmap = AppUtils.loadBitmap(TranslatorActivity.this, "flagLangFrom");
                    prefsHelper.putString(TranslatorActivity.this, "speakLangCodeFrom", speakLangCodeTo);

                    prefsHelper.putString(TranslatorActivity.this, "sptrCodeFrom", sptrCodeTo);
                    prefsHelper.putString(TranslatorActivity.this, "translateFrom", translateTo);
                    // The flagLangFrom bitmap is replaced only when the flagLangFrom preference
                    // string is non-empty and a target bitmap loaded. The flagLangTo bitmap below
                    // is always overwritten with the old source bitmap.
                    if (!prefsHelper.getString(TranslatorActivity.this, "flagLangFrom").isEmpty() && toBitmap != null) {
                        AppUtils.saveBitmap(toBitmap, TranslatorActivity.this, "flagLangFrom");
                    }
                    prefsHelper.putString(TranslatorActivity.this, "speakLangCodeTo", speakLangCodeFrom);
                    prefsHelper.putString(TranslatorActivity.this, "sptrCodeTo", sptrCodeFrom);
                    prefsHelper.putString(TranslatorActivity.this, "translateTo", translateFrom);
                    AppUtils.saveBitmap(fromBitmap, TranslatorActivity.this, "flagLangTo");
                    String fromText = String.valueOf(fromLangView.getText());
                    String toText = String.valueOf(toLangView.getText());
                    // The visible labels are swapped from the views themselves, so they follow
                    // what was displayed even if it differs from the stored translateFrom and
                    // translateTo.
                    fromLangView.setText(toText);
                    toLangView.setText(fromText);
                    toFlag.setImageBitmap(fromBitmap);
                    fromFlag.setImageBitmap(toBitmap);
                }
            }
        });

        // Prefills the box with any "text" extra passed by the launching screen; a missing extra
        // leaves it empty.
        queryText.setText(getIntent().getStringExtra("text"));
        findViewById(R.id.translate).setOnClickListener(new View.OnClickListener() {
            @Override
            public final  void onClick(View view) {


                // Only non-empty text is sent. The keyboard is hidden first, using a throwaway
                // View when nothing has focus so getWindowToken is never called on null.
                if ( queryText.length()>0) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow((getCurrentFocus() == null ? new View(TranslatorActivity.this) : getCurrentFocus()).getWindowToken(), 0);

                    // A fresh non-cancelable dialog is made per tap and assigned to the shared
                    // field that TranslateTask dismisses when the response arrives.
                    progressDialog = new ProgressDialog(TranslatorActivity.this);
                    progressDialog.setMessage("Translating");
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    try {

                        // Trims, then URL-encodes as UTF-8 for the q parameter; for example,
                        // "hello world" becomes "hello+world".
                        String queu = URLEncoder.encode(queryText.getText().toString().trim(),"UTF-8");


                        TranslateTask task =new TranslateTask();

                        // A blank source code means "Auto Detect": the request goes out once the
                        // text's language is identified, with the code found for it
                        if (TextUtils.equals(PrefsHelper.INSTANCE.getString(TranslatorActivity.this, "sptrCodeFrom"), " ")) {

                            // The request is sent from the completion listener, which fires on
                            // success and on failure alike, so it always goes out with whatever
                            // detectedLangCode then holds.
                            identifyLanguage(TranslatorActivity.this, queryText.getText().toString().trim())
                                    .addOnCompleteListener(identified -> sendRequest(task, detectedLangCode, queu));
                        }else {
                            sendRequest(task, PrefsHelper.INSTANCE.getString(TranslatorActivity.this,"sptrCodeFrom"), queu);
                        }

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }else
                    Toast.makeText(getApplicationContext(), emptyTextMessage, Toast.LENGTH_SHORT).show();
            }
        });
        findViewById(R.id.clearall).setOnClickListener(new View.OnClickListener() {
            @Override
            public final

            void onClick(View view) {
                if (TextUtils.isEmpty(queryText.getText()))
                {
                    Toast.makeText(TranslatorActivity.this,"Please Enter Text First",Toast.LENGTH_SHORT).show();
                }else
                    queryText.setText("");
            }
        });
    }


    /** Sends the encoded text to the translation server, from the source code given. */
    public final void sendRequest(TranslateTask task, String sptCode, String queu) {
        // The query is appended after q=, with sl set from sptCode and tl from the sptrCodeTo
        // preference. With codes en and hi it gives:
        // server?client=gtx&sl=en&tl=hi&dt=t&ie=UTF-8&oe=UTF-8&q=hello+world.
        Log.e("bjgdiad","---rr sptCode "+sptCode);

        task.execute(new String[] {translateServer(TranslatorActivity.this) + "?client=gtx&sl="+sptCode+"&tl="+PrefsHelper.INSTANCE.getString(TranslatorActivity.this,"sptrCodeTo")+"&dt=t&ie=UTF-8&oe=UTF-8&q="+queu});

        Log.e("bjgdiad", "--===== S2 " + Languages.codes[1]);
        Log.e("bjgdiad", "--===== S1 " + Languages.codes[0]);
        Log.e("bjgdiad",translateServer(TranslatorActivity.this) + "?client=gtx&sl="+sptCode+"&tl="+PrefsHelper.INSTANCE.getString(TranslatorActivity.this,"sptrCodeTo")+"&dt=t&ie=UTF-8&oe=UTF-8&q="+queu);
    }

    /**
     * Raw AsyncTask: the URL is fetched on a background thread by downloadResponse, and the reply
     * is handled on the main thread in onPostExecute.
     */
    public final class TranslateTask extends AsyncTask {

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }


        @Override
        public final Object doInBackground(Object[] objects) {

            // The cast works only because sendRequest passes an explicit String[] to execute;
            // single strings passed as varargs would arrive as an Object[] and the cast would
            // throw.
            String str = ((String[]) objects)[0];

            return downloadResponse(str);
        }


        @Override
        public final  void onPostExecute(Object result) {
            String result1 = (String) result;
            progressDialog.dismiss();
            // Matches the exact marker that downloadResponse returns when the request fails.
            // Any other text is parsed as JSON, and a parse failure gets the same message.
            if (result1.equals("[\"ERROR\"]")) {
                Toast.makeText(TranslatorActivity.this, "Sorry Something Went Wrong", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    // The reply's first element is an array of segments, each starting with a
                    // translated string. These are concatenated in order, so [[["Hola ","Hello
                    // "...],["mundo","world"...]]] yields "Hola mundo".
                    JSONArray json = new JSONArray(result1);
                    String result2 = "";
                    for (int i = 0; i < json.getJSONArray(0).length(); i++) {
                        result2 = result2 + json.getJSONArray(0).getJSONArray(i).getString(0);
                    }
                    SQLiteOpenHelper helper = dbHelper;
                    String langFrom = fromLangView.getText().toString();
                    String textOne = queryText.getText().toString().trim();
                    String langTo = toLangView.getText().toString();
                    // Stores display labels, not codes, alongside the trimmed source text and the
                    // joined translation; the database is opened and closed for each insert.
                    SQLiteDatabase writableDatabase = helper.getWritableDatabase();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("Lang1", langFrom);
                    contentValues.put("String1", textOne);
                    contentValues.put("Lang2", langTo);
                    contentValues.put("String2", result2);
                    writableDatabase.insert("History", null, contentValues);
                    writableDatabase.close();

                    // Loads the target speech tag and applies it to the TTS engine, keeping the
                    // returned status in ttsInitStatus.
                    speakLangCodeTo= PrefsHelper.INSTANCE.getString(TranslatorActivity.this,"speakLangCodeTo");
                    Log.e("fhis", "---======>>>>  " + 0);
                    Log.e("fhis", "---======>>>>  " + speakLangCodeTo);

                    ttsInitStatus = tts.setLanguage(new Locale(speakLangCodeTo));
                    Log.e("fhis", "---======>>>>  " + ttsInitStatus);

                    tts.setLanguage(new Locale(speakLangCodeTo));

                    // The joined translation travels to the result screen in the "transResult"
                    // extra.
                    Intent in = new Intent(TranslatorActivity.this, TranslatorResultActivity.class);
                    in.putExtra("transResult", result2);
                    startActivity(in);
                } catch (Exception e) {
                    Toast.makeText(TranslatorActivity.this, "Sorry Something Went Wrong", Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

    /**
     * The translation server's address: the "translate_server" setting, by default the public one.
     */
    public static String translateServer(Context context) {
        // Read from the "settings" preferences file on each call, so a changed "translate_server"
        // value applies to the next request.
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE)
                .getString("translate_server", "https://translate.googleapis.com/translate_a/single");
    }

    /**
     * Fetches the URL and joins every line of a 200 reply with no separators, so a JSON body split
     * over lines still parses. A non-200 status, like any exception, answers the ["ERROR"]
     * marker.
     */
    public final String downloadResponse(String url) {
        // The error marker is appended rather than substituted. If reading fails after some lines,
        // the result is those lines plus the marker, which no longer equals the exact marker
        // checked in onPostExecute and goes to the JSON parse instead.
        StringBuilder response = new StringBuilder();
        try {
            HttpResponse httpResponse = new DefaultHttpClient().execute(new HttpGet(url));
            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                InputStream stream = httpResponse.getEntity().getContent();
                BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
                while (true) {
                    // readLine drops line terminators, so the body's lines are appended back to
                    // back; null marks the end of the stream.
                    String readLine = reader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    response.append(readLine);
                }
                stream.close();
            } else {
                response.append("[\"ERROR\"]");
            }
        } catch (Exception e) {
            response.append("[\"ERROR\"]");
        }
        return response.toString();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Canceled results, and any other request code, leave both labels and flags unchanged.
        super.onActivityResult(requestCode, resultCode, intent);
        PrefsHelper instance = PrefsHelper.INSTANCE;
        // On RESULT_OK, the selection screen's choice is read back from preferences,
        // not from the result Intent.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            fromLangView.setText(instance.getString(this, "translateFrom"));
            fromFlag.setImageBitmap(AppUtils.loadBitmap(this, "flagLangFrom"));
        } else if (requestCode == 1001 && resultCode == RESULT_OK) {
            toLangView.setText(instance.getString(this, "translateTo"));
            toFlag.setImageBitmap(AppUtils.loadBitmap(this, "flagLangTo"));
        }
    }
    @Override
    public final void onBackPressed() {

        // Speech in progress is stopped, then the screen finishes directly instead of calling the
        // superclass.
        if (tts.isSpeaking()) {
            tts.stop();
        }

        finish();
    }

    @Override
    public final void onDestroy() {
        // Stop comes before shutdown so that speech in progress is halted before the engine is
        // released.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        // The pending dialog dismisser and the ad dialog end with the screen.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (adDialog != null) {
            adDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public final void onInit(int status) {
        // The message stays "Initialization Failed!" unless the engine reports SUCCESS; in every
        // case the outcome is only logged.
        String str = "Initialization Failed!";
        // LANG_MISSING_DATA and LANG_NOT_SUPPORTED are both
        // reported as unsupported.
        if (status == TextToSpeech.SUCCESS) {
            int language = tts.setLanguage(new Locale(speakLangCodeFrom));
            str = (language == TextToSpeech.LANG_MISSING_DATA || language == TextToSpeech.LANG_NOT_SUPPORTED) ? "This Language is not supported" : "This Language is supported";
        }
        Log.e("TTS", str);
    }

    @Override
    public final void onPause() {
        // Stops and shuts down the engine on every pause, before the superclass call.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onPause();
    }

    public final void startSpeechRecognition() {
        // A new recognizer is created on each call and destroyed in onResults or onError, so each
        // listening session owns one instance.
        final SpeechRecognizer speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
        Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
        // The same tag is given as the main and the additional language, with a free-form model
        // and up to 5 hypotheses.
        intent.putExtra("android.speech.extra.LANGUAGE", speakLangCodeFrom);
        intent.putExtra("android.speech.extra.EXTRA_ADDITIONAL_LANGUAGES", speakLangCodeFrom);
        intent.putExtra("android.speech.extra.MAX_RESULTS", 5);
        intent.putExtra("calling_package", getPackageName());
        speechRecognizer.startListening(intent);
        speechRecognizer.setRecognitionListener(new RecognitionListener() {
            @Override
            public void onReadyForSpeech(Bundle bundle) {
                try {
                    // Builds and shows the speaking dialog with the source language label; any
                    // failure here is swallowed, leaving speechDialog as it was.
                    dialogBuilder.setView(inflater.inflate(R.layout.speakdialog, null));
                    speechDialog = dialogBuilder.create();
                    speechDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    speechDialog.show();
                    ((TextView) speechDialog.findViewById(R.id.dlang)).setText(fromLangView.getText());
                } catch (Exception e) {
                }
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
            public void onError(int error) {
                // Codes not listed below keep this default message; two codes differ only by a
                // leading space in their text.
                String str = "Didn't understand, please try again.";
                switch (error) {
                    case SpeechRecognizer.ERROR_NETWORK:
                        str = "Network Error, Please Check Your Internet";
                        break;
                    case SpeechRecognizer.ERROR_AUDIO:
                        str = "Audio Error, Please Try Again";
                        break;
                    case SpeechRecognizer.ERROR_SERVER:
                        str = "I Can not Connect To Server";
                        break;
                    case SpeechRecognizer.ERROR_CLIENT:
                        str = "I Can't Hear You, Please Try Again";
                        break;
                    case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                        str = " I Can't Hear You, Please Try Again";
                        break;
                    case SpeechRecognizer.ERROR_NO_MATCH:
                        str = "I Don't Understand, Please Try Again";
                        break;
                    case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                        str = "Recognizer Busy, Please Try Later";
                        break;
                }
                Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT).show();
                // The recognizer is destroyed before the dialog is dismissed; a dismiss failure is
                // only logged.
                speechRecognizer.destroy();
                if (speechDialog != null) {
                    try {
                        speechDialog.dismiss();
                    } catch (Exception e) {
                        Log.e("Error", "Error" + e.getMessage());
                    }
                }
            }

            @Override
            public void onResults(Bundle bundle) {
                // Takes the first hypothesis, which recognizers rank as most likely, and puts it
                // trimmed into the query box for a later translate tap.
                ArrayList<String> stringArrayList = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                speechRecognizer.destroy();
                speechDialog.dismiss();
                queryText.setText(stringArrayList.get(0).trim());
            }

            @Override
            public void onPartialResults(Bundle bundle) {
            }

            @Override
            public void onEvent(int i, Bundle bundle) {
            }
        });
    }

    // Identifies the language of the text on the device; the result goes to the success listener
    public static Task identifyLanguage(final TranslatorActivity mainActivity, String str) {
        // Assembles a LanguageIdentifierImpl by hand from the MlKitContext factory: its shared
        // model holder gets the default options, and the factory supplies the executor and logger.
        LanguageIdentifierImpl.Factory factory = MlKitContext.getInstance().get(LanguageIdentifierImpl.Factory.class);
        LanguageIdentificationOptions options = LanguageIdentificationOptions.DEFAULT;
        LanguageModel modelHolder = factory.model;
        modelHolder.options = options;
        Executor executor = factory.executorSelector.supplier.get();
        zzli logger = factory.logger;
        LanguageIdentifierImpl languageIdentifierImpl = new LanguageIdentifierImpl(modelHolder, logger, executor);
        // Records a creation event carrying the identifier's model name and a confidence threshold
        // before any identification is queued.
        zzhz eventBuilder = new zzhz();
        eventBuilder.zzc(languageIdentifierImpl.modelName);
        zziu optionsBuilder = new zziu();
        optionsBuilder.zzf(LanguageIdentifierImpl.confidenceThreshold(null));
        eventBuilder.zze(optionsBuilder.zzi());
        logger.zzc(zzll.zzg(eventBuilder, 1), zzhy.ON_DEVICE_LANGUAGE_IDENTIFICATION_CREATE);
        // Registers a user on the model holder; the users count must stay above zero for the state
        // check before queuing to pass.
        AtomicReference<LanguageModel> holderRef = languageIdentifierImpl.model;
        holderRef.get().users.incrementAndGet();
        // The null check comes after the user count is raised, so a null text throws with that
        // count already incremented.
        if (str == null) {
            throw new NullPointerException("Text can not be null");
        }
        LanguageModel holder = holderRef.get();
        Preconditions.checkState(holder != null, "LanguageIdentification has been closed");
        // Whether the model has finished loading is captured now and handed to the callable, which
        // then knows if it must load before identifying.
        boolean notStarted = !holder.loaded.get();
        IdentifyCallable identifyCallable = new IdentifyCallable(languageIdentifierImpl, holder, str, notStarted);
        CancellationToken token = languageIdentifierImpl.cancellationTokenSource.getToken();
        Preconditions.checkState(holder.users.get() > 0);
        Task task;
        // An identifier whose own token is already cancelled yields a cancelled task and queues
        // nothing.
        if (token.isCancellationRequested()) {
            task = Tasks.forCanceled();
        } else {
            // A second token source and a completion source tied to it let the queued runnable and
            // the executor wrapper both settle or cancel the single returned task.
            CancellationTokenSource source = new CancellationTokenSource();
            CancellationToken innerToken = source.getToken();
            TaskCompletionSource completionSource = new TaskCompletionSource<>(innerToken);
            CancellableExecutor cancelHandler = new CancellableExecutor(executor, token, source, completionSource);
            IdentifyRunnable runner = new IdentifyRunnable(holder, token, source, identifyCallable, completionSource);
            // The runnable goes on the holder's task queue through the cancellable executor, and
            // the caller receives the completion source's task.
            holder.taskQueue.submit(runner, cancelHandler);
            task = completionSource.getTask();
        }

        // Success and failure listeners are attached before the task is returned, so callers that
        // add their own completion listener register theirs after these.
        return task.addOnSuccessListener(new SuccessListener(mainActivity,3)).addOnFailureListener(new ErrorListener());
    }
}
