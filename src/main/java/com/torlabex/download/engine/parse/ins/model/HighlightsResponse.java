package com.torlabex.download.engine.parse.ins.model;

import java.io.Serializable;
import java.util.List;

/**
 * A user's highlights tray or IGTV channel: {"tray": [{"id", "title", "coverUrl", "items"}],
 * "items": [InsItemWrapper...]}.
 */
public class HighlightsResponse {
    public List<Tray> tray;
    public List<InsItemWrapper> items;

    public static class Tray implements Serializable {
        public String id;
        public String title;
        public String coverUrl;
        public List<InsItemWrapper> items;
    }

    public List<Tray> getTray() {
        return tray;
    }

    public List<InsItemWrapper> wrapper() {
        return items;
    }
}
