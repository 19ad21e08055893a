package provider;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A selection of rows whose column is (in set) or is not (in unset) one of the values, within a
 * base selection with its own arguments.
 */
public class ListFilter {
    private final String column;
    private final List<String> values;
    private final boolean in;
    private final String baseSelection;
    private final String[] baseArgs;

    public ListFilter(String column, List<String> values, boolean in, String baseSelection, String[] baseArgs) {
        this.column = column;
        this.values = values;
        this.in = in;
        this.baseSelection = baseSelection;
        this.baseArgs = baseArgs;
    }

    public String getSelection() {
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < values.size(); i++) {
            marks.append(i == 0 ? "?" : ",?");
        }
        String list = column + (in ? " IN (" : " NOT IN (") + marks + ")";
        return TextUtils.isEmpty(baseSelection) ? list : "(" + baseSelection + ") AND " + list;
    }

    public String[] getSelectionArgs() {
        List<String> args = new ArrayList<>();
        if (baseArgs != null) {
            for (String arg : baseArgs) {
                args.add(arg);
            }
        }
        args.addAll(values);
        return args.toArray(new String[0]);
    }
}
