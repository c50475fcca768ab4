package com.minenix.book.module.message;

import static com.minenix.book.module.account.AccountTestSupport.open;
import static com.minenix.book.module.account.AccountTestSupport.waitFor;
import static com.minenix.book.module.account.AccountTestSupport.waitForToast;
import static com.minenix.book.module.message.MessageTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.os.Environment;

import com.minenix.book.R;
import com.minenix.book.module.account.AccountTestSupport;
import com.minenix.book.module.message.view.MessageVideoPlayActivity;

import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

import java.io.File;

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
        StubServer server = signIn(1);
        MessageVideoPlayActivity player = open(MessageVideoPlayActivity.class,
                AccountTestSupport.intent(MessageVideoPlayActivity.class)
                        .putExtra("DOWN_PLAY_URL", server.baseUrl() + "files/" + name));

        ((VideoPlayerView) player.findViewById(R.id.player_view)).getPlayerView().getControllerView()
                .getImage_download().performClick();
        return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_MOVIES), name);
    }

    @Test
    public void theDownloadButtonSavesTheVideo() throws Exception {
        File saved = download("news-3.mp4");

        waitForToast("保存成功");
        assertEquals(64 * 1024, saved.length());
    }

    @Test
    public void aMissingVideoIsNotSaved() throws Exception {
        File saved = download("news-9.mp4");

        long end = System.currentTimeMillis() + 2000;
        waitFor("the download to end", () -> System.currentTimeMillis() > end);
        assertFalse(saved.exists());
        assertNotEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }
}
