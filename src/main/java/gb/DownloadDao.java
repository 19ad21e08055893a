package gb;

/** The download records under this package's name: {@link database.DownloadDao}. */
public class DownloadDao extends database.DownloadDao {
    protected DownloadDao() {
    }
}
