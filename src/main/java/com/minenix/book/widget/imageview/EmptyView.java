/*
 * A FrameLayout that inflates a fixed image-and-text layout into itself and can fill both from XML
 * attributes. Every constructor chains to the three-argument one. That constructor inflates, reads
 * the attributes, then applies them. initData needs both the views found by initView and the ids
 * read by readStyleParams, so this order must be kept.
 */
package com.minenix.book.widget.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.minenix.book.R;

public class EmptyView extends FrameLayout {

    private ImageView mEmptyImageIV;
    private TextView mEmptyTipsTV;

    public EmptyView(@NonNull Context context) {
        this(context, null);
    }

    public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        readStyleParams(context, attrs);
        initData();
    }

    private void initView(Context context) {
        // With attachToRoot true, the layout's children are added to this view, and findViewById
        // searches them.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_empty_view, this, true);
        mEmptyImageIV = (ImageView) contentView.findViewById(R.id.iv_empty_image);
        mEmptyTipsTV = (TextView) contentView.findViewById(R.id.tv_empty_tips);
    }


    /**
     * Resource ids read from XML. -1 means the attribute was not given.
     */
    private int mEmptyImage;
    private int mEmptyTips;

    private void readStyleParams(Context context, AttributeSet attrs) {
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EmptyView);
        try {
            // Indexes 0 and 1 follow the order of attributes in the EmptyView styleable, and
            // getResourceId returns -1 when the attribute is unset.
            mEmptyImage = typedArray.getResourceId(0, -1);
            mEmptyTips = typedArray.getResourceId(1, -1);
        } finally {
            // Recycling in finally returns the array even if a read throws.
            typedArray.recycle();
        }
    }

    private void initData() {
        // The -1 checks leave the layout's own image and text in place when no attribute was set.
        if (mEmptyImage != -1) mEmptyImageIV.setImageResource(mEmptyImage);
        if (mEmptyTips != -1) mEmptyTipsTV.setText(mEmptyTips);

    }

}
