/*
 * Robolectric tests for saving a video message through the player's download control. download
 * signs in, opens the play screen with a files/ URL on the stub server and taps download. It
 * returns the path under the app's movies directory that the test later checks. The cancel test
 * uses a raw loopback socket that holds its answer until released, so the cancel lands before any
 * data arrives. The other tests wait for the toast, or for a fixed time, and then check the file's
 * size or absence.
 */
package com.minenix.book.module.message;

import static com.minenix.book.module.account.AccountTestSupport.open;
import static com.minenix.book.module.account.AccountTestSupport.waitFor;
import static com.minenix.book.module.account.AccountTestSupport.waitForToast;
import static com.minenix.book.module.message.MessageTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.os.Environment;
import android.support.v4.app.DialogFragment;

import com.minenix.book.R;
import com.minenix.book.module.account.AccountTestSupport;
import com.minenix.book.module.message.view.MessageVideoPlayActivity;

import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Play a video message and save it through the player's download button; a missing video is
 * not saved.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDownloadTest {

    /** Plays the video at the stand-in's files/name, taps download; the file it would be saved to. */
    private static File download(String name) throws Exception {
        // Signing in returns the stub server, whose base URL forms the address of the named video.
        StubServer server = signIn(1);
        MessageVideoPlayActivity player = open(MessageVideoPlayActivity.class,
                AccountTestSupport.intent(MessageVideoPlayActivity.class)
                        .putExtra("DOWN_PLAY_URL", server.baseUrl() + "files/" + name));

        ((VideoPlayerView) player.findViewById(R.id.player_view)).getPlayerView().getControllerView()
                .getImage_download().performClick();
        // Only the expected path is built here; the download runs asynchronously, so callers wait
        // before reading the file.
        return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_MOVIES), name);
    }

    @Test
    public void theDownloadButtonSavesTheVideo() throws Exception {
        File saved = download("news-3.mp4");

        waitForToast("保存成功");
        // A complete save must have the full 64 KiB, which is 65536 bytes.
        assertEquals(64 * 1024, saved.length());
    }

    @Test
    public void cancellingBeforeAnyProgressStopsTheDownload() throws Exception {
        // a server that answers only when told, so no progress can arrive before the cancel
        try (ServerSocket held = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // asked opens once the request headers are read, and release lets the answer out only
            // after the cancel.
            CountDownLatch asked = new CountDownLatch(1);
            CountDownLatch release = new CountDownLatch(1);
            Thread answer = new Thread(() -> {
                try (Socket socket = held.accept()) {
                    BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                    // Reads header lines up to the blank line that ends them; a closed connection
                    // makes readLine return null, and the resulting exception ends the thread.
                    while (!request.readLine().isEmpty()) {
                    }
                    asked.countDown();
                    release.await(10, TimeUnit.SECONDS);
                    OutputStream out = socket.getOutputStream();
                    // The Content-Length header matches the 65536-byte body, the same size as a
                    // complete save.
                    out.write("HTTP/1.1 200 OK\r\nContent-Length: 65536\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                    out.write(new byte[64 * 1024]);
                    out.flush();
                } catch (Exception ignored) {
                    // the client went away
                }
            });
            answer.start();
            signIn(1);
            MessageVideoPlayActivity player = open(MessageVideoPlayActivity.class,
                    AccountTestSupport.intent(MessageVideoPlayActivity.class)
                            .putExtra("DOWN_PLAY_URL", "http://127.0.0.1:" + held.getLocalPort() + "/held.mp4"));
            ((VideoPlayerView) player.findViewById(R.id.player_view)).getPlayerView().getControllerView()
                    .getImage_download().performClick();
            // The cancel is tapped only once the request is known to have reached the socket.
            waitFor("the request", () -> asked.getCount() == 0);

            ((DialogFragment) player.getSupportFragmentManager().findFragmentByTag("VideoDownLoadFragment"))
                    .getView().findViewById(R.id.tv_cancel).performClick();
            // Released only after the cancel, so every byte arrives after the download was told to
            // stop.
            release.countDown();
            // Waits up to five seconds for the answer thread, then a further second of wall time
            // for the client to settle.
            answer.join(5000);
            long end = System.currentTimeMillis() + 1000;
            waitFor("the download to end", () -> System.currentTimeMillis() > end);

            File saved = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_MOVIES), "held.mp4");
            // A cancelled download must leave no full-size file and no success toast.
            assertNotEquals(64 * 1024, saved.length());
            assertNotEquals("保存成功", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aMissingVideoIsNotSaved() throws Exception {
        File saved = download("news-9.mp4");

        // A failed download gives no signal to wait on, so two seconds of wall time pass before
        // the checks.
        long end = System.currentTimeMillis() + 2000;
        waitFor("the download to end", () -> System.currentTimeMillis() > end);
        // The file for the missing video must not exist at all, and no success toast may appear.
        assertFalse(saved.exists());
        assertNotEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }
}
