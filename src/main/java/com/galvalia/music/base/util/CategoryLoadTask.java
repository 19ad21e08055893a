package com.galvalia.music.base.util;

import android.content.Context;

import com.dalmelia.lib.uitls.AppUtils;
import com.galvalia.music.base.thirdapi.TApiListener;

import java.util.List;

/**
 * Reads the categories off the main thread and hands them to the listener on it.
 */
class CategoryLoadTask implements Runnable {
    private final Context mContext;
    private final TApiListener mListener;

    CategoryLoadTask(Context context, TApiListener listener) {
        mContext = context;
        mListener = listener;
    }

    @Override
    public void run() {
        List categories = SpotifyCategoryHelper.getCategories(mContext);
        AppUtils.runOnUiThread(() -> mListener.onSuccess(categories));
    }
}
