/*
 * Lets the user edit one image and save it as a square sticker. loadPhoto shows the source at once
 * in mGifIV, then downloads and decodes it off the main thread and hands a mutable copy to
 * showBitmap, which keeps mBitmap and both image views in step. Filters, shape masks, the square
 * cut and background removal replace mBitmap through showBitmap, while brush strokes, texts and
 * stickers live in separate views layered over it. onOkClicked draws the whole canvas container
 * into a 512 by 512 bitmap, then on a background thread writes it as a PNG in the cache and
 * inserts it into the current pack.
 */
package com.torlabex.whatsapp.stickers.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.tenor.android.core.model.impl.Result;
import com.torlabex.whatsapp.stickers.StickerServiceImpl;
import com.torlabex.whatsapp.stickers.ui.dialog.TraySelectDialog;
import com.torlabex.whatsapp.stickers.ui.edit.CustomPaintView;
import com.torlabex.whatsapp.stickers.ui.edit.ImageViewTouch;
import com.torlabex.whatsapp.stickers.ui.edit.MaskImageView;
import com.torlabex.whatsapp.stickers.ui.edit.StickerView;
import com.torlabex.whatsapp.stickers.ui.edit.TextStickerGroupView;
import com.torlabex.whatsapp.stickers.ui.edit.TextStickerView;
import com.torlabex.whatsapp.stickers.ui.view.actionbar.BrushPanelView;
import com.torlabex.whatsapp.stickers.ui.view.actionbar.FilterListView;
import com.torlabex.whatsapp.stickers.ui.view.actionbar.ShapeListView;
import com.torlabex.whatsapp.stickers.ui.view.actionbar.TextPanelView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import base.BaseActivity;
import data.PackCover;
import data.PackInfo;
import data.StickerDatabase;
import image.ImageLoader;
import res.AppIds;
import res.AppLayouts;
import res.AppStrings;
import unnamed.GifDownloader;
import util.AppUtils;
import util.BackgroundExecutor;
import util.ToastUtils;

/**
 * The sticker editor. It edits the first frame of the GIF it is given (extra "item") or an image
 * file (extra "path"): shape masks, brush strokes, filters, texts, stickers, a square cut and
 * background removal. OK saves the result as a 512 px sticker of the current static pack.
 */
public class EditStickerActivity extends BaseActivity {
    /** WhatsApp's sticker size. */
    private static final int STICKER_SIZE = 512;

    /**
     * Root of the stacked editing layers; OK renders this view, so anything drawn inside it ends
     * up in the sticker.
     */
    View mCanvasContainerView;
    View mShapeActionPanel;
    View mFilterActionPanel;
    /**
     * Quick preview loaded straight from the source; it is hidden when a tool is picked and before
     * saving, so only the edited layers are drawn.
     */
    ImageView mGifIV;
    BrushPanelView mBrushPanelView;
    ShapeListView mShapeListView;
    FilterListView mFilterListView;
    CustomPaintView mCustomPaintView;
    TextPanelView mTextPanelView;
    ImageView mCancelIV;
    ImageView mOkIV;
    SeekBar mSeekBar;
    ImageViewTouch mImageViewTouch;
    MaskImageView mMaskImageView;
    StickerView mStickerView;
    TextStickerGroupView mTextStickerGroupView;
    /**
     * Tool buttons by index, as the click handlers use them: 0 brush, 1 shape, 2 filter, 3 cut, 4
     * background removal.
     */
    List<View> mActionViews;

