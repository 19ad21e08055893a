package unnamed;

/** A base activity of this package under another name: {@link BaseActivity}. */
public class ToolbarActivity extends BaseActivity {
}
