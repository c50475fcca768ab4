/*
 * Caps its text at two lines when the text is wider than two full lines. In that case it cuts the
 * text and ends it with a pink, clickable view_all label that expands the view back to the full
 * text. setTextString stores the text, clears mInit and sets the two-line limit. Truncation runs
 * once per text, on the first layout pass that has a Layout, through onLayout, then resetText,
 * then getFinalText. mTextString holds the full text that expansion restores, and
 * mSpanClickListener is notified after expanding.
 */
package com.minenix.book.widget.textview;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.minenix.book.R;

/**
 * 功能描述：
 * 超过两行时截断文本，并在末尾显示可点击的“查看全部”
 */
public class EllipsezeTextView extends AppCompatTextView {
    private Context mContext;
    /**
     * Full, untruncated text, restored on expand and by setMaxShow.
     */
    private String mTextString = "";
    /**
     * Makes getFinalText run once per setTextString; without it every onLayout would truncate
     * again, and the setText calls inside trigger further layout passes.
     */
    private boolean mInit;
    private View.OnClickListener mSpanClickListener;

    public EllipsezeTextView(Context context) {
        super(context);
        mContext = context;
    }

    public EllipsezeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public EllipsezeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        resetText();

    }

    private void resetText() {
        Layout layout = getLayout();
        // getLayout is null before the first layout, so truncation waits for onLayout.
        if (layout != null) {
            if (!mInit) {
                mInit = true;
                getFinalText(layout, mTextString);
            }
        }
    }

    public void getFinalText(Layout layout, String text) {
        // The whole text's measured width is compared with two line widths, ignoring word
        // wrapping. For example, with a 500 px width, text measuring 1200 px exceeds 1000 and is
        // cut.
        int lineWith = layout.getWidth();
        TextPaint paint = getPaint();
        float paintWidth = paint.measureText(text);
        if (paintWidth > lineWith * 2) {
            StringBuilder sb = new StringBuilder();
            // Grows a prefix one character at a time until its measured width reaches two line
            // widths.
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                sb.append(c);
                if (paint.measureText(sb.toString()) >= lineWith * 2) {
                    // Swaps the last 8 characters of the prefix for an ellipsis, a space and the
                    // view_all label. A 40-character prefix becomes its first 32 characters plus
                    // that suffix.
                    sb.replace(sb.length() - 8, sb.length(), "... " + mContext.getString(R.string.view_all));
                    String disText = sb.toString();
                    SpannableString core = new SpannableString(disText);
                    // The span covers only the trailing label, from the text length minus the
                    // label length up to the end.
                    core.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(ContextCompat.getColor(mContext, R.color.pink));
                            ds.setUnderlineText(false);
                        }

                        @Override
                        @Instrumented
                        public void onClick(View widget) {
                            VdsAgent.onClick(this, widget);
                            // Plain setText drops the span, so the label disappears, and the line
                            // cap is lifted.
                            setText(mTextString);
                            setMaxLines(Integer.MAX_VALUE);
                            if (mSpanClickListener != null) {
                                mSpanClickListener.onClick(widget);
                            }
                        }
                    }, disText.length() - mContext.getString(R.string.view_all).length(), disText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    setText(core);
                    // Without LinkMovementMethod, the ClickableSpan never receives taps.
                    setMovementMethod(LinkMovementMethod.getInstance());
                    return;
                }
            }
        }
        // Text that fits within two line widths is shown unchanged.
        setText(text);
    }


    public void setMaxShow() {
        // onFinish expands the view after 300 ms; onTick is left empty.
        new CountDownTimer(300, 300) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                setText(mTextString);
                setMaxLines(Integer.MAX_VALUE);
            }
        }.start();
    }

    public void setTextString(String textString) {
        mInit = false;
        mTextString = textString;
        // The full text is set first. resetText truncates at once only if a Layout already exists;
        // otherwise the next onLayout does it.
        setText(mTextString);
        resetText();
        setMaxLines(2);
    }

    /**
     * Returns this so it can be chained after construction.
     */
    public EllipsezeTextView setSpanClickListener(View.OnClickListener spanClickListener) {
        mSpanClickListener = spanClickListener;
        return this;
    }
}
