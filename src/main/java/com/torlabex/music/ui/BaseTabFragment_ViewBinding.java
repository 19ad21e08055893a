package com.torlabex.music.ui;

import android.view.View;

/** Binds the tab views of a music BaseTabFragment: those of the sticker.ui base binding. */
public class BaseTabFragment_ViewBinding extends com.torlabex.whatsapp.sticker.ui.BaseTabFragment_ViewBinding {
    public BaseTabFragment_ViewBinding(BaseTabFragment target, View source) {
        super(target, source);
    }
}
