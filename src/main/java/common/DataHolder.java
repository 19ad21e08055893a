package common;

/** The instance form of {@link core.DataHolder}. */
public final class DataHolder {
    private static final DataHolder sInstance = new DataHolder();

    public static DataHolder getInstance() {
        return sInstance;
    }

    public void put(String key, Object value) {
        core.DataHolder.put(key, value);
    }
}
