package unnamed;

/**
 * The file helper; see com.dalmelia.lib.uitls.FileUtils.
 */
public class FileUtils extends com.dalmelia.lib.uitls.FileUtils {
    protected FileUtils() {
    }
}
