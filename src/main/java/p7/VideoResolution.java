package p7;

/**
 * The label of a video size: "4K" and "8K" for the large ones, else the shorter side with "p",
 * e.g. 1920x1080 gives "1080p".
 */
public class VideoResolution {
    private final int width;
    private final int height;

    public VideoResolution(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public String label() {
        int longSide = Math.max(width, height);
        int shortSide = Math.min(width, height);
        if (longSide >= 7680) {
            return "8K";
        }
        if (longSide >= 3840) {
            return "4K";
        }
        return shortSide + "p";
    }
}
