/*
 * Walks the user through an in-app upgrade: it shows the new version, hands the download start to
 * a listener, shows progress and opens the system package installer once progress reaches 100. The
 * caller sets an AppVersion and an UpdateClickListener before showing. onCreateView fills the tips
 * text, onViewCreated decides whether cancel is visible, and update swaps the action row for the
 * progress bar. This class only calls the listener's update; percentages come back through
 * updateProgress, which may be called from any thread. The installer gets the file in the SD cache
 * root named after the last segment of the version's APK url.
 */
package com.minenix.book.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.minenix.book.R;
import com.minenix.book.entity.AppVersion;
import com.minenix.book.util.CacheUtils;

import java.io.File;

public class UpgradeTipsDialogFragment extends DialogFragment {
    @BindView(R.id.tv_warn_tips)
    TextView mTvTips;
    @BindView(R.id.tv_cancel)
    TextView mViewCancel;
    @BindView(R.id.pb_update_progress)
    ProgressBar mUpdatePb;
    @BindView(R.id.view_update_action)
    View mUpdateAction;

    private UpdateClickListener mUpdateClickListener;
    private Unbinder mUnbinder;
    /**
     * Held only in memory; after system recreation it is null, which onCreateView handles by
     * closing.
     */
    private AppVersion mAppVersion;


    public static UpgradeTipsDialogFragment newInstance() {
        return new UpgradeTipsDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
    }

    public UpgradeTipsDialogFragment setAppVersion(AppVersion appVersion) {
        this.mAppVersion = appVersion;
        return this;
    }


    public UpgradeTipsDialogFragment setUpdateClickListener(UpdateClickListener mUpdateClickListener) {
        this.mUpdateClickListener = mUpdateClickListener;
        return this;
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
        View contentView = inflater.inflate(R.layout.dialog_fragment_upgrade_new, container, false);
        mUnbinder = ButterKnife.bind(this, contentView);
        // Restored by the system without setAppVersion: there is nothing to show, so it closes.
        if (mAppVersion == null) {
            dismissAllowingStateLoss();
            // Returning null also means onViewCreated isn't called, so its switch never reads a
            // null mAppVersion.
            return null;
        }
        mUpdateAction.setVisibility(View.VISIBLE);
        mUpdatePb.setVisibility(View.GONE);
        mTvTips.setText(getString(R.string.upgrade_tips, mAppVersion.getAppVersion()));
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Values other than 1 and 2 leave the cancel view as the layout defines it.
        switch (mAppVersion.getNeedUpdate()) {
            case 1://不强更
                mViewCancel.setVisibility(View.VISIBLE);
                break;
            case 2: //强更
                mViewCancel.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }


    @OnClick(R.id.tv_update)
    public void update() {
        if (mUpdateClickListener != null) {
            mUpdateClickListener.update();
        }
        // The action row stays hidden from now on, so the update can't be started a second time
        // from this dialog.
        mUpdateAction.setVisibility(View.GONE);
        mUpdatePb.setVisibility(View.VISIBLE);
    }

    public void updateProgress(final int progress) {

        // post runs the body on the UI thread, so a download thread can report directly; e.g.
        // progress 42 sets the upgrade_ing text with 42 and moves the bar to 42.
        mUpdatePb.post(new Runnable() {
            @Override
            public void run() {
                mTvTips.setText(getString(R.string.upgrade_ing, progress));
                mUpdatePb.setProgress(progress);
                // Each call with a value of 100 or more launches the installer.
                if (progress >= 100) {
                    installApk(getContext());
                }

            }

        });
    }

    @OnClick(R.id.tv_cancel)
    public void cancel() {
        // Dismisses before notifying, so the listener runs after the dialog has been asked to
        // close.
        dismiss();
        if (mUpdateClickListener != null) {
            mUpdateClickListener.cancel();
        }
    }


    public interface UpdateClickListener {
        void update();

        void cancel();
    }


    /**
     * 下载完成后，提示用户安装的方法
     *
     * @param context
     */
    private void installApk(Context context) {
        // Used only when no version is set; otherwise the name is the url's last path segment:
        // "a/b/book.apk" gives "book.apk", "a/b/" gives "b" because split drops trailing empty
        // strings, and a url with no "/" is used whole.
        String appName = "sayxs.apk";
        if (null != mAppVersion) {
            String[] apkUrl = mAppVersion.getApkUrl().split("/");
            appName = apkUrl[apkUrl.length - 1];
        }
        File apkName = new File(CacheUtils.getSDCacheRootDir(), appName);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                //对目标应用临时授权该Uri所代表的文件
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The authority must match a FileProvider configured for this app and the file
                // must lie under one of its paths, or getUriForFile throws and the catch below
                // swallows it.
                Uri apkUri = FileProvider.getUriForFile(context, "com.minenix.book.fileprovider", apkName);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(apkName), "application/vnd.android.package-archive");
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
