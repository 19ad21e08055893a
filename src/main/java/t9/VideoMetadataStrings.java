/*
 * Holds three string resource ids from the app's R class as constants under the t9 package.
 */
package t9;

public final class VideoMetadataStrings {
    public static final int audio_format_eac3 = com.mp4mp3.R.string.audio_format_eac3;
    public static final int audio_format_truehd = com.mp4mp3.R.string.audio_format_truehd;
    public static final int hdr_dolby_vision = com.mp4mp3.R.string.hdr_dolby_vision;

    private VideoMetadataStrings() {
    }
}
