// Stand-in for the mediation adapter creator (the Google Mobile Ads SDK), a plain stand-in: empty.
package com.google.android.gms.internal.ads;

/**
 * Passed to f4.l_2; carries nothing.
 */
public class zzbsr {
}
