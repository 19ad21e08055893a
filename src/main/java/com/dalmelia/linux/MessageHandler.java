/*
 * Receives the timeout message that TerminalConsole posts on the main looper and, when it carries
 * that console's id while a command waits, runs the timeout handling through TaskExecutor.
 */
package com.dalmelia.linux;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dalmelia.lib.uitls.TaskExecutor;

class MessageHandler extends Handler {
    final TerminalConsole terminal;

    MessageHandler(TerminalConsole c, Looper l) {
        super(l);
        this.terminal = c;
    }

    public static void handleTimeout(MessageHandler h) {
        // Passes the whole collected output as the current line, with the timeout flag set.
        h.terminal.handleOutput(h.terminal.output.toString(), true);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == terminal.messageId
                && terminal.latch != null) {
            TaskExecutor.execute(() -> handleTimeout(this));
        }
    }
}
