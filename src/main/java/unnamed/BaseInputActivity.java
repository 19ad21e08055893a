package unnamed;

import base.BaseActivity;

/** The base of screens with a search field: base.BaseActivity. */
public class BaseInputActivity extends BaseActivity {
}
