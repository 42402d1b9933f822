// Stand-in for the mediation adapter creator (the Google Mobile Ads SDK), a plain stand-in: empty.
package com.google.android.gms.internal.ads;

/**
 * Passed to adclient.AdLoaderBuilderTask; carries nothing.
 */
public class zzbsr {
}
