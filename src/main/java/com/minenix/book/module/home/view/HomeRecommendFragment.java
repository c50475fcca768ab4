/*
 * Drives a two-column recommendation list and a chain of pop-up dialogs shown over it.
 * HomeRecommandPresenter sends list data, banners, sign types, modal data and sign-in data back
 * through the contract callbacks. VertifyUserPresenter reports the user verification and coupon
 * results. Modal data leads through showModal to a sign-in request, and its answer in
 * bindSignInfoData picks a dialog using the sign types that getSignType stored earlier. The state
 * flag and the stored verification result are shared by the share, notification-settings and
 * onResume paths, so a coupon can be requested again after the user comes back from sharing or
 * from the settings screen.
 */
package com.minenix.book.module.home.view;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elbbbird.android.socialsdk.event.ShareBusEvent;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseFragment;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.AppUser;
import com.minenix.book.entity.BannersVo;
import com.minenix.book.entity.HomeRecommandVo;
import com.minenix.book.entity.ModalVo;
import com.minenix.book.entity.SignInfoVo;
import com.minenix.book.entity.SignTypeVo;
import com.minenix.book.entity.SignVo;
import com.minenix.book.entity.VertifyUserVo;
import com.minenix.book.impl.OnCompatClickListener;
import com.minenix.book.module.common.contract.VertifyContract;
import com.minenix.book.module.common.presenter.VertifyUserPresenter;
import com.minenix.book.module.home.contract.HomeRecommandContract;
import com.minenix.book.module.home.presenter.HomeRecommandPresenter;
import com.minenix.book.module.home.view.adapter.HomeRecommendAdapter;
import com.minenix.book.module.home.view.itemdecoration.HomeItemDecoration;
import com.minenix.book.util.DateUtils;
import com.minenix.book.util.LogUtils;
import com.minenix.book.util.NotificationsUtils;
import com.minenix.book.util.SpUtils;
import com.minenix.book.util.UIUtils;
import com.minenix.book.util.UserUtils;
import com.minenix.book.widget.dialog.CommonCouponDialogFragment;
import com.minenix.book.widget.dialog.CommonDialogFragment;
import com.minenix.book.widget.dialog.CountdownTime1DialogFragment;
import com.minenix.book.widget.dialog.CouponShareDialog1Fragment;
import com.minenix.book.widget.dialog.ExperienceVipDialogFragment;
import com.minenix.book.widget.dialog.NotifyMessageFragment;
import com.minenix.book.widget.dialog.OpenMessageNotifyDialogFragment;
import com.minenix.book.widget.dialog.RegisterDialogFragment;
import com.minenix.book.widget.dialog.RegisterDialogFragment2;
import com.minenix.book.widget.popupwindow.SharePopupWindow;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 荐书 Fragment
 */

public class HomeRecommendFragment extends BaseFragment implements HomeRecommandContract.View, VertifyContract.View {

    /**
     * Pull-to-refresh wrapper whose spinner is turned off by updateRecommandList and by
     * showErrorView.
     */
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    /**
     * Created in initView; it receives list and banner data, and its view types drive the span
     * lookup in the grid layout.
     */
    private HomeRecommendAdapter mAdapter;

    /**
     * Static, so every instance shares it; newInstance writes it and getFragmentTitle reads it.
     */
    private static String mTitle;

    private HomeRecommandContract.Presenter mPresenter;

    /**
     * Last sign types passed to getSignType; it stays null until then, and bindSignInfoData
     * branches on whether it is null.
     */
    private SignTypeVo signTypeVos;

    //分销认证
    private VertifyContract.Presenter mVertifyPresenter;

    /**
     * Verification result kept for the share dialog and for the countdown length in
     * onCouponSuccess; it also gates the coupon re-request in onShareResult and onResume.
     */
    private VertifyUserVo mVertifyUserVo;
    /**
     * Set true when the user taps to open notification settings or picks a share option; onResume
     * consumes it once notifications are on and a verification result exists, then clears it.
     */
    private boolean state=false;

