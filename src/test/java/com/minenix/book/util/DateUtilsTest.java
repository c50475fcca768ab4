/*
 * Checks DateUtils formatting, day differences and the vote countdown with fixed inputs.
 */
package com.minenix.book.util;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The dates the screens show and compare: download time, the 7-day notification prompt and the
 * vote countdown.
 */
@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    @Test
    public void anEmptyFormatGivesDateAndTime() {
        Calendar calendar = Calendar.getInstance();
        // Calendar months count from 0, so MARCH formats as 03; the leftover milliseconds do not
        // show at second precision.
        calendar.set(2019, Calendar.MARCH, 8, 9, 5, 7);
        assertEquals("2019-03-08 09:05:07", DateUtils.timeStamp2Date(calendar.getTimeInMillis(), ""));
        assertEquals("2019-03-08", DateUtils.timeStamp2Date(calendar.getTimeInMillis(), "yyyy-MM-dd"));
    }

    @Test
    public void diffTimeCountsWholeDaysAcrossMonths() {
        // February 2019 has 28 days: 3 days to 28 February plus 5 into March makes 8.
        assertEquals(8, (int) DateUtils.getDiffTime("2019-02-25", "2019-03-05"));
        assertEquals(0, (int) DateUtils.getDiffTime(DateUtils.getCurrentDate(), DateUtils.getCurrentDate()));
    }

    @Test
    public void voteTimeShowsTheRemainingTime() {
        // The argument is read as seconds: 90000 is 25 hours and 9000 is 2.5 hours.
        assertEquals("距结束还有1天1小时", DateUtils.getVotetime(90000));
        assertEquals("距结束还有2小时30分钟", DateUtils.getVotetime(9000));
        assertEquals("投票已结束", DateUtils.getVotetime(0));
    }
}
