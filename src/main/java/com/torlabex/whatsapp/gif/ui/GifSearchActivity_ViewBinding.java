/*
 * Binds GifSearchActivity's search key panel, result view and autocomplete suggestion view, each
 * checked against its custom view type by findRequiredViewAsType. A missing id or a wrong type
 * raises an exception naming the field in its description string. unbind clears the three fields,
 * and calling it again throws IllegalStateException.
 */
package com.torlabex.whatsapp.gif.ui;

import android.view.View;

import butterknife.Unbinder;

import com.torlabex.whatsapp.gif.ui.view.AutoCompleteSuggestionView;
import com.torlabex.whatsapp.gif.ui.view.SearchKeyPanel;
import com.torlabex.whatsapp.gif.ui.view.SearchResultView;

import wd.ViewIds;

import butterknife.internal.Utils;

public class GifSearchActivity_ViewBinding implements Unbinder {
    private GifSearchActivity target;

    public GifSearchActivity_ViewBinding(GifSearchActivity target, View source) {
        this.target = target;

        target.mSearchKeyPanel = Utils.findRequiredViewAsType(source, ViewIds.searchKeyPanel, "field 'mSearchKeyPanel'", SearchKeyPanel.class);
        target.mSearchResultView = Utils.findRequiredViewAsType(source, ViewIds.searchResultView, "field 'mSearchResultView'", SearchResultView.class);
        target.mAutoCompleteSuggestionView = Utils.findRequiredViewAsType(source, ViewIds.autoCompleteSuggestionView, "field 'mAutoCompleteSuggestionView'", AutoCompleteSuggestionView.class);
    }

    /**
     * Target is copied and nulled first, so every field is released exactly once, and a repeated
     * call is rejected before any field access.
     */
    @Override
    public void unbind() {
        GifSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchKeyPanel = null;
        target.mSearchResultView = null;
        target.mAutoCompleteSuggestionView = null;
    }
}
