// The languages the app offers: English name, name in its own script, speech locale ("Auto Detect" first).
package data;

/**
 * The three arrays are parallel: entry i of names, nativeNames and codes describes the same
 * language, so all three must change together, and entry 0 is Auto Detect in each.
 */
public final class Languages {
    public static final String[] names = {
            "Auto Detect", "English", "Hindi", "Bengali", "Marathi", "Tamil", "Telugu", "Gujarati",
            "Kannada", "Malayalam", "Punjabi", "Urdu", "Nepali", "French", "German", "Spanish",
            "Italian", "Portuguese", "Russian", "Japanese", "Chinese", "Arabic"
    };

    public static final String[] nativeNames = {
            "Auto Detect", "English", "हिन्दी", "বাংলা", "मराठी", "தமிழ்", "తెలుగు", "ગુજરાતી",
            "ಕನ್ನಡ", "മലയാളം", "ਪੰਜਾਬੀ", "اردو", "नेपाली", "Français", "Deutsch", "Español",
            "Italiano", "Português", "Русский", "日本語", "中文", "العربية"
    };

    /**
     * Auto Detect's code is a single blank, so it has no speech locale. Every other code pairs a
     * language with a region, such as hi-IN.
     */
    public static final String[] codes = {
            " ", "en-IN", "hi-IN", "bn-IN", "mr-IN", "ta-IN", "te-IN", "gu-IN",
            "kn-IN", "ml-IN", "pa-IN", "ur-IN", "ne-NP", "fr-FR", "de-DE", "es-ES",
            "it-IT", "pt-PT", "ru-RU", "ja-JP", "zh-CN", "ar-SA"
    };

    /**
     * Private, so the class is never instantiated and its arrays are read statically.
     */
    private Languages() {
    }
}
