/*
 * Gives each grid cell left and right insets that add up to equal gaps between columns and at both
 * edges. The first row gets top spacing, and every cell gets bottom spacing.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmelia.lib.uitls.ScreenUtils;

/**
 * Even gaps of spacingDp around the cells of a grid of spanCount columns.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int mSpanCount;
    private final int mSpacing;

    public GridSpacingDecoration(int spanCount, int spacingDp) {
        mSpanCount = spanCount;
        mSpacing = (int) ScreenUtils.dp2px(spacingDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % mSpanCount;
        // With 3 columns and 12px, column 0 gets 12 left and 4 right, column 1 gets 8 and 8, and
        // column 2 gets 4 and 12, so every gap is 12px.
        outRect.left = mSpacing - column * mSpacing / mSpanCount;
        outRect.right = (column + 1) * mSpacing / mSpanCount;
        if (position < mSpanCount) {
            outRect.top = mSpacing;
        }
        outRect.bottom = mSpacing;
    }
}
