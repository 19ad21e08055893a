/*
 * Exposes view and menu ids from R under the names the sticker pickers and the set list use; each
 * constant keeps the name of its resource.
 */
package resources;

/**
 * View and menu ids of the sticker item pickers and the sticker set list.
 */
public final class AppIds {
    /**
     * Each constant is tied to its resource by name, so renaming a resource in XML means updating
     * the reference here.
     */
    public static final int cancel_btn = R.id.cancel_btn;
    public static final int emoji_tv = R.id.emoji_tv;
    public static final int filter_btn = R.id.filter_btn;
    public static final int new_sort_type = R.id.new_sort_type;
    public static final int recycler_view = R.id.recycler_view;
    public static final int top_view = R.id.top_view;
    public static final int trending_sort_type = R.id.trending_sort_type;
    public static final int fragment_container = R.id.fragment_container;
    public static final int input_et = R.id.input_et;
    public static final int ok_btn = R.id.ok_btn;
    public static final int search_web = R.id.search_web;
    public static final int select_from_pack = R.id.select_from_pack;

    private AppIds() {
    }
}
