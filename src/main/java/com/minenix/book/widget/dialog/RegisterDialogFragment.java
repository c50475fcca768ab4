/*
 * Shows a full-screen daily sign-in dialog built from a serialized SignInfoVo. newInstance stores
 * that data in the arguments, onCreate reads it back and creates the presenter, and onCreateView
 * binds the layout and fills seven day slots and a header. When today is not yet signed, building
 * the view at once asks the presenter to sign in. The result comes back through bindSignData,
 * which turns today's slot green, shows the slogan and posts a SignEvent. A listener set through
 * setRegisterDialogShare receives the share data kept from that result when the share image is
 * tapped.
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

import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.SignInfoVo;
import com.minenix.book.entity.SignVo;
import com.minenix.book.event.SignEvent;
import com.minenix.book.module.usercenter.contract.RegisterDialogContract;
import com.minenix.book.module.usercenter.presenter.RegisterDialogPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RegisterDialogFragment extends DialogFragment implements RegisterDialogContract.View {
    private static final String SIGN_INFO = "SIGN_INFO";

    @BindView(R.id.iv_register_action)
    View mViewHeaderUnSign;
    @BindView(R.id.view_register_header_signed_info)
    View mViewHeaderSigned;

    @BindView(R.id.tv_regsiter_ponits_for_sign)
    TextView mTvPonitsForSign;

    @BindView(R.id.tv_register_signed_day)
    TextView mTvRegisterSignedDay;

    @BindView(R.id.view_register_message_shadow)
    View mViewMessageShadow;

    @BindView(R.id.tv_register_message)
    TextView mTvRegisterMessage;

    /**
     * Seven day containers in the listed order, day one first; onCreateView takes a circle, a
     * points label and a date label from each, so index i in the three lists below always refers
     * to the same day.
     */
    @BindViews({R.id.view_regsiter_day_one, R.id.view_regsiter_day_two, R.id.view_regsiter_day_three, R.id.view_regsiter_day_four, R.id.view_regsiter_day_five, R.id.view_regsiter_day_six, R.id.view_regsiter_day_seven})
    List<View> mViewRegisterDayInfos;
    @BindView(R.id.image_sign_share)
    ImageView image_sign_share;

    private List<ImageView> mIvRegisterCircles = new ArrayList<>();
    private List<TextView> mTvRegisterPoints = new ArrayList<>();
    private List<TextView> mTvRegisterDates = new ArrayList<>();

    private RegisterDialogContract.Presenter mPresenter;
    private SignInfoVo mSignInfoVo;
    private Unbinder mUnbinder;
    /**
     * Position of today's entry among the day slots, set by initData and used by bindSignData; it
     * stays 0 when no entry is labeled today.
     */
    private int mToadyIndex;
    private MediaPlayer mMediaPlayer;
    /**
     * Share data from the last sign result that carried one; null until then, and passed as is to
     * the share listener.
     */
    private SignVo.ShareBean shareInfo;

    /**
     * Keeps the sign info in the arguments, which the system restores when it recreates the
     * fragment; use this instead of the constructor.
     */
    public static RegisterDialogFragment newInstance(SignInfoVo mSignInfoVo) {
        Bundle args = new Bundle();
        args.putSerializable(SIGN_INFO, mSignInfoVo);
        RegisterDialogFragment fragment = new RegisterDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style has to be set in onCreate, before the dialog is built, to take effect.
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
        initArgs();
    }

    private void initArgs() {
        // Assumes the fragment was made by newInstance; otherwise getArguments() is null and this
        // throws.
        mSignInfoVo = (SignInfoVo) getArguments().getSerializable(SIGN_INFO);
        mPresenter = new RegisterDialogPresenter(this, new BaseModel());
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists by onStart, so it is stretched to full screen here; getDialog()
        // is null when the fragment is not shown as a dialog.
        if (getDialog() != null)
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_fragment_register, container, false);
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

    private void initData() {
        List<SignInfoVo.ListVo> signDaysList = mSignInfoVo.getList();
        // Only seven slots exist: with 10 entries the first 7 are shown, and with 5 entries slots
        // 5 and 6 keep their layout defaults.
        int size = (signDaysList.size() >= 7) ? 7 : signDaysList.size();
        for (int i = 0; i < size; i++) {
            SignInfoVo.ListVo mSignVo = signDaysList.get(i);
            mTvRegisterPoints.get(i).setText(getString(R.string.register_points_format, mSignVo.getPoints()));
            mTvRegisterDates.get(i).setText(mSignVo.getDate());
            // Any signed value other than 0 gets the green signed style.
            if (mSignVo.getSigned() == 0) {        //0：未签
                mIvRegisterCircles.get(i).setImageResource(R.mipmap.ic_register_circle);
                mTvRegisterPoints.get(i).setTextColor(ContextCompat.getColor(getContext(), R.color.color_F9BB54));
                mTvRegisterDates.get(i).setTextColor(ContextCompat.getColor(getContext(), R.color.color_F9BB54));
            } else {
                mIvRegisterCircles.get(i).setImageResource(R.mipmap.ic_register_circle_signed);
                mTvRegisterPoints.get(i).setTextColor(ContextCompat.getColor(getContext(), R.color.color_7ED321));
                mTvRegisterDates.get(i).setTextColor(ContextCompat.getColor(getContext(), R.color.color_7ED321));
            }

            // Today is the entry whose date label is the literal 今天; if several match, the last
            // one wins.
            if (TextUtils.equals("今天", mSignVo.getDate()))
                mToadyIndex = i;
        }
        if (!mSignInfoVo.isSignedToday()) { //未签
            mViewHeaderUnSign.setVisibility(View.VISIBLE);
            mViewHeaderSigned.setVisibility(View.INVISIBLE);
            mTvPonitsForSign.setText(getString(R.string.register_today_sign_points_format, mSignInfoVo.getTodayPoints()));
            mViewMessageShadow.setVisibility(View.VISIBLE);
            mTvRegisterMessage.setVisibility(View.INVISIBLE);
            // Signs in as soon as the view is built for an unsigned day; the shadow covers the
            // message until bindSignData reveals it.
            mPresenter.register();
        } else { //已签
            mViewHeaderUnSign.setVisibility(View.INVISIBLE);
            mViewHeaderSigned.setVisibility(View.VISIBLE);
            mTvPonitsForSign.setText(getString(R.string.register_tomorrow_sign_points_format, mSignInfoVo.getTomorrowPoints()));
            mViewMessageShadow.setVisibility(View.GONE);
            mTvRegisterMessage.setVisibility(View.VISIBLE);

            mTvPonitsForSign.setText(getString(R.string.register_tomorrow_sign_points_format, mSignInfoVo.getTomorrowPoints()));
            mTvRegisterSignedDay.setText(String.valueOf(mSignInfoVo.getSignDays()));
            mViewMessageShadow.setVisibility(View.GONE);
            mTvRegisterMessage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loading and error callbacks change nothing on screen, so the dialog keeps its current layout
     * when the presenter reports through them.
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
     * Sends the sign-in request again through the presenter; each tap issues a new request.
     */
    @OnClick(2131755637)
    public void register(View view) {
        mPresenter.register();
    }

    /**
     * 每日签到
     *
     * @param signVo 签到信息
     */
    @Override
    public void bindSignData(SignVo signVo) {
        // An earlier share value is kept when this result carries none.
        if (signVo.getShare() != null) {
            shareInfo = signVo.getShare();
        }
        mViewHeaderUnSign.setVisibility(View.INVISIBLE);
        mViewHeaderSigned.setVisibility(View.VISIBLE);
        mTvPonitsForSign.setText(getString(R.string.register_tomorrow_sign_points_format, signVo.getTomorrowPoints()));
        mTvRegisterSignedDay.setText(String.valueOf(signVo.getSignDays()));
        // Only today's slot is recoloured, using the index found by initData.
        mIvRegisterCircles.get(mToadyIndex).setImageResource(R.mipmap.ic_register_circle_signed);
        mTvRegisterPoints.get(mToadyIndex).setTextColor(ContextCompat.getColor(getContext(), R.color.color_7ED321));
        mTvRegisterDates.get(mToadyIndex).setTextColor(ContextCompat.getColor(getContext(), R.color.color_7ED321));
        mViewMessageShadow.setVisibility(View.GONE);
        mTvRegisterMessage.setVisibility(View.VISIBLE);
        // getSlogan() must not be null here, or this throws.
        mTvRegisterMessage.setText(signVo.getSlogan().getContent());
        // Posted on the default bus so SignEvent subscribers can refresh after signing.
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

    /**
     * Returns this so the listener can be chained after newInstance; the listener lives only in
     * this instance and is not restored when the fragment is recreated.
     */
    public RegisterDialogFragment setRegisterDialogShare(RegisterDialogShare registerDialogShare) {
        this.registerDialogShare = registerDialogShare;
        return this;
    }

    public RegisterDialogShare registerDialogShare;

    /**
     * Receives the share data when the share image is tapped; the argument may be null.
     */
    public interface RegisterDialogShare {
        void registeShare(SignVo.ShareBean share);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mUnbinder is set only in onCreateView, so this expects the view to have been created.
        mUnbinder.unbind();
    }

    @OnClick(R.id.image_sign_share)
    public void registershare(View view) {
        // Without a listener the tap does nothing and the dialog stays open; with one, the dialog
        // closes first and the listener then gets shareInfo, which is null if no sign result
        // carried share data.
        if (registerDialogShare != null) {
            dismiss();
            registerDialogShare.registeShare(shareInfo);
        }
    }
}
