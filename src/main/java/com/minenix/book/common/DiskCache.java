/*
 * Keeps a single MediaLogBean as a Java-serialized file under the app's files directory, and each
 * save replaces the previous one. It is a lazy singleton, and loads and saves are synchronized on
 * the instance, so within this process a load never overlaps a save. Both methods catch and print
 * exceptions: a failed save reports nothing to the caller, and a failed load returns null, just as
 * a missing file does.
 */
package com.minenix.book.common;

import com.minenix.book.base.MainApplication;
import com.minenix.book.entity.MediaLogBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 上次播放记录，序列化保存在应用私有目录，重启后仍在
 */
public class DiskCache {

    private static final String MEDIA_LOG_FILE = "media_log_bean";

    private static DiskCache sInstance;

    private DiskCache() {
    }

    public static synchronized DiskCache getInstance() {
        if (sInstance == null) {
            sInstance = new DiskCache();
        }
        return sInstance;
    }

    public synchronized void setMediaLogBean(MediaLogBean mediaLogBean) {
        // Opening the FileOutputStream truncates the old record first, so a failure partway leaves
        // a damaged file that the next load reads as null.
        try (FileOutputStream fileOut = new FileOutputStream(getFile());
             ObjectOutputStream out = new ObjectOutputStream(fileOut)) {
            out.writeObject(mediaLogBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 没有记录时为 null
     */
    public synchronized MediaLogBean getMediaLogBean() {
        File file = getFile();
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream fileIn = new FileInputStream(file);
             ObjectInputStream in = new ObjectInputStream(fileIn)) {
            MediaLogBean mediaLogBean = (MediaLogBean) in.readObject();
            return mediaLogBean;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private File getFile() {
        // This depends on MainApplication.getInstance, so it cannot work before the application's
        // onCreate has run.
        return new File(MainApplication.getInstance().getFilesDir(), MEDIA_LOG_FILE);
    }
}
