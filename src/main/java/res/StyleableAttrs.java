/*
 * Each int[] is the attribute set of a custom view, and each int constant is an index into the
 * typed array obtained from that set.
 */
package res;

/**
 * Styleable attribute sets of the sticker views.
 */
public final class StyleableAttrs {
    /**
     * Upper-case names for ColorPaletteView; the index reads its includeTrans attribute.
     */
    public static final int[] COLOR_PALETTE_VIEW = R.styleable.ColorPaletteView;
    public static final int COLOR_PALETTE_VIEW_INCLUDE_TRANS = R.styleable.ColorPaletteView_includeTrans;
    public static final int[] StickerView = R.styleable.StickerView;
    public static final int StickerView_enablePreview = R.styleable.StickerView_enablePreview;
    public static final int[] TStickerView = R.styleable.TStickerView;
    public static final int TStickerView_enablePreview = R.styleable.TStickerView_enablePreview;
    public static final int TStickerView_previewMode = R.styleable.TStickerView_previewMode;
    /**
     * DotView's set is exposed as dotViewAttrs, and its indexes are named without the DotView_
     * prefix.
     */
    public static final int[] dotViewAttrs = R.styleable.DotView;
    public static final int dotColor = R.styleable.DotView_dotColor;
    public static final int dotDividerWidth = R.styleable.DotView_dotDividerWidth;
    public static final int dotRadius = R.styleable.DotView_dotRadius;

    private StyleableAttrs() {
    }
}
