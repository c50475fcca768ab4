// Stand-in for ch.ielse SwitchView (not served): an on/off switch drawn as a track and a knob; a tap asks the listener to turn it.
package ch.ielse.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SwitchView extends View {

    public interface OnStateChangedListener {
        void toggleToOn(SwitchView view);

        void toggleToOff(SwitchView view);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mOpened;
    private OnStateChangedListener mListener;

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        mListener = listener;
    }

    public void setOpened(boolean opened) {
        mOpened = opened;
        invalidate();
    }

    public void toggleSwitch(boolean opened) {
        // This only sets the state and redraws at once, whereas the library's SwitchView animates
        // the knob when it is toggled.
        setOpened(opened);
    }

    /** With a listener, the listener decides whether to turn the switch; without one it turns. */
    @Override
    public boolean performClick() {
        if (mListener == null) {
            toggleSwitch(!mOpened);
        } else if (mOpened) {
            mListener.toggleToOff(this);
        } else {
            mListener.toggleToOn(this);
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        float radius = height / 2;
        mRect.set(0, 0, getWidth(), height);
        mPaint.setColor(mOpened ? 0xFF4CD964 : 0xFFCCCCCC);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        mPaint.setColor(Color.WHITE);
        float knobX = mOpened ? getWidth() - radius : radius;
        canvas.drawCircle(knobX, radius, radius - 2, mPaint);
    }
}
