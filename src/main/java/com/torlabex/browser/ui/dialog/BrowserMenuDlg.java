/*
 * Builds a menu dialog for a browser page: one item saves the page's address and title as a
 * bookmark, and another opens the bookmarks and history screen. The address is read once, when the
 * dialog is built.
 */
package com.torlabex.browser.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.mp4mp3.R;
import com.torlabex.browser.ui.BookmarkHistoryActivity;
import com.torlabex.browser.ui.BrowserFragment;

import history.HistoryManager;
import toast.ToastUtils;

/** The browser's menu: bookmark the page, and open the bookmarks and history. */
public class BrowserMenuDlg extends Dialog {
    public BrowserMenuDlg(Context context, BrowserFragment fragment) {
        super(context);
        setContentView(R.layout.dialog_browser_menu);
        String url = fragment == null ? null : fragment.getUrl();
        // The item is disabled when there is no fragment, when the address is empty, or when it is
        // an about: page such as "about:blank".
        findViewById(R.id.addBookmarkItem).setEnabled(!TextUtils.isEmpty(url) && !url.startsWith("about:"));
        findViewById(R.id.addBookmarkItem).setOnClickListener(v -> {
            // Uses the address read at construction but reads the title at click time.
            HistoryManager.saveBookmark(context, url, fragment.getTitleText());
            ToastUtils.makeText(context, R.string.bookmark_added).show();
            dismiss();
        });
        findViewById(R.id.bookmarksItem).setOnClickListener(v -> {
            context.startActivity(new Intent(context, BookmarkHistoryActivity.class));
            dismiss();
        });
    }
}
