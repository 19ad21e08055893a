package insdata;

import android.content.Context;

import com.torlabex.download.engine.parse.ins.model.Users;

import java.io.Serializable;
import java.util.List;

/**
 * Where a user list screen gets its users; handed on to the search screen, so it is Serializable.
 * Called on a background thread.
 */
public interface UserDataSource extends Serializable {
    List<Users> loadUsers(Context context, String userId);
}
