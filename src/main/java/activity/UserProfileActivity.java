/*
 * Fills a profile screen from the serialized user in the "user" extra: the toolbar and the user
 * name view both show the user name, the full name goes below, and Glide loads the picture over a
 * placeholder.
 */
package activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mp4mp3.R;
import com.torlabex.download.engine.parse.ins.model.User;

import res.Drawables;

/**
 * An Instagram user's profile: picture, user name and full name. Extras "user" and "fromApp".
 */
public class UserProfileActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ins_user_profile);
        User user = (User) getIntent().getSerializableExtra("user");
        // Without a user there is nothing to show, so the screen closes before any view is
        // touched.
        if (user == null) {
            finish();
            return;
        }
        setToolbarTitle(user.username);
        ((TextView) findViewById(R.id.usernameTV)).setText(user.username);
        ((TextView) findViewById(R.id.fullNameTV)).setText(user.fullName);
        Glide.with(this).load(user.profilePicUrl).placeholder(Drawables.avatarPlaceholder).into((ImageView) findViewById(R.id.avatarIV));
    }
}
