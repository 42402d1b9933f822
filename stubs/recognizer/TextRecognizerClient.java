// Stand-in for firebase-ml-vision's FirebaseVisionTextRecognizer.
package recognizer;

import com.google.android.gms.internal.firebase_ml.zzta;
import com.google.android.gms.internal.firebase_ml.zztc;

import java.util.HashMap;

/** A text recognizer: on-device, cloud, or both. Callers cache one per ML Kit context in instances. */
public class TextRecognizerClient {
    /** Recognizers by key; callers lock on TextRecognizerClient.class around it. */
    public static HashMap<zztc, TextRecognizerClient> instances = new HashMap<>();

    public final zztc onDeviceRecognizer;
    public final zzta cloudRecognizer;

    public TextRecognizerClient(zztc onDeviceRecognizer, zzta cloudRecognizer) {
        this.onDeviceRecognizer = onDeviceRecognizer;
        this.cloudRecognizer = cloudRecognizer;
    }
}
