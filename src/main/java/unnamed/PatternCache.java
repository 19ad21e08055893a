/*
 * Keeps compiled regex patterns in a concurrent map keyed by the regex text, so later lookups of
 * the same text return the stored Pattern instead of compiling it again.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/**
 * Compiled patterns, each compiled once.
 */
public final class PatternCache {
    private static final Map<String, Pattern> sPatterns = new ConcurrentHashMap<>();

    private PatternCache() {
    }

    public static Pattern get(String regex) {
        Pattern pattern = sPatterns.get(regex);
        if (pattern == null) {
            pattern = Pattern.compile(regex);
            sPatterns.put(regex, pattern);
        }
        return pattern;
    }
}
