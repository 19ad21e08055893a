package app;

import androidx.lifecycle.LifecycleOwner;

/** The base activity of the music backup screen: {@link base.BaseActivity}. */
public class AppBaseActivity extends base.BaseActivity {
    /** The owner whose lifecycle bounds this screen's registrations: the screen itself. */
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }
}
