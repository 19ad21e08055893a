/*
 * Holds two aliases that both hand straight to FragmentUtils.beginTransaction, so each returns a
 * new transaction on fragmentManager, with host passed along unchanged.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * The fragment transactions of FragmentUtils.
 */
public final class FragmentHelper {
    private FragmentHelper() {
    }

    public static FragmentTransaction beginTransaction(FragmentManager fragmentManager, FragmentManager host) {
        return FragmentUtils.beginTransaction(fragmentManager, host);
    }

    /**
     * Behaves the same as beginTransaction above.
     */
    public static FragmentTransaction createTransaction(FragmentManager fragmentManager, FragmentManager host) {
        return FragmentUtils.beginTransaction(fragmentManager, host);
    }
}
