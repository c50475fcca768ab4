/*
 * Settings-style row inflated from a layout with a left label and icon, right text, a right arrow
 * icon, a divider, and two frame containers that callers may fill. The constructor chain inflates
 * the views, reads the styled attributes, then applies them in initData. That order matters
 * because initData needs both the views and the attribute values. Resource attributes use -1 to
 * mean absent, which hides the left label or icon and leaves the right text alone. Both boolean
 * attributes default to showing their element.
 */
package com.minenix.book.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minenix.book.R;

/**
 * 功能描述：
 * 带左右文本、图标与分割线的条目控件
 */
public class WidgetTextView extends FrameLayout {

    private TextView mTvLeft;
    private TextView mTvRight;
    private ImageView mIvLeft;
    private ImageView mIvRight;
    private View mDividerLine;
    private FrameLayout mFlLeftExtraContainer;
    private FrameLayout mFlRightExtraContainer;
    private boolean mShowRightImage;
    private boolean mShowLine;
    /**
     * String resource id for the left label, or -1 when the attribute is absent.
     */
    private int mItemName;
    /**
     * String resource id for the right text, or -1 when absent.
     */
    private int mItemDesc;
    private int mLeftImg;
    /**
     * Drawable id for the right icon; -1 is replaced by ic_enter in initData.
     */
    private int mRightImg;

    public WidgetTextView(@NonNull Context context) {
        this(context, null);
    }

    public WidgetTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WidgetTextView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView must come before initData, which touches the views, and readStyleParams fills
        // the fields that initData reads.
        initView(context);
        readStyleParams(context, attrs);
        initData();
    }

    private void initData() {
        if (mItemName != -1) {
            mTvLeft.setVisibility(VISIBLE);
            mTvLeft.setText(mItemName);
        } else {
            mTvLeft.setVisibility(GONE);
        }

        if (mLeftImg != -1) {
            mIvLeft.setVisibility(VISIBLE);
            mIvLeft.setImageResource(mLeftImg);
        } else {
            mIvLeft.setVisibility(GONE);
        }

        // Falls back to the ic_enter mipmap when no right image attribute is given.
        if (mRightImg == -1) {
            mRightImg = R.mipmap.ic_enter;
        }
        mIvRight.setImageResource(mRightImg);
        mIvRight.setVisibility(mShowRightImage ? VISIBLE : GONE);

        // Routed through setText(int) so the right-alignment rule applies; mShowRightImage is
        // already read at this point.
        if (mItemDesc != -1) {
            setText(mItemDesc);
        }

        mDividerLine.setVisibility(mShowLine ? VISIBLE : GONE);


    }

    /**
     * @param context 上下文
     */
    private void initView(Context context) {
        // With attachToRoot set to true, the layout becomes children of this FrameLayout and this
        // view is returned, so the lookups below search those children.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_widget_textview, this, true);
        mTvLeft = (TextView) contentView.findViewById(R.id.tv_left);
        mTvRight = (TextView) contentView.findViewById(R.id.tv_right);
        mIvLeft = (ImageView) contentView.findViewById(R.id.iv_left);
        mIvRight = (ImageView) contentView.findViewById(R.id.iv_right);
        mDividerLine = contentView.findViewById(R.id.divider_line);
        mFlLeftExtraContainer = (FrameLayout) contentView.findViewById(R.id.fl_left_extra_container);
        mFlRightExtraContainer = (FrameLayout) contentView.findViewById(R.id.fl_right_extra_container);
    }

    /**
     * 读取自定义属性
     */
    private void readStyleParams(Context context, AttributeSet attrs) {
        // Indexes 0 to 5 below are positions in the WidgetTextView styleable array and must match
        // its attribute order. Resources default to -1 and booleans to true.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WidgetTextView);
        try {
            mItemName = typedArray.getResourceId(0, -1);
            mItemDesc = typedArray.getResourceId(1, -1);
            mLeftImg = typedArray.getResourceId(5, -1);
            mRightImg = typedArray.getResourceId(4, -1);
            mShowLine = typedArray.getBoolean(2, true);
            mShowRightImage = typedArray.getBoolean(3, true);
        } finally {
            // Recycling in finally releases the TypedArray even if a read throws.
            typedArray.recycle();
        }
    }

    public void setText(int item) {
        // An id that does not resolve makes getString throw Resources.NotFoundException.
        setText(getResources().getString(item));
    }

    /**
     * 设置文本
     */
    public void setText(String item) {
        // Null or empty text is ignored, leaving the previous right text in place.
        if (!TextUtils.isEmpty(item)) {
            //当不显示右侧入口图标时，文本需要右对齐
            if (!mShowRightImage) {
                // The cast requires tv_right to sit inside a RelativeLayout in the inflated
                // layout.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTvRight.getLayoutParams();
                // Pinning the text to the right edge with zero margins lets it take the hidden
                // arrow's place.
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.setMargins(0, 0, 0, 0);
                mTvRight.setLayoutParams(params);
            }
            mTvRight.setText(item);
        }
    }

    /**
     * 获取左侧扩展容器,方面逻辑层自行添加控件
     */
    public FrameLayout getLeftExtraContainer() {
        // Callers may add their own views to this container.
        return mFlLeftExtraContainer;
    }

    /**
     * 获取右侧扩扩展容器，方面逻辑层自行添加控件
     */
    public FrameLayout getRightExtraContainer() {
        return mFlRightExtraContainer;
    }
}
