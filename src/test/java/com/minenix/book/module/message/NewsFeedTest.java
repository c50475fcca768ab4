/*
 * Robolectric tests that sign in user 1 and open the message feed through its ARouter route. They
 * then drive feed rows, the comment screen and the post detail against the stub server's store.
 * openFeed is the shared entry: it stores the StubServer in the field, so each test can read store
 * records before and after a click. Screens load asynchronously, so most checks first wait on a
 * condition and then compare a store value with the text drawn in a row. The reply-style test
 * edits a shared seed record and puts it back in finally, so later tests see the original data.
 */
package com.minenix.book.module.message;

import static com.minenix.book.module.account.AccountTestSupport.openStarted;
import static com.minenix.book.module.account.AccountTestSupport.waitFor;
import static com.minenix.book.module.account.AccountTestSupport.waitForToast;
import static com.minenix.book.module.message.MessageTestSupport.findText;
import static com.minenix.book.module.message.MessageTestSupport.fragment;
import static com.minenix.book.module.message.MessageTestSupport.row;
import static com.minenix.book.module.message.MessageTestSupport.shownRow;
import static com.minenix.book.module.message.MessageTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.minenix.book.R;
import com.minenix.book.module.message.view.AllMessageFragment;
import com.minenix.book.module.message.view.ImageDetailActivity;
import com.minenix.book.module.message.view.MessageCommentActivity;
import com.minenix.book.module.message.view.MessageMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * News feed: column tabs, liking and voting in the feed, commenting on a post.
 * Feed rows: 0 text post, 3 multiple-choice vote, 4 two-option vote.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsFeedTest {

    /**
     * Assigned by signIn at the start of each test that reads it, so it refers to the server that
     * test signed in against.
     */
    private StubServer server;

    /**
     * Opens the feed by its route, with the extra the course page's message button passes (that
     * button is hidden on every resume, so no screen of the app shows a way in).
     */
    private RecyclerView openFeed() throws Exception {
        // Sign in first so the token and user written by signIn are in place before the feed
        // screen starts.
        server = signIn(1);
        // The HOME_MESSAGE_NUM extra of "0" matches what the course page's button passes.
        // navigation() only asks ARouter to start the screen, and openStarted on the next line
        // takes it.
        ARouter.getInstance().build("/sayxs/MainMessageActivity").withString("HOME_MESSAGE_NUM", "0").navigation();
        MessageMainActivity feed = openStarted(MessageMainActivity.class);
        TabLayout tabs = feed.findViewById(R.id.tabs);
        // The column tabs come from the server, so the count is awaited before tab 1's title is
        // checked; this checks both the number and the order of the tabs.
        waitFor("the column tabs", () -> tabs.getTabCount() == 3);
        assertEquals("读书", tabs.getTabAt(1).getText().toString());
        RecyclerView list = fragment(feed, AllMessageFragment.class).getView().findViewById(R.id.recyclerview);
        // Six posts are expected; the row positions used by the tests (0, 3 and 4) depend on this
        // seeded order.
        waitFor("the posts", () -> list.getAdapter().getItemCount() == 6);
        return list;
    }

    @Test
    public void likeAndVoteCountInTheFeed() throws Exception {
        RecyclerView list = openFeed();
        JsonObject post = server.store().find("information", "id", 1);
        // The expected count is the stored praise plus one, e.g. a stored "12" gives "13". It is
        // computed before the click because the store record itself changes afterwards, as the
        // assert below checks.
        String likes = String.valueOf(Integer.parseInt(post.get("praise").getAsString()) + 1);

        row(list, 0).findViewById(R.id.tv_prise).performClick();
        // shownRow is called again on every poll because the like may redraw the row with a new
        // view. While the row is not laid out it returns an empty view, so the poll simply keeps
        // waiting.
        waitFor("the like count", () -> findText(shownRow(list, 0), likes) != null);
        assertEquals(likes, post.get("praise").getAsString());

        // Row 4 is the two-option vote, where tapping an option votes at once; the vote is done
        // once the row shows its voted line.
        row(list, 4).findViewById(R.id.tv_vote1).performClick();
        waitFor("the vote", () -> {
            View voted = shownRow(list, 4).findViewById(R.id.line_voted);
            return voted != null && voted.getVisibility() == View.VISIBLE;
        });
        // The stored first-option poll is checked, not just a change on screen, and the row's red
        // count must show that same tally.
        assertEquals("7", server.store().find("information", "id", 5).getAsJsonObject("vote")
                .getAsJsonArray("resource").get(0).getAsJsonObject().get("poll").getAsString());
        // 选项 41 的票不算到选项 4 上
        assertEquals("7", ((TextView) shownRow(list, 4).findViewById(R.id.tv_red_check)).getText().toString());
        assertEquals("4", ((TextView) shownRow(list, 4).findViewById(R.id.tv_blue_check)).getText().toString());
    }

    @Test
    public void aCommentShowsInThePostDetail() throws Exception {
        RecyclerView list = openFeed();

        // The comment link on row 0 opens the comment screen for that post.
        row(list, 0).findViewById(R.id.tv_comment).performClick();
        MessageCommentActivity comment = openStarted(MessageCommentActivity.class);
        ((EditText) comment.findViewById(R.id.et_comment)).setText("周末再读一遍");
        // tv_right sends the comment; the screen finishing is taken as the comment having been
        // accepted.
        comment.findViewById(R.id.tv_right).performClick();
        waitFor("the comment to be sent", comment::isFinishing);

        // Back in the feed, the more-comments link opens the post detail. Its list has the post at
        // row 0 and comments from row 1, so the newest comment is expected at row 1.
        row(list, 0).findViewById(R.id.tv_more_comment).performClick();
        ImageDetailActivity detail = openStarted(ImageDetailActivity.class);
        RecyclerView comments = detail.findViewById(R.id.recyclerview);
        waitFor("the comments", () -> comments.getAdapter().getItemCount() > 2);
        assertEquals("周末再读一遍", ((TextView) row(comments, 1).findViewById(R.id.tv_main_content)).getText().toString());
    }

    /**
     * startShared reaches the same shared store before sign-in, so the seed reply is edited before
     * the detail screen loads it.
     */
    @Test
    public void aReplyTakesItsOwnAuthorsStyle() throws Exception {
        // 老周 is a life member; the reply under his comment comes from an ordinary user
        JsonObject reply = StubServer.startShared().store().find("information_comments", "nick_name", "老周")
                .getAsJsonArray("children").get(0).getAsJsonObject();
        // Level "0" marks the reply's author as an ordinary user; finally sets "1" back so the
        // shared seed stays as the other tests expect.
        reply.addProperty("level", "0");
        try {
            RecyclerView list = openFeed();
            row(list, 0).findViewById(R.id.tv_more_comment).performClick();
            ImageDetailActivity detail = openStarted(ImageDetailActivity.class);
            RecyclerView comments = detail.findViewById(R.id.recyclerview);
            waitFor("the comments", () -> comments.getAdapter().getItemCount() > 2);
            TextView name = null;
            // Rows are scanned from 1 until one holds the reply author's name; the loop has no
            // bound other than finding that name.
            for (int i = 1; name == null; i++) { // row 0 is the post
                name = findText(row(comments, i), "小编阿书");
            }
            // The ordinary user's name must use the main text colour, not the style given to the
            // life member whose comment it answers.
            assertEquals(detail.getResources().getColor(R.color.text_color_main), name.getCurrentTextColor());
        } finally {
            reply.addProperty("level", "1");
        }
    }

    @Test
    public void anEmptyCommentIsNotSent() throws Exception {
        // The comment screen is opened straight by route for post 2, without the feed. The comment
        // count is taken first so the test can show that nothing was added.
        server = signIn(1);
        int before = server.store().list("information_comments").size();
        ARouter.getInstance().build("/sayxs/MessageCommentActivity").withString("MEDIA_DETAIL_ID", "2").navigation();
        MessageCommentActivity comment = openStarted(MessageCommentActivity.class);

        ((EditText) comment.findViewById(R.id.et_comment)).setText("   ");
        // A text of spaces only counts as empty: a toast asks for content, the screen stays open
        // and the store's comment list keeps its size.
        comment.findViewById(R.id.tv_right).performClick();

        waitForToast("请输入评论内容");
        assertFalse(comment.isFinishing());
        assertEquals(before, server.store().list("information_comments").size());
    }

    @Test
    public void aMultipleChoiceVoteNeedsAChoice() throws Exception {
        RecyclerView list = openFeed();

        // Tapping vote on the multiple-choice row with no option picked must only show a toast.
        row(list, 3).findViewById(R.id.tv_vote).performClick();

        waitForToast("请先选择投票选项");
    }

    @Test
    public void aChoiceMadeBeforeTheRowIsRedrawnIsStillSent() throws Exception {
        // Expected values are taken before any click: the likes plus one, the first option's polls
        // plus one, and the vote record count.
        RecyclerView list = openFeed();
        JsonObject post = server.store().find("information", "id", 4);
        String likes = String.valueOf(Integer.parseInt(post.get("praise").getAsString()) + 1);
        JsonObject first = post.getAsJsonObject("vote").getAsJsonArray("resource").get(0).getAsJsonObject();
        String polls = String.valueOf(Integer.parseInt(first.get("poll").getAsString()) + 1);
        int votes = server.store().list("information_votes").size();

        ((ViewGroup) row(list, 3).findViewById(R.id.viewcontainer_item)).getChildAt(0).performClick(); // 《边城》
        row(list, 3).findViewById(R.id.tv_prise).performClick();   // the like redraws the row
        // Waits until the redrawn row shows the raised like count, so the vote below is tapped on
        // the new view.
        waitFor("the like count", () -> findText(shownRow(list, 3), likes) != null);

        // shownRow is used, not row, so the tap hits the redrawn view; the choice made on the old
        // view must still be what gets sent.
        shownRow(list, 3).findViewById(R.id.tv_vote).performClick();
        // One new vote record, plus the first option raised by one, shows that the earlier choice
        // was sent.
        waitFor("the vote", () -> server.store().list("information_votes").size() == votes + 1);
        assertEquals(polls, first.get("poll").getAsString());
    }
}
