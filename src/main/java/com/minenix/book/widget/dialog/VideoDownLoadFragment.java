/*
 * Runs one download for a url and shows its percentage in a round progress bar until it finishes,
 * fails or is cancelled. The url is set with setDownUrl before showing and kept in saved state.
 * The download starts in onCreateView only on first creation. Progress arrives as DownloadInfo
 * events over EventBus, delivered on the main thread to update, which keeps the latest info for
 * cancelling. Registration spans onCreate to onDestroy, so events reach the fragment only in that
 * window.
 */
package com.minenix.book.widget.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.minenix.book.R;
import com.minenix.book.module.message.iml.DownloadInfo;
import com.minenix.book.module.message.iml.DownloadManager;
import com.minenix.book.module.message.iml.DownloadObserver;
import com.minenix.book.util.ToastUtils;
import com.minenix.book.widget.progressbar.XCRoundProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoDownLoadFragment extends DialogFragment {
    @BindView(R.id.progress_number)
    XCRoundProgressBar progressNumber;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.fra_dismiss)
    FrameLayout fraDismiss;
    private Unbinder mUnbinder;

    public static VideoDownLoadFragment newInstance() {
        return new VideoDownLoadFragment();
    }
    /**
     * Empty until setDownUrl runs; restored from saved state in onCreate after recreation.
     */
    private String urlPath="";
    public VideoDownLoadFragment setDownUrl(String urlPath) {
        this.urlPath = urlPath;
        return this;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle2);
        // Registered before any view exists, which is why update checks progressNumber for null.
        EventBus.getDefault().register(this);
        if (savedInstanceState != null) {
            urlPath = savedInstanceState.getString("urlPath", "");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("urlPath", urlPath);
    }

    @Override
    public void onStart() {
        super.onStart();

        if (getDialog() != null) {
            Window window = getDialog().getWindow();

            if (window != null) {

                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.video_down_tips, container, false);
        mUnbinder = ButterKnife.bind(this, contentView);
        // Recreation passes a saved state, so the same url isn't requested a second time.
        if (savedInstanceState == null) {
            DownloadManager.getInstance().download(urlPath, new DownloadObserver());
        }
        return contentView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mUnbinder.unbind();
    }
    /**
     * Latest info received; null until the first event arrives.
     */
    private DownloadInfo downloadInfo;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(DownloadInfo info) {
        try {
            downloadInfo = info;
            String downloadStauts = info.getDownloadStatus();
            // Statuses other than "download" and "over" are ignored.
            if ("download".equals(downloadStauts)) {
                if (progressNumber != null) {
                    // Whole percentage, e.g. progress 512 of total 2048 gives 51200 / 2048 = 25.
                    final int progress = (int) ((info.getProgress() * 100) / info.getTotal());
                    progressNumber.setProgress(progress);
                }

            } else if ("over".equals(downloadStauts)) {
                ToastUtils.showToast("保存成功");
                dismiss();
            }

        } catch (Exception e) {
            e.printStackTrace();
            dismiss();
        }
    }
    @OnClick({R.id.tv_cancel, R.id.fra_dismiss})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Before the first progress there is no info yet; the request is found by its url.
                DownloadManager.getInstance().cancelDownload(
                        downloadInfo != null ? downloadInfo : new DownloadInfo(urlPath));
                dismiss();
                break;
            // Backdrop taps are caught but do nothing, so the dialog stays open until cancel or
            // completion.
            case R.id.fra_dismiss:
                break;
        }
    }
}
