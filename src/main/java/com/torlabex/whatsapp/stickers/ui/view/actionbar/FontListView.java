/*
 * Horizontal list of font samples: each row shows a text view drawn in one font, and a tap reports
 * the typeface and its path to OnFontListener and moves the selection highlight. The path list is
 * rebuilt by scanning a fonts folder under the app root directory for ttf and otf files, with the
 * DEFAULT_FONT marker always put at index 0. That marker stands for the typeface the row layout's
 * text view had before any font was applied, which the adapter captures on its first bind.
 */
package com.torlabex.whatsapp.stickers.ui.view.actionbar;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import res.AppIds;
import res.AppLayouts;

import storage.AppDirectory;

public class FontListView extends RecyclerView {
    public interface OnFontListener {
        void onFontSelected(Typeface typeface, String fontPath);
    }

    class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> {
        class FontViewHolder extends RecyclerView.ViewHolder {
            public TextView fontNameView;

            public FontViewHolder(View itemView) {
                super(itemView);
                fontNameView = itemView.findViewById(AppIds.FONT_NAME);
            }
        }

        private OnFontListener fontListener;
        /**
         * Defaults to 0, so the DEFAULT_FONT row is highlighted before any tap.
         */
        private int selectedIndex;
        private Context context;
        private Typeface defaultTypeface;
        private List<String> fontPaths;

        public FontAdapter(Context context, List<String> fontPaths) {
            this.context = context;
            this.fontPaths = fontPaths;
        }

        public void setFontListener(OnFontListener listener) {
            fontListener = listener;
        }

        @Override
        public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            return new FontViewHolder(layoutInflater.inflate(AppLayouts.FONT_ITEM, parent, false));
        }

        private Typeface loadTypeface(String fontPath) {
            Typeface result;
            // DEFAULT_FONT is a marker, not a file, so it maps to the captured typeface instead of
            // being loaded from disk.
            if (DEFAULT_FONT.equals(fontPath)) {
                result = defaultTypeface;
            } else {
                result = Typeface.createFromFile(fontPath);
            }
            return result;
        }

        @Override
        public void onBindViewHolder(FontViewHolder holder, int position) {
            String fontPath = fontPaths.get(position);

            // get default typeface first
            if (defaultTypeface == null) {
                // This must run before setTypeface below, because a recycled holder would
                // otherwise hand back a font that was set for another row.
                defaultTypeface = holder.fontNameView.getTypeface();
            }

            Typeface typefaceTemp = loadTypeface(fontPath);
            Typeface typeface = typefaceTemp;
            holder.fontNameView.setTypeface(typeface);
            holder.fontNameView.setSelected(selectedIndex == position);
            holder.fontNameView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (fontListener != null) {
                        // typeface and fontPath come from this bind, so a recycled row reports the
                        // font it now shows.
                        fontListener.onFontSelected(typeface, fontPath);
                    }
                    int tempIndex = selectedIndex;
                    selectedIndex = position;
                    // The old and new rows are both rebound so the selected state moves.
                    notifyItemChanged(tempIndex);
                    notifyItemChanged(selectedIndex);
                }
            });
        }

        @Override
        public int getItemCount() {
            if (fontPaths == null || fontPaths.size() == 0) {
                return 0;
            }
            return fontPaths.size();
        }

        public void setFontPaths(List<String> fontPaths) {
            this.fontPaths = fontPaths;
            notifyDataSetChanged();
        }
    }

    public static final String DEFAULT_FONT = "default";

    private FontAdapter mAdapter;

    public FontListView(Context context) {
        this(context, null);
    }

    public FontListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mAdapter = new FontAdapter(context, createFontPathList());
        setAdapter(mAdapter);
        setLayoutManager(new StaggeredGridLayoutManager(1, HORIZONTAL));
    }

    private List<String> createFontPathList() {
        List<String> result = new ArrayList<>();
        File rootDir = new File(AppDirectory.getRootDir(getContext()), "fonts");
        if (rootDir.exists()) {
            File[] files = rootDir.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    // Matching is a case-sensitive suffix test, so "A.TTF" is skipped; listFiles
                    // gives no fixed order, so rows follow whatever order it returns.
                    if (file.getName().endsWith("ttf")
                            || file.getName().endsWith("otf")) {
                        result.add(file.getAbsolutePath());
                    }
                }
            }
        }
        // set source font as default
        result.add(0, DEFAULT_FONT);
        return result;
    }

    public void setOnFontListener(OnFontListener listener) {
        mAdapter.setFontListener(listener);
    }

    public void checkAndRefresh() {
        // A count below 2 means only the DEFAULT_FONT entry exists, e.g. when the fonts folder was
        // empty or missing, so the folder is scanned again.
        if (mAdapter.getItemCount() < 2) {
            refresh();
        }
    }

    public void refresh() {
        mAdapter.setFontPaths(createFontPathList());
    }
}
