package app;

import com.dalmelia.lib.uitls.AppHolder;

/** Implicit actions of the app's screens. */
public final class AppIntents {
    private AppIntents() {
    }

    /** The main screen's action, e.g. com.mp4mp3.action.MainActivity. */
    public static String mainAction() {
        return AppHolder.getContext().getPackageName() + ".action.MainActivity";
    }
}
