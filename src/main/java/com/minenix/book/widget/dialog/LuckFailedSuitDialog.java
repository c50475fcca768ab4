/*
 * Shows a full-screen dialog for a whole LuckProductVo, passed in as a Serializable argument, with
 * tv_share as its only clickable view. It extends the platform android.app.DialogFragment, not the
 * support version the other dialogs here use, so it must be shown through the framework
 * FragmentManager. Tapping share dismisses the dialog and calls LuckShareListenner, but only when
 * a listener is set; without one, the tap does nothing.
 */
package com.minenix.book.widget.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.minenix.book.R;
import com.minenix.book.entity.LuckProductVo;

public class LuckFailedSuitDialog extends DialogFragment{
    private Unbinder mUnbinder;
    @BindView(R.id.image_qr_code)
    ImageView image_qr_code;//二维码
    @BindView(R.id.tv_date)
    TextView tv_date;//日期
    @BindView(R.id.tv_no_content)
    TextView tv_no_content;
    @BindView(R.id.tv_yes_content)
    TextView tv_yes_content;
    @BindView(R.id.tv_share)
    TextView tv_share;
    private static final String LIST_ROWS = "LIST_ROWS";

    /**
     * Read from the arguments in onCreate, before any view exists.
     */
    private LuckProductVo rowBeans;

    public LuckFailedSuitDialog.LuckShareListenner luckShareListenner;

    public static LuckFailedSuitDialog newInstance(LuckProductVo rowBean) {
        Bundle args = new Bundle();
        args.putSerializable(LIST_ROWS,rowBean);
        LuckFailedSuitDialog fragment = new LuckFailedSuitDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
        initArgs();
    }
    private void initArgs() {
        Bundle args = getArguments();
        // Expects construction through newInstance, which is what puts the arguments bundle in
        // place.
        rowBeans = (LuckProductVo) args.getSerializable(LIST_ROWS);
    }
    @Override
    public void onStart() {
        super.onStart();

        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                // super.onStart has shown the dialog by now, so its window can be stretched to
                // fill the screen.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View contentView = inflater.inflate(R.layout.dialog_luck_failed, container, false);
        mUnbinder = ButterKnife.bind(this, contentView);
        initData();
        return contentView;
    }

    private void initData() {
        if (rowBeans!=null){

        }
    }

    @OnClick({R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_share://分享
                // dismiss sits inside the check, so without a listener the dialog stays open on
                // tap.
                if (luckShareListenner!=null){
                    dismiss();
                    luckShareListenner.luckShare();
                }
                break;
        }
    }
    /**
     * Sets the LuckShareListenner called from onViewClicked; returns this for chaining.
     */
    public LuckFailedSuitDialog setWriteAddressListenner(LuckFailedSuitDialog.LuckShareListenner listenner){
        this.luckShareListenner = listenner;
        return this;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }

    /**
     * Has a single callback, invoked after the dialog has been asked to dismiss.
     */
    public interface LuckShareListenner {
        void luckShare();
    }
}
