package activity;

import android.os.Bundle;

import cache.DataCache;

import com.torlabex.download.engine.parse.ins.model.InsItemWrapper;
import com.torlabex.download.engine.parse.ins.model.User;

import java.util.ArrayList;
import java.util.List;

/**
 * One post of a user's grid: the list comes from DataCache "data", the extras are "user" (the
 * owner) and "position".
 */
public class ProfileActivity extends InsMediaActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        User user = (User) getIntent().getSerializableExtra("user");
        List<InsItemWrapper> items = DataCache.getInstance().get("data", ArrayList.class, InsItemWrapper.class);
        show(user == null ? null : user.username, items, getIntent().getIntExtra("position", 0));
    }
}
