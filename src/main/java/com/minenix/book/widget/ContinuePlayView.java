/*
 * A dismissable card that offers to resume the last watched media without playing anything itself.
 * bindData stores the MediaLogBean and puts its title into a formatted prompt. Tapping "continue"
 * sends the id, page type, media type and saved position in a bundle to one of two detail screens,
 * then hides the card. The close button only hides the card.
 */
package com.minenix.book.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.minenix.book.R;
import com.minenix.book.entity.MediaLogBean;

public class ContinuePlayView extends FrameLayout{
    private Context mContext;
    private TextView mTitleTV;
    private MediaLogBean mMediaLogBean;

    public ContinuePlayView(@NonNull Context context) {
        this(context,null);
    }

    public ContinuePlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ContinuePlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        mContext = context;
        View conentView = LayoutInflater.from(context).inflate(R.layout.layout_continue_play_popupwindow,null);
        this.addView(conentView);
        conentView.findViewById(R.id.iv_close).setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Only hides the card; unlike ContinuePlayCourseView, it leaves the cached media
                // log untouched.
                ContinuePlayView.this.setVisibility(GONE);
            }
        });
        conentView.findViewById(R.id.tv_continue_watch).setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Before bindData is called, the tap does nothing.
                if (mMediaLogBean!=null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("MEDIA_DETAIL_ID", mMediaLogBean.getMediaId());
                    bundle.putInt("MEDIA_DETAIL_PAGE_TYPE", mMediaLogBean.getPageType());
                    bundle.putInt("MEDIA_DETAIL_MEDIA_TYPE", mMediaLogBean.getMediaType());
                    bundle.putLong("MEDIA_DETAIL_PLAY_PROGRESS", mMediaLogBean.getPlayPos());
                    // Page type 1 routes to MediaDetailActivity; every other value routes to
                    // MediaCourseDetailActivity.
                    if (mMediaLogBean.getPageType() == 1) {
                        ARouter.getInstance().build("/sayxs/MediaDetailActivity")
                                .with(bundle)
                                .navigation();
                    } else {
                        ARouter.getInstance().build("/sayxs/MediaCourseDetailActivity")
                                .with(bundle)
                                .navigation();
                    }
                    // The card hides itself after the navigation request is made.
                    setVisibility(GONE);
                }
            }
        });
        // Looked up once here so that bindData can set the text without searching again.
        mTitleTV = (TextView)conentView.findViewById(R.id.tv_title);
    }

    public void bindData(MediaLogBean mediaLogBean){
        this.mMediaLogBean = mediaLogBean;
        String format = mContext.getResources().getString(R.string.continue_watch_title_format);
        // String.format substitutes the media title into the resource format string.
        mTitleTV.setText(String.format(format,mediaLogBean.getTitle()));
    }
}
