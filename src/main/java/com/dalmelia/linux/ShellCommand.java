package com.dalmelia.linux;

/**
 * A command line for TerminalConsole, with the idle time after which it is given up.
 */
public class ShellCommand {
    public final String text;
    public long timeoutMillis = 30000L;

    public ShellCommand(String text) {
        this.text = text;
    }

    public ShellCommand(String text, long timeoutMillis) {
        this.text = text;
        this.timeoutMillis = timeoutMillis;
    }
}
