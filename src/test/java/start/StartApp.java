/*
 * Walks the app from the launcher through the start, home and translator screens to the
 * translation result, clicking the same buttons a user would. For every screen it prints the
 * visible text and named images and saves a PNG of the whole window. Each step takes the activity
 * the current screen just started, builds it from that intent, and idles the main looper for one
 * second so that delayed work runs before the screen is shown. A local TranslateServer on a free
 * port answers the translate request, and its base URL is stored in the settings preferences
 * before the home screen opens.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import naveen.ocrimagetotext.X_SplashExit.X_activity.X_LaunchActivity;
import naveen.ocrimagetotext.englishhinditranslator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import translateserver.TranslateServer;

/**
 * The start command (README): runs the launcher, X_LaunchActivity, in Robolectric and follows it
 * to the screens it opens (splash, start, then home, the text translator and its result, against
 * the translation stand-in), printing what each shows and saving a picture of each under
 * target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(X_LaunchActivity.class).setup().get();
        show("splash", screen);
        // The splash moves on after its ads answer or its fallback runs out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        screen = open(screen, "start");
        // On to the home screen, the text translator (with the translation stand-in) and its result.
        TranslateServer server = TranslateServer.start(0);
        // Committed before home opens, so the screens that follow find the address already stored.
        screen.getSharedPreferences("settings", 0).edit().putString("translate_server", server.baseUrl()).commit();
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        screen = follow(screen, R.id.ivStart, "home");
        screen = follow(screen, R.id.imgLangTranslator, "translator");
        ((EditText) screen.findViewById(R.id.querytext)).setText("Good morning, how are you?");
        screen.findViewById(R.id.translate).performClick();
        // The answer comes from another thread, so the loop sleeps and idles up to 100 times
        // (about 10 s) until the result screen has been started; open fails if it never is.
        for (int i = 0; i < 100 && shadowOf(screen).peekNextStartedActivity() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        open(screen, "result");
        server.stop();
    }

    private static Activity follow(Activity screen, int button, String name) throws Exception {
        screen.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return open(screen, name);
    }

    private static Activity open(Activity from, String name) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        // The class comes from the started intent, so whichever screen the app chose is the one
        // that gets built.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        show(name, screen);
        return screen;
    }

    private static void show(String name, Activity activity) throws Exception {
        System.out.println("== " + name + ": " + activity.getClass().getSimpleName());
        View root = activity.getWindow().getDecorView();
        print(root, "  ");
        // After setup and the idle the decor view has its size, and drawing it onto a bitmap of
        // that size captures the window.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens on first use; a later picture with the same name overwrites the
        // earlier one.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  picture: " + file.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // Views that are not visible are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without an id print an empty name, and images without an id are not printed.
        String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + "text " + id + ": " + ((TextView) view).getText());
        } else if (view instanceof ImageView && !id.isEmpty()) {
            System.out.println(indent + "image " + id);
        }
        // Children print at the same indent, so the output is a flat list in drawing order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
