/*
 * Shows a full-screen sign-in dialog with an advertising slot whose first entry supplies an image
 * loaded with Glide, the message text and a navigation target. newInstance stores the serialized
 * sign info in the arguments, onCreate reads it back and creates the presenter, and onCreateView
 * binds the views and fills seven day slots. An unsigned day triggers the sign request at once,
 * and bindSignData then marks today green, shows the ad text and posts a SignEvent. Tapping the ad
 * image or the message closes the dialog and routes through ARouter by the ad's content type.
 */
package com.minenix.book.widget.dialog;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.SignInfoVo;
import com.minenix.book.entity.SignTypeVo;
import com.minenix.book.entity.SignVo;
import com.minenix.book.event.SignEvent;
import com.minenix.book.module.usercenter.contract.RegisterDialogContract;
import com.minenix.book.module.usercenter.presenter.RegisterDialogPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RegisterDialogFragment2 extends DialogFragment implements RegisterDialogContract.View {
    private static final String SIGN_INFO = "SIGN_INFO";
    /**
     * Ad image, loaded from the first ad entry in initData; tapping it calls naviTo.
     */
    @BindView(R.id.image_adver_signin)
    ImageView image_adver_signin;
    @BindView(R.id.view_register_header_signed_info)
    View mViewHeaderSigned;
    @BindView(R.id.tv_register_signed_day)
    TextView mTvRegisterSignedDay;
    @BindView(R.id.view_register_message_shadow)
    View mViewMessageShadow;
    @BindView(R.id.tv_register_message)
    TextView mTvRegisterMessage;
    /**
     * Seven day containers in listed order, day one first; index i in the three lists below refers
     * to the same day.
     */
    @BindViews({R.id.view_regsiter_day_one, R.id.view_regsiter_day_two, R.id.view_regsiter_day_three, R.id.view_regsiter_day_four, R.id.view_regsiter_day_five, R.id.view_regsiter_day_six, R.id.view_regsiter_day_seven})
    List<View> mViewRegisterDayInfos;

    private List<ImageView> mIvRegisterCircles = new ArrayList<>();
    private List<TextView> mTvRegisterPoints = new ArrayList<>();
    private List<TextView> mTvRegisterDates = new ArrayList<>();

    private RegisterDialogContract.Presenter mPresenter;
    private SignInfoVo mSignInfoVo;
    private Unbinder mUnbinder;
    /**
     * Today's slot index, found in initData and recoloured by bindSignData; it stays 0 if no entry
     * is labeled today.
     */
    private int mToadyIndex;
    private MediaPlayer mMediaPlayer;
    /**
     * Ad entries; only element 0 is ever read, and null leaves the ad image empty.
     */
    private List<SignTypeVo.PlaceType5Bean> placeType5Bean;

    /**
     * The arguments keep the sign info across fragment recreation, but the ad data has to be added
     * separately through setAdverData.
     */
    public static RegisterDialogFragment2 newInstance(SignInfoVo mSignInfoVo) {
        Bundle args = new Bundle();
        args.putSerializable(SIGN_INFO, mSignInfoVo);
        RegisterDialogFragment2 fragment = new RegisterDialogFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
        initArgs();
    }

    private void initArgs() {
        // Requires construction through newInstance, since getArguments() is otherwise null.
        mSignInfoVo = (SignInfoVo) getArguments().getSerializable(SIGN_INFO);
        mPresenter = new RegisterDialogPresenter(this, new BaseModel());
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is made full screen once the dialog exists; this is skipped when the fragment
        // is not shown as a dialog.
        if (getDialog() != null)
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_fragment_register2, container, false);
        mUnbinder = ButterKnife.bind(this, contentView);
        for (View viewRegisterDayInfo : mViewRegisterDayInfos) {
            mIvRegisterCircles.add((ImageView) viewRegisterDayInfo.findViewById(R.id.iv_register_circle));
            mTvRegisterPoints.add((TextView) viewRegisterDayInfo.findViewById(R.id.tv_regsiter_points));
            mTvRegisterDates.add((TextView) viewRegisterDayInfo.findViewById(R.id.tv_register_date));
        }
        // initData writes into the bound views and may start the sign request, so it has to follow
        // the bind.
        initData();
        return contentView;
    }

    /**
     * Must be called before the view is created, because initData reads this list in onCreateView.
     * Only element 0 is used, so a given list must be non-empty. It is not kept in the arguments,
     * so a recreated fragment has none: its message keeps the layout text and a tap only closes.
     */
    public RegisterDialogFragment2 setAdverData(List<SignTypeVo.PlaceType5Bean> title) {
        this.placeType5Bean = title;
        return this;
    }

    private void initData() {
        if (placeType5Bean != null) {
            // Glide loads the image into the bound ImageView asynchronously; the activity is
            // attached at this point in onCreateView.
            Glide.with(getActivity()).load(placeType5Bean.get(0).getImgUrl()).into(image_adver_signin);
        }
        List<SignInfoVo.ListVo> signDaysList = mSignInfoVo.getList();
        // Capped at seven slots: 9 entries show the first 7, and 4 entries leave slots 4 to 6 at
        // their layout defaults.
        int size = (signDaysList.size() >= 7) ? 7 : signDaysList.size();
        for (int i = 0; i < size; i++) {
            SignInfoVo.ListVo mSignVo = signDaysList.get(i);
            mTvRegisterPoints.get(i).setText(getString(R.string.register_points_format, mSignVo.getPoints()));
            mTvRegisterDates.get(i).setText(mSignVo.getDate());
            // Any value other than 0 is styled as signed.
            if (mSignVo.getSigned() == 0) {        //0：未签
                mIvRegisterCircles.get(i).setImageResource(R.mipmap.ic_register_circle);
                mTvRegisterPoints.get(i).setTextColor(ContextCompat.getColor(getContext(), R.color.color_F9BB54));
                mTvRegisterDates.get(i).setTextColor(ContextCompat.getColor(getContext(), R.color.color_F9BB54));
            } else {
                mIvRegisterCircles.get(i).setImageResource(R.mipmap.ic_register_circle_signed);
                mTvRegisterPoints.get(i).setTextColor(ContextCompat.getColor(getContext(), R.color.color_7ED321));
                mTvRegisterDates.get(i).setTextColor(ContextCompat.getColor(getContext(), R.color.color_7ED321));
            }

            // Today is the entry whose date is the literal 今天; the last match wins.
            if (TextUtils.equals("今天", mSignVo.getDate()))
                mToadyIndex = i;
        }
        if (!mSignInfoVo.isSignedToday()) { //未签
            mViewHeaderSigned.setVisibility(View.INVISIBLE);
            mViewMessageShadow.setVisibility(View.VISIBLE);
            mTvRegisterMessage.setVisibility(View.INVISIBLE);
            // Signs in as soon as the view is built for an unsigned day; the message stays hidden
            // until bindSignData shows it.
            mPresenter.register();
        } else { //已签
            mViewHeaderSigned.setVisibility(View.VISIBLE);
            mViewMessageShadow.setVisibility(View.GONE);
            mTvRegisterMessage.setVisibility(View.VISIBLE);

            mTvRegisterSignedDay.setText(String.valueOf(mSignInfoVo.getSignDays()));
            mViewMessageShadow.setVisibility(View.GONE);
            mTvRegisterMessage.setVisibility(View.VISIBLE);
            if (placeType5Bean != null)
                mTvRegisterMessage.setText(placeType5Bean.get(0).getContent());
        }
    }

    /**
     * Loading and error callbacks change nothing, so the dialog keeps whatever state it has when
     * the presenter reports through them.
     */
    @Override
    public void showLoadingView() {

    }

    @Override
    public void hideLoadingView() {

    }

    @Override
    public void showErrorView(String errorMessage) {

    }

    @Override
    public void showErrorCode(String errorCode) {

    }

    /**
     * 每日签到
     *
     * @param signVo 签到信息
     */
    @Override
    public void bindSignData(SignVo signVo) {
        // Only the sign-day count comes from the result; the message shows the ad content, not
        // text from signVo.
        mViewHeaderSigned.setVisibility(View.VISIBLE);
        mTvRegisterSignedDay.setText(String.valueOf(signVo.getSignDays()));
        // Uses the index found by initData, so the day lists must already be filled.
        mIvRegisterCircles.get(mToadyIndex).setImageResource(R.mipmap.ic_register_circle_signed);
        mTvRegisterPoints.get(mToadyIndex).setTextColor(ContextCompat.getColor(getContext(), R.color.color_7ED321));
        mTvRegisterDates.get(mToadyIndex).setTextColor(ContextCompat.getColor(getContext(), R.color.color_7ED321));
        mViewMessageShadow.setVisibility(View.GONE);
        mTvRegisterMessage.setVisibility(View.VISIBLE);
        if (placeType5Bean != null)
            mTvRegisterMessage.setText(placeType5Bean.get(0).getContent());
        // Lets SignEvent subscribers on the default bus refresh after signing.
        EventBus.getDefault().post(new SignEvent());

    }

    /**
     * 点击关闭签到页面
     */
    @OnClick(R.id.iv_delete_dialog)
    public void closeDialog() {
        dismiss();
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // mUnbinder is set only in onCreateView, and a second unbind throws IllegalStateException.
        mUnbinder.unbind();
    }

    /**
     * The message and the ad image both lead to naviToPage, so either tap closes the dialog and
     * opens the same target.
     */
    @OnClick(R.id.tv_register_message)
    public void naviToword() {
        naviToPage();
    }

    @OnClick(R.id.image_adver_signin)
    public void naviTo() {
        naviToPage();

    }

    private void naviToPage() {
        // Dismiss runs before the null check, so every tap closes the dialog whatever the ad data.
        dismiss();
        if (placeType5Bean == null) {
            return;
        }
        // Both values come from element 0; a null content type matches no branch below, and the
        // tap then only closes the dialog.
        String contentType = placeType5Bean.get(0).getContent_type();
        String content_id = placeType5Bean.get(0).getContent_id();
        Bundle bundle = new Bundle();
        // Course and book share the detail id key but differ in route and page type: course opens
        // MediaCourseDetailActivity with type 0, and book opens MediaDetailActivity with type 1.
        if ("course".equals(contentType)) {
            bundle.putString("MEDIA_DETAIL_ID", content_id);
            bundle.putInt("MEDIA_DETAIL_PAGE_TYPE", 0);
            ARouter.getInstance().build("/sayxs/MediaCourseDetailActivity")
                    .with(bundle).navigation();
        } else if ("book".equals(contentType)) {
            bundle.putString("MEDIA_DETAIL_ID", content_id);
            bundle.putInt("MEDIA_DETAIL_PAGE_TYPE", 1);
            ARouter.getInstance().build("/sayxs/MediaDetailActivity")
                    .with(bundle).navigation();
        } else if ("topic".equals(contentType)) {
            bundle.putString("TOPIC_ID", content_id);
            ARouter.getInstance().build("/sayxs/SubjectDetailActivity").with(bundle).navigation();
        } else if ("link".equals(contentType)) {
            // Links pass the ad's HTTP URL instead of content_id.
            bundle.putString("H5_URL", placeType5Bean.get(0).getHttpUrl());
            ARouter.getInstance().build("/sayxs/WebActivity")
                    .with(bundle).navigation();
        } else if ("test".equals(contentType)) {
            // The test id is passed through withString rather than the bundle.
            ARouter.getInstance()
                    .build("/sayxs/TestsDetailActivity")
                    .withString("TESTS_ID", content_id)
                    .navigation();
        } else if ("buy".equals(contentType)) {
            // The purchase and lottery pages take no extras; an unlisted content type falls
            // through, and only the dismiss takes effect.
            ARouter.getInstance()
                    .build("/sayxs/PurchaseMemberActivity")
                    .navigation();
        } else if ("lottery".equals(contentType)) {
            ARouter.getInstance()
                    .build("/sayxs/LuckDrawActivity")
                    .navigation();
        }
    }
}
