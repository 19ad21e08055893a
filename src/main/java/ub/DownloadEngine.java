package ub;

/** The download engine under this package's name: {@link engine.DownloadEngine}. */
public class DownloadEngine extends engine.DownloadEngine {
    protected DownloadEngine() {
    }
}
