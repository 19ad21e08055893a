package ui;

/** The base fragment under this package's name: {@link base.BaseFragment}. */
public class BaseFragment extends base.BaseFragment {
}
