package com.minenix.book.module.message;

import static com.minenix.book.module.message.MessageTestSupport.login;
import static com.minenix.book.module.message.MessageTestSupport.server;
import static com.minenix.book.module.message.MessageTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Environment;

import com.minenix.book.module.message.view.MessageVideoPlayActivity;

import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * J49 play a video message and save it through the download button.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDownloadTest {

    @Test
    public void theDownloadButtonSavesTheVideo() throws Exception {
        login(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageVideoPlayActivity.class)
                .putExtra("DOWN_PLAY_URL", server().baseUrl() + "files/news-3.mp4");
        MessageVideoPlayActivity activity = Robolectric.buildActivity(MessageVideoPlayActivity.class, intent).setup().get();

        VideoPlayerView player = activity.findViewById(com.minenix.book.R.id.player_view);
        player.getPlayerView().getControllerView().getImage_download().performClick();

        waitFor("the saved toast", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        File saved = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_MOVIES), "news-3.mp4");
        assertEquals(64 * 1024, saved.length());
    }
}
