package com.torlabex.download.engine.parse.ins.model;

import java.io.Serializable;

/**
 * An Instagram user as screens hand it on in intents and arguments.
 */
public class User implements Serializable {
    public String userId;
    public String username;
    public String fullName;
    public String profilePicUrl;

    public String getUserId() {
        return userId;
    }
}
