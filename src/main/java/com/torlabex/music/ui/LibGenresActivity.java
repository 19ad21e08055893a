package com.torlabex.music.ui;

import android.os.Bundle;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import com.mp4mp3.R;

import np.NPFog;

import unnamed.FragmentHelper;
import unnamed.LibGenresFragment;
import unnamed.ToolbarActivity;

public class LibGenresActivity extends ToolbarActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(NPFog.d(2114790103));

        setTitle(R.string.subsection_genres);

        LibGenresFragment fragment = new LibGenresFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        BackStackRecord transaction = FragmentHelper.createTransaction(fragmentManager, fragmentManager);
        transaction.doAddOp(R.id.container, fragment, null, 1);
        transaction.d();

    }

    @Override
    public final boolean isHomeEnabled() {
        return false;
    }
}
