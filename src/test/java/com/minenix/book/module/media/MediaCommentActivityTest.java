/*
 * Drives the media comment screens under Robolectric against a StubServer that MediaTests.login
 * sets up with user 1 signed in. One test reaches MediaCommentActivity from a book page's comment
 * button and sends a comment, then reopens the book page to find the comment in its list. A second
 * test shows that whitespace-only text is refused and the server's media_comments table keeps its
 * size. The third votes on a seeded course comment and checks both the shown count and the server
 * store. Each screen is opened by route with Bundle extras, and the test polls with waitFor until
 * asynchronous loads show.
 */
package com.minenix.book.module.media;

import static com.minenix.book.module.account.AccountTestSupport.openStarted;
import static com.minenix.book.module.account.AccountTestSupport.waitFor;
import static com.minenix.book.module.media.MediaTests.findText;
import static com.minenix.book.module.media.MediaTests.openRoute;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.minenix.book.R;
import com.minenix.book.module.media.book.view.MediaDetailActivity;
import com.minenix.book.module.media.comment.view.MediaCommentActivity;
import com.minenix.book.module.media.course.view.MediaCourseDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * A comment written on a book talk is listed on its page; a vote on a course comment counts.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaCommentActivityTest {

    /**
     * Set before every test; its store is read directly to check what the app sent.
     */
    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every test signs in as user 1 before it opens any screen.
        mServer = MediaTests.login();
    }

    @Test
    public void bookCommentIsPostedFromTheBookPageAndListed() {
        Bundle extras = new Bundle();
        // Book 202 with page type 1; the same extras are reused later so the second page loads the
        // same book.
        extras.putString("MEDIA_DETAIL_ID", "202");
        extras.putInt("MEDIA_DETAIL_PAGE_TYPE", 1);
        MediaDetailActivity detail = openRoute(MediaDetailActivity.class, "/sayxs/MediaDetailActivity", extras);
        // The title comes from the server asynchronously, so the test polls until it shows before
        // it taps the comment entry.
        waitFor("book title", () -> "《围城》说书".contentEquals(((TextView) detail.findViewById(R.id.tv_title)).getText()));
        detail.findViewById(R.id.tv_comment).performClick();
        // The tap starts the comment screen by intent, and openStarted builds the activity that
        // intent asked for.
        MediaCommentActivity comment = openStarted(MediaCommentActivity.class);
        // The name shown here comes from the AppUser written at login.
        assertEquals("读书人", ((TextView) comment.findViewById(R.id.tv_user_name)).getText().toString());
        ((EditText) comment.findViewById(R.id.et_comment)).setText("城外的人想进去。");
        // The counter shows how many characters are left: the comment has 8 characters
        // (punctuation included) and leaves 492, so the limit is 500.
        assertEquals("还可以输入492字", ((TextView) comment.findViewById(R.id.tv_remained_text_num)).getText().toString());
        comment.findViewById(R.id.tv_right).performClick();
        // The screen finishes once the post is accepted, so isFinishing tells the test the request
        // completed.
        waitFor("comment sent", comment::isFinishing);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

        // A new page instance is opened so its list is loaded after the comment was stored.
        MediaDetailActivity again = openRoute(MediaDetailActivity.class, "/sayxs/MediaDetailActivity", extras);
        RecyclerView list = again.findViewById(R.id.recyclerview);
        waitFor("new comment listed", () -> {
            // Row 0 is the page header and comments follow it, so the list is scrolled to 1 to get
            // a comment row laid out; findText only walks views that are attached and visible.
            list.scrollToPosition(1);
            return findText(list, "城外的人想进去。") != null;
        });
        // The new row also shows the author's name from the login profile.
        assertNotNull(findText(list, "读书人"));
    }

    @Test
    public void emptyCommentIsNotSent() {
        // Row count before the attempt; the test compares it at the end to show nothing was
        // posted.
        int before = mServer.store().list("media_comments").size();
        Bundle extras = new Bundle();
        extras.putString("MEDIA_DETAIL_ID", "202");
        // Opened directly by route with a type string, without going through a book page.
        extras.putString("MEDIA_DETAIL_TYPE", "book");
        MediaCommentActivity comment = openRoute(MediaCommentActivity.class, "/sayxs/MediaCommentActivity", extras);
        ((EditText) comment.findViewById(R.id.et_comment)).setText("   ");
        comment.findViewById(R.id.tv_right).performClick();
        // Runs the queued main-thread work so the toast from the click exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        // The screen stays open so the user can go on typing.
        assertFalse(comment.isFinishing());
        assertEquals(before, mServer.store().list("media_comments").size());
    }

    @Test
    public void voteOnACourseCommentCounts() {
        // Kept as an object so the count can be read from it again after the vote.
        JsonObject seeded = mServer.store().find("media_comments", "comment_id", 1);
        int votes = seeded.get("total_votes").getAsInt();
        Bundle extras = new Bundle();
        extras.putString("MEDIA_DETAIL_ID", "101");
        MediaCourseDetailActivity activity = openRoute(MediaCourseDetailActivity.class, "/sayxs/MediaCourseDetailActivity", extras);
        // Course comments are in the list of the fragment tagged MediaVideoFragment.
        View video = activity.getSupportFragmentManager().findFragmentByTag("MediaVideoFragment").getView();
        RecyclerView list = video.findViewById(R.id.recyclerview);
        waitFor("course comment", () -> {
            // Each poll scrolls to the last item so that the seeded comment's row gets bound.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return findText(list, "讲得很清楚，学到了挑书的办法。") != null;
        });
        // Before the vote, the shown count equals the seeded total_votes.
        assertEquals(String.valueOf(votes), voteCount(list).getText().toString());
        // Tapping the count itself casts the vote.
        voteCount(list).performClick();
        // The row is looked up again on each poll because the list rebinds it after the vote.
        waitFor("vote counted", () -> String.valueOf(votes + 1).contentEquals(voteCount(list).getText()));
        assertEquals(votes + 1, seeded.get("total_votes").getAsInt());
        // The server must also hold a vote record by user 1 on comment 1.
        assertTrue(mServer.store().findAll("media_comment_votes", "user_id", 1).stream()
                .anyMatch(v -> v.get("comment_id").getAsInt() == 1));
    }

    /**
     * The vote count of the seeded comment's row (rows are rebound after a vote).
     */
    private static TextView voteCount(RecyclerView list) {
        // The row is found by its comment text, so a change of position does not matter.
        View row = findText(list, "讲得很清楚，学到了挑书的办法。");
        // Climbs from the matched TextView to the list's direct child, which is the row, so
        // tv_ding_num is taken from this row and not from another one.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.tv_ding_num);
    }
}
