package unnamed;

/**
 * Told that the switch of the row with the given number was touched.
 */
public interface OnCheckChangedListener {
    void onCheckChanged(int on);
}
