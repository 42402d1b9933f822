// Stand-in for the ad load callback (the Google Mobile Ads SDK), a plain stand-in: the type the loads answer.
package j4;

import x3.m_2;

/**
 * Told, later and on the main thread, whether a full-screen ad loaded.
 */
public abstract class b_2 {

    /**
     * @param ad the loaded ad (cast to the type that was loaded)
     */
    public abstract void onAdLoaded(Object ad);

    public abstract void onAdFailedToLoad(m_2 error);
}
