/*
 * A plain SurfaceView with the two standard constructors; the second lets it be declared in a
 * layout file with attributes.
 */
package naveen.ocrimagetotext.englishhinditranslator.Ocr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/** The surface the camera preview is shown on. */
public class ScannerView extends SurfaceView {
    public ScannerView(Context context) {
        super(context);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
