/*
 * Shows a full-screen download prompt in one of two forms, chosen by a type number, with a
 * download button, an optional buy button and a dismiss area. Callers chain newInstance, setType
 * and the two listener setters. onCreateView binds the views, and initView then fills their text
 * from the stored type and size, so setType must be called before the view is created. Taps arrive
 * in onViewClicked, which calls the matching listener and closes the dialog, and onDestroyView
 * releases the bindings.
 */
package com.minenix.book.widget.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.minenix.book.R;

public class DownLoadTipsFragment extends DialogFragment {
    public static DownLoadTipsFragment newInstance() {
        DownLoadTipsFragment mFragyment = new DownLoadTipsFragment();
        return mFragyment;
    }

    @BindView(R.id.fra_dismiss)
    FrameLayout fraDismiss;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_down_load)
    TextView tvDownLoad;
    @BindView(R.id.tv_to_buy_vip)
    TextView tvToBuyVip;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id._tv_kuohao)
    TextView TvKuohao;
    /**
     * A value of 1 selects the first-download form and any other value selects the
     * already-downloaded form. The default of 1 applies when setType is never called.
     */
    private int curentType=1;
    /**
     * Printed in the title followed by "M"; only the type 1 form shows it.
     */
    private int videoSize=0;
    /**
     * Stores both values for initView, which reads them only while the view is being built.
     */
    public  DownLoadTipsFragment setType(int type,int size) {
        curentType=type;
        videoSize=size;
        return  this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            }
        }
    }
    Unbinder unbinder;
    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.dialog_fragment_down_tips, container, false);
        // Binding must happen before initView, because initView writes to the bound views.
        unbinder = ButterKnife.bind(this, mView);
        initView();
        return mView;

    }

    private void initView() {
        // Type 1, for example after setType(1, 120): the button reads "start download", the note
        // says where downloads can be found, the title reads "this video's size is 120M", and the
        // divider and the buy button are hidden.
        if (curentType==1){
            tvDownLoad.setText("开始下载");
            TvKuohao.setText("(下载后可在个人中心-我的下载中查看)");
            title.setText("本视频大小为"+videoSize+"M");
            viewLine.setVisibility(View.GONE);
            tvToBuyVip.setVisibility(View.GONE);
        }else{
            tvDownLoad.setText("继续下载");
            TvKuohao.setText("(成为终身会员，可无限下载)");
            // getActivity() supplies the resources for the color, so this branch needs the
            // fragment attached, which is the case during onCreateView.
            tvDownLoad.setTextColor(getActivity().getResources().getColor(R.color.black));
            title.setText("目前已有下载视频，\n继续下载将覆盖原视频");
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here pairs with the bind in each onCreateView, so a view that is created again
        // gets fresh bindings.
        unbinder.unbind();
    }

    public DownLoadTipsFragment setOnBuyListenner(OnBuyListenner onBuyListenner) {
        this.onBuyListenner = onBuyListenner;
        return this;
    }

    public OnBuyListenner onBuyListenner;
    @OnClick({R.id.tv_down_load, R.id.fra_dismiss,R.id.tv_to_buy_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_down_load:
                // The download tap closes the dialog whether or not a download listener was set.
                if (onDownLoadListenner!=null)  onDownLoadListenner.startDownLoad();
                dismiss();
                break;
            case R.id.fra_dismiss:
                dismiss();
                break;

            case R.id.tv_to_buy_vip:
                // The buy tap also closes the dialog even when no buy listener is set.
                if (onBuyListenner!=null)   {
                    onBuyListenner.onBuy();
                }
                dismiss();

                break;
        }
    }

    public DownLoadTipsFragment setOnDownLoadListenner(OnDownLoadListenner onDownLoadListenner) {
        this.onDownLoadListenner = onDownLoadListenner;
        return this;
    }

    /**
     * Stays null unless setOnDownLoadListenner is called. The download branch checks for null
     * before calling it.
     */
    public OnDownLoadListenner onDownLoadListenner;
    public interface OnBuyListenner {
        void onBuy();
    }

    public interface OnDownLoadListenner {
        void startDownLoad();
    }
}
