// Stand-in for the ML Kit / Firebase component registry (MlKitContext initialisation and lookup).
package registry;

import android.content.Context;

import com.google.android.gms.internal.firebase_ml.zzqn;

import java.util.HashMap;
import java.util.Map;

import mlkit.MlKitComponent;

/** One registry per process; initialize may be called any number of times. */
public class ComponentRegistry {
    private static ComponentRegistry instance;

    public final Context context;
    private final Map<Class<?>, Object> components = new HashMap<>();

    private ComponentRegistry(Context context) {
        this.context = context;
    }

    /** Sets up the registry on the application context; later calls keep the first one. */
    public static synchronized void initialize(Context context) {
        if (instance == null) {
            instance = new ComponentRegistry(context.getApplicationContext());
        }
    }

    public static synchronized ComponentRegistry getInstance() {
        if (instance == null) {
            throw new IllegalStateException("ComponentRegistry is not initialized");
        }
        return instance;
    }

    /** The component of the given type, made on first use. Only MlKitComponent is known. */
    public synchronized <T> T get(Class<T> type) {
        Object component = components.get(type);
        if (component == null) {
            if (type != MlKitComponent.class) {
                throw new IllegalArgumentException("Unknown component " + type.getName());
            }
            component = new MlKitComponent(new zzqn(context));
            components.put(type, component);
        }
        return type.cast(component);
    }
}
