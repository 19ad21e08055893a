/*
 * Hosts a BrowserFragment that opens the "url" intent extra, and closes immediately if that extra
 * is missing or empty. The toolbar title is the "title" extra, or the URL when no title is given.
 */
package com.torlabex.browser.ui;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mp4mp3.R;

import np.NPFog;

import unnamed.BaseActivity;
import unnamed.BrowserFragment;

public class SingleBrowserActivity extends BaseActivity {
    @Override
    public final boolean isToolbarShown() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(NPFog.d(2114789522));
        String url = getIntent().getStringExtra("url");
        // TextUtils.isEmpty covers both a missing extra and an empty string.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }

        String title = getIntent().getStringExtra("title");
        // Example: a "url" extra with no "title" extra puts the URL itself in the toolbar title.
        setToolbarTitle(TextUtils.isEmpty(title) ? url : title);

        Fragment fragment = new BrowserFragment();
        Bundle bundle = new Bundle();
        // The fragment receives the URL only through its arguments bundle, under the key "url".
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.contentVG, fragment, null);
        // The fragment is placed into the contentVG container from the layout set above.
        transaction.commit();
    }
}
