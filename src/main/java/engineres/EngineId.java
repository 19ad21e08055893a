/*
 * Names the close button, loading view and web view ids of the robot-check screen for this
 * package.
 */
package engineres;

public final class EngineId {
    public static final int closeBtn = com.mp4mp3.R.id.close_btn;
    public static final int loadingView = com.mp4mp3.R.id.loading_view;
    public static final int webView = com.mp4mp3.R.id.web_view;

    private EngineId() {
    }
}
