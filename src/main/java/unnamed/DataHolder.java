package unnamed;

/** {@link core.DataHolder} with the value first. */
public final class DataHolder {
    private DataHolder() {
    }

    public static void put(Object value, String key) {
        core.DataHolder.put(key, value);
    }
}
