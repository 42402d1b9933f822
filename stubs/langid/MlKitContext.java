// Stand-in for ML Kit language identification: the component registry.
package langid;

import com.google.android.gms.internal.mlkit_language_id_common.zzli;
import com.google.mlkit.nl.languageid.internal.LanguageIdentifierImpl;

import java.util.HashMap;
import java.util.Map;


/** Hands out one instance per component class, made on first request. */
public final class MlKitContext {
    private static final MlKitContext INSTANCE = new MlKitContext();
    private final Map<Class<?>, Object> components = new HashMap<>();

    /**
     * In this stub this needs no prior initialisation, unlike ML Kit, whose getInstance throws
     * until its context is initialised.
     */
    public static MlKitContext getInstance() {
        return INSTANCE;
    }

    public synchronized <T> T get(Class<T> type) {
        Object component = components.get(type);
        if (component == null) {
            if (type != LanguageIdentifierImpl.Factory.class) {
                throw new IllegalArgumentException("No component registered for " + type.getName());
            }
            component = new LanguageIdentifierImpl.Factory(new zzli(), new LanguageModel(),
                    new LanguageIdentifierImpl.ExecutorSelector());
            components.put(type, component);
        }
        return type.cast(component);
    }
}
