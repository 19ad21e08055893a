/*
 * Lets the user search photos for an artist taken from the MusicItemInfo passed in the
 * "musicItemInfo" extra, and finishes at once if that extra is missing. Results go into a
 * three-column grid whose adapter starts empty. Typing and editor actions go to listeners built
 * with this activity. handler runs on the main looper, and onDestroy drops its pending MSG_SEARCH
 * messages so that a queued search does not run after the screen is gone. finish() hides the soft
 * keyboard first and closes without a transition animation.
 */
package com.galvalia.music.base.ui;

import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlabex.download.engine.db.MusicItemInfo;
import com.dalmelia.lib.widget.RecyclerViewForEmpty;
import com.dalmelia.lib.widget.VGridLayoutManager;

import java.util.ArrayList;

import np.NPFog;

import unnamed.ArtistPhotoAdapter;
import unnamed.ArtistPhotoClickListener;
import unnamed.BaseInputActivity;
import unnamed.GridSpacingItemDecoration;
import unnamed.MainThreadHandler;
import unnamed.SearchEditorActionListener;
import unnamed.SearchTextWatcher;
import unnamed.UiHandler;

public class ArtistPhotoSearchActivity extends BaseInputActivity {

    public static final int DEFAULT_FLAG = 0;
    public final MainThreadHandler handler = new MainThreadHandler(this, Looper.getMainLooper(), 6);
    public MusicItemInfo musicItemInfo;

    public EditText searchInput;
    public View placeholderView;
    public View carouselView;
    public RecyclerViewForEmpty resultList;
    public ArtistPhotoAdapter resultAdapter;
    public View clearButton;
    public View searchButton;

    @Override
    public final boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public final void finish() {
        // Reads searchInput, so views must be bound before any path that calls finish(), including
        // the missing-extra check in onCreate.
        InputMethodManager imm = (InputMethodManager) searchInput.getContext().getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);

        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(NPFog.d(2114789644));

        // All views are looked up before the extra is checked, because finish() below needs
        // searchInput to be non-null.
        searchInput = findViewById(NPFog.d(2114462469));
        int placeholderId = NPFog.d(2114462338);
        placeholderView = findViewById(placeholderId);
        carouselView = findViewById(NPFog.d(2114461907));
        resultList = findViewById(NPFog.d(2114463372));
        searchButton = findViewById(NPFog.d(2114462202));
        // same view id as placeholderView
        clearButton = findViewById(placeholderId);

        // The integer passed to each listener tells the shared listener class which action to run
        // for that view.
        carouselView.setOnClickListener(new ArtistPhotoClickListener(this, 0));

        clearButton.setOnClickListener(new ArtistPhotoClickListener(this, 1));

        searchButton.setOnClickListener(new ArtistPhotoClickListener(this, 2));

        // A null result ends the activity before the watchers, grid and adapter are set up, so the
        // rest of onCreate may assume musicItemInfo is present.
        musicItemInfo = (MusicItemInfo) getIntent().getSerializableExtra("musicItemInfo");
        if (musicItemInfo == null) {
            finish();
            return;
        }

        searchInput.addTextChangedListener(new SearchTextWatcher(this, 2));
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this, 2));

        // Three columns, with spacing decoration sized to that span count and a value of 8.
        GridLayoutManager layoutManager = new VGridLayoutManager(3);
        resultList.setLayoutManager(layoutManager);
        RecyclerView.ItemDecoration itemDecoration = new GridSpacingItemDecoration(layoutManager.getSpanCount(), 8);
        resultList.addItemDecoration(itemDecoration);

        resultAdapter = new ArtistPhotoAdapter(ArtistPhotoSearchActivity.this, new ArrayList<>());
        resultList.setAdapter(resultAdapter);

        // setText fires the text watcher added above, so a prefilled artist name passes through
        // the same path as typed text.
        if (!TextUtils.isEmpty(musicItemInfo.artist)) {
            searchInput.setText(musicItemInfo.artist);
        }

        // The carousel is shown unless the caller sets "showCarousel" to false.
        carouselView.setVisibility(getIntent().getBooleanExtra("showCarousel", true) ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        handler.removeMessages(UiHandler.MSG_SEARCH);
    }
}
