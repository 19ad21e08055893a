package t9;

public final class i_2 {
    public static final int r = com.mp4mp3.R.string.audio_format_eac3;
    public static final int s = com.mp4mp3.R.string.audio_format_truehd;
    public static final int E = com.mp4mp3.R.string.hdr_dolby_vision;

    private i_2() {
    }
}
