/*
 * Draws a circular progress ring. The constructor sets up three paints whose sizes scale with
 * screen density. setProgress clamps the value and asks for a redraw. onDraw paints a grey full
 * circle, then a coloured arc that sweeps clockwise from the top in proportion to the progress,
 * then the percentage text centred in the view.
 */
package com.minenix.book.widget.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条：灰色底环上按进度画出彩色弧，中间显示百分比。
 */
public class XCRoundProgressBar extends View {
    private static final int MAX = 100;

    private final Paint mRoundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private final float mRoundWidth;
    private int mProgress;

    public XCRoundProgressBar(Context context) {
        this(context, null);
    }

    public XCRoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCRoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // The stroke is 4dp in pixels: at density 3 it is 12px. Both ring paints use it, so the
        // arc lies exactly on top of the background circle.
        mRoundWidth = 4 * density;
        mRoundPaint.setStyle(Paint.Style.STROKE);
        mRoundPaint.setStrokeWidth(mRoundWidth);
        mRoundPaint.setColor(Color.parseColor("#DDDDDD"));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(mRoundWidth);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(Color.parseColor("#F5A623"));
        mTextPaint.setColor(Color.parseColor("#333333"));
        mTextPaint.setTextSize(14 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 进度 0-100，超出范围按边界处理
     */
    public void setProgress(int progress) {
        // Values outside 0..100 are pulled to the nearest bound: 130 becomes 100 and -5 becomes 0.
        // invalidate() schedules onDraw to show the new value.
        mProgress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Half the stroke is subtracted so the ring's outer edge stays inside the view. Example: a
        // 200x120px view at density 3 has cy 60, so the radius is 60 - 6 = 54.
        float radius = Math.min(cx, cy) - mRoundWidth / 2f;
        canvas.drawCircle(cx, cy, radius, mRoundPaint);
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // -90 degrees starts the arc at twelve o'clock. The sweep is 360 * progress / 100, so a
        // progress of 25 sweeps 90 degrees clockwise to three o'clock.
        canvas.drawArc(mOval, -90, 360f * mProgress / MAX, false, mProgressPaint);
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        // ascent is negative and descent is positive. Subtracting their average from cy puts the
        // visual middle of the text on the vertical centre.
        float baseline = cy - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(mProgress + "%", cx, baseline, mTextPaint);
    }
}
