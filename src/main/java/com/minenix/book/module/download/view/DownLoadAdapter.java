/*
 * Draws download entries as swipeable rows in one of three layouts chosen by the state code: 3 for
 * finished, 1 for downloading, and anything else for paused. The list is the object passed to
 * updataDownLoadList, so changes made here are seen by the caller. In a row, the delete button
 * removes the entry, saves the remaining list under the book or course key and cancels its
 * download, and the loading area pauses or resumes the download through DownloadManagers. Tapping
 * a finished row passes its position to OnItemClickListenner. Each row reports its slide state to
 * one shared SlideManager.
 */
package com.minenix.book.module.download.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.minenix.book.R;
import com.minenix.book.base.MainApplication;
import com.minenix.book.base.adapter.BaseRecyclerAdapter;
import com.minenix.book.entity.DownloadInfoVo;
import com.minenix.book.module.download.downiml.DownloadInfos;
import com.minenix.book.module.download.downiml.DownloadManagers;
import com.minenix.book.util.DrawableUtils;
import com.minenix.book.util.SpUtils;
import com.minenix.book.widget.slidelayout.SlideLayout;
import com.minenix.book.widget.slidelayout.SlideManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DownLoadAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * Replaced by reference in updataDownLoadList, not copied, so adding to or removing from it
     * changes the caller's list as well.
     */
    private List<DownloadInfoVo> downLoadVos = new ArrayList<>();
    private Context mContext;
    /**
     * A single SlideManager gets every row's open and close changes and its closeAll requests.
     */
    private SlideManager manager;
    public OnItemClickListenner onItemClickListenner;

    public DownLoadAdapter(Context context) {
        super(context);
        this.mContext = context;
        manager = new SlideManager();
    }

    public void updataDownLoadList(List<DownloadInfoVo> downLoadVo) {
        downLoadVos = downLoadVo;
        notifyDataSetChanged();
    }

    /**
     * Matches by id, replaces the entry at that index and notifies only that row. If no id
     * matches, nothing happens.
     */
    public void updateProgress(DownloadInfoVo info) {
        for (int i = 0; i < downLoadVos.size(); i++) {
            if (downLoadVos.get(i).getId().equals(info.getId())) {
                downLoadVos.set(i, info);
                notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DownLoadViewHolder(getLayoutInflater().inflate(R.layout.item_down_load, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DownLoadViewHolder downLoadViewHolder = (DownLoadViewHolder) holder;
        downLoadViewHolder.onBind(downLoadVos.get(position), position);
    }

    @Override
    public int getItemCount() {
        return downLoadVos.size();
    }


    private onSlidingViewClickListener onSvcl;

    public void setOnItemClickListenner(OnItemClickListenner onItemClickListenner) {
        this.onItemClickListenner = onItemClickListenner;
    }

    public void setOnSlidListener(onSlidingViewClickListener onSvcl) {
        this.onSvcl = onSvcl;
    }

    public interface onSlidingViewClickListener {
        void onItemClick(View v, int position);

        void onDeleteBtnCilck(View view, int position);
    }

    public interface OnItemClickListenner {
        void onClick(int position);
    }

    class DownLoadViewHolder extends RecyclerView.ViewHolder {

        SlideLayout sl_slide;
        ImageView image_back;
        TextView delete, tv_down_content, tv_progress, tv_down_finish_title,
                tv_video_size, tv_video_time, tv_down_state, tv_new_tag;
        ProgressBar loading_progress;
        LinearLayout line_finish, line_down_load;
        RelativeLayout relative_loading;

        public DownLoadViewHolder(View view) {
            super(view);
            sl_slide = (SlideLayout) view.findViewById(R.id.sl_slide);
            delete = (TextView) view.findViewById(R.id.delete);
            image_back = view.findViewById(R.id.image_back);
            relative_loading = view.findViewById(R.id.relative_loading);
            tv_down_content = view.findViewById(R.id.tv_down_content);
            loading_progress = view.findViewById(R.id.loading_progress);
            tv_progress = view.findViewById(R.id.tv_progress);
            line_finish = view.findViewById(R.id.line_finish);
            tv_down_finish_title = view.findViewById(R.id.tv_down_finish_title);
            tv_video_size = view.findViewById(R.id.tv_video_size);
            tv_video_time = view.findViewById(R.id.tv_video_time);
            tv_down_state = view.findViewById(R.id.tv_down_state);
            line_down_load = view.findViewById(R.id.line_down_load);
            tv_new_tag = view.findViewById(R.id.tv_new_tag);
        }

        /**
         * The position is captured when the row is bound and is used later by the click handlers,
         * so it is only correct until the list changes and rows are bound again.
         */
        void onBind(final DownloadInfoVo downLoadVo, final int position) {
            try {
                boolean aNew = downLoadVo.isNew();
                // The new tag is visible while isNew is false and hidden once the entry has been
                // opened.
                tv_new_tag.setVisibility(aNew ? View.GONE : View.VISIBLE);
                Glide.with(mContext).load(downLoadVo.getImageUrl())
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image_back);
                if (downLoadVo.getIsDownLoad() == 3) {
                    line_finish.setVisibility(View.VISIBLE);
                    line_down_load.setVisibility(View.GONE);
                    relative_loading.setVisibility(View.GONE);
                    if (aNew) {
                        tv_down_finish_title.setText(downLoadVo.getTitle());
                    } else {
                        // The title is indented with spaces only when the new tag is visible.
                        tv_down_finish_title.setText("         " + downLoadVo.getTitle());
                    }
                    tv_video_size.setText("视频大小：" + downLoadVo.getVideoSize() + "M");
                    tv_video_time.setText("下载时间：" + downLoadVo.getTime());
                } else if (downLoadVo.getIsDownLoad() == 1) {
                    relative_loading.setVisibility(View.VISIBLE);
                    line_finish.setVisibility(View.GONE);
                    line_down_load.setVisibility(View.VISIBLE);
                    tv_down_content.setText(downLoadVo.getTitle());
                    // The progress is scaled to the bar's maximum. For example, with max 100,
                    // progress 30 and total 120 the result is 100 * 30 / 120 = 25. The label shows
                    // this number as a percentage, which matches the real percentage when the
                    // maximum is 100.
                    int currentProgress = (int) (loading_progress.getMax() * downLoadVo.getProgress()
                            / downLoadVo.getTotal());
                    loading_progress.setProgress(currentProgress);
                    tv_down_state.setText("下载中...");
                    DrawableUtils.setDrawableTop(mContext, R.mipmap.down_load_ing, tv_down_state);
                    tv_progress.setText("已下载(" + currentProgress + "%)");

                } else {
                    relative_loading.setVisibility(View.VISIBLE);
                    line_finish.setVisibility(View.GONE);
                    line_down_load.setVisibility(View.VISIBLE);
                    tv_down_content.setText(downLoadVo.getTitle());
                    int currentProgress = (int) (loading_progress.getMax() * downLoadVo.getProgress()
                            / downLoadVo.getTotal());
                    loading_progress.setProgress(currentProgress);
                    tv_progress.setText("已暂停");
                    tv_down_state.setText("已暂停");
                    DrawableUtils.setDrawableTop(mContext, R.mipmap.down_load_stop, tv_down_state);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This runs after the try block, so the slide state is restored even if drawing the
            // content failed. The state is kept on the entry, which lets a reused row view show
            // the correct open or closed state.
            sl_slide.setOpen(downLoadVo.isOpen(), false);
            //记录每个item的状态
            sl_slide.setOnStateChangeListener(new SlideLayout.OnStateChangeListener() {
                @Override
                public void onChange(SlideLayout slideLayout, boolean isOpen) {
                    downLoadVo.setOpen(isOpen);
                    manager.onChange(slideLayout, isOpen);
                }

                @Override
                public boolean closeAll(SlideLayout everyLayout) {
                    return manager.closeAll(everyLayout);
                }
            });
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    //移除item
                    boolean book = downLoadVo.isBook();
                    // Removes by the position captured at bind time. The notifyDataSetChanged call
                    // below rebinds every row, so the other rows pick up their new positions.
                    downLoadVos.remove(position);
                    // The list is saved under the book or course key according to the deleted
                    // item. The whole remaining list is written under that key, turned back into
                    // the stored order, since the fragments show it reversed.
                    List<DownloadInfoVo> stored = new ArrayList<>(downLoadVos);
                    Collections.reverse(stored);
                    if (book){
                        SpUtils.putList(MainApplication.getInstance(), SpUtils.DOWN_LIST_BOOK, stored);
                    }else {
                        SpUtils.putList(MainApplication.getInstance(), SpUtils.DOWN_LIST_COURSE, stored);
                    }
                    // The cancel request is built from the entry's url, file name and id.
                    DownloadInfos downloadInfos = new DownloadInfos(downLoadVo.getUrl());
                    downloadInfos.setFileName(downLoadVo.getFileName());
                    downloadInfos.setId(downLoadVo.getId());
                    DownloadManagers  .getInstance().cancelDownload(downloadInfos);
                    notifyDataSetChanged();
                }
            });
            relative_loading.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // Finished rows hide this area, so the click only comes from state 1 or from
                    // the paused and error state 2. State 1 pauses by url, and anything else
                    // restarts the download with url, id and the book flag.
                    if (downLoadVo.getIsDownLoad() == 1) {
                        //下载中状态 暂停
                        DownloadManagers.getInstance().pauseDownload(downLoadVo.getUrl());
                    } else {
                        //暂停状态
                        DownloadManagers.getInstance().download(downLoadVo.getUrl(), downLoadVo.getId()
                                , downLoadVo.isBook());
                    }
                    // Redraws the row at once. The new state code arrives later as an event, which
                    // the fragments apply through updateProgress.
                    notifyItemChanged(position);
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // Only finished rows pass the click on, and only when a listener has been set.
                    if (downLoadVo.getIsDownLoad() == 3) {
                        if (onItemClickListenner != null) {
                            onItemClickListenner.onClick(position);
                        }
                    }
                }
            });
        }

    }
}
