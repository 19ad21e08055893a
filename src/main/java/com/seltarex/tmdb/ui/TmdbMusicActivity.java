/*
 * Music library screen: it places a TmdbMusicFragment in the container view and offers toolbar
 * search and match actions. Search opens the shared media search screen with media type 2. Match
 * is visible only while TmdbSourceStore holds at least one source. It opens a TmdbMatchDialog
 * whose callback moves on to folder selection, again only if sources exist at that moment.
 */
package com.seltarex.tmdb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galvalia.music.base.ui.LibMediaSearchActivity;
import com.mp4mp3.R;

import np.NPFog;

import unnamed.BaseActivity;
import unnamed.TmdbMatchDialog;
import unnamed.TmdbMusicFragment;
import unnamed.TmdbSourceStore;

public class TmdbMusicActivity extends BaseActivity {

    public static final int DEFAULT_TAB = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(NPFog.d(2114790625));
        setTitle(R.string.music);

        TmdbMusicFragment fragment = new TmdbMusicFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.container, fragment);
        ft.commit();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater mi = getMenuInflater();
        mi.inflate(R.menu.tb_external_music, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            Intent intent = new Intent(this, LibMediaSearchActivity.class);
            // Uses the same extra key as TmdbOthersActivity, which sends 0; this screen sends 2.
            intent.putExtra("mediaType", 2);
            startActivity(intent);
        } else if (item.getItemId() == R.id.action_match) {
            TmdbMatchDialog dialog = new TmdbMatchDialog(this, () -> {
                // The store is checked when the dialog calls back rather than when it opened, so
                // folder selection starts only if sources exist at that point.
                if (!TmdbSourceStore.getAll().isEmpty()) {
                    Intent intent = new Intent(this, TmdbMatchFolderSelectActivity.class);
                    startActivity(intent);
                }
            });
            dialog.show();
        }
        return true;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem itemMatch = menu.findItem(R.id.action_match);
        // Runs before the menu is shown, so the match item's visibility follows the store's
        // current size.
        itemMatch.setVisible(TmdbSourceStore.getAll().size() > 0);
        return super.onPrepareOptionsMenu(menu);
    }
}
