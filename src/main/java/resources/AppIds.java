package resources;

/**
 * View and menu ids of the sticker item pickers and the sticker set list.
 */
public final class AppIds {
    public static final int cancel_btn = R.id.cancel_btn;
    public static final int fragment_container = R.id.fragment_container;
    public static final int input_et = R.id.input_et;
    public static final int ok_btn = R.id.ok_btn;
    public static final int search_web = R.id.search_web;
    public static final int select_from_pack = R.id.select_from_pack;

    private AppIds() {
    }
}
