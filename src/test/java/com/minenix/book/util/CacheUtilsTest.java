package com.minenix.book.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The cache size the settings page shows, and clearing it.
 */
@RunWith(RobolectricTestRunner.class)
public class CacheUtilsTest {

    private static void write(File file, int size) throws Exception {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[size]);
        out.close();
    }

    @Test
    public void sizeCountsBothCacheDirsAndClearEmptiesThem() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CacheUtils.clearAllCache(context);
        assertEquals("0KB", CacheUtils.getTotalCacheSize(context));

        write(new File(context.getCacheDir(), "a/one"), 1024);
        write(new File(context.getExternalCacheDir(), "two"), 512);
        assertEquals("1.5KB", CacheUtils.getTotalCacheSize(context));

        write(new File(context.getCacheDir(), "three"), 3 * 1024 * 1024);
        assertEquals("3MB", CacheUtils.getTotalCacheSize(context));

        CacheUtils.clearAllCache(context);
        assertEquals("0KB", CacheUtils.getTotalCacheSize(context));
    }
}
