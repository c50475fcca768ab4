/*
 * Shows a full-screen dialog with a banner of courses, a row of page indicators and four text
 * lines, all built from the lists given to setData. onCreateView binds the views and fills the
 * texts. It links the banner to the indicators through a list of booleans, one per course, where
 * only the current page is true. Tapping a course opens its detail screen through ARouter and
 * closes the dialog. Tapping the pay image calls the confirm listener, if one is set, and then
 * closes the dialog.
 */
package com.minenix.book.widget.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.minenix.book.R;
import com.minenix.book.entity.VipPurchaseInfo;
import com.minenix.book.module.purchaseMember.view.IndicatorAdapter;
import com.minenix.book.module.purchaseMember.view.PayBackBannerAdapter;
import com.minenix.book.widget.banner.BannerLayoutManager;
import com.minenix.book.widget.banner.BannerPager;

import java.util.ArrayList;
import java.util.List;

public class PayBackDialogFragment extends DialogFragment {
    private OnConfirmListener mOnConfirmListener;
    @BindView(R.id.banner)
    BannerPager banner;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_content1)
    TextView tvContent1;
    @BindView(R.id.tv_content2)
    TextView tvContent2;
    @BindView(R.id.tv_content3)
    TextView tvContent3;
    @BindView(R.id.tv_content4)
    TextView tvContent4;
    @BindView(R.id.image_to_pay)
    ImageView imageToPay;
    @BindView(R.id.fra_dismiss)
    FrameLayout fraDismiss;
    Unbinder unbinder;
    /**
     * Both lists are held only in these fields, not in the fragment arguments, so they are lost
     * when the system recreates the dialog.
     */
    private List<VipPurchaseInfo.CourseListsBean> courseListsBeans;
    private List<String> listContents;


    public static PayBackDialogFragment newInstance(){
        return new PayBackDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the no-title style with the app's dialog theme; setStyle must come before the
        // dialog is created to take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
    }

    /**
     * Call before the view is created, because onCreateView reads both lists. Without
     * courseListsBean, whose size drives the banner and indicators, the dialog closes. Returns
     * this so it can be chained with setOnConfirmListener.
     */
    public PayBackDialogFragment setData(List<VipPurchaseInfo.CourseListsBean> courseListsBean,List<String> listContent){
        this.courseListsBeans=courseListsBean;
        this.listContents=listContent;
        return this;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stretches the dialog window to the full screen in both directions; by onStart the dialog
        // and its window exist, and both are null-checked.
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
        View contentView = inflater.inflate(R.layout.dialog_fragment_pay_back, container, false);
        unbinder = ButterKnife.bind(this, contentView);
        // Restored by the system without setData: there is nothing to show, so it closes.
        if (courseListsBeans == null) {
            dismissAllowingStateLoss();
            return contentView;
        }
        // Only a list of four or more entries fills the text lines, from its first four items; a
        // shorter or null list leaves the texts as the layout set them.
        if (listContents!=null&&listContents.size()>3){
            tvContent1.setText(listContents.get(0));
            tvContent2.setText(listContents.get(1));
            tvContent3.setText(listContents.get(2));
            tvContent4.setText(listContents.get(3));
        }

        banner.setLayoutManager(new BannerLayoutManager(getActivity()));
        // Indicator state, one entry per course with the first page marked, so three courses give
        // [true, false, false]. It is passed to the indicator adapter and rewritten by the page
        // listener below.
        final List<Boolean> mlist=new ArrayList<>();
        for (int i=0;i<courseListsBeans.size();i++){
            if (i==0){
                mlist.add(true);
            }else {
                mlist.add(false);
            }
        }
        final IndicatorAdapter indicatorAdapter=new IndicatorAdapter(getActivity(),mlist);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,false));
        recyclerview.setAdapter(indicatorAdapter);

        PayBackBannerAdapter payBackBannerAdapter = new PayBackBannerAdapter(getActivity(),courseListsBeans);

        banner.setBannerAdapter(payBackBannerAdapter);

        // Tapping a banner item opens the course detail route with that course id and page type 0,
        // then dismisses this dialog.
        payBackBannerAdapter.setOnBannerListenner(new PayBackBannerAdapter.onBannerListenner() {
            @Override
            public void onClick(String courseId) {
                Bundle bundle = new Bundle();
                bundle.putString("MEDIA_DETAIL_ID", courseId);
                bundle.putInt("MEDIA_DETAIL_PAGE_TYPE", 0);
                ARouter.getInstance().build("/sayxs/MediaCourseDetailActivity").with(bundle).navigation();
                dismiss();
            }
        });
        banner.addOnPageChangeListener(new BannerPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Marks only the selected page: with three courses, selecting position 2 turns the
                // list into [false, false, true], and then the indicator row is redrawn.
                for (int i=0;i<mlist.size();i++){
                    if (i==position){
                        mlist.set(position,true);
                    }else {
                        mlist.set(i,false);
                    }
                }
                indicatorAdapter.notifyDataSetChanged();

            }
        });
        return contentView;
    }

    @OnClick(R.id.fra_dismiss)
    public void onCancelClick() {
        dismiss();
    }

    @OnClick(R.id.image_to_pay)
    public void onConfirmClick() {
        if (mOnConfirmListener != null) {
            mOnConfirmListener.onConfirm();
        }
        dismiss();
    }

    /**
     * Stores the callback that onConfirmClick runs when the pay image is tapped.
     */
    public PayBackDialogFragment setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.mOnConfirmListener = onConfirmListener;
        return this;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder is assigned in every onCreateView, including the early-close path, so it is
        // set by the time the view is destroyed.
        unbinder.unbind();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
