// Stand-in for ML Kit language identification: the kinds of logged events.
package com.google.android.gms.internal.mlkit_language_id_common;

public enum zzhy {
    ON_DEVICE_LANGUAGE_IDENTIFICATION_CREATE
}
