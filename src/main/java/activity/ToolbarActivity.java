package activity;

/** The base activity of screens with the shared toolbar: {@link base.BaseActivity}. */
public class ToolbarActivity extends BaseActivity {
}
