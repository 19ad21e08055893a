package com.torlabex.music.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

import com.mp4mp3.R;

import base.BaseActivity;

/**
 * Shows how far the smart analysis of the media library is: the songs still left, as each analysed
 * song is announced by the broadcast "com.torlabex.action.analyze.item.completed" (int
 * "remainCount").
 */
public class AnalyzingMediaActivity extends BaseActivity {
    private TextView mProgressTV;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int remainCount = intent.getIntExtra("remainCount", 0);
            mProgressTV.setText(remainCount > 0 ? getString(R.string.smart_analysis_remain, remainCount) : getString(R.string.smart_analysis_done));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.music_analyzing_media_activity);
        setToolbarTitle(R.string.smart_analysis);
        mProgressTV = findViewById(R.id.analysisProgressTV);
        registerReceiver(receiver, new IntentFilter("com.torlabex.action.analyze.item.completed"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }
}
