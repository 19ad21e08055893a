/*
 * Runs one shell command at a time through a FileUriUtil and blocks the calling thread until the
 * output shows the command has ended. executeCommand writes the command and waits on a
 * CountDownLatch, while output lines arrive through onOutputLine and are appended to a shared
 * buffer. After each line, handleOutput decides whether the command failed, produced a metadata
 * file or JSON, or was judged complete by the listener, and releases the latch in each of these
 * cases. A delayed main-looper message, re-armed on every line, acts as an inactivity timeout that
 * cancels the shell and releases the latch. The buffer's contents are returned as the result.
 */
package com.dalmelia.linux;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.torlabex.whatsapp.sticker.base.Framework;
import com.dalmelia.lib.logger.SLogger;
import com.dalmelia.lib.uitls.FileIO;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import threading.ThreadGuard;

import org.json.JSONObject;

public class TerminalConsole implements FileUriUtil.OutputCallback {
    private enum Status {
        IDLE,
        RUNNING
    }

    private FileUriUtil shell;
    private Status status = Status.IDLE;
    private boolean finished = false;
    private boolean silent = false;

    /**
     * Counted down to wake executeCommand; it is null when no command is waiting, which also makes
     * MessageHandler ignore stale timeout messages.
     */
    CountDownLatch latch;
    /**
     * Inactivity limit in ms, replaced by each command's own timeout.
     */
    private long timeoutMillis = 30000L;
    private String command;

    /**
     * Non-empty output lines joined with their line breaks removed; it may be replaced by metadata
     * file text or emptied by cancel.
     */
    StringBuffer output = new StringBuffer();
    /**
     * Random message code in 0..9999 that tags this console's timeout messages, so removeMessages
     * and MessageHandler act only on them.
     */
    final int messageId = (int) (Math.random() * 10000);
    private Handler handler = new MessageHandler(this, Looper.getMainLooper());
    
    private OutputListener listener;

    /**
     * isComplete is asked on each line whether the command is done; onProgress gets each line that
     * does not end it, and through finishCommand the line that does.
     */
    public static interface OutputListener {
        void onProgress(String line);

        boolean isComplete(String line);
    }

    /**
     * Registers itself so the shell's output reaches onOutputLine.
     */
    public TerminalConsole(FileUriUtil shell) {
        this.shell = shell;
        this.shell.setOutputCallback(this);
    }

