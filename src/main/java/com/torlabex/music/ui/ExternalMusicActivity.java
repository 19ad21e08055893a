/*
 * Runs the external-music screen: onCreate inflates the layout, starts a SourceStateTask told
 * whether any media source ids exist, and registers mediaObserver on MediaUris.CONTENT_URI, which
 * onDestroy unregisters. showContentFragment swaps an ExternalMusicFragment into the container, or
 * sets pendingFragmentShow when fragment state is already saved so that onResume retries it. The
 * menu opens search or the source manager.
 */
package com.torlabex.music.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galvalia.music.base.ui.LibMediaSearchActivity;
import com.google.android.gms.common.util.CollectionUtils;
import com.mp4mp3.R;
import com.torlabex.music.ui.view.ExternalSourceEmptyView;
import com.wellara.core.AppUtils;
import com.wellara.core.BaseActivity;
import com.wellara.core.ChangeCallback;
import com.wellara.core.Constants;
import com.wellara.core.ExternalMusicFragment;
import com.wellara.core.MediaObserverManager;
import com.wellara.core.MediaSourceManager;
import com.wellara.core.MediaUris;
import com.wellara.core.SourceStateTask;

public class ExternalMusicActivity extends BaseActivity {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The same instance is passed to registerObserver in onCreate and unregisterObserver in
     * onDestroy.
     */
    public final ChangeCallback mediaObserver = new ChangeCallback(this, 21);

    /**
     * Set only by a deferred showContentFragment call, checked in onResume, and cleared once the
     * fragment is actually committed.
     */
    public boolean pendingFragmentShow;
    public ExternalSourceEmptyView emptyView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.music_external_main_activity);
        setTitle(R.string.external_music);
        emptyView = findViewById(R.id.sourceEmptyView);

        // CollectionUtils.isEmpty treats null as empty, so hasSource is true only for a non-null
        // list with at least one id.
        boolean hasSource = !CollectionUtils.isEmpty(MediaSourceManager.getInstance().getMediaSourceIds());
        AppUtils.execute(new SourceStateTask(6, this, hasSource));

        MediaObserverManager observerManager = MediaObserverManager.getInstance();
        Uri[] uriArray = {MediaUris.CONTENT_URI};
        observerManager.registerObserver(this, mediaObserver, 1000L, uriArray);
    }

    @Override
    public final boolean isAlternateBehaviorEnabled() {
        return false;
    }

    @Override
    public final boolean isDefaultBehaviorEnabled() {
        return false;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.music_external_music, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        MediaObserverManager.getInstance().unregisterObserver(this, mediaObserver);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            startActivity(new Intent(this, LibMediaSearchActivity.class));
        } else if (item.getItemId() == R.id.action_config) {
            Intent intent = new Intent();
            String tag = Constants.TAG;
            // The action is the application package name plus a fixed suffix, and setPackage
            // limits resolution to activities in this package.
            intent.setAction(AppUtils.getAppContext().getPackageName() + ".action.external.source.manager");
            intent.setPackage(this.getPackageName());
            AppUtils.startActivitySafely(this, intent);
        }
        // Returns true for every item, including unmatched ids, so no selection is passed on to
        // the superclass.
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Retries a show that was deferred because the fragment manager had already saved state.
        if (pendingFragmentShow) {
            showContentFragment();
        }
    }

    public final void showContentFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Defer the transaction until the activity resumes if state is already saved.
        if (fragmentManager.isStateSaved()) {
            pendingFragmentShow = true;
            return;
        }

        // Cleared before committing so a later onResume does not replace the fragment a second
        // time.
        pendingFragmentShow = false;
        ExternalMusicFragment fragment = new ExternalMusicFragment();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes whatever fragment is in R.id.container, so repeated calls leave a single
        // ExternalMusicFragment there.
        fragmentTransaction.replace(R.id.container, fragment, null);
        fragmentTransaction.commit();
    }

}
