/*
 * Serves a generated 200 KiB file from a local JDK HttpServer. The first 80 KiB of it go on disk,
 * with a matching download record in SpUtils. The test then runs DownloadManagers and polls the
 * EventBus statuses it posts until one is over. Finally it compares the file's length, its bytes
 * past the first 1024 and the record's new state.
 */
package com.minenix.book.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.minenix.book.entity.DownloadInfoVo;
import com.minenix.book.module.download.downiml.DownloadInfos;
import com.minenix.book.module.download.downiml.DownloadManagers;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A download goes to the file its record names and a paused download resumes from the part
 * already on disk (Range request) instead of starting over or appending the whole file.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagersTest {

    private static final int SIZE = 200 * 1024;
    private static final int PARTIAL = 80 * 1024;

    private final byte[] content = new byte[SIZE];
    private HttpServer server;
    private final List<String> statuses = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        for (int i = 0; i < SIZE; i++) {
            // Each byte follows from its index and neighbours differ by 31, so a file shifted by
            // even one byte fails the array comparison.
            content[i] = (byte) (i * 31 + 7);
        }
        // Port 0 lets the system choose a free loopback port; the test reads it back to build the
        // URL.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/video.mp4", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            // Only an open-ended range is parsed: "bytes=81920-" becomes 81920, answered with 206
            // and the remaining 204800 - 81920 = 122880 bytes. No header gives 200 and the whole
            // file.
            int from = range == null ? 0 : Integer.parseInt(range.replace("bytes=", "").replace("-", ""));
            exchange.sendResponseHeaders(from == 0 ? 200 : 206, SIZE - from);
            OutputStream out = exchange.getResponseBody();
            out.write(content, from, SIZE - from);
            out.close();
        });
        server.start();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop(0);
    }

    @Subscribe
    public void onDownload(DownloadInfos info) {
        // Locked because events may be delivered on another thread while the test thread polls
        // hasStatus.
        synchronized (statuses) {
            statuses.add(info.getDownloadStatus());
        }
    }

    @Test
    public void resumesFromThePartialFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/video.mp4";
        File file = new File(DownloadInfoVo.playPath + "9.mp4");
        file.getParentFile().mkdirs();
        FileOutputStream partial = new FileOutputStream(file);
        partial.write(content, 0, PARTIAL);
        partial.close();

        DownloadInfoVo vo = new DownloadInfoVo();
        vo.setId("9");
        vo.setUrl(url);
        // The record starts in state 2, and the test expects 3 once the download is over.
        vo.setIsDownLoad(2);
        vo.setFileName("9.mp4");
        vo.setFilePath(file.getAbsolutePath());
        List<DownloadInfoVo> list = new ArrayList<>();
        list.add(vo);
        SpUtils.putList(context, SpUtils.DOWN_LIST_COURSE, list);

        DownloadManagers.getInstance().download(url, "9", false);
        // Waits up to ten real seconds, idling the main looper each round so events posted to it
        // are delivered.
        long end = System.currentTimeMillis() + 10000;
        while (!hasStatus("over")) {
            if (System.currentTimeMillis() > end) {
                fail("download did not finish: " + statuses);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        // Exactly 200 KiB: resuming adds 120 KiB to the 80 on disk, whereas appending the whole
        // file would give 280 KiB.
        assertEquals(SIZE, file.length());
        // the first bytes are encrypted once the download is over; the rest is the served content
        byte[] tail = new byte[SIZE - 1024];
        RandomAccessFile raf = new RandomAccessFile(file, "r");
        // Starting at 1024 still covers the join at 81920 between the part on disk and the resumed
        // part.
        raf.seek(1024);
        raf.readFully(tail);
        raf.close();
        assertArrayEquals(Arrays.copyOfRange(content, 1024, SIZE), tail);
        assertEquals(3, SpUtils.getList(context, SpUtils.DOWN_LIST_COURSE).get(0).getIsDownLoad());
    }

    private boolean hasStatus(String status) {
        synchronized (statuses) {
            return statuses.contains(status);
        }
    }
}
