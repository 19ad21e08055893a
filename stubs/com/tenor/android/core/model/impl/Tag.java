/*
 * Stand-in for the Tenor SDK's tag: a category name and the text it searches for.
 */
package com.tenor.android.core.model.impl;

import android.text.TextUtils;

import java.io.Serializable;

public class Tag implements Serializable {
    public String name;
    public String searchTerm;

    public Tag() {
    }

    public Tag(String name, String searchTerm) {
        this.name = name;
        this.searchTerm = searchTerm;
    }

    public String getName() {
        return name;
    }

    /**
     * The name when no search text is set.
     */
    public String getSearchTerm() {
        return TextUtils.isEmpty(searchTerm) ? name : searchTerm;
    }
}
