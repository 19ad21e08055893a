/*
 * Stand-in for the Tenor SDK's list of category tags.
 */
package com.tenor.android.core.response.impl;

import com.tenor.android.core.model.impl.Tag;

import java.util.List;

public class TagsResponse {
    private final List<Tag> tags;

    public TagsResponse(List<Tag> tags) {
        this.tags = tags;
    }

    public List<Tag> getTags() {
        return tags;
    }
}
