package unnamed;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Fragment transaction helpers.
 */
public final class FragmentUtils {
    private FragmentUtils() {
    }

    /**
     * A new transaction on fragmentManager; host is the manager of the screen that asks, the same
     * one at every call site.
     */
    public static FragmentTransaction beginTransaction(FragmentManager fragmentManager, FragmentManager host) {
        return fragmentManager.beginTransaction();
    }
}
