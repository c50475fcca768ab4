/*
 * Opens MainActivity's discovery tab and checks that a topic and a course from the stub data each
 * launch their detail page with the expected id extra.
 */
package com.minenix.book.module.browse;

import android.content.Intent;
import android.view.View;

import com.minenix.book.R;
import com.minenix.book.module.account.AccountTestSupport;
import com.minenix.book.module.main.MainActivity;
import com.minenix.book.module.media.course.view.MediaCourseDetailActivity;
import com.minenix.book.module.subject.view.SubjectDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.minenix.book.module.account.AccountTestSupport.click;
import static com.minenix.book.module.account.AccountTestSupport.intent;
import static com.minenix.book.module.account.AccountTestSupport.nextStarted;
import static com.minenix.book.module.account.AccountTestSupport.open;
import static com.minenix.book.module.browse.BrowseTestSupport.waitForText;
import static org.junit.Assert.assertEquals;

/**
 * Discovery tab: the topic navigation and the course grid, each opening its detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest {

    /**
     * The server is not kept because this test only reads seeded data.
     */
    @Before
    public void setUp() throws Exception {
        AccountTestSupport.setUp();
    }

    @Test
    public void discoveryListsTopicsAndCoursesAndOpensThem() {
        MainActivity main = open(MainActivity.class, intent(MainActivity.class));
        click(main, R.id.discovery_container);
        View root = main.getWindow().getDecorView();

        ((View) waitForText(root, "读书笔记").getParent()).performClick();
        Intent topic = nextStarted(SubjectDetailActivity.class);
        // The stub topic labelled this way has TOPIC_ID "12".
        assertEquals("12", topic.getStringExtra("TOPIC_ID"));

        // Course items are rows of a RecyclerView, so clickRow climbs to the row and clicks it.
        BrowseTestSupport.clickRow(waitForText(root, "高效阅读第2课：快速浏览"));
        Intent course = nextStarted(MediaCourseDetailActivity.class);
        assertEquals("102", course.getStringExtra("MEDIA_DETAIL_ID"));
    }
}
