/*
 * Walks one test from its notice screen to the report link. A join with one answer already stored
 * makes the notice show progress, and the test screen opens on the next question. The timer is
 * advanced on the main looper, going back shows the earlier choice, and each choice moves on until
 * the finish. The class registers itself on EventBus to count TestsEvent posts. It checks the join
 * in the store for is_finished and the answer ids that were sent.
 */
package com.minenix.book.module.quiz;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.minenix.book.R;
import com.minenix.book.event.TestsEvent;
import com.minenix.book.module.tests.report.view.TestsReportActivity;
import com.minenix.book.module.tests.tests.view.TestsActvity;
import com.minenix.book.module.tests.testsinfo.view.TestsInfoActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubserver.StubServer;

import static com.minenix.book.module.account.AccountTestSupport.nextStarted;
import static com.minenix.book.module.account.AccountTestSupport.openStarted;
import static com.minenix.book.module.account.AccountTestSupport.text;
import static com.minenix.book.module.account.AccountTestSupport.waitFor;
import static com.minenix.book.module.quiz.QuizTestSupport.click;
import static com.minenix.book.module.quiz.QuizTestSupport.extras;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Take a test: the notice with the progress so far, then one question after another (a
 * chosen answer is sent and the next question follows), back to the previous question with its
 * answer, the timer, and the finish that offers the report.
 */
@RunWith(RobolectricTestRunner.class)
public class TakeTestsTest {

    private StubServer server;
    /**
     * Counts TestsEvent posts received while this instance is registered. The finish is expected
     * to post exactly one.
     */
    private int finishedEvents;

    @Before
    public void setUp() throws Exception {
        server = QuizTestSupport.setUp();
    }

    @Subscribe
    public void onTestsEvent(TestsEvent event) {
        finishedEvents++;
    }

    /**
     * Indexes the RadioGroup's children, so 1 is the second option. The asserted ids follow this:
     * index 2 on question 102 gives 1023, and index 3 on 103 gives 1034.
     */
    private static RadioButton answer(TestsActvity tests, int index) {
        return (RadioButton) ((RadioGroup) tests.findViewById(R.id.rg_answers)).getChildAt(index);
    }

    @Test
    public void aTestIsAnsweredToTheEndAndOffersTheReport() throws Exception {
        JsonObject user = QuizTestSupport.loginMember(server, "vip");
        JsonObject join = QuizTestSupport.addJoin(server, user, 1);
        // 上次答完了第一题
        join.getAsJsonObject("answers").addProperty("101", "1012");
        // Registered before any screen opens, so the event from the finish is counted.
        EventBus.getDefault().register(this);

        TestsInfoActivity notice = QuizTestSupport.openRoute(TestsInfoActivity.class, "/sayxs/TestsInfoActivity",
                extras("TESTS_ID", "1", "JOIN_ID", join.get("id").getAsString()));
        // One stored answer out of three questions makes the notice show 1/3.
        waitFor("the notice", () -> "1/3".equals(text(notice.getWindow().getDecorView(), R.id.tv_tests_current_index)));
        assertTrue(text(notice.getWindow().getDecorView(), R.id.tv_notice_begin_desc).contains("每题只选一个"));
        click(notice.findViewById(R.id.tv_tests_go_action));

        TestsActvity tests = openStarted(TestsActvity.class);
        View page = tests.getWindow().getDecorView();
        // The test screen opens on the first unanswered question, 2/3.
        waitFor("question 2", () -> "2/3".equals(text(page, R.id.tv_tests_current_index)));
        assertEquals("读完一本书后你会做笔记吗？", text(page, R.id.tv_tests_title));
        // 建议用时 5 分钟，倒计时一分钟后
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // Sixty seconds into a five-minute countdown, either 04:00 or 03:59 is accepted, since the
        // tick may fall on either side of the second.
        assertTrue(text(page, R.id.tv_tests_remain_time), text(page, R.id.tv_tests_remain_time).matches("04:00|03:59"));

        click(tests.findViewById(R.id.view_tests_pretests_action));
        waitFor("question 1", () -> "1/3".equals(text(page, R.id.tv_tests_current_index)));
        // Going back shows the earlier stored answer, index 1, as checked.
        assertTrue(answer(tests, 1).isChecked());
        // Choosing an option sends it and moves on. Picking the same option again therefore leads
        // back to question 2.
        click(answer(tests, 1));
        waitFor("question 2 again", () -> "2/3".equals(text(page, R.id.tv_tests_current_index)));
        click(answer(tests, 2));
        waitFor("question 3", () -> "3/3".equals(text(page, R.id.tv_tests_current_index)));
        click(answer(tests, 3));

        waitFor("the finish", () -> tests.findViewById(R.id.view_tests_checkresult_action).getVisibility() == View.VISIBLE);
        // Read once the result button shows: the whole run must post one event.
        assertEquals(1, finishedEvents);
        assertEquals(1, join.get("is_finished").getAsInt());
        // These ids are read from the stored join, so the answers were sent and not only chosen on
        // screen.
        assertEquals("1023", join.getAsJsonObject("answers").get("102").getAsString());
        assertEquals("1034", join.getAsJsonObject("answers").get("103").getAsString());

        click(tests.findViewById(R.id.view_tests_checkresult_action));
        Intent report = nextStarted(TestsReportActivity.class);
        // The report is opened as an H5 URL carrying test 1, the join id and a token query
        // parameter.
        assertTrue(report.getStringExtra("H5_URL").contains("/h5/tests/1/report/" + join.get("id").getAsString() + "?token="));
        EventBus.getDefault().unregister(this);
    }
}
