/*
 * Public fields only, with no checks; any of them may be null.
 */
package com.galvalia.app.youtube.api.model;

import java.io.Serializable;

/**
 * The signed-in YouTube account.
 */
public class YTAccount implements Serializable {
    public String name;
    public String email;
    public String avatar;
}
