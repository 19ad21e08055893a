package unnamed;

/** {@link GuidePagerAdapter} under the name the music download guide uses. */
public class ViewListPagerAdapter extends GuidePagerAdapter {
    public ViewListPagerAdapter(int id) {
        super(id);
    }
}
