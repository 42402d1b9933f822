/*
 * A plain holder for one picker entry. All its fields are public and assigned directly, since
 * there is no constructor to set them.
 */
package model;

import android.graphics.Bitmap;

/**
 * A language of the picker: its flag, names, speech locale (like "hi-IN") and translate code
 * (like "hi").
 */
public class LanguageItem {
    public Bitmap flag;
    public String name;
    public String nativeName;
    public String speakLangCode;
    public String sptrCode;
}
