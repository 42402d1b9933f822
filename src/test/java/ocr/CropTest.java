/*
 * Runs the picture-to-text path end to end under Robolectric. The home screen's gallery and camera
 * buttons lead to the crop screen, which shows the picture in CropImageView and lets its window be
 * dragged or turned. On done, the crop screen runs text recognition and opens the translator with
 * the text. Pictures are drawn in code as white 640x480 bitmaps with black text, so recognition
 * has a known answer. setUp resets the statics that home and crop share, and because recognition
 * answers from other threads, await polls the main looper until a result appears.
 */
package ocr;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.*;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.Supplier;

import androidx.core.content.FileProvider;
import naveen.ocrimagetotext.X_SplashExit.X_activity.X_LaunchActivity;
import naveen.ocrimagetotext.englishhinditranslator.Activity.*;
import naveen.ocrimagetotext.englishhinditranslator.R;
import naveen.theartofdev.edmodo.cropper.CropImageView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;
import utils.AppUtils;

/** A picture picked or taken on the home screen goes through the crop screen to the translator. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CropTest.DecodingMedia.class)
public class CropTest {
    /** Robolectric's MediaStore answers a blank 100x100 picture for any address; this one decodes the content. */
    @Implements(MediaStore.Images.Media.class)
    public static class DecodingMedia {
        /**
         * Replaces the shadow's fixed blank bitmap, so the crop screen sees whatever stream was
         * registered for the Uri; the stream is closed once decoding ends.
         */
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    HomeActivity home;

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps the roots of an earlier test's files dir in a static cache.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Statics read by the home and crop screens are reset so that each test starts with ads
        // off, no pending gallery image and no image Uri.
        X_LaunchActivity.adsEnabled = false;
        HomeActivity.pendingGalleryImage = false;
        AppUtils.imageUri = null;
        // Granted up front so the home screen's permission checks pass and its buttons go straight
        // to the pickers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** White picture with black lines of text, one every 120 px. */
    static Bitmap picture(String... lines) {
        // Baselines fall at 110, 230 and 350; for picture("HELLO WORLD", "", "GOODBYE") the empty
        // line leaves a gap, so GOODBYE sits at 350, below the midpoint at 240.
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(64);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], 40, 110 + 120 * i, paint);
        }
        return bitmap;
    }

    /** Idles the main looper until the value is there (up to 10 s). */
    static <T> T await(Supplier<T> value) throws InterruptedException {
        // 200 rounds with a 50 ms sleep give the 10 s limit, and idling on each round lets results
        // posted back from worker threads run.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T t = value.get();
            if (t != null) return t;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    static Intent translator(Activity from) throws InterruptedException {
        Intent next = await(() -> shadowOf(from).getNextStartedActivity());
        assertEquals(TranslatorActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    static CropActivity crop(Intent intent) {
        assertEquals(CropActivity.class.getName(), intent.getComponent().getClassName());
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        // Clears the starts made during setup, so translator() sees only the start caused by the
        // done tap.
        shadowOf(crop).clearNextStartedActivities();
        return crop;
    }

    static Bitmap drawn(View view) {
        // The view must already be laid out; a zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void galleryPickIsCroppedAndRead() throws Exception {
        View gallery = home.findViewById(R.id.imgGalleryTransator);
        gallery.performClick();
        IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        // 101 is the gallery pick request; a cancelled result must start nothing.
        assertEquals(101, pick.requestCode);
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(home).getNextStartedActivityForResult());

        Uri uri = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture("HELLO WORLD", "", "GOODBYE").compress(Bitmap.CompressFormat.PNG, 100, png);
        // The registered stream is what DecodingMedia reads when the crop screen loads this Uri,
        // and it can be read only once.
        shadowOf(home.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        gallery.performClick();
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(uri));
        CropActivity crop = crop(shadowOf(home).getNextStartedActivityForResult().intent);
        assertEquals(View.GONE, crop.findViewById(R.id.adsView).getVisibility());

        // Drag the window's bottom edge up to the picture's middle: GOODBYE is left out.
        CropImageView view = CropActivity.cropView;
        // The picture is fitted with one scale and centred, so its bottom edge sits at (height +
        // 480*scale)/2; for a 1280x1200 view, scale = min(2, 2.5) = 2 and the bottom is
        // (1200+960)/2 = 1080.
        float scale = Math.min(view.getWidth() / 640f, view.getHeight() / 480f);
        float x = view.getWidth() / 2f, bottom = (view.getHeight() + 480 * scale) / 2;
        // The window's edge shows on the white picture, and so does the part left out once dragged.
        Bitmap before = drawn(view);
        assertNotEquals(Color.WHITE, before.getPixel((int) x, (int) bottom - 1));
        long t = SystemClock.uptimeMillis();
        // Pressing 2 px inside the bottom edge grabs the window's edge, and moving up 240*scale
        // puts it at picture row 240, above GOODBYE's baseline at 350.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bottom - 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, bottom - 240 * scale, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, bottom - 240 * scale, 0));
        // 60*scale above the bottom is picture row 420, which is white before the drag and
        // darkened as outside the window after it.
        int below = (int) (bottom - 60 * scale);
        assertEquals(Color.WHITE, before.getPixel((int) x, below));
        assertNotEquals(Color.WHITE, drawn(view).getPixel((int) x, below));
        crop.findViewById(R.id.iv_done).performClick();
        TextView query = Robolectric.buildActivity(TranslatorActivity.class, translator(crop)).setup().get().findViewById(R.id.querytext);
        // Only text inside the window is read, so GOODBYE is missing.
        assertEquals("HELLO WORLD", query.getText().toString());
    }

    @Test
    public void photoIsTurnedAndRead() throws Exception {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "camera.app";
        app.activityInfo.name = "camera.app.Shoot";
        // Registering an activity for ACTION_IMAGE_CAPTURE lets the capture intent resolve to a
        // camera app.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), app);
        home.findViewById(R.id.camera).performClick();
        IntentForResult shot = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(100, shot.requestCode);
        File file = new File(home.imagePath);
        shadowOf(home).clearNextStartedActivities();
        // This first result arrives before any file is written, and it starts nothing.
        shadowOf(home).receiveResult(shot.intent, Activity.RESULT_OK, null);
        assertNull(shadowOf(home).getNextStartedActivity());

        // The camera app saves the picture upside down; two quarter-turn taps set it upright.
        Matrix turn = new Matrix();
        turn.postRotate(180);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(picture("HELLO WORLD"), 0, 0, 640, 480, turn, false).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The second result, delivered with the file now written, records that file's Uri in
        // AppUtils.imageUri and starts the crop screen.
        home.onActivityResult(100, Activity.RESULT_OK, null);
        assertEquals(Uri.fromFile(file), AppUtils.imageUri);
        CropActivity crop = crop(shadowOf(home).getNextStartedActivity());
        // await keeps idling until getCroppedImage returns non-null, that is, until a picture is
        // in the view and can be turned.
        await(() -> CropActivity.cropView.getCroppedImage());
        // Two taps of the same quarter-turn add up to 180 degrees, which undoes the upside-down
        // save.
        crop.findViewById(R.id.lytLeftRotate).performClick();
        crop.findViewById(R.id.lytLeftRotate).performClick();
        crop.findViewById(R.id.iv_done).performClick();
        assertEquals("HELLO WORLD", translator(crop).getStringExtra("text"));
    }

    @Test
    public void noTextOrNoPictureShowsToast() throws Exception {
        // An empty white picture with the gallery flag set: recognition runs and finds no text.
        HomeActivity.sharedBitmap = picture();
        HomeActivity.pendingGalleryImage = true;
        CropActivity crop = Robolectric.buildActivity(CropActivity.class).setup().get();
        crop.findViewById(R.id.iv_done).performClick();
        await(() -> ShadowToast.getTextOfLatestToast());
        assertEquals("No Text Found", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(crop).getNextStartedActivity());

        ShadowToast.reset();
        // Built again without touching the statics, the second crop screen reports that
        // recognition failed.
        crop = Robolectric.buildActivity(CropActivity.class).setup().get();
        crop.findViewById(R.id.iv_done).performClick();
        await(() -> ShadowToast.getTextOfLatestToast());
        assertEquals("Text Recognition Failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adsShowProgressUntilTheAdAnswers() {
        X_LaunchActivity.adsEnabled = true;
        // Create only, so the progress dialog shown while the ad loads can be seen before the
        // looper runs; once idled, it closes and no interstitial is kept.
        CropActivity crop = Robolectric.buildActivity(CropActivity.class).create().get();
        assertTrue(crop.progressDialog.isShowing());
        View ads = crop.findViewById(R.id.adsView);
        assertEquals(View.VISIBLE, ads.getVisibility());
        assertSame(crop.adView, ((android.view.ViewGroup) ads).getChildAt(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(crop.progressDialog.isShowing());
        assertNull(crop.interstitialAd);
        // The banner keeps its own size, and the picture shows above it.
        crop = Robolectric.buildActivity(CropActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // 50 dp converted to pixels; a delta of 0 demands exact equality.
        assertEquals(50 * crop.getResources().getDisplayMetrics().density, crop.adView.getHeight(), 0);
        assertTrue(CropActivity.cropView.getHeight() > 0);
    }
}
