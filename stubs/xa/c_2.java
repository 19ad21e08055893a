/*
 * Stand-in for the chart library's data entry (a label and a value); only the members that
 * AxisController calls.
 */
package xa;

public class c_2 {
    private final String label;
    private final float value;

    public c_2(String label, float value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    /** The entry's value. */
    public float g() {
        return value;
    }
}
