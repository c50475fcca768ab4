/*
 * Shows a full-screen ad dialog: an image loaded from the bean passed to newInstance, and a close
 * area. The bean travels in the fragment arguments and is read back in onCreate, so it is
 * available again when the system recreates the fragment. Tapping the image calls the buy listener
 * and closes the dialog, and tapping the close area only closes it.
 */
package com.minenix.book.widget.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.minenix.book.R;
import com.minenix.book.entity.VideoAdverVo;

/*
* 作用：播放页面的广告
* */
public class PlayAdvertisFragmentDialog extends DialogFragment {
    private static final String LIST_ROWS = "LIST_ROWS";
    @BindView(R.id.image_jump)
    ImageView image_jump;//广底图
    @BindView(R.id.fra_dismiss)
    FrameLayout fra_dismiss;

    private OnBuyListener mOnBuyListener;
    private VideoAdverVo.PlaceType1Bean placeType1Beans;
    private Unbinder mUnbinder;
    public static PlayAdvertisFragmentDialog newInstance(VideoAdverVo.PlaceType1Bean rowBean) {
        Bundle args = new Bundle();
        args.putSerializable(LIST_ROWS, rowBean);
        PlayAdvertisFragmentDialog fragment = new PlayAdvertisFragmentDialog();
        fragment.setArguments(args);
        return fragment;
    }

    private void initArgs() {
        // Needs the arguments, so the fragment has to be built through newInstance.
        placeType1Beans = (VideoAdverVo.PlaceType1Bean) getArguments().getSerializable(LIST_ROWS);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
        initArgs();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_fragment_play_advertis, container, false);
        mUnbinder = ButterKnife.bind(this, contentView);
        // With no bean the image stays as the layout set it; otherwise Glide loads the image URL
        // asynchronously into image_jump.
        if (placeType1Beans != null) {
            Glide.with(getActivity()).load(placeType1Beans.getImgUrl()).into(image_jump);
        }
        return contentView;
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    public PlayAdvertisFragmentDialog setOnBuyListener(OnBuyListener onBuyListener) {
        this.mOnBuyListener = onBuyListener;
        return this;
    }

    @OnClick(R.id.fra_dismiss)
    public void closeDialog() {
        dismiss();
    }

    @OnClick(R.id.image_jump)
    public void JumpAdvertis() {
        // Without a listener, a tap on the image does nothing and the dialog stays open; with one,
        // the listener runs before the dismiss.
        if (mOnBuyListener != null) {
            mOnBuyListener.onBuyVip();
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds in onDestroy, clearing both bound fields and their click listeners.
        mUnbinder.unbind();
    }

    public interface OnBuyListener {
        void onBuyVip();
    }
}
