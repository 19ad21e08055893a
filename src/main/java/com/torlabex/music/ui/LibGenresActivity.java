/*
 * Hosts the genre list screen: onCreate sets the layout and title, then adds one LibGenresFragment
 * to the container view, and the screen reports its home control as disabled.
 */
package com.torlabex.music.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mp4mp3.R;
import com.torlabex.music.ui.song.LibGenresFragment;

import np.NPFog;

import unnamed.FragmentHelper;
import unnamed.ToolbarActivity;

public class LibGenresActivity extends ToolbarActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(NPFog.d(2114790103));

        setTitle(R.string.subsection_genres);

        LibGenresFragment fragment = new LibGenresFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = FragmentHelper.createTransaction(fragmentManager, fragmentManager);
        // The fragment is added without a tag, so later lookups must go through the container id.
        transaction.add(R.id.container, fragment, null);
        transaction.commit();

    }

    @Override
    public final boolean isHomeEnabled() {
        // Overrides the base hook so this screen reports home as disabled.
        return false;
    }
}
