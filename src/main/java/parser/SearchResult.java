package parser;

import java.util.ArrayList;
import java.util.List;

/**
 * What a catalogue search found, by kind; the lists are never null.
 */
public class SearchResult {
    public List songs = new ArrayList();
    public List albums = new ArrayList();
    public List playlists = new ArrayList();
    public List artists = new ArrayList();
}
