/*
 * Shows the stored list of downloaded books and keeps it in step with download events. initData
 * builds the adapter and loads the book list from preferences into downLoadVos, the list the
 * adapter displays. While registered on EventBus, update applies book download events to the
 * matching entry and refreshes its row; a row click marks the entry and, for a finished download,
 * unlocks it and opens the player. Click changes are written back through saveDownLoadList, and
 * the go-home button closes this screen and opens the main one.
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

public class BooksLoadFragment extends BaseFragment {


    @BindView(R.id.recyclerview_download)
    RecyclerView recyclerviewDownload;
    @BindView(R.id.tv_go_home_page)
    TextView tvGoHomePage;
     /**
      * Empty-state view, shown when no books are stored.
      */
     @BindView(R.id.line_no_download)
    LinearLayout lineNoDownload;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    private DownLoadAdapter mAdapter;
    /**
     * Display-order list; adapter click positions and EventBus updates both index into it, so its
     * order must match what the adapter shows.
     */
    private List<DownloadInfoVo> downLoadVos=new ArrayList<>();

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
        // The adapter must exist before getCoursList hands it the stored list.
        getCoursList();

    }
    private void getCoursList(){
            try {
                // A failure while reading is caught and printed, leaving downLoadVos empty.
                List<DownloadInfoVo> list = SpUtils.getList(getActivity(), SpUtils.DOWN_LIST_BOOK);
                if(list!=null&&list.size()>0){
                    lineNoDownload.setVisibility(View.GONE);
                    // downLoadVos holds the stored book list in reverse order. Saves go through
                    // saveDownLoadList, which writes it back in the stored order.
                    Collections.reverse(list);//逆反
                    downLoadVos.addAll(list);
                    mAdapter.updataDownLoadList(downLoadVos);
                }else {
                    lineNoDownload.setVisibility(View.VISIBLE);
                }
            }catch (Exception e){
                e.printStackTrace();
            }



    }

    private void saveDownLoadList() {
        // Reverses a copy so downLoadVos keeps its display order; for example, displayed [C, B, A]
        // is stored as [A, B, C].
        List<DownloadInfoVo> stored = new ArrayList<>(downLoadVos);
        Collections.reverse(stored);
        SpUtils.putList(getActivity(), SpUtils.DOWN_LIST_BOOK, stored);
    }

    @Override
    protected void initArgs() {
        // Pairs with unregister in onDestroyView; update only receives events while registered.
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
                // An out-of-range position is caught and printed, so the click does nothing.
                try {
                    // Every click marks the item as new and saves; only status 3 (finished) also
                    // unlocks it and opens the player with its file path.
                    int isDownLoad=downLoadVos.get(position).getIsDownLoad();
                    downLoadVos.get(position).setNew(true);
                    saveDownLoadList();
                    if(isDownLoad==3){

                        String filePath = downLoadVos.get(position).getFilePath();
                        downLoadVos.get(position) .setLock(false);
                        Bundle bundle=new Bundle();
                        bundle.putString("DOWN_PLAY_URL",filePath);
                        ARouter.getInstance().build("/sayxs/DownPlayActivity")  //启动播放视频页面
                                .with(bundle)
                                .navigation();
                        // Saved a second time so the unlocked state is stored as well.
                        saveDownLoadList();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view comes from the base class, so ButterKnife can only bind after super
        // returns.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Delivered on the main thread, so list and adapter changes happen on the UI thread whichever
     * thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(DownloadInfos downloadInfo) {
        try {
            String downloadStatus = downloadInfo.getDownloadStatus();
            boolean isBook = downloadInfo.isBook();
            // Course events are ignored; the status strings map to codes download to 1, over to 3,
            // and both pause and error to 2.
            if (isBook) {
                if ("download".equals(downloadStatus)) {
                    for (int i = 0; i < downLoadVos.size(); i++) {
                        // Matching is by id and stops at the first hit; an event for an id not in
                        // the list changes nothing.
                        if (downloadInfo.getId().equals(downLoadVos.get(i).getId())) {
                            DownloadInfoVo download = downLoadVos.get(i);
                            download.setIsDownLoad(1);
                            download.setVideoSize(download.getVideoSize());
                            download.setTime(download.getTime());
                            download.setTitle(download.getTitle());
                            download.setFileName(download.getFileName());
                            download.setImageUrl(download.getImageUrl());
                            download.setFilePath(download.getFilePath());
                            // Only progress and total come from the event; the change stays in
                            // memory and in the adapter, and this fragment writes it to
                            // preferences only on a later click save.
                            download.setProgress(downloadInfo.getProgress());
                            download.setTotal(downloadInfo.getTotal());
                            mAdapter.updateProgress(download);
                            break;
                        }
                    }

                } else if ("over".equals(downloadStatus)) {

                    for (int i = 0; i < downLoadVos.size(); i++) {
                        if (downloadInfo.getId().equals(downLoadVos.get(i).getId())) {
                            DownloadInfoVo download = downLoadVos.get(i);
                            download.setIsDownLoad(3);
                            download.setVideoSize(download.getVideoSize());
                            download.setTime(download.getTime());
                            download.setTitle(download.getTitle());
                            download.setFileName(download.getFileName());
                            download.setImageUrl(download.getImageUrl());
                            download.setFilePath(download.getFilePath());
                            download.setProgress(downloadInfo.getProgress());
                            download.setTotal(downloadInfo.getTotal());
                            mAdapter.updateProgress(download);
                            break;
                        }
                    }

                } else if ("pause".equals(downloadStatus)) {

                    for (int i = 0; i < downLoadVos.size(); i++) {
                        if (downloadInfo.getId().equals(downLoadVos.get(i).getId())) {
                            DownloadInfoVo download = downLoadVos.get(i);
                            download.setIsDownLoad(2);
                            download.setVideoSize(download.getVideoSize());
                            download.setTime(download.getTime());
                            download.setTitle(download.getTitle());
                            download.setFileName(download.getFileName());
                            download.setImageUrl(download.getImageUrl());
                            download.setFilePath(download.getFilePath());
                            download.setProgress(downloadInfo.getProgress());
                            download.setTotal(downloadInfo.getTotal());
                            mAdapter.updateProgress(download);
                            break;
                        }
                    }


                } else if ("error".equals(downloadStatus)) {
                    for (int i = 0; i < downLoadVos.size(); i++) {
                        if (downloadInfo.getId().equals(downLoadVos.get(i).getId())) {
                            DownloadInfoVo download = downLoadVos.get(i);
                            download.setIsDownLoad(2);
                            download.setVideoSize(download.getVideoSize());
                            download.setTime(download.getTime());
                            download.setTitle(download.getTitle());
                            download.setFileName(download.getFileName());
                            download.setImageUrl(download.getImageUrl());
                            download.setFilePath(download.getFilePath());
                            download.setProgress(downloadInfo.getProgress());
                            download.setTotal(downloadInfo.getTotal());
                            mAdapter.updateProgress(download);
                            break;
                        }
                    }
                }

            }


        }catch (Exception e){
            e.printStackTrace();
        }

    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering stops update from touching the adapter once the view is gone; unbind then
        // clears the view fields.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @OnClick(R.id.tv_go_home_page)
    public void onViewClicked() {
        // Closes the current activity and opens the main route with MAIN_INDEX set to 0.
        getActivity().finish();
        ARouter.getInstance().build("/sayxs/MainActivity").withInt("MAIN_INDEX",0).navigation();
    }
}
