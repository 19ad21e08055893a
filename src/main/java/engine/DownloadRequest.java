package engine;

/**
 * One install of engine resources; the installer reports to its callback, from any thread.
 */
public class DownloadRequest {
    public final Callback callback;

    public DownloadRequest(Callback callback) {
        this.callback = callback;
    }

    public abstract static class Callback {
        /** A resource file finished downloading. */
        public void onResourceCompleted(String file) {
        }

        /** A download failed (HTTP or file error). */
        public void onFailed(String error) {
        }

        /** Every resource of the request is installed. */
        public void onCompleted() {
        }

        /** Overall progress, 0..100. */
        public void onProgress(int progress) {
        }

        /** An unexpected error stopped the install. */
        public void onError(Throwable t) {
        }
    }
}
