/*
 * Full-screen support dialog that shows an invite image pulsing in size, and reports through
 * InvateFiveListenner which tap closed it. onCreateView binds the views and then starts a
 * repeating AnimatorSet on tv_invate; onDestroy cancels the set and unbinds. A tap on tv_invate
 * reports false and a tap on fra_dismiss reports true, and each one dismisses the dialog before
 * reporting.
 */
package com.minenix.book.widget.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.minenix.book.R;

public class InvateFiveFragment extends DialogFragment {
    public static InvateFiveFragment newInstance() {
        InvateFiveFragment f = new InvateFiveFragment();
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);

    }

    public void onStart() {
        super.onStart();

        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams param = window.getAttributes();
                param.width = WindowManager.LayoutParams.MATCH_PARENT;
                param.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setLayout(param.width, param.height);
            }
        }
    }

    private Unbinder mUnbinder;
    /**
     * Created in onCreateView; the null check in onDestroy covers a destroy that happens before
     * any view was created.
     */
    private AnimatorSet animatorSetsuofang;
    @BindView(R.id.tv_invate)
    ImageView tv_invate;
    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_invate_five, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        animatorSetsuofang = new AnimatorSet();
        //获取缩放动画(沿着X轴缩放)
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(tv_invate, "scaleX",
                1f, 1.2f, 1f);
        //获取缩放动画(沿着Y轴缩放)
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(tv_invate, "scaleY",
                1f, 1.2f, 1f);
        // Repeat is set on each animator because AnimatorSet has no repeat count. -1 is
        // ValueAnimator.INFINITE, so the pulse runs until the set is cancelled in onDestroy.
        scaleX.setRepeatCount(-1);
        scaleY.setRepeatCount(-1);
        //组合缩放动画(同时执行,保证沿着X方向和Y方向的缩放程度一样)
        animatorSetsuofang.setDuration(1600);
        // setDuration on the set overrides each child's duration, so one pulse of 1 to 1.2 to 1
        // takes 1600 ms, about 800 ms each way.
        animatorSetsuofang.play(scaleX).with(scaleY);
        animatorSetsuofang.start();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (animatorSetsuofang != null) {
            animatorSetsuofang.cancel();
        }
        // mUnbinder is assigned only in onCreateView, so a view must have been created before this
        // runs.
        mUnbinder.unbind();
    }
    /**
     * Stores the callback used by both tap handlers, and returns this for chaining.
     */
    public InvateFiveFragment setInvateFiveListenner(InvateFiveListenner luckShareListenner) {
        this.luckShareListenner = luckShareListenner;
        return this;
    }

    public InvateFiveListenner luckShareListenner;

    public interface InvateFiveListenner {
        /**
         * isClose is true for the fra_dismiss tap and false for the tv_invate tap.
         */
        void invateState(boolean isClose);
    }

    @OnClick(R.id.tv_invate)
    public void onInvateViewClicked() {
        // The listener check covers the dismiss as well, so with no listener neither tap closes
        // the dialog.
        if(luckShareListenner!=null){
            dismiss();
            luckShareListenner.invateState(false);
        }
    }

    @OnClick(R.id.fra_dismiss)
    public void onDismissClicked() {
        if(luckShareListenner!=null){
            dismiss();
            luckShareListenner.invateState(true);
        }

    }
}
