/*
 * Builds a two-column grid of chart countries from a fixed list of codes. The device's own country
 * is moved second, right after "global", and codes for which CountryNameHelper returns no long
 * name are dropped. Each remaining code becomes a CountryItem titled with its short and long
 * names, or only the long name when the two match. The confirm view's click goes to an
 * ActionClickListener holding this activity.
 */
package com.galvalia.music.charts.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mp4mp3.R;
import com.dalmelia.lib.widget.VGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import np.NPFog;

import unnamed.ActionClickListener;
import unnamed.BaseActivity;
import unnamed.CountryItem;
import unnamed.CountryNameHelper;
import unnamed.GridSpacingDecoration;
import unnamed.LocaleUtils;
import unnamed.SimpleListAdapter;

public class ChartsCountryActivity extends BaseActivity {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public RecyclerView countryList;
    public View confirmView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(NPFog.d(2114790115));
        countryList = findViewById(NPFog.d(2114463372));
        confirmView = findViewById(NPFog.d(2114463270));
        confirmView.setOnClickListener(new ActionClickListener(this, 27));
        setToolbarTitle(R.string.select_country);
        baseToolbar.setNavigationIcon(R.drawable.music_base_ic_close);

        GridLayoutManager manager = new VGridLayoutManager(2);
        countryList.setLayoutManager(manager);
        countryList.addItemDecoration(new GridSpacingDecoration(manager.getSpanCount(), 6));
        // Splitting on "," leaves a leading space on every code after the first, so each one is
        // trimmed and lower-cased; " ar" becomes "ar".
        String[] keys = "global, ar, at, au, be, br, by, ch, cl, cm, co, cz, de, dk, do, ec, eg, es, fi, fr, gt, hk, hu, id, ie, il, in, it, jp, kr, kz, ma, mx, my, ng, nl, no, nz, pa, pe, ph, pk, pl, ro, sa, se, sg, sk, th, tr, tw, ua, ae, uk, us, ve, vn, za".split(",");
        List<String> countries = new ArrayList<>();
        for (String key : keys) {
            countries.add(key.trim().toLowerCase());
        }
        // Move the device's own country right after "global"
        String locale = LocaleUtils.getCountry();
        // Matching is by exact string equality, so a device code in another case is not found and
        // the order stays as listed; for "de" the order becomes global, de, ar, at and so on.
        if (countries.contains(locale)) {
            countries.remove(locale);
            countries.add(1, locale);
        }
        List<CountryItem> items = new ArrayList<>();
        for (String country : countries) {
            String shortName = CountryNameHelper.getShortName(country.trim());
            String longName = CountryNameHelper.getLongName(country.trim());
            // Both names are joined through the two_part string; when they are equal only the long
            // name is kept, so the name is not shown twice.
            String title = getString(R.string.two_part, shortName, longName);
            if (shortName.equals(longName)) {
                title = longName;
            }
            // Codes whose long name is null or empty are left out of the grid.
            if (!TextUtils.isEmpty(longName)) {
                items.add(new CountryItem(country.trim(), title));
            }
        }

        // Context and items are set on the adapter before it is attached to the list.
        SimpleListAdapter adapter = new SimpleListAdapter(4);
        adapter.context = this;
        adapter.items = items;
        countryList.setAdapter(adapter);
    }
}
