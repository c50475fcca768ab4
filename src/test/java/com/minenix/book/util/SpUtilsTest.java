package com.minenix.book.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.minenix.book.entity.DownloadInfoVo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The download lists survive a save and read back, each under its own key.
 */
@RunWith(RobolectricTestRunner.class)
public class SpUtilsTest {

    @Test
    public void downloadListRoundTrip() {
        Context context = RuntimeEnvironment.getApplication();
        assertNull(SpUtils.getList(context, SpUtils.DOWN_LIST_BOOK));

        DownloadInfoVo vo = new DownloadInfoVo();
        vo.setId("42");
        vo.setFileName("42book.mp4");
        vo.setFilePath(DownloadInfoVo.playPath + "42book.mp4");
        vo.setIsDownLoad(3);
        vo.setBook(true);
        vo.setProgress(1024L);
        vo.setTotal(4096L);
        List<DownloadInfoVo> list = new ArrayList<>();
        list.add(vo);
        SpUtils.putList(context, SpUtils.DOWN_LIST_BOOK, list);

        List<DownloadInfoVo> read = SpUtils.getList(context, SpUtils.DOWN_LIST_BOOK);
        assertEquals(1, read.size());
        assertEquals("42", read.get(0).getId());
        assertEquals("42book.mp4", read.get(0).getFileName());
        assertEquals(DownloadInfoVo.playPath + "42book.mp4", read.get(0).getFilePath());
        assertEquals(3, read.get(0).getIsDownLoad());
        assertTrue(read.get(0).isBook());
        assertEquals(1024L, read.get(0).getProgress());
        assertEquals(4096L, read.get(0).getTotal());
        assertNull(SpUtils.getList(context, SpUtils.DOWN_LIST_COURSE));
    }

    @Test
    public void unsetFlagsReadFalseAndNull() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(SpUtils.getBoolean(context, "agreement_state"));
        assertNull(SpUtils.getString(context, "permisson_time"));
        SpUtils.putBoolean(context, "agreement_state", true);
        assertTrue(SpUtils.getBoolean(context, "agreement_state"));
    }
}
