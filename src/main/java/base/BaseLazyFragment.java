package base;

/** A page that loads when first shown: the onLazyLoad/onInvisible hooks of {@link BaseFragment}. */
public class BaseLazyFragment extends BaseFragment {
}
