/*
 * Shows how many items are still waiting for analysis, and opens an AnalyzeDialog when tapped. The
 * view starts hidden and listens on the event bus only while attached. On each
 * AnalyzeProcessEvent, delivered on the main thread, it shows itself with the remaining count or
 * hides itself once the count reaches zero. Detaching unregisters it and hides it again.
 */
package com.torlabex.music.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvalia.music.base.event.AnalyzeProcessEvent;
import com.mp4mp3.R;

import np.NPFog;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnalyzeClickListener;
import unnamed.AnalyzeDialog;
import unnamed.EventBusManager;
import unnamed.EventSubscribe;

public class MusicAnalyzeProgressView extends LinearLayout {
    private View analyzeVG;
    private TextView remainCountTV;

    public MusicAnalyzeProgressView(Context context) {
        this(context, null);
    }

    public MusicAnalyzeProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.music_analyze_progress_view, this);
        bindView(this);
        setVisibility(GONE);
    }

    /**
     * Static entry that lets outside code, such as a click listener, reach the private click
     * handler for a given view.
     */
    public static void handleAnalyzeClick(MusicAnalyzeProgressView view, View clickedView) {
        view.onAnalyzeButtonClicked(clickedView);
    }

    private void bindView(View container) {
        analyzeVG = container.findViewById(NPFog.d(2114461745));
        remainCountTV = container.findViewById(NPFog.d(2114463389));
        // Only the analyze group is clickable; the count text has no listener of its own.
        analyzeVG.setOnClickListener(new AnalyzeClickListener(this, 22));
    }

    private void onAnalyzeButtonClicked(View btn) {
        onAnalyzeClicked();
    }

    private void onAnalyzeClicked() {
        AnalyzeDialog dialog = new AnalyzeDialog(getContext());
        dialog.show();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration here is paired with unregister on detach, so a detached view gets no events
        // and the bus stops holding it.
        EventBusManager.getInstance().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusManager.getInstance().unregister(this);
        setVisibility(GONE);
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    public void onAnalyzeEvent(AnalyzeProcessEvent event) {
        // A remain of 0 hides the view, and any other value, such as 5, shows it with the text
        // "5". The text is updated even while the view is hidden.
        setVisibility(0 == event.remain ? GONE : VISIBLE);
        remainCountTV.setText(String.valueOf(event.remain));
    }
}
