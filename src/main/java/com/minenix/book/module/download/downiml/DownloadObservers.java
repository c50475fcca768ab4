/*
 * Receives the progress stream of one download and turns it into EventBus events carrying a status
 * string. onNext posts each item as download; onError clears the stored running flag and posts
 * error or pause depending on whether the download manager still has the URL; onComplete clears
 * the flag, marks the matching stored book or course entry as finished, locked and encrypted, then
 * posts over. All three callbacks share the last item received, so onError and onComplete depend
 * on onNext having run.
 */
package com.minenix.book.module.download.downiml;

import android.util.Log;

import com.minenix.book.base.MainApplication;
import com.minenix.book.entity.DownloadInfoVo;
import com.minenix.book.util.EnDecryptUtils;
import com.minenix.book.util.SpUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DownloadObservers implements Observer<DownloadInfos> {
    /**
     * Subscription handle from onSubscribe; this class only stores it.
     */
    public Disposable d;
    /**
     * Last item from onNext; onError and onComplete act on it, so it stays null if no item
     * arrived.
     */
    public DownloadInfos downloadInfo;

    @Override
    public void onSubscribe(Disposable d) {
        this.d = d;
    }

    @Override
    public void onNext(DownloadInfos downloadInfo) {
        this.downloadInfo = downloadInfo;
        this.downloadInfo.setDownloadStatus("download");
        EventBus.getDefault().post(this.downloadInfo);
        MainApplication.getInstance();
    }

    @Override
    public void onError(Throwable e) {

        // If the error comes before any item, downloadInfo is null and the exception that follows
        // is caught and printed, so no event is posted.
        try {

            Log.d("My_Log", "onError");
            MainApplication instance = MainApplication.getInstance();
            // Both the error path and completion reset this flag first.
            SpUtils.putBoolean(instance,SpUtils.DOWN_LOAD_STATE,false);
            // When the manager still knows the URL the download is paused and reported as error;
            // otherwise listeners get pause.
            if (DownloadManagers.getInstance().getDownloadUrl(downloadInfo.getUrl())) {
                DownloadManagers.getInstance().pauseDownload(downloadInfo.getUrl());
                downloadInfo.setDownloadStatus("error");
                EventBus.getDefault().post(downloadInfo);
            } else {
                downloadInfo.setDownloadStatus("pause");
                EventBus.getDefault().post(downloadInfo);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onComplete() {
        Log.d("My_Log", "onComplete");
        MainApplication instance = MainApplication.getInstance();
        SpUtils.putBoolean(instance,SpUtils.DOWN_LOAD_STATE,false);
        if (downloadInfo != null) {

            boolean isBook = downloadInfo.isBook();

            // The finished entry is looked up by id in the book or the course list, whichever
            // isBook selects; only the first match is changed and saved.
            if (isBook) {
                List<DownloadInfoVo> list = SpUtils.getList(instance, SpUtils.DOWN_LIST_BOOK);
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getId().equals(downloadInfo.getId())) {
                            // Status 3 is what BooksLoadFragment treats as finished and playable;
                            // the entry is locked and its file encrypted before the list is
                            // written back.
                            list.get(i).setIsDownLoad(3);
                            list.get(i).setLock(true);
                            EnDecryptUtils.encryptVideo(list.get(i).getFilePath());
                            SpUtils.putList(instance, SpUtils.DOWN_LIST_BOOK, list);
                            break;
                        }
                    }
                }
            }else{
                List<DownloadInfoVo> list = SpUtils.getList(instance, SpUtils.DOWN_LIST_COURSE);
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getId().equals(downloadInfo.getId())) {
                            list.get(i).setIsDownLoad(3);
                            list.get(i).setLock(true);

                            EnDecryptUtils.encryptVideo(list.get(i).getFilePath());
                            SpUtils.putList(instance, SpUtils.DOWN_LIST_COURSE, list);
                            break;
                        }
                    }
                }
            }

            // The over event is posted even when no stored entry matched or the list was missing.
            downloadInfo.setDownloadStatus("over");
            EventBus.getDefault().post(downloadInfo);

        }

    }
}
