// Stand-in for play-services-vision's text recognizer options (the defaults; none are set).
package com.google.android.gms.internal.vision;

/** Options of the text recognizer. */
public class zzam {
}
