package com.galvalia.music.base.lyrics.ui;

/**
 * The lyric search input under the name the lyric notification opens; it runs in its own task, so
 * it does not bring up this app's other screens.
 */
public class SearchLyricInputAliasActivity extends SearchLyricInputActivity {
}
