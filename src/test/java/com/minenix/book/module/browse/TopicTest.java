/*
 * Tests of the topic pages against the stub server. Both tests reach a topic's detail through the
 * topic list. A logged-in user's collect is checked in the store, on the button label and in the
 * collection screen's topic tab, and a share through WeChat must be logged by the server for that
 * user. A visitor's collect must open the login screen and change nothing.
 */
package com.minenix.book.module.browse;

import android.app.Application;
import android.support.v4.view.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.minenix.book.R;
import com.minenix.book.module.account.AccountTestSupport;
import com.minenix.book.module.collection.view.CollectionActivity;
import com.minenix.book.module.community.CommunityActivity;
import com.minenix.book.module.login.view.WechatActivity;
import com.minenix.book.module.subject.view.SubjectDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static com.minenix.book.module.account.AccountTestSupport.click;
import static com.minenix.book.module.account.AccountTestSupport.intent;
import static com.minenix.book.module.account.AccountTestSupport.loginNewUser;
import static com.minenix.book.module.account.AccountTestSupport.nextStarted;
import static com.minenix.book.module.account.AccountTestSupport.open;
import static com.minenix.book.module.account.AccountTestSupport.openStarted;
import static com.minenix.book.module.account.AccountTestSupport.waitFor;
import static com.minenix.book.module.browse.BrowseTestSupport.ancestor;
import static com.minenix.book.module.browse.BrowseTestSupport.findInWindows;
import static com.minenix.book.module.browse.BrowseTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Topics: the topic list opens a topic's detail; collect (then listed among the collected topics) and share (logged by the
 * server); a visitor is sent to log in instead.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountTestSupport.setUp();
    }

    /**
     * The topic list (as the feed's entry opens it), then its first topic.
     */
    private SubjectDetailActivity openTopic() {
        // Opens the topic list by route. Its row is clicked through the view_container ancestor of
        // the title text, since the text view alone is not the row that is clicked.
        ARouter.getInstance().build("/sayxs/CommunityActivity").navigation();
        CommunityActivity topics = openStarted(CommunityActivity.class);
        ancestor(waitForText(topics.getWindow().getDecorView(), "高效阅读训练营"), R.id.view_container).performClick();
        SubjectDetailActivity topic = openStarted(SubjectDetailActivity.class);
        // Waiting for the title on the detail page ensures it has loaded before callers tap its
        // buttons.
        waitForText(topic.getWindow().getDecorView(), "高效阅读训练营");
        return topic;
    }

    @Test
    public void aCollectedTopicIsListedAndASharedOneLogged() throws Exception {
        JsonObject user = loginNewUser(server);
        // The id is read as an int to match the stored rows it is compared with below.
        int userId = user.get("user_id").getAsInt();
        SubjectDetailActivity topic = openTopic();

        click(topic, R.id.tv_collection);
        // Collecting must store exactly one collection row for this user.
        waitFor("the collection", () -> server.store().findAll("user_collections", "user_id", userId).size() == 1);
        // The button label changes to the has_collected text.
        assertEquals(topic.getString(R.string.has_collected), AccountTestSupport.text(topic.getWindow().getDecorView(), R.id.tv_collection));

        CollectionActivity collection = open(CollectionActivity.class, intent(CollectionActivity.class));
        ((ViewPager) collection.findViewById(R.id.viewpager)).setCurrentItem(2);
        waitForText(collection.getWindow().getDecorView(), "高效阅读训练营");

        // The right icon opens the share panel. Its WeChat option sits in another window, so it is
        // found with findInWindows.
        click(topic, R.id.iv_right);
        findInWindows(R.id.view_wechat).performClick();
        // Other users' logs may share the token "share-topic-11", so the wait asks only that one
        // of them belongs to this user.
        waitFor("the share log", () -> server.store().findAll("share_logs", "share_token", "share-topic-11").stream()
                .anyMatch(log -> log.get("user_id").getAsInt() == userId));
    }

    @Test
    public void aVisitorIsSentToLogInToCollect() {
        SubjectDetailActivity topic = openTopic();
        Application app = RuntimeEnvironment.getApplication();
        // Empties the queue of started activities, so that nextStarted sees only what the collect
        // tap starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // 只看点击之后打开的页面
        }
        // The store's total collection count before the tap, compared after it.
        int collections = server.store().list("user_collections").size();

        click(topic, R.id.tv_collection);

        nextStarted(WechatActivity.class);
        // A visitor's tap adds no collection and leaves the label on the plain collection text.
        assertEquals(collections, server.store().list("user_collections").size());
        assertTrue(AccountTestSupport.text(topic.getWindow().getDecorView(), R.id.tv_collection)
                .equals(topic.getString(R.string.collection)));
    }
}
