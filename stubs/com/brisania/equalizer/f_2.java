/*
 * Stand-in for the equalizer library's fragment (com.brisania.equalizer, names as the app calls
 * them): u() starts a builder, b(color) sets the text colour, c(sessionId) the player's audio
 * session, a() builds. The fragment shows one slider per band of the platform's Equalizer on that
 * session.
 */
package com.brisania.equalizer;

import android.graphics.Color;
import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Builder calls write straight into one fragment instance's fields. onCreateView turns the
 * session's Equalizer on and adds a label and a slider for each band; slider progress is the band
 * level minus the lowest level. If creating the Equalizer throws, only its message is shown.
 * onDestroy releases the Equalizer.
 */
public class f_2 extends Fragment {
    private int textColor = Color.WHITE;
    private int audioSessionId;
    private Equalizer equalizer;

    public static Builder u() {
        return new Builder();
    }

    public static class Builder {
        private final f_2 fragment = new f_2();

        public Builder b(int textColor) {
            fragment.textColor = textColor;
            return this;
        }

        public Builder c(int audioSessionId) {
            fragment.audioSessionId = audioSessionId;
            return this;
        }

        public f_2 a() {
            return fragment;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout bands = new LinearLayout(inflater.getContext());
        bands.setOrientation(LinearLayout.VERTICAL);
        try {
            equalizer = new Equalizer(0, audioSessionId);
            equalizer.setEnabled(true);
        } catch (RuntimeException e) {
            TextView error = new TextView(inflater.getContext());
            error.setTextColor(textColor);
            error.setText(String.valueOf(e.getMessage()));
            bands.addView(error);
            return bands;
        }
        short[] range = equalizer.getBandLevelRange();
        for (short band = 0; band < equalizer.getNumberOfBands(); band++) {
            final short b = band;
            TextView label = new TextView(inflater.getContext());
            label.setTextColor(textColor);
            label.setText((equalizer.getCenterFreq(b) / 1000) + " Hz");
            SeekBar level = new SeekBar(inflater.getContext());
            level.setMax(range[1] - range[0]);
            // A new Equalizer starts flat: 0 mB on every band.
            level.setProgress(-range[0]);
            level.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        equalizer.setBandLevel(b, (short) (progress + range[0]));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            bands.addView(label);
            bands.addView(level);
        }
        return bands;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (equalizer != null) {
            equalizer.release();
        }
    }
}
