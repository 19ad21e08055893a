/*
 * Stand-in for the chart library's data set (an ordered list of entries); only the members that
 * AxisController calls.
 */
package xa;

import java.util.ArrayList;

public class d_2 {
    private final ArrayList<c_2> entries = new ArrayList<>();

    public void addEntry(c_2 entry) {
        entries.add(entry);
    }

    /** The entries. */
    public ArrayList<c_2> c() {
        return entries;
    }

    /** The number of entries. */
    public int l() {
        return entries.size();
    }

    /** The label of the entry at index. */
    public String e(int index) {
        return entries.get(index).getLabel();
    }
}
