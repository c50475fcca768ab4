/*
 * Shows a fixed full-screen prompt offering a free draw, with a cat image and a go button. It
 * extends the framework android.app.DialogFragment, not the support version used by the other
 * dialogs here. onCreateView binds views with ButterKnife and sets the text and image directly.
 * Tapping gold_framelayout only dismisses, while tv_go also calls the GoLuckListenner set through
 * setWriteAddressListenner.
 */
package com.minenix.book.widget.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.minenix.book.R;

public class LuckNoHaveDialog extends DialogFragment {

    /**
     * Optional; when null, tapping tv_go only dismisses.
     */
    public GoLuckListenner luckShareListenner;
    private Unbinder mUnbinder;
    @BindView(R.id.image_cat)
    ImageView imageCat;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_go)
    TextView tvGo;
    @BindView(R.id.gold_framelayout)
    FrameLayout goldFramelayout;

    /**
     * Creates the dialog without arguments; all content is fixed in onCreateView.
     */
    public static LuckNoHaveDialog newInstance() {
        return new LuckNoHaveDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Skipped when the fragment is not shown as a dialog and getDialog() returns null.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                //这两个设置必须，宽度设置为全屏
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_gold_no, container, false);
        // Binding must come before the setText calls below, which write into the bound fields; the
        // Unbinder is kept for onDestroy.
        mUnbinder = ButterKnife.bind(this, contentView);
        String content = "恭喜您获得免费抽奖机会！\n您将有机会获得\n随机金句或限定每日签~";
        tvContent.setText(content);
        tvGo.setText("前往抽取");
        imageCat.setImageDrawable(getResources().getDrawable(R.mipmap.luck_no_cat));
        return contentView;
    }

    @OnClick({R.id.gold_framelayout, R.id.tv_go})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //弰收对话框
            case R.id.gold_framelayout:
                dismiss();
                break;
            // This dismisses first and then calls the listener. The listener is set through
            // setWriteAddressListenner and is skipped when it is null.
            case R.id.tv_go:
                dismiss();
                if (luckShareListenner != null) {
                    luckShareListenner.goLuck();
                }
                break;
        }
    }

    /**
     * Returns this so the setter can be chained after newInstance.
     */
    public LuckNoHaveDialog setWriteAddressListenner(GoLuckListenner listenner) {
        this.luckShareListenner = listenner;
        return this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mUnbinder is set only in onCreateView, so this relies on the view having been created;
        // ButterKnife throws IllegalStateException on a second unbind.
        mUnbinder.unbind();
    }

    public interface GoLuckListenner {
        void goLuck();
    }

}
