package unnamed;

/** GridSpacingDecoration under the name the artist photo search uses. */
public class GridSpacingItemDecoration extends GridSpacingDecoration {
    public GridSpacingItemDecoration(int spanCount, int spacingDp) {
        super(spanCount, spacingDp);
    }
}
