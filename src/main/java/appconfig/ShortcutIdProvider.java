/*
 * Hands out twenty-four fixed string keys, one getter each, and each key's suffix equals its
 * getter's number: for example, getShortcutKey7 yields shortcut_key_7.
 */
package appconfig;

/**
 * The keys of the app's launcher shortcuts, one getter a shortcut.
 */
public final class ShortcutIdProvider {
    /**
     * The constructor is private, so the class is used only through its static getters.
     */
    private ShortcutIdProvider() {
    }

    /**
     * Each getter returns a literal rather than building the key from its number, so nothing is
     * formatted at call time.
     */
    public static String getShortcutKey1() {
        return "shortcut_key_1";
    }

    public static String getShortcutKey2() {
        return "shortcut_key_2";
    }

    public static String getShortcutKey3() {
        return "shortcut_key_3";
    }

    public static String getShortcutKey4() {
        return "shortcut_key_4";
    }

    public static String getShortcutKey5() {
        return "shortcut_key_5";
    }

    public static String getShortcutKey6() {
        return "shortcut_key_6";
    }

    public static String getShortcutKey7() {
        return "shortcut_key_7";
    }

    public static String getShortcutKey8() {
        return "shortcut_key_8";
    }

    public static String getShortcutKey9() {
        return "shortcut_key_9";
    }

    /**
     * From 10 on the suffix has two digits with no zero padding, so this key is shortcut_key_10,
     * and as strings the keys do not sort in numeric order.
     */
    public static String getShortcutKey10() {
        return "shortcut_key_10";
    }

    public static String getShortcutKey11() {
        return "shortcut_key_11";
    }

    public static String getShortcutKey12() {
        return "shortcut_key_12";
    }

    public static String getShortcutKey13() {
        return "shortcut_key_13";
    }

    public static String getShortcutKey14() {
        return "shortcut_key_14";
    }

    public static String getShortcutKey15() {
        return "shortcut_key_15";
    }

    public static String getShortcutKey16() {
        return "shortcut_key_16";
    }

    public static String getShortcutKey17() {
        return "shortcut_key_17";
    }

    public static String getShortcutKey18() {
        return "shortcut_key_18";
    }

    public static String getShortcutKey19() {
        return "shortcut_key_19";
    }

    public static String getShortcutKey20() {
        return "shortcut_key_20";
    }

    public static String getShortcutKey21() {
        return "shortcut_key_21";
    }

    public static String getShortcutKey22() {
        return "shortcut_key_22";
    }

    public static String getShortcutKey23() {
        return "shortcut_key_23";
    }

    public static String getShortcutKey24() {
        // This is the highest key. No getter takes an index, so a caller picks a key by calling
        // the matching method.
        return "shortcut_key_24";
    }
}
