package com.galvalia.music.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/** The title-and-count row of {@link com.torlabex.whatsapp.gif.ui.view.DataItemView}, for the music screens. */
public class DataItemView extends com.torlabex.whatsapp.gif.ui.view.DataItemView {
    public DataItemView(Context context) {
        super(context);
    }

    public DataItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
