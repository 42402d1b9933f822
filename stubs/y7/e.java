// Stand-in for the Firebase start-up (Firebase), a plain stand-in: nothing is started.
package y7;

import android.content.Context;

/**
 * Firebase start-up.
 */
public class e {

    /**
     * Starts nothing.
     *
     * @return null
     */
    public static e h(Context context) {
        return null;
    }
}
