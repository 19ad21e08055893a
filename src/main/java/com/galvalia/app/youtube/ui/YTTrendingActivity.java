/*
 * Shows a trending screen by placing one TrendingFragment into the container view the first time
 * the activity is created. When the activity is recreated with saved state it returns early: the
 * fragment manager restores the fragment that was already added, and adding another would stack a
 * second copy.
 */
package com.galvalia.app.youtube.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.mp4mp3.R;

import np.NPFog;

import unnamed.BaseActivity;
import unnamed.FragmentHelper;
import unnamed.TrendingFragment;

public class YTTrendingActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(NPFog.d(2114790515));
        setTitle(R.string.trending_label);
        if (savedInstanceState != null) {
            return;
        }

        TrendingFragment fragment = new TrendingFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = FragmentHelper.beginTransaction(fragmentManager, fragmentManager);
        transaction.add(R.id.container, fragment, null);
        transaction.commit();
    }
}
