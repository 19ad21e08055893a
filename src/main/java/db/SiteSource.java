package db;

import com.dalmelia.lib.uitls.AppHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mp4mp3.R;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import data.SiteItem;

/** The built-in site lists by category ("top", "video", "music", "adult"), from res/raw/br_sites.json. */
public final class SiteSource {
    private static Map<String, List<SiteItem>> sLists;

    private SiteSource() {
    }

    public static synchronized List<SiteItem> load(String category) {
        if (sLists == null) {
            try (Reader reader = new InputStreamReader(AppHolder.getContext().getResources().openRawResource(R.raw.br_sites), StandardCharsets.UTF_8)) {
                sLists = new Gson().fromJson(reader, new TypeToken<Map<String, List<SiteItem>>>() {
                }.getType());
            } catch (Exception e) {
                throw new IllegalStateException("br_sites.json", e);
            }
        }
        List<SiteItem> list = sLists.get(category);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }
}
