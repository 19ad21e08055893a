/*
 * Lets the user search and pick a chart country from a vertical list. onCreate builds the same
 * ordered CountryItem list as the country grid, stores it in the countries field, and closes if
 * the list ends up empty. Otherwise it wires the search field's text and editor-action handlers, a
 * clear button, a done button, and an adapter over that list. finish hides the soft keyboard and
 * drops the exit animation. onDestroy removes pending UiHandler.MSG_SEARCH messages from the
 * main-thread handler.
 */
package com.galvalia.music.charts.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.util.CollectionUtils;
import com.mp4mp3.R;
import com.dalmelia.lib.widget.RecyclerViewForEmpty;

import java.util.ArrayList;
import java.util.List;

import np.NPFog;

import unnamed.BaseActivity;
import unnamed.CountryItem;
import unnamed.CountryNameHelper;
import unnamed.CountrySelectClickListener;
import unnamed.EditorActionHandler;
import unnamed.LocaleUtils;
import unnamed.SimpleListAdapter;
import unnamed.TextChangeWatcher;
import unnamed.UiHandler;

public class CountrySelectActivity extends BaseActivity {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public RecyclerViewForEmpty countryList;
    public EditText searchField;
    public View searchIcon;
    public View clearButton;
    public View doneButton;
    public SimpleListAdapter adapter;

    /**
     * Full CountryItem list built in onCreate; the adapter is given this same list object.
     */
    public ArrayList countries;

    /**
     * Bound to the main Looper when the activity is constructed, so its messages are handled on
     * the UI thread; queued MSG_SEARCH messages are dropped in onDestroy.
     */
    public final UiHandler handler = new UiHandler(this, Looper.getMainLooper(), 15);

    @Override
    public final boolean showToolbar() {
        return false;
    }

    @Override
    public final void finish() {
        // The keyboard is hidden through the search field's window token before the window goes; a
        // null InputMethodManager simply skips this.
        InputMethodManager imm = (InputMethodManager) searchField.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(searchField.getWindowToken(), 0);

        super.finish();
        // Passing 0 for both animations makes the screen close without a transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(NPFog.d(2114790096));

        String[] keys = "global, ar, at, au, be, br, by, ch, cl, cm, co, cz, de, dk, do, ec, eg, es, fi, fr, gt, hk, hu, id, ie, il, in, it, jp, kr, kz, ma, mx, my, ng, nl, no, nz, pa, pe, ph, pk, pl, ro, sa, se, sg, sk, th, tr, tw, ua, ae, uk, us, ve, vn, za".split(",");
        List<String> countries = new ArrayList<>();
        for (String key : keys) {
            countries.add(key.trim().toLowerCase());
        }
        // Move the device's own country right after "global"
        String locale = LocaleUtils.getCountry();
        // A code not in the list leaves the order unchanged; a device country of "fr" gives
        // global, fr, ar, at and so on.
        if (countries.contains(locale)) {
            countries.remove(locale);
            countries.add(1, locale);
        }
        List<CountryItem> items = new ArrayList<>();
        for (String country : countries) {
            String shortName = CountryNameHelper.getShortName(country.trim());
            String longName = CountryNameHelper.getLongName(country.trim());
            String title = getString(R.string.two_part, shortName, longName);
            if (shortName.equals(longName)) {
                title = longName;
            }
            if (!TextUtils.isEmpty(longName)) {
                items.add(new CountryItem(country.trim(), title));
            }
        }
        // The cast changes only the reference type; the field and the adapter share this one list.
        this.countries = (ArrayList) items;
        // The list is empty only if every code lacked a long name; the screen then closes before
        // any view is bound.
        if (CollectionUtils.isEmpty(items)) {
            finish();
            return;
        }

        searchField = findViewById(NPFog.d(2114462469));
        searchIcon = findViewById(NPFog.d(2114462338));
        countryList = findViewById(NPFog.d(2114463372));
        clearButton = findViewById(NPFog.d(2114462338));
        doneButton = findViewById(NPFog.d(2114462202));

        // Setting empty text also passes through the text watcher attached below, because the
        // click happens after that watcher is added.
        clearButton.setOnClickListener(v -> {
            searchField.setText("");
        });
        doneButton.setOnClickListener(new CountrySelectClickListener(this, 1));
        // Typing goes to a TextChangeWatcher and the keyboard action key to an
        // EditorActionHandler, both holding this activity.
        searchField.addTextChangedListener(new TextChangeWatcher(this, 6));
        searchField.setOnEditorActionListener(new EditorActionHandler(this, 5));

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        countryList.setLayoutManager(manager);

        adapter = new SimpleListAdapter(5);
        adapter.context = this;
        adapter.items = this.countries;
        // The adapter starts with the complete list in the order built above.
        countryList.setAdapter(adapter);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes any queued search message so it does not run after the activity is destroyed.
        handler.removeMessages(UiHandler.MSG_SEARCH);
    }
}
