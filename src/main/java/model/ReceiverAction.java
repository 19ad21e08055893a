package model;

import data.PackRefreshActions;

/**
 * Local broadcast actions of the sticker screens.
 */
public final class ReceiverAction {
    /** The sticker packs changed. */
    public static final String STICKER_REFRESH = PackRefreshActions.REFRESH;

    private ReceiverAction() {
    }
}
