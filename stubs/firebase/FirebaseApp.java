// Stand-in for the Firebase start-up (Firebase), a plain stand-in: nothing is started.
package firebase;

import android.content.Context;

/**
 * Firebase start-up.
 */
public class FirebaseApp {

    /**
     * Starts nothing.
     *
     * @return null
     */
    public static FirebaseApp initializeApp(Context context) {
        // Firebase's initializeApp starts and returns its default app here.
        return null;
    }
}
