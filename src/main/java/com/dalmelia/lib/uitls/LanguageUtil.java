/*
 * Maps free-form language labels and codes onto a fixed set of two-letter codes, and stores and
 * applies the app's chosen locale. The saved choice lives in CacheStore under "key_language".
 * getSavedLanguage falls back to the system tag, getSavedLocale turns the value into a Locale, and
 * applyLocale writes that Locale into the resources configuration. normalizeCode is the strict
 * path: legacy table, region stripping, three-letter codes, then the supported set.
 * matchesLanguage and toSupportedCode build on it and fall back to alias substring scans over
 * languageAliases. supportedCodes is filled once in the static initializer from each group's first
 * entry, plus three codes that only legacyCodeMap produces.
 */
package com.dalmelia.lib.uitls;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import cache.CacheStore;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public abstract class LanguageUtil {

    /**
     * Set once at class load, so the first use of this class reads CacheStore. While this line
     * runs, autoLanguage still holds false, so isAutoSetting returns true for an empty or "auto"
     * value. The field therefore ends up true only when some other language was saved.
     * saveLanguage does not update it.
     */
    public static boolean autoLanguage = !isAutoSetting();

    /**
     * Entry 0 of each group is the canonical two-letter code. The rest are aliases matched as
     * lowercase substrings of the input. Scans go in array order and, among equally long hits, the
     * first wins, so moving a group can change results.
     */
    private static final String[][] languageAliases = {
        {"zh", "chinese", "mandarin", "cantonese", "中文", "国语", "粤语", "chi", "zho", "chs", "cht", "简中", "繁中"},
        {"en", "english", "英文", "eng"},
        {"ja", "japanese", "日本語", "日语", "jpn"},
        {"ko", "korean", "한국어", "韩语", "kor"},
        {"fr", "french", "français", "法语", "fre", "fra"},
        {"de", "german", "deutsch", "德语", "ger", "deu"},
        {"es", "spanish", "español", "西班牙语", "spa"},
        {"it", "italian", "italiano", "意大利语", "ita"},
        {"pt", "portuguese", "português", "葡萄牙语", "por"},
        {"ru", "russian", "русский", "俄语", "rus"},
        {"pl", "polish", "polski", "波兰语", "pol"},
        {"hu", "hungarian", "magyar", "匈牙利语", "hun"},
        {"no", "norwegian", "norsk", "挪威语", "nor"},
        {"sv", "swedish", "svenska", "瑞典语", "swe"},
        {"da", "danish", "dansk", "丹麦语", "dan"},
        {"el", "greek", "greek, modern", "ελληνικά", "希腊语", "ell"},
        {"ro", "romanian", "română", "罗马尼亚语", "ron"},
        {"cs", "czech", "čeština", "捷克语", "ces"},
        {"nl", "dutch", "nederlands", "dut", "nld"},
        {"tr", "turkish", "türkçe", "土耳其语", "tur"},
        {"ar", "arabic", "العربية", "阿拉伯语", "ara"},
        {"hi", "hindi", "हिन्दी", "印地语", "hin"},
        {"id", "indonesian", "bahasa indonesia", "印尼语", "ind"},
        {"vi", "vietnamese", "tiếng việt", "越南语", "vie"},
        {"bg", "bulgarian", "български", "保加利亚语", "bul"},
        {"et", "estonian", "eesti", "爱沙尼亚语", "est"},
        {"fi", "finnish", "suomi", "芬兰语", "fin"},
        {"he", "hebrew", "עברית", "希伯来语", "heb"},
        {"is", "icelandic", "íslenska", "冰岛语", "isl"},
        {"lv", "latvian", "latviešu", "拉脱维亚语", "lav"},
        {"lt", "lithuanian", "lietuvių", "立陶宛语", "lit"},
        {"ms", "malay", "bahasa melayu", "马来语", "msa", "may"},
        {"te", "telugu", "తెలుగు", "泰卢固语", "tel"},
        {"ta", "tamil", "தமிழ்", "泰米尔语", "tam"},
        {"ml", "malayalam", "മലയാളം", "马拉雅拉姆语", "mal"},
        {"th", "thai", "ไทย", "泰语", "tha"},
        {"uk", "ukrainian", "українська", "乌克兰语", "ukr"}
    };

    /**
     * Keys are lowercase and are looked up with the trimmed, lowercased input before any region
     * stripping. The "und" entry maps to an empty string, which every lookup treats as no mapping,
     * so such input falls through to the later steps.
     */
    private static final Map legacyCodeMap = new HashMap<String, String>() {
        {
            put("chi", "zh");
            put("zho", "zh");
            put("chs", "zh");
            put("cht", "zh");
            put("zh-cn", "zh");
            put("zh-hans", "zh");
            put("zh-hant", "zh");
            put("pt-br", "pt");
            put("ms-ind", "id");
            put("hbs-hrv", "hr");
            put("hbs-srp", "sr");
            put("bos", "bs");
            put("und", "");
        }
    };

    /**
     * Holds lowercase codes; normalizeCode returns only members of this set, or an empty string.
     */
    private static final Set supportedCodes = new HashSet<>();

    /**
     * Only the first char is uppercased, using Locale.US; null or empty input is returned
     * unchanged.
     */
    private static String capitalize(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        return s.substring(0, 1).toUpperCase(Locale.US) + s.substring(1);
    }

    static {
        for (String[] group : languageAliases) {
            if (group != null && group.length > 0) {
                String primary = group[0];
                if (!TextUtils.isEmpty(primary)) {
                    supportedCodes.add(primary.toLowerCase(Locale.US));
                }
            }
        }
        // hr, sr and bs have no alias group but are targets of legacyCodeMap entries. Adding them
        // here lets a plain "hr", "sr" or "bs" pass normalizeCode's final supported check.
        supportedCodes.add("hr");
        supportedCodes.add("sr");
        supportedCodes.add("bs");
    }

    public static void applyLocale(Context context) {
        Resources res = context.getResources();
        Configuration config = res.getConfiguration();
        DisplayMetrics dm = res.getDisplayMetrics();
        // Mutates the configuration object held by the resources, then pushes it back together
        // with the current display metrics.
        config.locale = getSavedLocale();
        res.updateConfiguration(config, dm);
    }

    public static void applyLocaleIfAuto(Context context) {
        // Applies only when autoLanguage is true, which by its load-time rule means an explicit
        // language was saved.
        if (!autoLanguage) {
            return;
        }

        applyLocale(context);
    }

    public static String getSystemLanguageTag() {
        // Joins language and country with a dash, e.g. "en-US"; when there is no country the
        // result ends in a bare dash, "en-".
        return Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();
    }

    /**
     * Tries three lookups in turn, each named in the default locale and capitalized. If all fail,
     * it returns fallbackText, or the trimmed code when fallbackText is null. Null, empty or "und"
     * input returns fallbackText as given, which may be null.
     */
    public static String getDisplayLanguageName(String languageCode, String fallbackText) {
        if (TextUtils.isEmpty(languageCode)) {
            return fallbackText;
        }

        String normalizedCode = languageCode.trim();
        if ("und".equalsIgnoreCase(normalizedCode)) {
            return fallbackText;
        }

        try {
            Locale displayLocale = Locale.getDefault();
            String localeTag = normalizedCode.replace('_', '-');
            Locale locale = Locale.forLanguageTag(localeTag);
            String displayName = locale.getDisplayLanguage(displayLocale);
            // getDisplayLanguage returns the code itself when it has no name, so a result equal to
            // the input is rejected and the later lookups get a chance.
            if (!TextUtils.isEmpty(displayName) && !sameLanguage(displayName, normalizedCode)) {
                return capitalize(displayName);
            }

            // Retries with only the part before the first '-' or '_'. Unlike the first lookup,
            // this result is accepted even when it equals the code.
            if (normalizedCode.contains("-") || normalizedCode.contains("_")) {
                String primaryLanguage = normalizedCode.split("[-_]")[0];
                displayName = new Locale(primaryLanguage).getDisplayLanguage(displayLocale);
                if (!TextUtils.isEmpty(displayName)) {
                    return capitalize(displayName);
                }
            }

            // Matches three-letter codes such as "deu" against each available locale's ISO 639-2
            // code. getISO3Language can throw, which only skips that locale.
            Locale[] availableLocales = Locale.getAvailableLocales();
            for (Locale availableLocale : availableLocales) {
                try {
                    if (normalizedCode.equalsIgnoreCase(availableLocale.getISO3Language())) {
                        displayName = availableLocale.getDisplayLanguage(displayLocale);
                        if (!TextUtils.isEmpty(displayName)) {
                            return capitalize(displayName);
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        } catch (Exception ignored) {
        }

        return fallbackText == null ? normalizedCode : fallbackText;
    }

    public static String getSavedLanguage() {
        // Defaults to the system tag, so with nothing saved a device set to "zh-CN" gets
        // simplified Chinese from getSavedLocale.
        return CacheStore.getString("key_language", getSystemLanguageTag());
    }

    private static Locale getSavedLocale() {
        String saved = getSavedLanguage();
        // "auto" uses the JVM default locale at call time rather than a stored tag.
        if ("auto".equalsIgnoreCase(saved)) {
            return Locale.getDefault();
        }

        // "zh-CN", "zh-HK" and "zh-TW" are matched case-sensitively. Any other value is parsed
        // as a language tag, with '_' read as '-'.
        switch (saved) {
            case "zh-CN":
                return Locale.SIMPLIFIED_CHINESE;
            case "zh-HK":
            case "zh-TW":
                return Locale.TRADITIONAL_CHINESE;
            default:
                return Locale.forLanguageTag(saved.replace('_', '-'));
        }
    }

    /**
     * The context argument is not used. The answer comes from the saved locale, so "zh-TW" and
     * "zh-Hans" both count as Chinese.
     */
    public static boolean isChinese(Context context) {
        return getSavedLocale().getLanguage().equalsIgnoreCase("zh");
    }

    public static boolean isAutoSetting() {
        // Reads with an empty default, unlike getSavedLanguage, so a language that was never saved
        // counts as auto.
        String saved = CacheStore.getString("key_language", "");
        if (TextUtils.isEmpty(saved)) {
            return true;
        }

        // A saved "auto" counts only while autoLanguage is false; once autoLanguage is true, a
        // saved "auto" returns false here.
        if (!autoLanguage && "auto".equalsIgnoreCase(saved)) {
            return true;
        }

        return false;
    }

    private static boolean isSupportedCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        return supportedCodes.contains(code.toLowerCase(Locale.US));
    }

    private static boolean sameLanguage(String first, String second) {
        return first.equalsIgnoreCase(second);
    }

    public static boolean isUndetermined(String languageCode) {
        // Comparison is case-insensitive but does not trim, so " und" is not undetermined. The
        // literal strings "unknown" and "null" also count as undetermined.
        return TextUtils.isEmpty(languageCode)
                || "und".equalsIgnoreCase(languageCode)
                || "unknown".equalsIgnoreCase(languageCode)
                || "null".equalsIgnoreCase(languageCode);
    }

    /**
     * An exact legacy mapping of the raw value decides alone. Otherwise a raw value that normalizes
     * to the target matches, and then the aliases, from index 1, of the group whose code equals the
     * normalized target are tested by substring. For example, "English (US)" matches "en".
     */
    public static boolean matchesLanguage(String rawLanguage, String targetCode) {
        if (TextUtils.isEmpty(rawLanguage) || TextUtils.isEmpty(targetCode)) {
            return false;
        }

        String normalizedTarget = normalizeCode(targetCode);
        if (TextUtils.isEmpty(normalizedTarget)) {
            return false;
        }

        // Only the raw value is trimmed and lowercased here, because normalizeCode does the same
        // for the target itself.
        String value = rawLanguage.toLowerCase(Locale.US).trim();
        String mapped = (String) legacyCodeMap.get(value);
        if (!TextUtils.isEmpty(mapped)) {
            return normalizedTarget.equalsIgnoreCase(normalizeCode(mapped));
        }

        if (normalizedTarget.equalsIgnoreCase(normalizeCode(value))) {
            return true;
        }

        // Aliases match anywhere in the text. "Mandarin Chinese" against "zh" fails the strict
        // steps, because normalizeCode gives an empty string, and then matches through "mandarin".
        for (String[] group : languageAliases) {
            if (group == null || group.length <= 1) {
                continue;
            }

            if (!normalizedTarget.equalsIgnoreCase(normalizeCode(group[0]))) {
                continue;
            }

            for (int i = 1; i < group.length; i++) {
                String alias = group[i];
                if (!TextUtils.isEmpty(alias) && value.contains(alias.toLowerCase(Locale.US))) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Strict normalization that returns a supported two-letter code or an empty string, never the
     * raw input. Legacy keys are tried on the whole value first, so "ms-ind" maps to "id" while
     * "ms-my" is cut to "ms".
     */
    public static String normalizeCode(String languageCode) {
        if (TextUtils.isEmpty(languageCode)) {
            return "";
        }

        String normalized = languageCode.trim().toLowerCase(Locale.US);
        String mapped = (String) legacyCodeMap.get(normalized);
        if (!TextUtils.isEmpty(mapped)) {
            return mapped;
        }

        // Cuts at the first '-' and then at '_'. For example, "fre_FR" becomes "fre", which the
        // three-letter checks below turn into "fr". A separator at index 0 is kept, and the value
        // then fails the supported check.
        int dash = normalized.indexOf('-');
        if (dash > 0) {
            normalized = normalized.substring(0, dash);
        }

        int underscore = normalized.indexOf('_');
        if (underscore > 0) {
            normalized = normalized.substring(0, underscore);
        }

        // Three-letter codes map to their two-letter codes, including pairs such as "fre" and
        // "fra". "cmn" is handled here even though no alias group lists it.
        if ("eng".equals(normalized)) return "en";
        if ("chi".equals(normalized) || "zho".equals(normalized) || "cmn".equals(normalized) || "chs".equals(normalized) || "cht".equals(normalized)) return "zh";
        if ("jpn".equals(normalized)) return "ja";
        if ("kor".equals(normalized)) return "ko";
        if ("fra".equals(normalized) || "fre".equals(normalized)) return "fr";
        if ("deu".equals(normalized) || "ger".equals(normalized)) return "de";
        if ("spa".equals(normalized)) return "es";
        if ("rus".equals(normalized)) return "ru";
        if ("ita".equals(normalized)) return "it";
        if ("por".equals(normalized)) return "pt";
        if ("ara".equals(normalized)) return "ar";
        if ("hin".equals(normalized)) return "hi";
        if ("pol".equals(normalized)) return "pl";
        if ("hun".equals(normalized)) return "hu";
        if ("nor".equals(normalized)) return "no";
        if ("swe".equals(normalized)) return "sv";
        if ("dan".equals(normalized)) return "da";
        if ("ell".equals(normalized)) return "el";
        if ("ron".equals(normalized)) return "ro";
        if ("ces".equals(normalized)) return "cs";
        if ("dut".equals(normalized) || "nld".equals(normalized)) return "nl";
        if ("tur".equals(normalized)) return "tr";
        if ("ind".equals(normalized)) return "id";
        if ("vie".equals(normalized)) return "vi";
        if ("bul".equals(normalized)) return "bg";
        if ("est".equals(normalized)) return "et";
        if ("fin".equals(normalized)) return "fi";
        if ("heb".equals(normalized)) return "he";
        if ("isl".equals(normalized)) return "is";
        if ("lav".equals(normalized)) return "lv";
        if ("lit".equals(normalized)) return "lt";
        if ("msa".equals(normalized) || "may".equals(normalized)) return "ms";
        if ("tel".equals(normalized)) return "te";
        if ("tam".equals(normalized)) return "ta";
        if ("mal".equals(normalized)) return "ml";
        if ("tha".equals(normalized)) return "th";
        if ("ukr".equals(normalized)) return "uk";

        // Whatever is left must be in supportedCodes, so "hr" passes while "xx" or "hbs" yields an
        // empty string.
        return isSupportedCode(normalized) ? normalized : "";
    }

    /**
     * Tries strict normalization, then exact legacy lookup, then an alias substring scan where the
     * longest matching alias wins, ties going to the first group in array order. "Portuguese
     * (Brazil)" fails the first two and returns "pt"
     * through its alias. An empty result means no supported language.
     */
    public static String toSupportedCode(String rawLanguage) {
        if (TextUtils.isEmpty(rawLanguage)) {
            return "";
        }

        String source = rawLanguage.trim().toLowerCase(Locale.US);
        // normalizeCode already returns only supported codes or an empty string, so a non-empty
        // strict result is final.
        String strict = normalizeCode(source);
        if (!TextUtils.isEmpty(strict) && isSupportedCode(strict)) {
            return strict;
        }

        String mapped = (String) legacyCodeMap.get(source);
        if (!TextUtils.isEmpty(mapped)) {
            return normalizeCode(mapped);
        }

        // Example: "Malayalam" fails both strict steps. The scan first takes "malay" (length 5)
        // for ms, then "malayalam" (length 9) for ml. The shorter "mal" cannot replace it, so the
        // result is "ml".
        String best = "";
        int bestLength = 0;

        for (String[] group : languageAliases) {
            if (group == null || group.length <= 1) {
                continue;
            }

            String code = normalizeCode(group[0]);
            for (int i = 1; i < group.length; i++) {
                String alias = group[i];
                // Lengths are counted in UTF-16 units, so a CJK alias such as "中文" has length 2.
                // The strict greater-than keeps the earlier group on ties.
                if (!TextUtils.isEmpty(alias) && alias.length() > bestLength
                        && source.contains(alias.toLowerCase(Locale.US))) {
                    best = code;
                    bestLength = alias.length();
                }
            }
        }

        return best;
    }

    public static void saveLanguage(String language) {
        // Stores the value as given, without normalizing it; autoLanguage keeps its load-time
        // value.
        CacheStore.putString("key_language", language);
    }

}
