/*
 * Runs one shell process at a time, with the embedded bin folder first on PATH, HOME at the Linux
 * root and the output folder as the working directory. start launches the process, and a daemon
 * thread for each process reads its merged stdout and stderr line by line into the callback;
 * writeCommand and write feed its stdin. terminate clears the fields before destroying the
 * process. A reader forwards lines only while its process is still the current one, so lines left
 * over from a replaced session are dropped. start and the writing methods are synchronized on the
 * instance.
 */
package com.dalmelia.linux;

import com.dalmelia.lib.logger.SLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * A shell session in the Linux environment: a shell process whose output lines go to the output
 * callback. A command line ends with CR, as typed on a terminal; the control byte 3 (Ctrl-C) stops
 * the running command by starting a fresh session.
 */
public class FileUriUtil {
    public interface OutputCallback {
        void onOutputLine(String line);
    }

    private Process process;
    private OutputStream input;
    private OutputCallback outputCallback;

    public FileUriUtil() {
        start();
    }

    private synchronized void start() {
        // Uses the Android shell when it exists, else the usual Linux path.
        String sh = new File("/system/bin/sh").exists() ? "/system/bin/sh" : "/bin/sh";
        LinuxEnvironment.outputDir.mkdirs();
        ProcessBuilder builder = new ProcessBuilder(sh).redirectErrorStream(true)
                .directory(LinuxEnvironment.outputDir);
        builder.environment().put("PATH", LinuxEnvironment.binDir.getAbsolutePath() + File.pathSeparator
                + builder.environment().get("PATH"));
        builder.environment().put("HOME", LinuxEnvironment.rootDir.getAbsolutePath());
        try {
            final Process p = builder.start();
            process = p;
            input = p.getOutputStream();
            Thread reader = new Thread(() -> readOutput(p), "shell-output");
            reader.setDaemon(true);
            reader.start();
        } catch (IOException e) {
            SLogger.e("[Shell] cannot start " + sh, e);
            // With both fields null, isConnected reports false, so the next writeCommand tries to
            // start again.
            process = null;
            input = null;
        }
    }

    private void readOutput(Process p) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                OutputCallback callback = outputCallback;
                if (callback != null && process == p) {
                    callback.onOutputLine(line);
                }
            }
        } catch (IOException e) {
            // the session ended
        }
    }

    public void setOutputCallback(OutputCallback callback) {
        this.outputCallback = callback;
    }

    public boolean isConnected() {
        Process p = process;
        if (p == null) {
            return false;
        }
        try {
            // exitValue throws while the process is still running, so the exception means alive
            // and a normal return means it has exited.
            p.exitValue();
            return false;
        } catch (IllegalThreadStateException e) {
            return true;
        }
    }

    /** Types the text; CR ends a line, as on a terminal. A stopped session is started again. */
    public synchronized void writeCommand(String text) {
        if (!isConnected()) {
            start();
        }
        // CRLF becomes one LF and a lone CR becomes LF, so "ls\r" reaches the shell as "ls\n".
        byte[] bytes = text.replace("\r\n", "\n").replace('\r', '\n').getBytes(StandardCharsets.UTF_8);
        write(bytes, 0, bytes.length);
    }

    public synchronized void write(byte[] data, int offset, int length) {
        // Only a write of exactly one byte with value 3 counts as Ctrl-C; a 3 inside longer data
        // goes to the shell unchanged.
        if (length == 1 && data[offset] == 3) {
            terminate();
            start();
            return;
        }
        if (input == null) {
            return;
        }
        try {
            input.write(data, offset, length);
            input.flush();
        } catch (IOException e) {
            SLogger.e("[Shell] write failed", e);
        }
    }

    public synchronized void terminate() {
        Process p = process;
        process = null;
        input = null;
        if (p != null) {
            p.destroy();
        }
    }
}
