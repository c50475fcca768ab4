package com.minenix.book.module.message;

import static com.minenix.book.module.account.AccountTestSupport.open;
import static com.minenix.book.module.account.AccountTestSupport.waitForToast;
import static com.minenix.book.module.message.MessageTestSupport.signIn;
import static org.junit.Assert.assertEquals;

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

import stubserver.StubServer;

/**
 * J49 play a video message and save it through the player's download button.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDownloadTest {

    @Test
    public void theDownloadButtonSavesTheVideo() throws Exception {
        StubServer server = signIn(1);
        MessageVideoPlayActivity player = open(MessageVideoPlayActivity.class,
                AccountTestSupport.intent(MessageVideoPlayActivity.class)
                        .putExtra("DOWN_PLAY_URL", server.baseUrl() + "files/news-3.mp4"));

        ((VideoPlayerView) player.findViewById(R.id.player_view)).getPlayerView().getControllerView()
                .getImage_download().performClick();

        waitForToast("保存成功");
        File saved = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_MOVIES), "news-3.mp4");
        assertEquals(64 * 1024, saved.length());
    }
}
