/*
 * Deletes one file by name from the download directory in DownloadInfoVo.playPath; the two strings
 * are joined directly, with no separator added.
 */
package com.minenix.book.util;

import com.minenix.book.entity.DownloadInfoVo;

import java.io.File;

/**
 * 下载文件操作
 */
public class FileOperaterUitls {

    /**
     * 删除下载目录（DownloadInfoVo.playPath）下的文件
     */
    public static void deleteFile(String fileName) {
        File file = new File(DownloadInfoVo.playPath + fileName);
        file.delete();
    }
}
