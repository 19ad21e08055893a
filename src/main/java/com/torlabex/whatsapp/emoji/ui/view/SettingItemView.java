package com.torlabex.whatsapp.emoji.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/** The settings row under this package's name: {@link com.dalmelia.lib.widget.SettingItemView}. */
public class SettingItemView extends com.dalmelia.lib.widget.SettingItemView {
    public SettingItemView(Context context) {
        super(context);
    }

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
