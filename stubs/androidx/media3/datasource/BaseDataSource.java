/*
 * Stand-in for media3's BaseDataSource (media3 is not served): a DataSource that keeps the state
 * of its current transfer. Subclasses report the transfer's steps through the methods below.
 */
package androidx.media3.datasource;

public abstract class BaseDataSource implements DataSource {
    private final boolean isNetwork;
    private DataSpec dataSpec;
    private boolean transferring;
    private long bytesTransferred;

    protected BaseDataSource(boolean isNetwork) {
        this.isNetwork = isNetwork;
    }

    protected final void transferInitializing(DataSpec dataSpec) {
        this.dataSpec = dataSpec;
        bytesTransferred = 0;
    }

    protected final void transferStarted(DataSpec dataSpec) {
        this.dataSpec = dataSpec;
        transferring = true;
    }

    protected final void bytesTransferred(int bytes) {
        bytesTransferred += bytes;
    }

    protected final void transferEnded() {
        transferring = false;
        dataSpec = null;
    }
}
