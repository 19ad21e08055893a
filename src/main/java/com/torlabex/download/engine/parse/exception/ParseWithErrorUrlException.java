package com.torlabex.download.engine.parse.exception;

/**
 * The page at the address offers nothing that can be downloaded as asked.
 */
public class ParseWithErrorUrlException extends Exception {
    public final String url;

    public ParseWithErrorUrlException(String url) {
        super("cannot parse: " + url);
        this.url = url;
    }
}
