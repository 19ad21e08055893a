package com.galvalia.music.base.util;

/**
 * Updates one kind of category data off the main thread.
 */
class CategoryUpdateTask implements Runnable {
    private final int mDataType;
    private final boolean mForce;

    CategoryUpdateTask(int dataType, boolean force) {
        mDataType = dataType;
        mForce = force;
    }

    @Override
    public void run() {
        SpotifyCategoryHelper.updateCategoryData(mDataType, mForce);
    }
}
