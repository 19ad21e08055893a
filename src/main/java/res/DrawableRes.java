package res;

public final class DrawableRes {
    public static final int pipMini = com.mp4mp3.R.drawable.pip_mini;
    public static final int pipNext = com.mp4mp3.R.drawable.pip_next;
    public static final int pipNextDisabled = com.mp4mp3.R.drawable.pip_next_disabled;
    public static final int pipPause = com.mp4mp3.R.drawable.pip_pause;
    public static final int pipPlay = com.mp4mp3.R.drawable.pip_play;

    private DrawableRes() {
    }
}
