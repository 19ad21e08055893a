package com.torlabex.whatsapp.stickers.ui.view.actionbar;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import res.AppIds;
import res.AppLayouts;

/**
 * The text tool's panel: a row of fonts, a row of colours and the button that edits the words.
 */
public class TextPanelView extends LinearLayout {
    public interface TextActionListener {
        void onTextFontChanged(Typeface typeface);

        void onTextColorChanged(int color);

        void onTextEdit();
    }

    private TextActionListener mListener;
    private final FontListView mFontListView;

    public TextPanelView(Context context) {
        this(context, null);
    }

    public TextPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(AppLayouts.TEXT_PANEL, this);
        mFontListView = findViewById(AppIds.fontListView);
        mFontListView.setOnFontListener((typeface, fontPath) -> {
            if (mListener != null) {
                mListener.onTextFontChanged(typeface);
            }
        });
        ((ColorPaletteView) findViewById(AppIds.textColorPaletteView)).setOnColorPickListener(color -> {
            if (mListener != null) {
                mListener.onTextColorChanged(color);
            }
        });
        findViewById(AppIds.editTextBtn).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onTextEdit();
            }
        });
    }

    public void setTextActionListener(TextActionListener listener) {
        mListener = listener;
    }

    /**
     * Looks for newly downloaded fonts.
     */
    public void refreshFonts() {
        mFontListView.checkAndRefresh();
    }
}
