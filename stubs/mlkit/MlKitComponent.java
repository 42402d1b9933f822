// Stand-in for the ML Kit common component that hands out the MlKitContext.
package mlkit;

import com.google.android.gms.internal.firebase_ml.zzqn;

/** Holds the ML Kit context of the app. */
public class MlKitComponent {
    public final zzqn mlKitContext;

    public MlKitComponent(zzqn mlKitContext) {
        this.mlKitContext = mlKitContext;
    }
}
