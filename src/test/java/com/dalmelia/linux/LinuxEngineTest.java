/*
 * Drives the Linux download engine end to end against a local HTTP server. The server offers a zip
 * whose only entry is a shell script at bin/ytdl, plus an ffmpeg script. DownloadLinuxActivity
 * installs both, and the tests check the readiness flags, the progress bar, the follow-up activity
 * or broadcast, and the shell's output and idle timeout. A second test covers a download that
 * fails and the remote switch under which the activity sends no requests.
 */
package com.dalmelia.linux;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dalmelia.linux.ui.DownloadEnginePluginActivity;
import com.dalmelia.linux.ui.DownloadLinuxActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import config.RemoteConfig;
import engine.LinuxEngine;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LinuxEngineTest {
    private HttpServer server;
    /**
     * Response bodies by request path; a path not in the map is answered with 404.
     */
    private final Map<String, byte[]> files = new HashMap<>();
    /**
     * Every requested path in arrival order. The blocked-mode check uses it to prove that no
     * download was attempted.
     */
    private final List<String> requests = new ArrayList<>();

    /**
     * Deletes children before the directory itself, because File.delete fails on a non-empty
     * directory.
     */
    private static void delete(java.io.File file) {
        java.io.File[] children = file.listFiles();
        if (children != null) {
            for (java.io.File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    @Before
    public void start() throws IOException {
        // the environment's folders are fixed for the process
        delete(LinuxEnvironment.rootDir);
        // Binding port 0 lets the OS pick a free port. The real port is read back from getAddress
        // when the base URL is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(path);
            byte[] body = files.get(path);
            // A length of -1 tells HttpServer to send no body, which is how a missing path gets
            // its 404.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        Context context = RuntimeEnvironment.getApplication();
        // Points the resource base URL setting at this server, so the engine files are requested
        // under /res/engine/.
        RemoteConfig.put(context, "server", "res_base_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/res");

        // The environment archive holds one entry, bin/ytdl. It is a shell script that prints
        // "[info] " followed by its first argument, then one JSON line.
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("bin/ytdl"));
            out.write("#!/bin/sh\necho \"[info] $1\"\necho '{\"formats\": [\"m4a\"]}'\n".getBytes(StandardCharsets.UTF_8));
        }
        files.put("/res/engine/linux-env.zip", zip.toByteArray());
        // ffmpeg is a script that only prints an ERROR line, which gives the shell's error-marker
        // path something to end on.
        files.put("/res/engine/ffmpeg", "#!/bin/sh\necho 'ERROR: no input'\n".getBytes(StandardCharsets.UTF_8));
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * Polls up to 500 times at 10 ms intervals, about 5 s in all, advancing the main looper each
     * round so results posted by background work can run. future.get then returns the value or
     * rethrows the task's exception.
     */
    private static <T> T waitFor(Future<T> future) throws Exception {
        for (int i = 0; i < 500 && !future.isDone(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        return future.get();
    }

    /**
     * Uses the same 500 × 10 ms budget, but with a full idle of the main looper each round. Tests
     * use it to wait until an activity finishes.
     */
    private static void idleUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void installsEnvironmentThenFfmpegAndRunsCommandsInTheShell() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadLinuxActivity.class)
                .putExtra("websiteUrl", "http://127.0.0.1/video");
        ActivityController<DownloadLinuxActivity> controller = Robolectric.buildActivity(DownloadLinuxActivity.class, intent).setup();
        DownloadLinuxActivity activity = controller.get();
        // Setup returns before the install is done, because the work happens off the main thread.
        // The test therefore idles until the activity finishes itself.
        idleUntil(activity::isFinishing);

        assertTrue(LinuxEngine.isLinuxReady());
        assertTrue(LinuxEngine.isFfmpegReady());
        // The progress bar reaches 100 once both the environment and ffmpeg are installed.
        assertEquals(100, ((android.widget.ProgressBar) activity.findViewById(com.mp4mp3.R.id.progress_bar)).getProgress());
        assertEquals("The download engine is ready", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The website URL is forwarded as "url" with forceDownload set, on an action that the
        // package manager resolves to the YouTube video play activity.
        assertEquals("com.mp4mp3.action.download", next.getAction());
        assertEquals("http://127.0.0.1/video", next.getStringExtra("url"));
        assertTrue(next.getBooleanExtra("forceDownload", false));
        assertEquals("com.galvalia.app.youtube.ui.YTVideoPlayActivity",
                activity.getPackageManager().resolveActivity(next, 0).activityInfo.name);

        // ffmpeg alone: the caller gets a broadcast with its own extras
        assertTrue(new java.io.File(LinuxEnvironment.binDir, "ffmpeg").delete());
        // The environment is still installed and only ffmpeg was deleted. This second run
        // therefore fetches ffmpeg alone and reports through a local broadcast that carries the
        // websiteUrl extra, not by starting an activity.
        List<Intent> broadcasts = new ArrayList<>();
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent i) {
                broadcasts.add(i);
            }
        }, new IntentFilter("com.galvalia.action.download.ffmpeg.completed"));
        DownloadLinuxActivity second = Robolectric.buildActivity(DownloadLinuxActivity.class, intent).setup().get();
        idleUntil(second::isFinishing);
        assertEquals(1, broadcasts.size());
        assertEquals("http://127.0.0.1/video", broadcasts.get(0).getStringExtra("websiteUrl"));
        assertNull(shadowOf(second).getNextStartedActivity());

        // the shell runs the environment's tools; a JSON reply or an error marker ends a command
        TerminalConsole console = new TerminalConsole(new FileUriUtil());
        // Console calls block, so they run on a single worker thread while waitFor keeps the main
        // looper moving.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        String out = waitFor(executor.submit(() -> console.executeString("ytdl -j", false)));
        // The output is passed as the assertion message, so a failure shows what the shell
        // actually returned.
        assertTrue(out, out.contains("[info] -j") && out.contains("{\"formats\": [\"m4a\"]}"));
        out = waitFor(executor.submit(() -> console.executeString("ffmpeg -i x", true)));
        // For the ffmpeg command with the flag set to true, the returned text is exactly the
        // script's error line, with nothing else.
        assertEquals("ERROR: no input", out);
        // a command that goes quiet is given up after its idle time
        out = waitFor(executor.submit(() -> console.execute(new ShellCommand("sleep 3", 500), null)));
        // "sleep 3" prints nothing for 3 s, which is longer than the 500 given to ShellCommand, so
        // the returned text is empty.
        assertEquals("", out);
        executor.shutdown();
    }

    @Test
    public void failedDownloadOpensPluginScreenAndRemoteSwitchBlocksLimitedMode() throws Exception {
        // With no files served, every engine download gets a 404.
        files.clear();
        DownloadLinuxActivity activity = Robolectric.buildActivity(DownloadLinuxActivity.class).setup().get();
        idleUntil(activity::isFinishing);
        // A failed install moves the user on to DownloadEnginePluginActivity.
        assertEquals(DownloadEnginePluginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(LinuxEngine.isLinuxReady());

        requests.clear();
        // With download_disabled set to true in the engine group, the activity neither finishes
        // nor requests any file.
        RemoteConfig.put(RuntimeEnvironment.getApplication(), "engine", "download_disabled", "true");
        DownloadLinuxActivity blocked = Robolectric.buildActivity(DownloadLinuxActivity.class).setup().get();
        // A fixed 200 ms wait replaces polling, because the expected outcome is that nothing
        // happens.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(blocked.isFinishing());
        assertTrue(requests.isEmpty());
    }
}
