/*
 * Robolectric tests that follow push and notification links. A push payload is dispatched to the
 * message centre, and notification detail screens are opened whose link row starts a course
 * screen, a web page, or nothing. openNotificationLink signs in user 1, adds a notification record
 * for them to the stub store and opens its detail by route. It returns the link row once its text
 * is drawn, so each link test only clicks and checks which screen started next.
 */
package com.minenix.book.module.message;

import static com.minenix.book.module.account.AccountTestSupport.nextStarted;
import static com.minenix.book.module.account.AccountTestSupport.openStarted;
import static com.minenix.book.module.account.AccountTestSupport.waitFor;
import static com.minenix.book.module.message.MessageTestSupport.findText;
import static com.minenix.book.module.message.MessageTestSupport.fragment;
import static com.minenix.book.module.message.MessageTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Api.obj;

import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.minenix.book.R;
import com.minenix.book.module.media.course.view.MediaCourseDetailActivity;
import com.minenix.book.module.message.manager.MessageCenterManager;
import com.minenix.book.module.message.view.MessageListActivity;
import com.minenix.book.module.message.view.NotificationDetailActivity;
import com.minenix.book.module.message.view.NotificationFragment;
import com.minenix.book.module.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Push payloads: a "messagelist" payload opens the message centre, and a notification's page
 * payload opens its course, a web link its page.
 */
@RunWith(RobolectricTestRunner.class)
public class PushPayloadTest {

    @Test
    public void payloadsOpenTheMessageCentreAndTheNotifiedCourse() throws Exception {
        signIn(1);
        // The page type with the messagelist URL should start the message list screen, which
        // openStarted takes on the next line.
        MessageCenterManager.dispatchMessageNavigation("page", "book://app/messagelist");
        MessageListActivity centre = openStarted(MessageListActivity.class);
        View tab = fragment(centre, NotificationFragment.class).getView();
        // The notifications tab loads asynchronously; waiting for the course notice's title makes
        // sure its row exists before it is tapped.
        waitFor("the notification", () -> findText(tab, "新课上线：第1课 找到好书") != null);

        tab.findViewById(R.id.view_message_container).performClick();
        NotificationDetailActivity detail = openStarted(NotificationDetailActivity.class);
        View link = detail.findViewById(R.id.ll_message_type_container);
        waitFor("the link row", () -> findText(link, "查看详情") != null);

        link.performClick();
        // The course screen must receive the notification's course id as its MEDIA_DETAIL_ID
        // extra.
        assertEquals("101", nextStarted(MediaCourseDetailActivity.class).getStringExtra("MEDIA_DETAIL_ID"));
    }

    @Test
    public void aNotificationWithAWebLinkOpensThePage() throws Exception {
        // With the webview type, the url is passed on unchanged as the page address, relative path
        // included, as the H5_URL check shows.
        View link = openNotificationLink("9", "读书周报", "本周书单", "2024-05-06 12:00:00", "webview", "h5/weekly");

        link.performClick();
        assertEquals("h5/weekly", nextStarted(WebActivity.class).getStringExtra("H5_URL"));
    }

    @Test
    public void aPageLinkWithoutAnIdOpensNothing() throws Exception {
        // A page type whose url has no id segment after its path must start no screen when tapped.
        View link = openNotificationLink("10", "问答上新", "去问答看看", "2024-05-07 12:00:00", "page", "/questions");

        link.performClick();   // threw ArrayIndexOutOfBoundsException before the mend
        // The main looper is idled so that any start posted by the click has already been recorded
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Signs in user 1, adds a notification for them and opens its detail; returns its link row once shown. */
    private static View openNotificationLink(String id, String title, String content, String createdAt,
                                             String type, String url) throws Exception {
        StubServer server = signIn(1);
        // Each test passes its own id (9 or 10), and that id is also the route extra that selects
        // the record on the detail screen.
        server.store().add("notifications", obj("id", id, "user_id", 1, "title", title, "cover", "",
                "content", content, "created_at", createdAt, "is_read", 0, "type", type, "url", url));
        ARouter.getInstance().build("/sayxs/NotificationDetailActivity").withString("NOTIFICATION_ID", id).navigation();
        NotificationDetailActivity detail = openStarted(NotificationDetailActivity.class);
        View link = detail.findViewById(R.id.ll_message_type_container);
        waitFor("the link row", () -> findText(link, "查看详情") != null);
        return link;
    }
}
