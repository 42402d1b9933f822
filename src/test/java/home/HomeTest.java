/*
 * Robolectric tests of HomeActivity. Each test starts from a reset where ads are off, no exit ad
 * unit is set and speakOnStart is clear. It then builds the activity and checks stored settings,
 * dialogs, permission requests and the screens that clicks start. Helpers skip permission-request
 * intents, so a click's result is the next real screen, or null when the click only asked for
 * permissions.
 */
package home;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.RECORD_AUDIO;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.io.File;

import naveen.ocrimagetotext.X_SplashExit.X_activity.X_ExitActivity;
import naveen.ocrimagetotext.X_SplashExit.X_activity.X_LaunchActivity;
import naveen.ocrimagetotext.englishhinditranslator.Activity.*;
import naveen.ocrimagetotext.englishhinditranslator.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import prefs.PrefsHelper;
import utils.AppUtils;

/** The home screen: first-run settings, the permission dialog, the ad area and the tiles. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * The six language settings, in the same order as the defaults array in the first-run test.
     */
    private static final String[] KEYS = {"translateFrom", "sptrCodeFrom", "speakLangCodeFrom",
            "translateTo", "sptrCodeTo", "speakLangCodeTo"};

    @Before
    public void reset() throws Exception {
        // FileProvider keeps the roots of an earlier test's files dir in a static cache.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // sCache is private and static, so reflection is the only way to reach it. Clearing it
        // makes FileProvider build its roots again for this test.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // These statics outlive a single test, so each one is reset here before HomeActivity reads
        // it.
        X_LaunchActivity.adsEnabled = false;
        X_LaunchActivity.exitInterstitialAdUnitId = "";
        AppUtils.speakOnStart = false;
    }

    private static HomeActivity home() {
        // setup runs the full create, start and resume sequence, so any dialog shown during launch
        // is already up.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static void grant(String... permissions) {
        // Grants apply to the whole application, so an activity built afterwards sees them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    private static Intent click(HomeActivity home, int id) {
        // The result is null when the click started no screen, for example when it only asked for
        // permissions.
        home.findViewById(id).performClick();
        return next(home);
    }

    /** The next screen started, skipping permission requests. */
    private static Intent next(HomeActivity home) {
        Intent next;
        // A permission request is recorded as a started activity whose action ends in
        // REQUEST_PERMISSIONS. Those records are dropped until a real screen, or null, is reached.
        do {
            next = shadowOf(home).getNextStartedActivity();
        } while (next != null && next.getAction() != null && next.getAction().endsWith("REQUEST_PERMISSIONS"));
        return next;
    }

    /** Clicks the view and answers the screen started for a result. */
    private static ShadowActivity.IntentForResult clickForResult(HomeActivity home, int id) {
        assertNotNull(click(home, id));
        // The click must be shown to start something before the matching for-result record, with
        // its request code, is read.
        return shadowOf(home).getNextStartedActivityForResult();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstRunStoresDefaultLanguagesAndKeepsChosenOnes() {
        HomeActivity home = home();
        // The defaults in KEYS order: translate from Auto Detect with blank codes, and translate
        // to Hindi with the codes hi and hi-IN.
        String[] defaults = {"Auto Detect", " ", " ", "Hindi", "hi", "hi-IN"};
        for (int i = 0; i < KEYS.length; i++) {
            assertEquals(KEYS[i], defaults[i], PrefsHelper.INSTANCE.getString(home, KEYS[i]));
            // Each key is overwritten with v0 to v5 so the second launch can show that chosen
            // values are not reset.
            PrefsHelper.INSTANCE.putString(home, KEYS[i], "v" + i);
        }
        // A second launch must find the existing values and leave them unchanged.
        home();
        for (int i = 0; i < KEYS.length; i++) {
            assertEquals("v" + i, PrefsHelper.INSTANCE.getString(home, KEYS[i]));
        }
    }

    @Test
    public void missingPermissionsShowDialogWhoseButtonAsksForThem() {
        HomeActivity home = home();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog cannot be closed by back or by a tap outside it.
        assertFalse(shadowOf(dialog).isCancelable());
        assertOkShowsInFull(dialog);
        dialog.findViewById(R.id.buttonOk).performClick();
        // Pending main-thread work is run before the dialog is checked.
        idle();
        assertFalse(dialog.isShowing());
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertArrayEquals(new String[]{RECORD_AUDIO, CAMERA}, request.requestedPermissions);
        // Request code 23564 is the same one that tilesNeedingPermissionsAskFirst expects from
        // each tile.
        assertEquals(23564, request.requestCode);

        // With audio and camera granted (API 33 and up) no dialog shows and nothing is asked.
        grant(RECORD_AUDIO, CAMERA);
        // The number of shown dialogs must not grow on the second launch.
        int shown = ShadowDialog.getShownDialogs().size();
        home = home();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        home.requestAllPermissions();
        // A fresh activity with both permissions granted makes no request at all.
        assertNull(shadowOf(home).getLastRequestedPermission());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void permissionDialogShowsOkInFullOnALargerScreen() {
        home();
        assertOkShowsInFull(ShadowDialog.getLatestDialog());
    }

    /** OK, the last view of the permission dialog, is laid out at its full height inside it. */
    private static void assertOkShowsInFull(Dialog dialog) {
        View ok = dialog.findViewById(R.id.buttonOk);
        View content = (View) ok.getParent();
        // OK is not squashed below its minimum height, and its bottom plus the parent's bottom
        // padding fits inside the parent, so it is not clipped.
        assertTrue(ok.getHeight() >= ok.getMinimumHeight());
        assertTrue(ok.getBottom() + content.getPaddingBottom() <= content.getHeight());
    }

    @Test
    public void adAreaHidesWithAdsOffOrNoUnitAndShimmersWhileWaiting() {
        String[] units = {"", "ca-app-pub-0000000000000000/0000000003"};
        // There are three cases. At c=0 ads are off with no unit; at c=1 ads are on with no unit
        // (c/2 is 0); at c=2 ads are on with a non-empty unit (c/2 is 1). Only the last case waits
        // for an ad.
        for (int c = 0; c < 3; c++) {
            X_LaunchActivity.adsEnabled = c > 0;
            X_LaunchActivity.exitInterstitialAdUnitId = units[c / 2];
            // The area is set in onCreate (Robolectric ends the endless shimmer once drawn).
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).create().get();
            ShimmerFrameLayout shimmer = home.findViewById(R.id.shimmer_view_container);
            boolean waiting = c == 2;
            assertEquals(waiting ? View.VISIBLE : View.GONE, shimmer.getVisibility());
            assertEquals(waiting, shimmer.isShimmerStarted());
            // The template stays hidden in all three cases, since no ad has arrived yet.
            assertEquals(View.GONE, home.findViewById(R.id.ad_template_view).getVisibility());
        }
    }

    @Test
    public void tilesOpenTheirScreens() {
        // Granting both permissions lets every tile skip its permission request.
        grant(RECORD_AUDIO, CAMERA);
        HomeActivity home = home();
        Intent text = click(home, R.id.imgLangTranslator);
        assertEquals(TranslatorActivity.class.getName(), text.getComponent().getClassName());
        // The text tile asks the translator to load its video ad and leaves speakOnStart false,
        // unlike the voice tile below.
        assertTrue(text.getBooleanExtra("videoadsload", false));
        assertFalse(AppUtils.speakOnStart);

        Intent voice = click(home, R.id.btn_voice);
        assertEquals(TranslatorActivity.class.getName(), voice.getComponent().getClassName());
        assertFalse(voice.hasExtra("videoadsload"));
        // The voice tile passes its request to start listening through AppUtils.speakOnStart
        // rather than through an extra.
        assertTrue(AppUtils.speakOnStart);

        assertEquals(Voice_Chat_Activity.class.getName(), click(home, R.id.imgChatTranslator).getComponent().getClassName());
        assertEquals(OCRActivity.class.getName(), click(home, R.id.imgCameraTransator).getComponent().getClassName());

        ShadowActivity.IntentForResult gallery = clickForResult(home, R.id.imgGalleryTransator);
        // The gallery tile uses request code 101 and wraps an image GET_CONTENT intent in a
        // chooser.
        assertEquals(101, gallery.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, gallery.intent.getAction());
        Intent pick = gallery.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        // No camera app: the camera tile does nothing.
        assertNull(click(home, R.id.camera));
        ComponentName cameraApp = new ComponentName("camera.app", "camera.app.Capture");
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(cameraApp);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(cameraApp, filter);
        ShadowActivity.IntentForResult capture = clickForResult(home, R.id.camera);
        assertEquals(100, capture.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The photo goes to a content URI under the app's .provider authority that points to the
        // file made at imagePath.
        Uri output = capture.intent.getParcelableExtra("output");
        assertEquals(home.getPackageName() + ".provider", output.getAuthority());
        assertTrue(new File(home.imagePath).exists());
        assertTrue(output.getPath().endsWith(new File(home.imagePath).getName()));

        // The premume tile starts no screen here.
        assertNull(click(home, R.id.premume));
        // Pressing back on the home screen leads to the exit screen.
        home.onBackPressed();
        assertEquals(X_ExitActivity.class.getName(), next(home).getComponent().getClassName());
    }

    @Test
    public void tilesNeedingPermissionsAskFirst() {
        // Each tile gets its own activity with no grants; no tile starts a screen, and each one
        // asks for permissions with code 23564.
        for (int id : new int[]{R.id.btn_voice, R.id.imgChatTranslator, R.id.imgCameraTransator,
                R.id.imgGalleryTransator, R.id.camera}) {
            HomeActivity home = home();
            assertNull(click(home, id));
            assertEquals(23564, shadowOf(home).getLastRequestedPermission().requestCode);
        }
        // The voice tile does not raise speakOnStart when its permissions are missing.
        assertFalse(AppUtils.speakOnStart);
    }

    @Test
    public void historyOpensWhenAudioIsGranted() {
        grant(RECORD_AUDIO);
        HomeActivity home = home();
        assertEquals(HistoryActivity.class.getName(), click(home, R.id.imgHistory).getComponent().getClassName());
        // With audio granted, the history path writes nothing to permissionStatus.
        assertTrue(home.getSharedPreferences("permissionStatus", 0).getAll().isEmpty());
    }

    @Test
    public void historyAsksFirstThenSendsToSettings() {
        HomeActivity home = home();
        assertNull(click(home, R.id.imgHistory));
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // History asks for four permissions with its own code, 10001, and notes
        // READ_EXTERNAL_STORAGE as already asked in permissionStatus.
        assertEquals(10001, request.requestCode);
        assertEquals(4, request.requestedPermissions.length);
        assertTrue(home.getSharedPreferences("permissionStatus", 0)
                .getBoolean("android.permission.READ_EXTERNAL_STORAGE", false));

        // Asked before: Cancel closes the dialog; Grant opens the app's settings page.
        for (int button : new int[]{AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            // The second and third clicks find that note and show the permissions dialog instead
            // of asking again.
            click(home, R.id.imgHistory);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Need Multiple Permissions", shadowOf(dialog).getTitle().toString());
            dialog.getButton(button).performClick();
            idle();
            assertFalse(dialog.isShowing());
        }
        // Only Grant started a screen, so the one intent left is the settings page for this
        // package.
        Intent settings = next(home);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + home.getPackageName(), settings.getDataString());
        // Cancel started nothing, so no further intent is queued.
        assertNull(next(home));
    }

    @Test
    public void historyRationaleGrantAsksForAudioAgain() {
        HomeActivity home = home();
        // When a rationale is due for audio, the first click shows the dialog instead of asking
        // outright.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(RECORD_AUDIO, true);
        click(home, R.id.imgHistory);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // Grant then asks for RECORD_AUDIO alone, under the same code 10001, and opens no settings
        // page.
        assertArrayEquals(new String[]{RECORD_AUDIO}, request.requestedPermissions);
        assertEquals(10001, request.requestCode);
        assertNull(next(home));
    }
}
