package model;

import com.torlabex.download.engine.parse.ins.model.Users;

import java.util.List;

/** The users of one group. */
public class UserGroup {
    public List<Users> users;
}
