package unnamed;

/**
 * Free space and storage folders; see util.StorageUtils.
 */
public class StorageUtils extends util.StorageUtils {
    protected StorageUtils() {
    }
}
