package com.torlabex.download.engine.parse.ins.model;

import java.io.Serializable;

/**
 * A row of a user list (followers, likers, viewers): the user, their counts on the account's
 * posts and the time the relation changed. Two rows are equal when their pk is.
 */
public class Users implements Serializable {
    public String pk;
    public String username;
    public String full_name;
    public String profile_pic_url;
    public long totalLikeCount;
    public long totalCommentCount;
    public long totalViewerCount;
    public long changedTime;

    public String getPk() {
        return pk;
    }

    public String getUsername() {
        return username;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getProfile_pic_url() {
        return profile_pic_url;
    }

    public User convert2User() {
        User user = new User();
        user.userId = pk;
        user.username = username;
        user.fullName = full_name;
        user.profilePicUrl = profile_pic_url;
        return user;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Users)) {
            return false;
        }
        return pk != null && pk.equals(((Users) o).pk);
    }

    @Override
    public int hashCode() {
        return pk == null ? 0 : pk.hashCode();
    }
}
