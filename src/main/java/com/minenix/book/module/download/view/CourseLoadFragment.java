/*
 * Shows the course downloads saved on the device and keeps each row current as download events
 * arrive. initData builds the adapter, then reads the stored course list through SpUtils, reverses
 * it for display and hands that same list object to DownLoadAdapter, so both sides edit one list.
 * EventBus delivers DownloadInfos on the main thread, and each course event changes the matching
 * entry's state code and progress before the adapter redraws that row. Tapping a finished row
 * marks it as seen, writes the list back in stored order and opens the player route with the file
 * path. The subscription is made in initArgs and dropped in onDestroyView.
 */
package com.minenix.book.module.download.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseFragment;
import com.minenix.book.entity.DownloadInfoVo;
import com.minenix.book.module.download.downiml.DownloadInfos;
import com.minenix.book.util.SpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseLoadFragment extends BaseFragment {

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, so the bound views
     * are only valid between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.recyclerview_download)
    RecyclerView recyclerviewDownload;
    @BindView(R.id.line_no_download)
    LinearLayout lineNoDownload;
    @BindView(R.id.tv_go_home_page)
    TextView tvGoHomePage;
    private DownLoadAdapter mAdapter;
    /**
     * Holds entries in display order, the reverse of stored order. updataDownLoadList passes this
     * object by reference, so rows removed by the adapter's delete button also disappear from this
     * list.
     */
    private List<DownloadInfoVo> downLoadVos = new ArrayList<>();

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_down_load;
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        initAdapter();
        getCoursList();
    }


    /**
     * When the stored list is null or empty, only the empty-state layout is shown and nothing is
     * added. Any exception, including one from reading storage, is printed and the list stays as
     * it was.
     */
    private void getCoursList() {
        try {
            List<DownloadInfoVo> list = SpUtils.getList(getActivity(), SpUtils.DOWN_LIST_COURSE);
            if (list != null && list.size() > 0) {
                lineNoDownload.setVisibility(View.GONE);
                // Stored order is the reverse of display order. For example, stored [A, B, C] is
                // shown as [C, B, A], and saveDownLoadVos reverses it back before writing.
                Collections.reverse(list);
                downLoadVos.addAll(list);
                mAdapter.updataDownLoadList(downLoadVos);
            } else {
                lineNoDownload.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes a reversed copy, so storage keeps its own order while downLoadVos stays in display
     * order for the adapter.
     */
    private void saveDownLoadVos() {
        List<DownloadInfoVo> stored = new ArrayList<>(downLoadVos);
        Collections.reverse(stored);
        SpUtils.putList(getActivity(), SpUtils.DOWN_LIST_COURSE, stored);
    }

    @Override
    protected void initArgs() {
        EventBus.getDefault().register(this);
    }

    private void initAdapter() {
        mAdapter = new DownLoadAdapter(getActivity());
        recyclerviewDownload.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerviewDownload.setAdapter(mAdapter);
        ((SimpleItemAnimator) recyclerviewDownload.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter.setOnItemClickListenner(new DownLoadAdapter.OnItemClickListenner() {
            @Override
            public void onClick(int position) {
                try {
                    // The state is read before anything is changed. The adapter only calls this
                    // listener for state 3, and the same check is repeated here.
                    int isDownLoad = downLoadVos.get(position).getIsDownLoad();
                    // The adapter hides the new tag once isNew is true, so this marks the entry as
                    // seen. It is saved at once, before the state check, so the seen mark is kept
                    // for every tapped row.
                    downLoadVos.get(position).setNew(true);
                    saveDownLoadVos();
                    if (isDownLoad == 3) {
                        String filePath = downLoadVos.get(position).getFilePath();
                        // The lock flag is cleared after the first save, so the second
                        // saveDownLoadVos below is what stores that change.
                        downLoadVos.get(position).setLock(false);
                        Bundle bundle = new Bundle();
                        bundle.putString("DOWN_PLAY_URL", filePath);
                        // The player receives only the local file path, under the key
                        // DOWN_PLAY_URL.
                        ARouter.getInstance().build("/sayxs/DownPlayActivity").with(bundle).navigation();
                        saveDownLoadVos();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View onCreateView = super.onCreateView(inflater, container, savedInstanceState);
        //绑定到 Butterknife
        unbinder = ButterKnife.bind(this, onCreateView);
        return onCreateView;
    }

    /**
     * Only events whose isBook is false are handled. The first entry with the same id is updated
     * and the loop stops there. The status maps to a state code: download becomes 1, over becomes
     * 3, and pause and error both become 2. Any other status, or an id that is not in the list,
     * leaves everything unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(DownloadInfos info) {
        try {
            String downloadStatus = info.getDownloadStatus();
            if (!info.isBook()) {
                if ("download".equals(downloadStatus)) {
                    for (int i = 0; i < downLoadVos.size(); i++) {
                        if (info.getId().equals(downLoadVos.get(i).getId())) {
                            DownloadInfoVo downloadInfoVo = downLoadVos.get(i);
                            downloadInfoVo.setIsDownLoad(1);
                            downloadInfoVo.setVideoSize(downloadInfoVo.getVideoSize());
                            downloadInfoVo.setTime(downloadInfoVo.getTime());
                            downloadInfoVo.setTitle(downloadInfoVo.getTitle());
                            downloadInfoVo.setFileName(downloadInfoVo.getFileName());
                            downloadInfoVo.setImageUrl(downloadInfoVo.getImageUrl());
                            downloadInfoVo.setFilePath(downloadInfoVo.getFilePath());
                            downloadInfoVo.setProgress(info.getProgress());
                            downloadInfoVo.setTotal(info.getTotal());
                            // updateProgress finds the same entry by id in the adapter's list,
                            // which is this same list, puts it back and notifies only that row.
                            mAdapter.updateProgress(downloadInfoVo);
                            break;
                        }
                    }
                } else if ("over".equals(downloadStatus)) {
                    for (int i = 0; i < downLoadVos.size(); i++) {
                        if (info.getId().equals(downLoadVos.get(i).getId())) {
                            DownloadInfoVo downloadInfoVo = downLoadVos.get(i);
                            // State 3 makes the adapter show the finished layout and lets a tap on
                            // the row reach the click listener above.
                            downloadInfoVo.setIsDownLoad(3);
                            downloadInfoVo.setVideoSize(downloadInfoVo.getVideoSize());
                            downloadInfoVo.setTime(downloadInfoVo.getTime());
                            downloadInfoVo.setTitle(downloadInfoVo.getTitle());
                            downloadInfoVo.setFileName(downloadInfoVo.getFileName());
                            downloadInfoVo.setImageUrl(downloadInfoVo.getImageUrl());
                            downloadInfoVo.setFilePath(downloadInfoVo.getFilePath());
                            downloadInfoVo.setProgress(info.getProgress());
                            downloadInfoVo.setTotal(info.getTotal());
                            mAdapter.updateProgress(downloadInfoVo);
                            break;
                        }
                    }
                } else if ("pause".equals(downloadStatus)) {
                    for (int i = 0; i < downLoadVos.size(); i++) {
                        if (info.getId().equals(downLoadVos.get(i).getId())) {
                            DownloadInfoVo downloadInfoVo = downLoadVos.get(i);
                            downloadInfoVo.setIsDownLoad(2);
                            downloadInfoVo.setVideoSize(downloadInfoVo.getVideoSize());
                            downloadInfoVo.setTime(downloadInfoVo.getTime());
                            downloadInfoVo.setTitle(downloadInfoVo.getTitle());
                            downloadInfoVo.setFileName(downloadInfoVo.getFileName());
                            downloadInfoVo.setImageUrl(downloadInfoVo.getImageUrl());
                            downloadInfoVo.setFilePath(downloadInfoVo.getFilePath());
                            downloadInfoVo.setProgress(info.getProgress());
                            downloadInfoVo.setTotal(info.getTotal());
                            mAdapter.updateProgress(downloadInfoVo);
                            break;
                        }
                    }
                } else if ("error".equals(downloadStatus)) {
                    for (int i = 0; i < downLoadVos.size(); i++) {
                        if (info.getId().equals(downLoadVos.get(i).getId())) {
                            DownloadInfoVo downloadInfoVo = downLoadVos.get(i);
                            // An error uses the same code as a pause, so the row shows the paused
                            // layout and a tap on its loading area starts the download again.
                            downloadInfoVo.setIsDownLoad(2);
                            downloadInfoVo.setVideoSize(downloadInfoVo.getVideoSize());
                            downloadInfoVo.setTime(downloadInfoVo.getTime());
                            downloadInfoVo.setTitle(downloadInfoVo.getTitle());
                            downloadInfoVo.setFileName(downloadInfoVo.getFileName());
                            downloadInfoVo.setImageUrl(downloadInfoVo.getImageUrl());
                            downloadInfoVo.setFilePath(downloadInfoVo.getFilePath());
                            downloadInfoVo.setProgress(info.getProgress());
                            downloadInfoVo.setTotal(info.getTotal());
                            mAdapter.updateProgress(downloadInfoVo);
                            break;
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops events from reaching a fragment whose bound views are about to
        // be cleared by unbind.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * Finishes the hosting activity, then opens the main route with MAIN_INDEX set to 0.
     */
    @OnClick(R.id.tv_go_home_page)
    public void onViewClicked() {
        getActivity().finish();
        ARouter.getInstance().build("/sayxs/MainActivity").withInt("MAIN_INDEX", 0).navigation();
    }
}
