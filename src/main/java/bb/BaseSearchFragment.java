package bb;

/** The base of the browser's search result pages: each page searches the given keyword. */
public abstract class BaseSearchFragment extends base.BaseFragment {
    public abstract void search(String keyword);
}
