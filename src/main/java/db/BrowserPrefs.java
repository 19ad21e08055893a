package db;

/** The browser's settings under this package's name: {@link browserdata.BrowserPrefs}. */
public class BrowserPrefs extends browserdata.BrowserPrefs {
    protected BrowserPrefs() {
    }
}
