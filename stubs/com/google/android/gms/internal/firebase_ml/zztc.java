// Stand-in for firebase-ml-vision's on-device text recognizer.
package com.google.android.gms.internal.firebase_ml;

/**
 * The on-device recognizer of one ML Kit context. It is also the key recognizers are cached under:
 * recognizers of contexts with the same persistence key are equal.
 */
public class zztc extends zzta {
    public final zzqn mlKitContext;

    private zztc(zzqn mlKitContext) {
        this.mlKitContext = mlKitContext;
    }

    public static zztc zzc(zzqn mlKitContext) {
        return new zztc(mlKitContext);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof zztc
                && ((zztc) other).mlKitContext.getPersistenceKey().equals(mlKitContext.getPersistenceKey());
    }

    @Override
    public int hashCode() {
        return mlKitContext.getPersistenceKey().hashCode();
    }
}
