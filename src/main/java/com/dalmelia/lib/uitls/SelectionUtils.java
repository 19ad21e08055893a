package com.dalmelia.lib.uitls;

import android.util.Pair;

import java.util.List;

/**
 * SQL selections with their arguments.
 */
public final class SelectionUtils {
    private SelectionUtils() {
    }

    /** "column IN (?,?)" with the values as arguments; an empty list selects nothing. */
    public static Pair<String, String[]> buildInSelection(String column, List<String> values) {
        StringBuilder sb = new StringBuilder(column).append(" IN (");
        for (int i = 0; i < values.size(); i++) {
            sb.append(i == 0 ? "?" : ",?");
        }
        sb.append(")");
        return new Pair<>(sb.toString(), values.toArray(new String[0]));
    }
}
