package app.translate.core.data;

/**
 * The translation languages, in English alphabetical order. The four arrays are parallel: index k
 * describes the same language in each. Index 21 is English and 86 Spanish (the default source and
 * target).
 */
public class LanguageData {
    /** English names. */
    public static String[] names1 = {
            "Afrikaans", "Albanian", "Amharic", "Arabic", "Armenian", "Azerbaijani", "Basque",
            "Belarusian", "Bengali", "Bosnian", "Bulgarian", "Catalan", "Cebuano", "Chichewa",
            "Chinese (Simplified)", "Chinese (Traditional)", "Corsican", "Croatian", "Czech",
            "Danish", "Dutch", "English", "Esperanto", "Estonian", "Filipino", "Finnish", "French",
            "Frisian", "Galician", "Georgian", "German", "Greek", "Gujarati", "Haitian Creole",
            "Hausa", "Hawaiian", "Hebrew", "Hindi", "Hmong", "Hungarian", "Icelandic", "Igbo",
            "Indonesian", "Irish", "Italian", "Japanese", "Javanese", "Kannada", "Kazakh", "Khmer",
            "Korean", "Kurdish (Kurmanji)", "Kyrgyz", "Lao", "Latin", "Latvian", "Lithuanian",
            "Luxembourgish", "Macedonian", "Malagasy", "Malay", "Malayalam", "Maltese", "Maori",
            "Marathi", "Mongolian", "Myanmar (Burmese)", "Nepali", "Norwegian", "Pashto", "Persian",
            "Polish", "Portuguese", "Punjabi", "Romanian", "Russian", "Samoan", "Scots Gaelic",
            "Serbian", "Sesotho", "Shona", "Sindhi", "Sinhala", "Slovak", "Slovenian", "Somali",
            "Spanish", "Sundanese", "Swahili", "Swedish", "Tajik", "Tamil", "Telugu", "Thai",
            "Turkish", "Ukrainian", "Urdu", "Uzbek", "Vietnamese", "Welsh", "Xhosa", "Yiddish",
            "Yoruba", "Zulu"
    };

    /** Names in the language itself. */
    public static String[] names2 = {
            "Afrikaans", "Shqip", "አማርኛ", "العربية", "Հայերեն", "Azərbaycan dili", "Euskara",
            "Беларуская", "বাংলা", "Bosanski", "Български", "Català", "Cebuano", "Chichewa", "简体中文",
            "繁體中文", "Corsu", "Hrvatski", "Čeština", "Dansk", "Nederlands", "English", "Esperanto",
            "Eesti", "Filipino", "Suomi", "Français", "Frysk", "Galego", "ქართული", "Deutsch",
            "Ελληνικά", "ગુજરાતી", "Kreyòl ayisyen", "Hausa", "ʻŌlelo Hawaiʻi", "עברית", "हिन्दी",
            "Hmoob", "Magyar", "Íslenska", "Igbo", "Bahasa Indonesia", "Gaeilge", "Italiano", "日本語",
            "Basa Jawa", "ಕನ್ನಡ", "Қазақ тілі", "ខ្មែរ", "한국어", "Kurdî", "Кыргызча", "ລາວ",
            "Latina", "Latviešu", "Lietuvių", "Lëtzebuergesch", "Македонски", "Malagasy",
            "Bahasa Melayu", "മലയാളം", "Malti", "Māori", "मराठी", "Монгол", "မြန်မာ", "नेपाली",
            "Norsk", "پښتو", "فارسی", "Polski", "Português", "ਪੰਜਾਬੀ", "Română", "Русский",
            "Gagana Samoa", "Gàidhlig", "Српски", "Sesotho", "ChiShona", "سنڌي", "සිංහල",
            "Slovenčina", "Slovenščina", "Soomaali", "Español", "Basa Sunda", "Kiswahili",
            "Svenska", "Тоҷикӣ", "தமிழ்", "తెలుగు", "ไทย", "Türkçe", "Українська", "اردو",
            "Oʻzbekcha", "Tiếng Việt", "Cymraeg", "isiXhosa", "ייִדיש", "Yorùbá", "isiZulu"
    };

    /** Google Translate codes (sl / tl). */
    public static String[] codes = {
            "af", "sq", "am", "ar", "hy", "az", "eu", "be", "bn", "bs", "bg", "ca", "ceb", "ny",
            "zh-CN", "zh-TW", "co", "hr", "cs", "da", "nl", "en", "eo", "et", "tl", "fi", "fr",
            "fy", "gl", "ka", "de", "el", "gu", "ht", "ha", "haw", "iw", "hi", "hmn", "hu", "is",
            "ig", "id", "ga", "it", "ja", "jw", "kn", "kk", "km", "ko", "ku", "ky", "lo", "la",
            "lv", "lt", "lb", "mk", "mg", "ms", "ml", "mt", "mi", "mr", "mn", "my", "ne", "no",
            "ps", "fa", "pl", "pt", "pa", "ro", "ru", "sm", "gd", "sr", "st", "sn", "sd", "si",
            "sk", "sl", "so", "es", "su", "sw", "sv", "tg", "ta", "te", "th", "tr", "uk", "ur",
            "uz", "vi", "cy", "xh", "yi", "yo", "zu"
    };

    /** Locale codes for text-to-speech. */
    public static String[] shortCodes = {
            "af", "sq", "am", "ar", "hy", "az", "eu", "be", "bn", "bs", "bg", "ca", "ceb", "ny",
            "zh", "zh", "co", "hr", "cs", "da", "nl", "en", "eo", "et", "fil", "fi", "fr", "fy",
            "gl", "ka", "de", "el", "gu", "ht", "ha", "haw", "he", "hi", "hmn", "hu", "is", "ig",
            "id", "ga", "it", "ja", "jv", "kn", "kk", "km", "ko", "ku", "ky", "lo", "la", "lv",
            "lt", "lb", "mk", "mg", "ms", "ml", "mt", "mi", "mr", "mn", "my", "ne", "no", "ps",
            "fa", "pl", "pt", "pa", "ro", "ru", "sm", "gd", "sr", "st", "sn", "sd", "si", "sk",
            "sl", "so", "es", "su", "sw", "sv", "tg", "ta", "te", "th", "tr", "uk", "ur", "uz",
            "vi", "cy", "xh", "yi", "yo", "zu"
    };
}