    /** The photo being edited, with the filter and cuts applied. */
    private Bitmap mBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppLayouts.EDIT_STICKER);

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 is raised to 1, so the brush size never drops below 1.
                mBrushPanelView.setBrushSize(Math.max(1, progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        mBrushPanelView.setOnBrushListener(new BrushPanelView.BrushActionListener() {
            @Override
            public void onBrushColorChanged(int color) {
                mCustomPaintView.setColor(color);
            }

            @Override
            public void onBrushSizeChanged(int size) {
                mCustomPaintView.setSize(size);
            }

            @Override
            public void onErasureToggled(boolean on) {
                mCustomPaintView.setEraser(on);
            }

            @Override
            public void onBrushUndo() {
                mCustomPaintView.undo();
            }
        });
        mBrushPanelView.setWillChangeListener(new BrushPanelView.BrushWillChangeListener() {
            @Override
            public void onBrushColorSelected() {
                mSeekBar.setVisibility(View.GONE);
            }

            @Override
            public void onBrushSizeSelected() {
                // Tapping size again hides the slider, so that button toggles it; picking a colour
                // always hides it.
                mSeekBar.setVisibility(mSeekBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        mShapeListView.setOnShapeListener((index, shapePath) -> applyShape(shapePath));
        // The filtered bitmap becomes mBitmap, so a later cut or background removal works on the
        // filtered image.
        mFilterListView.setOnFilterListener(bitmap -> showBitmap(bitmap));
        mTextPanelView.setTextActionListener(new TextPanelView.TextActionListener() {
            @Override
            public void onTextFontChanged(android.graphics.Typeface typeface) {
                TextStickerView text = mTextStickerGroupView.getCurrentTextStickerView();
                if (text != null) {
                    text.setTypeface(typeface);
                }
            }

            @Override
            public void onTextColorChanged(int color) {
                TextStickerView text = mTextStickerGroupView.getCurrentTextStickerView();
                if (text != null) {
                    text.setTextColor(color);
                }
            }

            @Override
            public void onTextEdit() {
                TextStickerView text = mTextStickerGroupView.getCurrentTextStickerView();
                // Passes the current text to change it, or null to add a new text (see editText).
                editText(text == null ? null : text.getText().toString());
            }
        });

        loadPhoto();
    }

    private void loadPhoto() {
        Result result = (Result) getIntent().getSerializableExtra("item");
        String path = getIntent().getStringExtra("path");
        // A GIF item wins over a path; with neither, the screen closes at once.
        String source = result != null ? result.getImageUrl(this, false) : path;
        if (TextUtils.isEmpty(source)) {
            finish();
            return;
        }
        ImageLoader.with(this).load(source).into(mGifIV);
        BackgroundExecutor.execute(() -> {
            File file = GifDownloader.download(getApplicationContext(), source);
            Bitmap bitmap = file == null ? null : BitmapFactory.decodeFile(file.getAbsolutePath());
            AppUtils.runOnUiThread(() -> {
                // The download can finish after the user has left; nothing is shown then.
                if (isFinishing()) {
                    return;
                }
                if (bitmap == null) {
                    ToastUtils.makeText(this, AppStrings.loadFailedText).show();
                    finish();
                    return;
                }
                // BitmapFactory returns an immutable bitmap by default, so a mutable ARGB_8888
                // copy is kept for the edits.
                showBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, true));
            });
        });
    }

    private void showBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        mImageViewTouch.setImageBitmap(bitmap);
        // Both views get the same bitmap, so whichever one is visible shows the latest edit.
        mMaskImageView.setImageBitmap(bitmap);
    }

    /**
     * Marks the tool's button and shows only its panel; null shows none.
     */
    private void selectTool(View actionView, View panel) {
        for (View view : mActionViews) {
            // Only the given button stays selected; null deselects them all.
            view.setSelected(view == actionView);
        }
        mGifIV.setVisibility(View.GONE);
        mShapeActionPanel.setVisibility(panel == mShapeActionPanel ? View.VISIBLE : View.GONE);
        mFilterActionPanel.setVisibility(panel == mFilterActionPanel ? View.VISIBLE : View.GONE);
        mBrushPanelView.setVisibility(panel == mBrushPanelView ? View.VISIBLE : View.GONE);
        mTextPanelView.setVisibility(panel == mTextPanelView ? View.VISIBLE : View.GONE);
        mSeekBar.setVisibility(View.GONE);
        // Strokes are taken only while the brush panel is open.
        mCustomPaintView.setDrawing(panel == mBrushPanelView);
    }

    public void onCancelClicked(View view) {
        // The cancel icon leaves the editor; any other caller only closes the open tool.
        if (view == mCancelIV) {
            finish();
        } else {
            selectTool(null, null);
        }
    }

    public void onOkClicked() {
        if (mBitmap == null) {
            return;
        }
        // Removes the text layer's selection box so it is not drawn into the sticker.
        mTextStickerGroupView.cleanHelpBox();
        Bitmap sticker = Bitmap.createBitmap(STICKER_SIZE, STICKER_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(sticker);
        // Fits the container's longer side to 512, e.g. a 1080 by 1080 container gives 512/1080 ≈
        // 0.474; max(1, ..) keeps a zero size before layout from dividing by zero.
        float scale = STICKER_SIZE / (float) Math.max(1, Math.max(mCanvasContainerView.getWidth(), mCanvasContainerView.getHeight()));
        canvas.scale(scale, scale);
        mGifIV.setVisibility(View.GONE);
        mCanvasContainerView.draw(canvas);
        BackgroundExecutor.execute(() -> {
            boolean saved = false;
            // The timestamp gives each saved sticker its own cache file name.
            File file = new File(getCacheDir(), "sticker_" + System.currentTimeMillis() + ".png");
            try (OutputStream out = new FileOutputStream(file)) {
                if (sticker.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    PackInfo pack = StickerServiceImpl.getCurrentPack(getApplicationContext(), false);
                    // No emoji is given; a result of 0 or more counts as saved, a negative one as
                    // failure.
                    saved = StickerDatabase.insertSticker(getApplicationContext(), pack, file, "") >= 0;
                }
            } catch (Exception e) {
                saved = false;
            }
            boolean added = saved;
            AppUtils.runOnUiThread(() -> {
                ToastUtils.makeText(getApplicationContext(), added ? AppStrings.stickerAdded : AppStrings.stickerAddFailed).show();
                // On failure the editor stays open with its edits, so saving can be tried again.
                if (added) {
                    setResult(RESULT_OK);
                    finish();
                }
            });
        });
    }

    /**
     * Shapes come with the downloaded resources; without them the download screen opens first.
     */
    public void onShapeActionClicked() {
        // No adapter or an empty list means the shape resources are not on the device yet.
        if (mShapeListView.getAdapter() == null || mShapeListView.getAdapter().getItemCount() == 0) {
            startForResult(new Intent(this, DownloadResActivity.class), (requestCode, resultCode, data) -> {
                if (resultCode == RESULT_OK) {
                    // After the download, shapes and fonts are both reloaded before the shape
                    // panel opens.
                    mShapeListView.refresh();
                    mTextPanelView.refreshFonts();
                    selectTool(mActionViews.get(1), mShapeActionPanel);
                }
            });
            return;
        }
        selectTool(mActionViews.get(1), mShapeActionPanel);
    }

    private void applyShape(String shapePath) {
        if (mBitmap == null) {
            return;
        }
        // The masked view takes over from the plain one; INVISIBLE rather than GONE keeps the
        // plain view's place in the layout.
        mMaskImageView.setVisibility(View.VISIBLE);
        mImageViewTouch.setVisibility(View.INVISIBLE);
        mMaskImageView.setMaskImgPath(shapePath);
    }

    public void onBrushActionClicked() {
        selectTool(mActionViews.get(0), mBrushPanelView);
    }

    public void onFilterActionClicked() {
        if (mBitmap == null) {
            return;
        }
        // Each time the panel opens, the current bitmap becomes the filters' source, so earlier
        // cuts and filters are kept.
        mFilterListView.setOriginBitmap(mBitmap);
        selectTool(mActionViews.get(2), mFilterActionPanel);
    }

    public void onTextActionClicked() {
        selectTool(null, mTextPanelView);
        // With no text yet, opening the text tool goes straight to typing one.
        if (mTextStickerGroupView.getChildCount() == 0) {
            editText(null);
        }
    }

    private void editText(String text) {
        Intent intent = new Intent(this, AddTextActivity.class);
        intent.putExtra("text", text);
        startForResult(intent, (requestCode, resultCode, data) -> {
            String typed = data == null ? null : data.getStringExtra("text");
            // Cancelled or empty input changes nothing.
            if (resultCode != RESULT_OK || TextUtils.isEmpty(typed)) {
                return;
            }
            TextStickerView current = mTextStickerGroupView.getCurrentTextStickerView();
            // Editing an existing text replaces its words; a new text, or no current view, adds
            // another text view.
            if (text != null && current != null) {
                current.setText(typed);
            } else {
                mTextStickerGroupView.addTextStickerView(new TextStickerView(this, typed));
            }
        });
    }

    /**
     * Cuts the photo to the square in its middle.
     */
    public void onCutActionClicked() {
        if (mBitmap == null) {
            return;
        }
        selectTool(mActionViews.get(3), null);
        // E.g. an 800 by 600 photo gives size 600, left offset 100 and top offset 0.
        int size = Math.min(mBitmap.getWidth(), mBitmap.getHeight());
        showBitmap(Bitmap.createBitmap(mBitmap, (mBitmap.getWidth() - size) / 2, (mBitmap.getHeight() - size) / 2,
                size, size).copy(Bitmap.Config.ARGB_8888, true));
    }

    public void onBackActionClicked() {
        // While the brush panel can step back, back does that first; otherwise the open tool is
        // closed.
        if (mBrushPanelView.getVisibility() == View.VISIBLE && mBrushPanelView.canBack()) {
            mBrushPanelView.back();
        } else {
            selectTool(null, null);
        }
    }

    /**
     * Puts one of the app's stickers on top.
     */
    public void onStickerClicked() {
        BackgroundExecutor.execute(() -> {
            List<String> images = new ArrayList<>();
            // Every stored sticker that has a file is offered; the query runs off the main thread.
            for (PackCover sticker : StickerDatabase.queryStickers(getApplicationContext(), null, null)) {
                if (!TextUtils.isEmpty(sticker.path)) {
                    images.add(sticker.path);
                }
            }
            AppUtils.runOnUiThread(() -> {
                TraySelectDialog dialog = new TraySelectDialog(this, images, true);
                dialog.setOnSelectedListener(path -> {
                    dialog.dismiss();
                    // A file that fails to decode adds nothing.
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    if (bitmap != null) {
                        mStickerView.addBitmap(bitmap);
                    }
                });
                dialog.show();
            });
        });
    }

    /**
     * Clears the pixels of about the colour of the photo's top left corner.
     */
    public void onRemoveBgBtnClicked() {
        if (mBitmap == null) {
            return;
        }
        selectTool(mActionViews.get(4), null);
        Bitmap bitmap = mBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // The top left pixel is taken as the background colour.
        int background = bitmap.getPixel(0, 0);
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (int i = 0; i < pixels.length; i++) {
            // A pixel is cleared when red, green and blue each differ by less than 24, e.g.
            // against white (255,255,255) a pixel (240,250,232) is cleared and (230,255,255) is
            // kept; alpha is not compared.
            if (Math.abs(Color.red(pixels[i]) - Color.red(background)) < 24
                    && Math.abs(Color.green(pixels[i]) - Color.green(background)) < 24
                    && Math.abs(Color.blue(pixels[i]) - Color.blue(background)) < 24) {
                pixels[i] = Color.TRANSPARENT;
            }
        }
        bitmap.setPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        showBitmap(bitmap);
    }

    @Override
    public void onBackPressed() {
        // The same brush step-back as the back action, before the screen itself closes.
        if (mBrushPanelView != null && mBrushPanelView.getVisibility() == View.VISIBLE && mBrushPanelView.canBack()) {
            mBrushPanelView.back();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected boolean showTitleBar() {
        return false;
    }
}
