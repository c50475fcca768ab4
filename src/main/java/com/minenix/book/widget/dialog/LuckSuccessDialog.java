/*
 * Shows a full-screen win notice whose text depends on the prize type set before showing. The
 * caller creates it with newInstance, chains setBoolShow and the address listener, then shows it.
 * onCreateView reads mBoolShow to fill the content and button text. The close icon and dismiss
 * area dismiss, while the main button only fires the callback and leaves the dialog open.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.minenix.book.R;
import com.minenix.book.entity.LuckProductVo;

/**
 * 中奖弹窗。奖品已在抽奖页的卡片上翻开，这里只给出领奖入口：实物奖品（setBoolShow(true)）去填写收货地址，
 * 金币类奖品只需确认。按钮只回调，是否关闭由调用方决定。
 */
public class LuckSuccessDialog extends DialogFragment {
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_write_address)
    TextView tvWriteAddress;

    /**
     * Read once, in onCreateView, so changing it after the view exists does not change the text.
     * It defaults to false, which gives the reward-credited text.
     */
    private boolean mBoolShow;
    private WriteAddressListenner mWriteAddressListenner;
    private Unbinder mUnbinder;

    public static LuckSuccessDialog newInstance(LuckProductVo productVo) {
        return new LuckSuccessDialog();
    }

    /**
     * true 为实物奖品，需要填写收货地址
     */
    public LuckSuccessDialog setBoolShow(boolean boolShow) {
        mBoolShow = boolShow;
        return this;
    }

    public LuckSuccessDialog setWriteAddressListenner(WriteAddressListenner listenner) {
        mWriteAddressListenner = listenner;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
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
        View contentView = inflater.inflate(R.layout.dialog_fragment_luck_success, container, false);
        mUnbinder = ButterKnife.bind(this, contentView);
        // true shows the shipping-address prompt and a button to fill in the address; false shows
        // the reward-credited text and an acknowledge button.
        if (mBoolShow) {
            tvContent.setText("请填写收货地址，我们将尽快为您寄出奖品");
            tvWriteAddress.setText("填写收货地址");
        } else {
            tvContent.setText("奖励已发放到您的账户");
            tvWriteAddress.setText("我知道了");
        }
        return contentView;
    }

    @OnClick({R.id.fra_dismiss, R.id.iv_close})
    public void onCloseClick() {
        dismiss();
    }

    @OnClick(R.id.tv_write_address)
    public void onWriteAddressClick() {
        // Never dismisses, even in the false case where the button reads as an acknowledgement.
        // Without a listener the button does nothing.
        if (mWriteAddressListenner != null) {
            mWriteAddressListenner.writeAddress();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }

    public interface WriteAddressListenner {
        void writeAddress();
    }
}
