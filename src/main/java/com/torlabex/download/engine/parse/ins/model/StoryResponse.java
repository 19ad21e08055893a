/*
 * Holds the parsed story list; wrapper() returns that same list, not a copy.
 */
package com.torlabex.download.engine.parse.ins.model;

import java.util.List;

/**
 * A user's stories: {"items": [InsItemWrapper...]}.
 */
public class StoryResponse {
    public List<InsItemWrapper> items;

    public List<InsItemWrapper> wrapper() {
        return items;
    }
}
