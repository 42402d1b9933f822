package app.ui;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.IOException;

import androidx.appcompat.app.AppCompatActivity;
import naveen.ocrimagetotext.englishhinditranslator.Activity.HomeActivity;
import naveen.ocrimagetotext.englishhinditranslator.Activity.TranslatorResultActivity;

/**
 * Click listener dispatched by index.
 *
 * <pre>
 *   Switch indices (index):
 *   • 0:     HomeActivity — take a photo with the camera
 *   • other: TranslatorResultActivity.onClick(view)
 * </pre>
 */
public final class CameraClickListener implements View.OnClickListener {

    /**
     * The owning activity.
     */
    public final AppCompatActivity target;

    /**
     * Switch dispatch index. 0 = Home;
     */
    public final int index;

    /**
     * Constructs a listener that delegates to the given activity method.
     *
     * @param target  It is the owning activity
     * @param index It is the index of method call.
     */
    public CameraClickListener(AppCompatActivity target, int index) {
        this.index = index;
        this.target = target;
    }

    /**
     * Handle the given view and event.
     *
     * @param view It is the View who call the following method.
     */
    @Override
    public final void onClick(View view) {
        // Index 0 requires a HomeActivity target. Any other value casts to
        // TranslatorResultActivity.
        switch (this.index) {
            case 0:
                HomeActivity homeActivity = (HomeActivity) this.target;
                // Without every permission the camera is not started. The request is made and the
                // click ends there.
                if (!homeActivity.hasAllPermissions()) {
                    homeActivity.requestAllPermissions();
                    return;
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Nothing happens when no app can handle image capture, since resolveActivity
                // returns null then.
                if (intent.resolveActivity(homeActivity.getPackageManager()) != null) {
                    try {
                        // If creation throws, a toast appears and photoFile keeps its previous
                        // value. The null check below then decides.
                        homeActivity.photoFile = homeActivity.createImageFile();
                    } catch (IOException e) {
                        Toast.makeText(homeActivity.getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
                    }
                    if (homeActivity.photoFile != null) {
                        // The "output" extra is where the capture app writes the picture. The
                        // authority is the package name plus ".provider"; for a package named app
                        // it is app.provider.
                        intent.putExtra("output", FileProvider.getUriForFile(homeActivity, homeActivity.getPackageName() + ".provider", homeActivity.photoFile));
                        // Code 100 separates the camera result from the gallery pick, which uses
                        // 101.
                        homeActivity.startActivityForResult(intent, 100);
                        return;
                    }
                    return;
                }
                return;
            default:
                ((TranslatorResultActivity) this.target).onClick(view);
                return;
        }
    }
}
