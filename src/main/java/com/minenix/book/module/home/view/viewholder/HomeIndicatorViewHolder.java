/*
 * Draws the row of entry shortcuts under the banner, with a continuously spinning image. Three
 * entries open fixed screens through ARouter. The live entry instead forwards the click and the
 * row position to the listener that the adapter supplies when the holder is created.
 */
package com.minenix.book.module.home.view.viewholder;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.minenix.book.R;
import com.minenix.book.impl.OnCompatClickListener;

public class HomeIndicatorViewHolder extends RecyclerView.ViewHolder {
    public View mViewNewCourse;
    public View mViewYanXiShe;
    public View mViewRead;
    public View mViewLive;
    public ImageView image_animate;
    private OnCompatClickListener mOnCunsultClickListener;
    private ObjectAnimator mAnimator;

    public HomeIndicatorViewHolder(View itemView) {
        super(itemView);
        mViewNewCourse = itemView.findViewById(R.id.view_new_course);
        mViewYanXiShe = itemView.findViewById(R.id.view_yan_xi_she);
        mViewRead = itemView.findViewById(R.id.view_read);
        mViewLive = itemView.findViewById(R.id.view_live);
        image_animate = (ImageView) itemView.findViewById(R.id.image_animate);
    }

    public void setOnCunsultClickListener(OnCompatClickListener onCunsultClickListener) {
        this.mOnCunsultClickListener = onCunsultClickListener;
    }

    public void bindData() {
        Glide.with(itemView.getContext()).load(R.mipmap.shop_animate).into(image_animate);
        // Stops the animator from an earlier bind, so rebinding does not leave two rotations
        // running on the same view.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // One full turn every 5 s, repeated forever at a constant speed because of the linear
        // interpolator.
        mAnimator = ObjectAnimator.ofFloat(image_animate,"rotation",0,360);
        mAnimator.setDuration(5000);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setRepeatMode(ValueAnimator.RESTART);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.start();

        mViewNewCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                ARouter.getInstance().build("/sayxs/CourseActivity").navigation();
            }
        });
        mViewYanXiShe.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                ARouter.getInstance().build("/sayxs/CommunityActivity").navigation();
            }
        });
        mViewRead.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                ARouter.getInstance().build("/sayxs/ReadMeetingActivity").navigation();
            }
        });
        mViewLive.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Does nothing when no listener was supplied at creation.
                if (mOnCunsultClickListener != null) {
                    mOnCunsultClickListener.onClick(view,getAdapterPosition());
                }
            }
        });
    }
}