    /**
     * On a pattern match, polls every 200 ms for up to 8 s for the named file in
     * LinuxEnvironment.outputDir. When the file appears, it swaps in its text if non-empty,
     * deletes the file and returns true. With the pattern given in getMetadataPattern, "Writing
     * video metadata as JSON to: clip.info.json" gives group "clip." and file "clip.info.json".
     */
    private boolean waitForMetadataFile(String output) {
        Pattern pattern = Pattern.compile(getMetadataPattern());
        Matcher matcher = pattern.matcher(output);
        if (matcher.find()) {
            String fileName = matcher.group(1) + "info.json";
            File file = new File(LinuxEnvironment.outputDir, fileName);
            long startTime = System.currentTimeMillis();
            while (System.currentTimeMillis() - startTime < 8000) {
                if (file.exists()) {
                    String content = FileIO.readText(file);
                    if (!TextUtils.isEmpty(content)) {
                        this.output = new StringBuffer(content);
                        SLogger.d("[Terminal] write metadata file completed, fileName: " + fileName);
                    }
                    file.delete();
                    return true;
                }
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                }
            }
            SLogger.e("[Terminal] cannot write metadata file, fileName: " + fileName);
        }
        return false;
    }

    /**
     * Checks, in this order, error text, a metadata file, a JSON object and the listener's
     * verdict; otherwise it reports progress and, on timeout, cancels. It does nothing once
     * finished is set.
     */
    final void handleOutput(final String currentLine, boolean isTimeOut) {
        if (!finished) {
            String result = output.toString();
            // An error ends the command but keeps the buffer, so the caller gets the error text
            // back. It is reported unless silent or the text mentions an unsupported URL.
            if (hasErrorOutput(result)) {
                final String cmd = getCommand();
                finishCommand(currentLine);
                if (!silent
                        && !result.contains("Unsupported URL")) {
                    String content = result;
                    if (TextUtils.isEmpty(content)) {
                        content = currentLine;
                    }
                    SLogger.eu("auto intercept", "content", content,
                            "command", cmd);
                }
                return;
            } else if (waitForMetadataFile(currentLine)) {
                finished = true;
                finishCommand(currentLine);
                return;
            }

            // A parsed JSON object with at least one key that mentions formats or entries counts
            // as a finished response; a parse error just falls through.
            String json = extractJson(output.toString());
            try {
                if (!TextUtils.isEmpty(json)
                        && new JSONObject(json).keys().hasNext()
                        && (json.contains("formats") || json.contains("entries"))) {
                    finishCommand(currentLine);
                    SLogger.d("[Terminal]Execute command completed but no terminal char, response:" + output.toString() + ", Command:" + command);
                    return;
                }
            } catch (Exception e) {}
            if (listener != null
                    && listener.isComplete(currentLine)) {
                finishCommand(currentLine);
                SLogger.d("[Terminal]Check execute command completed, response:" + output.toString() + ", Command:" + command);
                return;
            }

            if (listener != null) {
                listener.onProgress(currentLine);
                SLogger.v("[Terminal]Progress changed, output:" + currentLine);
            }
            
            // Reached only from MessageHandler; cancel clears the buffer, so a timed-out command
            // returns an empty string.
            if (isTimeOut) {
                if (!silent) {
                    SLogger.eu("execute command time out", "command", getCommand(), "response", output.toString());
                }
                if (latch != null) {
                    latch.countDown();
                }
                cancel();
            }
        }
    }

    /**
     * Drops any pending timeout and posts a new one timeoutMillis ahead, so the limit measures
     * silence since the last line, not total run time.
     */
    private void resetTimeout() {
        handler.removeMessages(messageId);
        handler.sendEmptyMessageDelayed(
                messageId,
                timeoutMillis);
    }

    public static String getMetadataPattern() {
        return config.RemoteConfig.getString(
                Framework.getContext(),
                "Writing video metadata as JSON to: (.+?)info.json",
                "pattern_yt_dlp", "parse_output_metadata");
    }

    private boolean isLinkerError(String str) {
        return str.contains("LINK EXECUTABLE") && str.contains("ffmpeg");
    }

    /**
     * Gives the listener the final line, then interrupt marks the command finished and releases
     * the waiter.
     */
    private void finishCommand(String currentLine) {
        if (listener != null) {
            listener.onProgress(currentLine);
            com.dalmelia.lib.logger.SLogger.v("[Terminal]Progress changed, output:" + currentLine);
        }
        interrupt();
        if (latch != null) {
            latch.countDown();
        }
    }

    /**
     * True if the text holds any known failure marker; the 429 case needs both the phrase and the
     * code.
     */
    private boolean hasErrorOutput(String content) {
        if (content.contains("^ERROR")) {
            return true;
        } else if (content.contains("ERROR:")) {
            return true;
        } else if (content.contains("Use --username and --password")) {
            return true;
        } else if (content.contains("Too Many Requests") && content.contains("429")) {
            return true;
        } else if (content.contains("Video unavailable")) {
            return true;
        } else if (content.contains("cannot import")) {
            return true;
        } else if (content.contains("syntax error")) {
            return true;
        } else if (content.contains("No module named")) {
            return true;
        } else if (isLinkerError(content)) {
            return true;
        }
        return false;
    }

    /**
     * Cuts from the first {" to the last }, so x {"a":1} y gives {"a":1}. If either is missing, or
     * the brace precedes the opening and substring throws, the whole text comes back.
     */
    private String extractJson(String content) {
        String ret = content;
        try {
            int begin = content.indexOf("{\"");
            int end = content.lastIndexOf("}");
            if (begin >= 0 && end > 0) {
                ret = content.substring(begin, end + 1);
            }
        } catch (Exception ex) {
        }
        return ret;
    }

    /**
     * Lines arriving after the command has finished are dropped without touching the timer.
     */
    @Override
    public void onOutputLine(String currentLine) {
        if (finished) {
            return;
        }
        resetTimeout();
        currentLine = currentLine.replaceAll("\r\n", "").replaceAll("\r", "");
        SLogger.v("[Terminal]Received command result:" + currentLine);
        if (!TextUtils.isEmpty(currentLine) && !"\r\n".equals(currentLine)) {
            // command is null outside executeCommand, so anything printed then is not kept.
            if (TextUtils.isEmpty(command)) {
                // Skip header
                SLogger.d("[Terminal]Ignore init print, value:" + currentLine);
            } else {
                // Appended without a separator, so later checks see one joined string.
                output.append(currentLine);
                handleOutput(currentLine, false);
            }
        }
    }

    /**
     * Stops the shell, empties the buffer and marks the command finished; it does not release the
     * latch itself.
     */
    public void cancel() {
        shell.terminate();
        output = new StringBuffer();
        finished = true;
    }

    public String execute(ShellCommand command, OutputListener l) {
        return executeCommand(command, l, false);
    }

    /**
     * Must be called on a background thread because it blocks on the latch until handleOutput,
     * interrupt or the timeout path counts it down.
     */
    public String executeCommand(ShellCommand command, OutputListener l, boolean silent) {
        ThreadGuard.assertBackgroundThread();
        timeoutMillis = command.timeoutMillis;
        this.silent = silent;
        String s = command.text;
        if (TextUtils.isEmpty(s)) {
            SLogger.eu("command is null");
            return "";
        }
        // The timer starts before the write, so a command that prints nothing still times out.
        resetTimeout();
        listener = l;
        long start = System.currentTimeMillis();
        output = new StringBuffer();
        finished = false;
        // The trailing carriage return submits the line while the stored command omits it: "ls" is
        // written as "ls\r" and stored as "ls".
        if (!s.endsWith("\r")) {
            s = s + "\r";
        }
        this.command = s.substring(0, s.length() - 1);
        // The latch is set before the write, so a command that ends at once still releases it.
        CountDownLatch currentLatch = latch = new CountDownLatch(1);
        shell.writeCommand(s);
        status = Status.RUNNING;

        // Block until the command completes, fails or times out
        try {
            currentLatch.await();
        } catch (InterruptedException e) {
            // An interrupted wait kills the shell, so the now-empty buffer is returned.
            SLogger.e("Cancel execute command", "command", getCommand());
            cancel();
        }

        long costTime = System.currentTimeMillis() - start;
        SLogger.d("Execute command spent time:"
                + (System.currentTimeMillis() - start)
                + ", cmd:[" + s + "]");
        // Slow commands containing -j are reported after 15 s unless silent.
        if (costTime > 15000
                && s.contains("-j")
                && !this.silent) {
            SLogger.wu("Execute command spent time too long",
                    "cmd", s,
                    "spendTime", costTime);
        }

        // Clearing command and latch makes later lines count as header and turns stale timeout
        // messages into no-ops.
        status = Status.IDLE;
        this.command = null;
        latch = null;
        handler.removeMessages(messageId);

        return output.toString();
    }

    public String executeString(String command, boolean silent) {
        return executeCommand(new ShellCommand(command), null, silent);
    }

    public String getCommand() {
        return command == null ? "" : command;
    }
    
    /**
     * Sends only the first byte of the array (value 3) while connected, stops the timer and drops
     * the listener. It counts the latch down once, and nulling it keeps the later countDown in
     * finishCommand from reaching it.
     */
    public void interrupt() {
        this.finished = true;

        if (shell != null && shell.isConnected()) {
            byte[] arrayOfByte = new byte[5];
            arrayOfByte[0] = 3;
            arrayOfByte[1] = 0 & 0xFF;
            arrayOfByte[2] = 0 & 0xFF;
            arrayOfByte[3] = 0 & 0xFF;
            arrayOfByte[4] = 0 & 0xFF;
            shell.write(arrayOfByte, 0, 1);
        }
        handler.removeMessages(messageId);
        listener = null;

        if (latch != null) {
            latch.countDown();
            latch = null;
        }
    }
}
