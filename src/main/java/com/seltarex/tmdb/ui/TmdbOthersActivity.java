/*
 * Places a TmdbOthersFragment in the container view and inflates a search menu for the toolbar.
 * The item handler opens the shared media search screen with media type 0.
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
import unnamed.TmdbOthersFragment;

public class TmdbOthersActivity extends BaseActivity {

    @Override
    public final boolean isFeatureEnabled() {
        // Reports false to the base class's feature check for this screen.
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(NPFog.d(2114790102));
        setTitle(R.string.others_label);

        TmdbOthersFragment fragment = new TmdbOthersFragment();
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
        mi.inflate(R.menu.music_lib_search, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The item id is never checked, so any item routed here opens search with media type 0.
        Intent intent = new Intent(this, LibMediaSearchActivity.class);
        intent.putExtra("mediaType", 0);
        startActivity(intent);
        return true;
    }
}
