package com.wellara.core;

/**
 * The base activity of the external-music screens: {@link base.BaseActivity}, with two more names
 * of its swipe-back switch.
 */
public class BaseActivity extends base.BaseActivity {
    public boolean isAlternateBehaviorEnabled() {
        return true;
    }

    public boolean isDefaultBehaviorEnabled() {
        return true;
    }

    @Override
    protected boolean isSwipeEnabled() {
        return isAlternateBehaviorEnabled() && isDefaultBehaviorEnabled() && super.isSwipeEnabled();
    }
}
