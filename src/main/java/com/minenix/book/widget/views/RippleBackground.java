/*
 * A RelativeLayout that puts three full-size circle views behind its children and animates them.
 * Each circle grows from 0.6 to 1.6 times its size while fading from opaque to transparent over
 * 2.4 s, repeating forever, with start delays a third of the duration apart. The constructor
 * builds a single AnimatorSet, which startRippleAnimation and stopRippleAnimation run and end
 * while showing or hiding the circles. mAnimationRunning makes a repeated call of either method do
 * nothing.
 */
package com.minenix.book.widget.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 水波纹背景：几个圆从中心依次向外扩散并淡出，用来提示可点击的卡片。
 */
public class RippleBackground extends RelativeLayout {
    private static final int RIPPLE_COUNT = 3;
    private static final int DURATION = 2400;
    private static final float MAX_SCALE = 1.6f;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<View> mRippleViews = new ArrayList<>();
    private AnimatorSet mAnimatorSet;
    private boolean mAnimationRunning = false;

    public RippleBackground(Context context) {
        this(context, null);
    }

    public RippleBackground(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleBackground(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#66F5A623"));
        List<Animator> animators = new ArrayList<>();
        for (int i = 0; i < RIPPLE_COUNT; i++) {
            RippleView rippleView = new RippleView(context);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // Index 0 puts each ripple below any child added earlier. Children added after the
            // constructor, such as those inflated from XML, come later and are drawn on top.
            addView(rippleView, 0, params);
            rippleView.setVisibility(INVISIBLE);
            mRippleViews.add(rippleView);
            // The delays are 0, 800 and 1600 ms, so the three circles are evenly spaced through
            // one cycle.
            long delay = (long) i * DURATION / RIPPLE_COUNT;
            // Three animators per ripple (scaleX, scaleY, alpha) share the same delay, so each
            // circle grows and fades in step.
            animators.add(repeat(ObjectAnimator.ofFloat(rippleView, "scaleX", 0.6f, MAX_SCALE), delay));
            animators.add(repeat(ObjectAnimator.ofFloat(rippleView, "scaleY", 0.6f, MAX_SCALE), delay));
            animators.add(repeat(ObjectAnimator.ofFloat(rippleView, "alpha", 1f, 0f), delay));
        }
        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(animators);
    }

    /**
     * Sets infinite restart and the shared duration. A start delay applies only before the first
     * run, so the stagger stays the same in later cycles.
     */
    private static ObjectAnimator repeat(ObjectAnimator animator, long delay) {
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setStartDelay(delay);
        animator.setDuration(DURATION);
        return animator;
    }

    public void startRippleAnimation() {
        if (!mAnimationRunning) {
            for (View rippleView : mRippleViews) {
                rippleView.setVisibility(VISIBLE);
            }
            mAnimatorSet.start();
            mAnimationRunning = true;
        }
    }

    public void stopRippleAnimation() {
        if (mAnimationRunning) {
            // end() moves each animator to its end value. The ripples are then hidden so that
            // final frame is not left on screen.
            mAnimatorSet.end();
            for (View rippleView : mRippleViews) {
                rippleView.setVisibility(INVISIBLE);
            }
            mAnimationRunning = false;
        }
    }

    private class RippleView extends View {
        RippleView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The radius is divided by MAX_SCALE so that at full scale the circle just reaches the
            // shorter side. Example: a 320x160 view gets a radius of 50px, which grows to 80px.
            float radius = Math.min(getWidth(), getHeight()) / 2f / MAX_SCALE;
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mPaint);
        }
    }
}
