/*
 * A LinearLayout that inflates its menu layout into itself when constructed, then attaches click
 * listeners to its first and second menu items.
 */
package com.torlabex.download.engine.player.cover;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import playerres.Ids;
import playerres.Layouts;

public class MoreMenuView extends LinearLayout {
    public MoreMenuView(Context context, MoreMenuCallback menuCallback) {
        super(context);

        // Inflating with this view as root attaches the layout's children here, which is what lets
        // the findViewById calls below locate the menu items.
        LayoutInflater.from(context).inflate(Layouts.moreMenuView, this);
        findViewById(Ids.firstMenuItem).setOnClickListener(v -> {
        });
        findViewById(Ids.secondMenuItem).setOnClickListener(v -> {
        });
    }

    public interface MoreMenuCallback {}
}
