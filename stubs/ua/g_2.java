// Stand-in for ML Kit language identification: the component registry.
package ua;

import com.google.android.gms.internal.mlkit_language_id_common.zzli;
import com.google.mlkit.nl.languageid.internal.LanguageIdentifierImpl;

import java.util.HashMap;
import java.util.Map;

import xa.h_2;

/** Hands out one instance per component class, made on first request. */
public final class g_2 {
    private static final g_2 INSTANCE = new g_2();
    private final Map<Class<?>, Object> components = new HashMap<>();

    public static g_2 c() {
        return INSTANCE;
    }

    public synchronized <T> T a(Class<T> type) {
        Object component = components.get(type);
        if (component == null) {
            if (type != LanguageIdentifierImpl.a_2.class) {
                throw new IllegalArgumentException("No component registered for " + type.getName());
            }
            component = new LanguageIdentifierImpl.a_2(new zzli(), new h_2(),
                    new LanguageIdentifierImpl.ExecutorSelector());
            components.put(type, component);
        }
        return type.cast(component);
    }
}
