/*
 * Stand-in for the chart library's step helper: the step of an axis from min to max, the largest
 * whole number that divides both ends, so that both fall on a tick.
 */
package va;

public final class a_2 {
    private a_2() {
    }

    public static int a(int min, int max) {
        int a = Math.abs(min);
        int b = Math.abs(max);
        while (b != 0) {
            int t = a % b;
            a = b;
            b = t;
        }
        return Math.max(a, 1);
    }
}