    /**
     * Stores the title in the static field and returns a new fragment with no arguments bundle
     * set.
     */
    public static HomeRecommendFragment newInstance(String title) {
        mTitle = title;
        HomeRecommendFragment fragment = new HomeRecommendFragment();
        return fragment;
    }

    @Override
    protected void initArgs() {
        super.initArgs();
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.base_recyclerview;
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        mAdapter = new HomeRecommendAdapter(getContext());
        // A consult tap goes to one of two ARouter paths: a non-empty stored user token opens the
        // first, and an empty or missing token opens the second.
        mAdapter.setOnCunsultClickListener(new OnCompatClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (!TextUtils.isEmpty(UserUtils.readUserToken())) {
                    ARouter.getInstance().
                            build("/sayxs/YouZanActivity")
                            .navigation();
                } else {
                    ARouter.getInstance().build("/sayxs/WechatActivity").navigation();
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Two spans per row, so a span size of 1 from the lookup below places two items side by
        // side.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // view type 4 takes half a row, everything else the full row
                if (mAdapter.getItemViewType(position) == 4)
                    return 1;
                else
                    return 2;
            }
        });
        // The 16 dp spacing is converted to pixels for the current screen density before the
        // decoration receives it.
        mRecyclerView.addItemDecoration(
                new HomeItemDecoration(UIUtils.dip2px(getContext(), 16), 4));
        mRecyclerView.setLayoutManager(layoutManager);
        // A pull reloads only the list and the banners; the spinner stops when updateRecommandList
        // or showErrorView runs.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getRecommandList();
                mPresenter.getBanner();
            }
        });
        // Clears any pending flag from settings or sharing whenever the view is built again.
        state=false;
    }

    @Override
    public void onVertifySuccess(VertifyUserVo vertifyUserVo) {
        // Stored before any branching, so the share callback and later coupon steps can read this
        // result even when no dialog is shown.
        mVertifyUserVo=vertifyUserVo;
        // The current notification permission is saved under notify_state, the key that onResume
        // reads back.
        boolean enabled = NotificationsUtils.isNotificationEnabled(getActivity());
        SpUtils.putBoolean(getActivity(), "notify_state",enabled);
        // Only type 2 leads to a dialog; other types just update the stored result and the saved
        // permission flag.
        if (vertifyUserVo.getType()==2){
            // With notifications off, the user is asked to enable them; tapping opens settings and
            // sets state, so onResume can request the coupon after the user returns.
            if (!enabled){
                OpenMessageNotifyDialogFragment fragment = OpenMessageNotifyDialogFragment.newInstance()
                        .setOpenMessageListenner(new OpenMessageNotifyDialogFragment.OpenMessageListenner() {
                            @Override
                            public void openMessage() {
                                NotificationsUtils.openPermissionSetting(getActivity());
                                state=true;
                            }
                        });
                FragmentManager fragmentManager = getChildFragmentManager();
                String tag = OpenMessageNotifyDialogFragment.class.getSimpleName();
                fragment.show(fragmentManager, tag);
                VdsAgent.showDialogFragment(fragment, fragmentManager, tag);
            }else{
                // With notifications already on, a coupon share dialog is shown instead.
                CouponShareDialog1Fragment fragment = CouponShareDialog1Fragment.newInstance().
                        setonShareListenner(new CouponShareDialog1Fragment.onShareListenner() {
                            @Override
                            public void toShare() {
                                // Copies the verification share data into a SignVo.ShareBean so
                                // that toShares can use it, replacing each null string with an
                                // empty one. A missing share object or share_info throws; the
                                // exception is caught and printed, and no share window appears.
                                try {
                                    VertifyUserVo.ShareBean share = mVertifyUserVo.getShare();
                                    SignVo.ShareBean shareInfos=new SignVo.ShareBean();
                                    SignVo.ShareBean.ShareInfoBean shareInfoBean=new SignVo.ShareBean.ShareInfoBean();
                                    shareInfos.setShare_token(share.getShare_token()==null?"":share.getShare_token());
                                    shareInfoBean.setDescription(share.getShare_info().getDescription()==null?"":share.getShare_info().getDescription());
                                    shareInfoBean.setImg(share.getShare_info().getImg()==null?"":share.getShare_info().getImg());
                                    shareInfoBean.setLink(share.getShare_info().getLink()==null?"":share.getShare_info().getLink());
                                    shareInfoBean.setTitle(share.getShare_info().getTitle()==null?"":share.getShare_info().getTitle());
                                    shareInfos.setShare_info(shareInfoBean);
                                    toShares(shareInfos);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });
                FragmentManager fragmentManager = getChildFragmentManager();
                String tag = CouponShareDialog1Fragment.class.getSimpleName();
                fragment.show(fragmentManager, tag);
                VdsAgent.showDialogFragment(fragment, fragmentManager, tag);
            }

        }
    }
    /**
     * Every share outcome ends here. Failure and cancel are logged and other types are not, but
     * whatever the type, a coupon is requested when a verification result exists.
     */
    @Subscribe
    public void onShareResult(ShareBusEvent event) {
        switch (event.getType()) {
            case 1: // failure
                LogUtils.i("onShareResult#ShareBusEvent.TYPE_FAILURE " + event.getException().toString());
                break;
            case 2: // cancel
                LogUtils.i("onShareResult#ShareBusEvent.TYPE_CANCEL");
                break;
        }
        if (mVertifyUserVo!=null){
            mVertifyPresenter.getCoupon("special_again_11");
        }

    }


    @Override
    public void onCouponSuccess(String couponResult) {
        // Only the exact string success opens the countdown; any other result, including a
        // different letter case, is ignored.
        if (couponResult.equals("success")){
            // Seconds from the verification result become milliseconds, and zero or less falls
            // back to 24 hours. For example, times 3600 gives 3,600,000 ms, and times 0 gives
            // 86,400,000 ms.
            final int time=mVertifyUserVo.getTimes()*1000;
            CountdownTime1DialogFragment fragment = CountdownTime1DialogFragment.
                    newInstance().setType(time<=0?24*60*60*1000:time)
                    .setbuyVipListenner(new CountdownTime1DialogFragment.BuyVipListenner() {
                        @Override
                        public void openMessage() {
                            ARouter.getInstance().
                                    build("/sayxs/PurchaseMemberActivity")
                                    .navigation();
                        }
                    });
            FragmentManager fragmentManager = getChildFragmentManager();
            String tag = CountdownTime1DialogFragment.class.getSimpleName();
            fragment.show(fragmentManager, tag);
            VdsAgent.showDialogFragment(fragment, fragmentManager, tag);

        }
    }

    @Override
    protected void initData() {
        // mPresenter must exist before getCoupon runs, because the coupon dialog's button calls
        // it; the refresh listener and onResume also use it without a null check.
        mPresenter = new HomeRecommandPresenter(this, new BaseModel());
        // Loads the list, the page advert and the banners, then checks the stored user for a
        // pending coupon modal.
        mPresenter.getRecommandList();
        mPresenter.getPageAdver();
        mPresenter.getBanner();
        getCoupon();

        // onResume calls vertifyUser on this presenter every time the fragment resumes, so it must
        // be set by then.
        mVertifyPresenter=new VertifyUserPresenter(this,new BaseModel());
    }
    private void checkPermission() {
        boolean enabled = NotificationsUtils.isNotificationEnabled(getActivity());
        SpUtils.putBoolean(getActivity(), "notify_state",enabled);
        if (!enabled){
            String permissionTime=SpUtils.getString(getActivity(), "permisson_time")==null?"":SpUtils.getString(getActivity(), "permisson_time");
            if (permissionTime.isEmpty()){
                setPermissionTime();
            }else{
               Integer currentTime=DateUtils.getDiffTime(permissionTime,DateUtils.getCurrentDate());
               if (currentTime>7){
                   setPermissionTime();
               }
            }
        }
    }

    private void setPermissionTime() {
        SpUtils.putString(getActivity(), "permisson_time", DateUtils.getCurrentDate());
        NotifyMessageFragment fragment = NotifyMessageFragment.newInstance()
                .setOnBuyListenner(new NotifyMessageFragment.OnBuyListenner() {
                    @Override
                    public void onBuy() {
                        NotificationsUtils.openPermissionSetting(getActivity());
                    }
                });
        FragmentManager fragmentManager = getChildFragmentManager();
        String tag = NotifyMessageFragment.class.getSimpleName();
        fragment.show(fragmentManager, tag);
        VdsAgent.showDialogFragment(fragment, fragmentManager, tag);
    }

    @Override
    public String getFragmentTitle() {
        // Returns whatever title the most recent newInstance call stored.
        return mTitle;
    }


    @Override
    public void updateRecommandList(HomeRecommandVo homeRecommandVo) {
        // Stops the refresh spinner before handing the new data to the adapter, whether the load
        // came from initData or from a pull.
        mRefreshLayout.setRefreshing(false);
        mAdapter.updateData(homeRecommandVo);
    }

    @Override
    public void updateBanner(List<BannersVo> file) {
        // Banners go straight to the adapter; they are reloaded on each refresh and on each
        // resume.
        mAdapter.updateBanner(file);
    }

    @Override
    public void bindSignInfoData(SignInfoVo signInfoVo) {
        // The stored user is read for its VIP value, which decides whether a dialog appears when
        // sign types are known.
        AppUser appUser=UserUtils.readAppUser();
        // With no sign types stored, RegisterDialogFragment is shown to anyone. With sign types
        // but no place_type_5 entries, it is shown only to a user with a non-empty VIP value. With
        // entries, RegisterDialogFragment2 gets those entries, again only for such a user.
        // Otherwise no dialog is shown.
        if (signTypeVos!=null){
            List<SignTypeVo.PlaceType5Bean> placeType5 = signTypeVos.getPlace_type_5();
            if (placeType5==null || placeType5.isEmpty()){
                if (!TextUtils.isEmpty(appUser.getUserVip())) {
                    RegisterDialogFragment fragment = RegisterDialogFragment.
                            newInstance(signInfoVo)
                            .setRegisterDialogShare(new RegisterDialogFragment.RegisterDialogShare() {
                                @Override
                                public void registeShare(SignVo.ShareBean shareInfo) {
                                    // The dialog hands back share data, which goes through the
                                    // same share window as the verification path.
                                    toShares(shareInfo);
                                }
                            });
                    FragmentManager fragmentManager = getChildFragmentManager();
                    String tag = RegisterDialogFragment.class.getSimpleName();
                    fragment.show(fragmentManager, tag);
                    VdsAgent.showDialogFragment(fragment, fragmentManager, tag);

                }

            }else{
                if (!TextUtils.isEmpty(appUser.getUserVip())) {
                    RegisterDialogFragment2 fragment = RegisterDialogFragment2.
                            newInstance(signInfoVo)
                            .setAdverData(placeType5);
                    FragmentManager fragmentManager = getChildFragmentManager();
                    String tag = RegisterDialogFragment2.class.getSimpleName();
                    fragment.show(fragmentManager, tag);
                    VdsAgent.showDialogFragment(fragment, fragmentManager, tag);
                }
            }
        }else{
            RegisterDialogFragment fragment = RegisterDialogFragment.
                    newInstance(signInfoVo)
                    .setRegisterDialogShare(new RegisterDialogFragment.RegisterDialogShare() {
                        @Override
                        public void registeShare(SignVo.ShareBean shareInfo) {
                            toShares(shareInfo);
                        }
                    });
            FragmentManager fragmentManager = getChildFragmentManager();
            String tag = RegisterDialogFragment.class.getSimpleName();
            fragment.show(fragmentManager, tag);
            VdsAgent.showDialogFragment(fragment, fragmentManager, tag);
        }

    }

    private void toShares(final SignVo.ShareBean shareInfo) {

        // Builds the share window from the share info and appends the token as a query parameter:
        // a link L with token T becomes L?share_token=T, and a null token appends the text null.
        SharePopupWindow sharePopupWindow=new SharePopupWindow(getActivity());
        sharePopupWindow.bindShareData(shareInfo.getShare_info().getTitle(),
                shareInfo.getShare_info().getDescription(),
                shareInfo.getShare_info().getImg(),
                shareInfo.getShare_info().getLink()+"?share_token="+shareInfo.getShare_token()
        );
        // Any share option click reports the token through shareSuccess and sets state, so
        // onResume may request the coupon when the user returns.
        sharePopupWindow.setOnShareClickListener(new SharePopupWindow.OnShareClickListener() {
            @Override
            public void onShareClick(int pos) {
                if (shareInfo != null){
                    mPresenter.shareSuccess(shareInfo.getShare_token());
                    state=true;
                }
            }
        });
        // The window is anchored to the bottom of the list view.
        sharePopupWindow.showAtLocation(mRecyclerView, Gravity.BOTTOM, 0, 0);
        VdsAgent.showAtLocation((PopupWindow) sharePopupWindow, mRecyclerView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void getSignType(SignTypeVo signTypeVo) {
        // Stored before modal data is requested, so bindSignInfoData, reached through showModal
        // and getSignInfo, sees these sign types.
        signTypeVos=signTypeVo;
        mPresenter.getModalData();
    }

    @Override
    public void showModal(ModalVo modalVo) {
        // Modal names are compared ignoring case; an empty, null or unknown name shows nothing.
        String type=modalVo.getModal();
        if (!TextUtils.isEmpty(type)){
            if ("daily_sign".equalsIgnoreCase(type)){
                // A daily sign modal shows no dialog here; it fetches sign info, which arrives in
                // bindSignInfoData.
                mPresenter.getSignInfo();
            }else if ("free_vip".equalsIgnoreCase(type)){ //免费体验VIP领取
                ExperienceVipDialogFragment fragment = ExperienceVipDialogFragment.newInstance();
                FragmentManager fragmentManager = getChildFragmentManager();
                String tag = ExperienceVipDialogFragment.class.getSimpleName();
                fragment.show(fragmentManager, tag);
                VdsAgent.showDialogFragment(fragment, fragmentManager, tag);
            }else if ("vip_end".equalsIgnoreCase(type)){//VIP到期
                // The dialog text comes from local resources and is written back into modalVo
                // before the dialog reads it from there.
                final Resources resources = getActivity().getResources();
                modalVo.setButton(resources.getString(R.string.i_know_text));
                modalVo.setInfo(resources.getString(R.string.vip_end_info));
                CommonDialogFragment fragment = CommonDialogFragment.newInstance()
                        .setWidgetBackground(R.mipmap.ic_home_vip_end_dialog)
                        .setWidgetTitle(modalVo.getInfo())
                        .setWidgetButtonText(modalVo.getButton())
                        .setWidgetTitleTextColor(ContextCompat.getColor(getActivity(), R.color.title_text_color))
                        .setWidgetButtonTextColor(ContextCompat.getColor(getActivity(), R.color.white))
                        .setWidgetButtonBackground(R.drawable.shape_bg_lightpink_circle_rectangle_35)
                        .setOnOptionBtnClickListener(new CommonDialogFragment.OnOptionBtnClickListener() {
                            @Override
                            public void onOptionBtnClick() {
                                Bundle bundle=new Bundle();
                                // Both VIP-ending dialogs pass the same source value 5 to the
                                // purchase page.
                                bundle.putInt("PAGE_FROM_SOURCE",5);
                                ARouter.getInstance().
                                        build("/sayxs/PurchaseMemberActivity")
                                        .with(bundle)
                                        .navigation();
                            }
                        });
                FragmentManager fragmentManager = getChildFragmentManager();
                String tag = CommonDialogFragment.class.getSimpleName();
                fragment.show(fragmentManager, tag);
                VdsAgent.showDialogFragment(fragment, fragmentManager, tag);
            }else if ("free_vip_end".equalsIgnoreCase(type)){//免费体验VIP到期
                // Same flow as vip_end, with a buy-now label and a different background and
                // colours.
                final Resources resources = getActivity().getResources();
                modalVo.setButton(resources.getString(R.string.buy_immediately));
                modalVo.setInfo(resources.getString(R.string.free_vip_end_info));
                CommonDialogFragment fragment = CommonDialogFragment.newInstance()
                        .setWidgetBackground(R.mipmap.ic_bg_experience_vip_time_end)
                        .setWidgetTitle(modalVo.getInfo())
                        .setWidgetButtonText(modalVo.getButton())
                        .setWidgetTitleTextColor(ContextCompat.getColor(getActivity(), R.color.white))
                        .setWidgetButtonTextColor(ContextCompat.getColor(getActivity(), R.color.text_color_backup))
                        .setWidgetButtonBackground(R.mipmap.ic_dialog_buy_button_bg)
                        .setOnOptionBtnClickListener(new CommonDialogFragment.OnOptionBtnClickListener() {
                            @Override
                            public void onOptionBtnClick() {
                                Bundle bundle=new Bundle();
                                bundle.putInt("PAGE_FROM_SOURCE",5);
                                ARouter.getInstance().
                                        build("/sayxs/PurchaseMemberActivity")
                                        .with(bundle)
                                        .navigation();
                            }
                        });
                FragmentManager fragmentManager = getChildFragmentManager();
                String tag = CommonDialogFragment.class.getSimpleName();
                fragment.show(fragmentManager, tag);
                VdsAgent.showDialogFragment(fragment, fragmentManager, tag);
            }
        }
    }

    @Override
    public void showErrorView(String string) {
        // Also stops the refresh spinner, so a failed load does not leave it running.
        super.showErrorView(string);
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the notification permission, since the user may have changed it in settings
        // while away, then reloads banners and verifies the user again.
        boolean enabled = NotificationsUtils.isNotificationEnabled(getActivity());
        SpUtils.putBoolean(getActivity(), "notify_state",enabled);
        mPresenter.getBanner();
        mVertifyPresenter.vertifyUser();

        // Reads back the value just written, so notifyState matches enabled above.
        final boolean notifyState = SpUtils.getBoolean(getActivity(),"notify_state");
        // The coupon retry runs at most once for each time the flag is set. It needs state,
        // notifications on and an earlier verification result, and it clears state before the
        // request so that a later resume does not repeat it.
        if (state){
            if (notifyState && mVertifyUserVo!=null){
                state=false;
                mVertifyPresenter.getCoupon("special_again_11");
            }
        }




    }

    private void getCoupon() {

        // Shows the coupon pick dialog only when a stored user exists and its coupon_pick_modal
        // value is 1.
        AppUser appUser = UserUtils.readAppUser();
        if (appUser!=null){
            if (appUser.getCoupon_pick_modal() == 1){
                CommonCouponDialogFragment fragment = CommonCouponDialogFragment.newInstance()
                        .setOnOptionBtnClickListener(new CommonCouponDialogFragment.OnOptionBtnClickListener() {
                            @Override
                            public void onOptionBtnClick() {
                                // The button only asks the presenter to receive the coupon when
                                // the presenter is set.
                                if (mPresenter != null){
                                    mPresenter.receiveCoupon();
                                }
                            }
                        });
                FragmentManager fragmentManager = getChildFragmentManager();
                String tag = CommonCouponDialogFragment.class.getSimpleName();
                fragment.show(fragmentManager, tag);
                VdsAgent.showDialogFragment(fragment, fragmentManager, tag);
            }

        }

    }
}
