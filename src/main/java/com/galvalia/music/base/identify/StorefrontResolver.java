/*
 * Builds an ordered list of lowercase storefront region codes for looking up a song.
 * getRegionCodes picks a home region from the script of the song name, using detectScriptHint and,
 * for Han text, isTraditionalChinese. It then adds the region taken from keywords, or else the
 * device locale country, and finally US. A LinkedHashSet keeps insertion order and drops
 * duplicates, so script-derived regions come first.
 */
package com.galvalia.music.base.identify;

import android.os.Build;
import android.text.TextUtils;

import com.dalmelia.lib.uitls.ChineseConverter;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public abstract class StorefrontResolver {

    /**
     * Apart from UNKNOWN, detectScriptHint returns only CHINESE_HAN, JAPANESE and KOREAN; the
     * other values add no home region.
     */
    private enum UnicodeScriptHint {
        CHINESE_HAN, JAPANESE, KOREAN, CYRILLIC, ARABIC,
        DEVANAGARI, THAI, HEBREW, LATIN, UNKNOWN
    }


    // 简繁优先（CHINESE_HAN 下）、其他语言同理，均在前面插入
    public static List<String> getRegionCodes(String songName, String keywords) {
        // For example, a Hangul title with empty keywords and device country DE gives [kr, de,
        // us], while a Latin title with keywords jp gives [jp, us].
        LinkedHashSet<String> homeStorefronts = new LinkedHashSet<>();

        UnicodeScriptHint unicodeScriptHint = detectScriptHint(songName);
        switch (unicodeScriptHint) {
            case CHINESE_HAN:
                if (isTraditionalChinese(songName)) {
                    homeStorefronts.add("TW");
                } else {
                    homeStorefronts.add("CN");
                }
                break;
            case JAPANESE:
                homeStorefronts.add("JP");
                break;
            case KOREAN:
                homeStorefronts.add("KR");
                break;
        }

        // keywords is taken as a region code as given, only trimmed and uppercased; the locale
        // country is used only when keywords is null, empty or blank.
        String preferredRegion = normalizeRegion(keywords);
        if (TextUtils.isEmpty(preferredRegion)) {
            preferredRegion = normalizeRegion(Locale.getDefault().getCountry());
        }
        if (!TextUtils.isEmpty(preferredRegion)) {
            homeStorefronts.add(preferredRegion);
        }
        // US is always appended as the last fallback; if it is already present, its earlier
        // position stands.
        homeStorefronts.add("US");

        List<String> resList = new ArrayList<>();
        for (String sf : homeStorefronts) {
            if (!resList.contains(sf.toLowerCase())) {
                resList.add(sf.toLowerCase(Locale.US));
            }
        }

        return resList;
    }


    /**
     * Keeps only Han ideographs and calls the text traditional when converting them to simplified
     * changes anything; Han text that is already simplified converts to itself and gives false.
     */
    private static boolean isTraditionalChinese(String text) {
        if (TextUtils.isEmpty(text)) return false;

        StringBuilder hanOnly = new StringBuilder(text.length());

        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            Character.UnicodeBlock blk = Character.UnicodeBlock.of(c);

            if (blk == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                    || blk == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                    || blk == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                    || blk == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS) {
                hanOnly.append(c);
            }
        }

        if (hanOnly.length() == 0) {
            return false;
        }

        boolean matched;
        try {
            String rawHan = hanOnly.toString();
            // Below Android Q the text is compared with itself, so it is judged simplified and
            // getRegionCodes picks CN.
            String converted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? ChineseConverter.toSimplified(rawHan) : rawHan;
            matched = rawHan.equals(converted);
        } catch (Throwable t) {
            // 缺少字典/不可用时，保守返回 false：等同于按简体处理
            return false;
        }

        // matched=true 表示原文已是“繁→简”形式（简体）；matched=false 表示包含繁体字符（繁体）
        return !matched;
    }

    /**
     * Counts characters per script block, skipping whitespace and digits, then decides by
     * priority. Any kana means Japanese even when Han characters are present; otherwise any Hangul
     * means Korean; otherwise any Han character means Chinese.
     */
    private static UnicodeScriptHint detectScriptHint(String text) {
        if (TextUtils.isEmpty(text)) {
            return UnicodeScriptHint.UNKNOWN;
        }

        int hiraganaAndKatakanaCount = 0;
        int hangulCount = 0;
        int cjkCount = 0;

        //noinspection ForLoopReplaceableByForEach
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (Character.isWhitespace(ch) || Character.isDigit(ch)) {
                continue;
            }

            Character.UnicodeBlock unicodeBlock = Character.UnicodeBlock.of(ch);
            if (unicodeBlock == null) {
                continue;
            }


            if (unicodeBlock == Character.UnicodeBlock.HIRAGANA) {
                hiraganaAndKatakanaCount++;// 平假名
            } else if (unicodeBlock == Character.UnicodeBlock.KATAKANA
                    || unicodeBlock == Character.UnicodeBlock.KATAKANA_PHONETIC_EXTENSIONS) {
                hiraganaAndKatakanaCount++;// 片假名
            } else if (unicodeBlock == Character.UnicodeBlock.HANGUL_SYLLABLES
                    || unicodeBlock == Character.UnicodeBlock.HANGUL_JAMO
                    || unicodeBlock == Character.UnicodeBlock.HANGUL_COMPATIBILITY_JAMO) {
                hangulCount++;// 韩语音节
            } else if (unicodeBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                    || unicodeBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                    || unicodeBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                    || unicodeBlock == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS) {
                cjkCount++;// 汉字：可能是中文或日文的一部分
            }
        }

        if (hiraganaAndKatakanaCount + hiraganaAndKatakanaCount > 0) {
            return UnicodeScriptHint.JAPANESE;
        }

        if (hangulCount > 0) {
            return UnicodeScriptHint.KOREAN;
        }

        if (cjkCount > 0) {
            return UnicodeScriptHint.CHINESE_HAN;
        }
        return UnicodeScriptHint.UNKNOWN;
    }

    /**
     * Returns an empty string for null or empty input; otherwise returns the trimmed text in
     * uppercase whatever its length, so " tw " becomes TW.
     */
    private static String normalizeRegion(String keywords) {
        if (TextUtils.isEmpty(keywords)) {
            return "";
        }

        String keywordTrim = keywords.trim();
        boolean isIsoRegion = keywordTrim.length() == 2;
        if (!isIsoRegion) {
            return keywordTrim.toUpperCase(Locale.US);
        }
        return keywordTrim.toUpperCase(Locale.US);
    }


}
