package com.torlabex.download.engine.player.provider;

/**
 * The item's playable source could not be resolved. The code tells why; -1 when unknown.
 */
public class PlayParseException extends Exception {
    private final int errorCode;

    public PlayParseException() {
        this(-1, "no playable source");
    }

    public PlayParseException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
