/*
 * Shows the detail page for one test and routes the user into signing up, paying for or resuming
 * it. The TESTS_ID route extra is passed to the presenter, which replies through the view
 * callbacks, mainly updateTestsDetailData, whose result is kept in mData. The sign-up tap, the
 * coupon step and sharing all read that stored detail. Sign-up leads to one of several dialogs
 * (buy VIP, warn about an earlier attempt, coupon, pay-method choice), each ending in a presenter
 * order call. Payment results and test completion arrive as EventBus events; each one shows a
 * loading state and reloads the detail, and a payment success also sets a flag that opens the test
 * screen once the reload lands.
 */
package com.minenix.book.module.tests.detail.view;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.minenix.book.R;
import com.minenix.book.alipayapi.AliPayResultEvent;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.AppUser;
import com.minenix.book.entity.CouponUsedVo;
import com.minenix.book.entity.CouponVo;
import com.minenix.book.entity.ShareInfo;
import com.minenix.book.entity.TestsCommentVo;
import com.minenix.book.entity.TestsDetailVo;
import com.minenix.book.entity.TestsErrorVo;
import com.minenix.book.entity.TestsSimple;
import com.minenix.book.event.CollectionEvent;
import com.minenix.book.event.PaySuccessEvent;
import com.minenix.book.event.TestsEvent;
import com.minenix.book.http.NetworkApi;
import com.minenix.book.module.tests.detail.contract.TestsDetailContract;
import com.minenix.book.module.tests.detail.presenter.TestsDetailPresenter;
import com.minenix.book.util.EnDecryptUtils;
import com.minenix.book.util.LogUtils;
import com.minenix.book.util.UIUtils;
import com.minenix.book.util.UserTypeUtils;
import com.minenix.book.util.UserUtils;
import com.minenix.book.widget.dialog.BuyVipDialogFragment;
import com.minenix.book.widget.dialog.CouponUseWarnDialogFragment;
import com.minenix.book.widget.dialog.PaySelectDialogFragment;
import com.minenix.book.widget.dialog.TestsWarnDialogFragment;
import com.minenix.book.widget.glide.CircleBorderTransform;
import com.minenix.book.widget.popupwindow.SharePopupWindow;
import com.minenix.book.wxapi.WXPayResultEvent;

import java.io.UnsupportedEncodingException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers this screen under a path, and other screens open it by building that path with a
 * TESTS_ID string.
 */
@Route(path = "/sayxs/TestsDetailActivity")
public class TestsDetailActivity extends BaseActivity implements TestsDetailContract.View {

    /**
     * Filled from the TESTS_ID extra on the route, and sent unchanged to every presenter call,
     * navigation bundle, report URL and analytics value on this page.
     */
    @Autowired(name = "TESTS_ID")
    String mTestsId;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_activity_cover)
    ImageView mIvActivityCover;
    @BindView(R.id.tv_tests_title)
    TextView mTvTestsTitle;
    @BindView(R.id.tv_tests_subtitle)
    TextView mTvTestsSubTitle;
    @BindView(R.id.tv_tests_discount_price)
    TextView mTvTestsDiscountPrice;
    @BindView(R.id.tv_tests_price)
    TextView mTvTestsPrice;
    @BindView(R.id.tv_collect_tests)
    TextView mTvCollectTests;
    @BindView(R.id.view_sign_tests_action)
    TextView mTvSignTestsAction;
    @BindView(R.id.tv_tests_desc)
    TextView mTvTestsDesc;
    @BindView(R.id.tv_tests_notice)
    TextView mTvTestsNotice;
    @BindView(R.id.tv_practical_score)
    TextView mTvPracticalScore;
    @BindView(R.id.tv_accurate_score)
    TextView mTvAccurateScore;
    @BindView(R.id.tv_understandable_score)
    TextView mTvUnderstandableScore;
    @BindView(R.id.pb_practical_score)
    ProgressBar mPbPracticalScore;
    @BindView(R.id.pb_accurate_score)
    ProgressBar mPbAccurateScore;
    @BindView(R.id.pb_understandable_score)
    ProgressBar mPbUnderstandableScore;
    @BindView(R.id.tv_tests_question_num)
    TextView mTvTestsQuestionNum;
    @BindView(R.id.tv_tests_answer_time)
    TextView mTvTestsAnswerTime;
    @BindView(R.id.tv_tests_member_num)
    TextView mTvTestsMemberNum;
    @BindView(R.id.viewcontainer_comments)
    LinearLayout mViewContainerComments;
    @BindView(R.id.viewcontainer_rela_tests)
    LinearLayout mViewContianerRelaTests;
    @BindView(R.id.tv_rela_tests_index)
    TextView mTvRelaTestsIndex;
    @BindView(R.id.tv_action_check_moretests)
    View mViewCheckMoreTests;


    /**
     * Most recent detail response, null until the first one arrives; signTests, payWithCoupon,
     * jumpTest and share all read it.
     */
    private TestsDetailVo mData;
    /**
     * Created in initArgs, which must run before the refresh listener fires or initData requests
     * the first load.
     */
    private TestsDetailContract.Presenter mPresenter;

    @Override
    protected Integer getLayoutId() {

        return R.layout.activity_tests_detail;
    }

    @Override
    protected void initArgs() {
        mPresenter = new TestsDetailPresenter(this, new BaseModel());
        // Registering here, and unregistering in onDestroy, keeps the payment and test events
        // delivered only while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(View contentView) {
        // The spinner starts before any data is requested; updateTestsDetailData or showErrorView
        // stops it.
        mRefreshLayout.setRefreshing(true);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getTestsDetailData(mTestsId);
            }
        });
        mTvTestsPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        // Fits the cover to the screen width minus 24dp and keeps a 351:156 shape, e.g. 1080 px
        // wide at density 3 gives 1080 - 72 = 1008 px wide and 1008 * 156 / 351 = 448 px high,
        // with integer division dropping any remainder.
        int screenWidth = UIUtils.screenWidth;
        int margin = UIUtils.dip2px(this, 24);
        int width = screenWidth - margin;
        int height = width * 156 / 351;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mIvActivityCover.getLayoutParams();
        layoutParams.height = height;
        mIvActivityCover.setLayoutParams(layoutParams);
    }

    @Override
    protected void initData() {
        // The first load uses the same presenter call as pull-to-refresh, and the visited test id
        // is reported to analytics once per creation.
        mPresenter.getTestsDetailData(mTestsId);
        gioEvarTest();
    }

    /**
     * Set to true by handlePaySuccess and read by the next updateTestsDetailData, which then opens
     * the test screen once and clears it, so a successful payment leads straight into answering.
     */
    private boolean payType = false;

    /**
     * Opens the answering screen with the join id from the latest detail; any exception, such as a
     * missing join info, is caught and printed, so the navigation is just skipped.
     */
    private void jumpTest() {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("TESTS_ID", mTestsId);
            bundle.putString("JOIN_ID", mData.getJoin_info().getJoinId());
            goNextActivity("/sayxs/TestsInfoActivity", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateTestsDetailData(TestsDetailVo data) {

        // Stores the response first so that the jump below and later taps use the fresh join info.
        mData = data;

        // The jump runs before the page is refilled, so the fields below are still updated behind
        // the new screen.
        if (payType) {
            jumpTest();
            payType = false;
        }
        if(mData.getJoin_info()!=null){
            if(mData.getJoin_info().getJoinId().equals("0")){
                mTvSignTestsAction.setText(getString(R.string.tests_goto_tests));
            }
        }
        mRefreshLayout.setRefreshing(false);
        // The title is used both as the page title and in the header text view.
        setPageTitle(data.getTitle());
        Glide.with(this)
                .load(data.getCover())
                .into(mIvActivityCover);
        mTvTestsTitle.setText(data.getTitle());
        mTvTestsSubTitle.setText(data.getSubtitle());
        mTvTestsDesc.setText(Html.fromHtml(data.getDescription()));
        mTvTestsDiscountPrice.setText(getString(R.string.format_money_prefix, data.getDiscount_price()));
        mTvTestsPrice.setText(getString(R.string.format_money_prefix, data.getPrice()));
        mTvUnderstandableScore.setText(getString(R.string.tests_comment_score_format, data.getUnderstandable_score()));
        mTvAccurateScore.setText(getString(R.string.tests_comment_score_format, data.getAccurate_score()));
        mTvPracticalScore.setText(getString(R.string.tests_comment_score_format, data.getPractical_score()));
        // Score strings are parsed as floats and scaled by 20 for the bars, e.g. "4.5" gives 4.5 *
        // 20 = 90 and the cast truncates any fraction.
        mPbUnderstandableScore.setProgress((int) (Float.valueOf(data.getUnderstandable_score()) * 20));
        mPbAccurateScore.setProgress((int) (Float.valueOf(data.getAccurate_score()) * 20));
        mPbPracticalScore.setProgress((int) (Float.valueOf(data.getPractical_score()) * 20));
        // This label is set on every update, after the join-id check above, and only the VIP-state
        // check at the end of the method can replace it.
        mTvSignTestsAction.setText(R.string.tests_signed_immediately);
        if (data.isHas_collected()) {
            mTvCollectTests.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_tests_liked, 0, 0, 0);
        } else {
            mTvCollectTests.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_tests_like, 0, 0, 0);
        }
        mTvTestsQuestionNum.setText(getString(R.string.tests_question_num_format, data.getTotal_questions()));
        mTvTestsAnswerTime.setText(getString(R.string.tests_answert_time_format, data.getAnswer_time()));
        mTvTestsMemberNum.setText(getString(R.string.tests_member_num_format, data.getJoins()));

        // Old rows are removed first, so repeated refreshes don't stack duplicate comments; a null
        // list leaves the container empty.
        mViewContainerComments.removeAllViews();
        if (data.getEvaluations() != null) {
            for (TestsCommentVo testsCommentVo : data.getEvaluations()) {
                View viewComment = LayoutInflater.from(this).inflate(R.layout.item_tests_detail_comments, mViewContainerComments, false);
                ImageView ivCommentAvatar = (ImageView) viewComment.findViewById(R.id.iv_comment_avatar);
                TextView tvCommentDate = (TextView) viewComment.findViewById(R.id.tv_comment_date);
                TextView tvCommentContent = (TextView) viewComment.findViewById(R.id.tv_comment_content);
                Glide.with(this)
                        .load(testsCommentVo.getAvatar())
                        .bitmapTransform(new CircleBorderTransform(this))
                        .into(ivCommentAvatar);
                tvCommentDate.setText(getString(R.string.tests_comment_date_format, testsCommentVo.getCreated_at()));
                tvCommentContent.setText(testsCommentVo.getComment());
                mViewContainerComments.addView(viewComment);
            }
        }
        // Related tests follow the same clear-then-rebuild rule, and an empty or null list hides
        // both the section header and the more-tests link.
        mViewContianerRelaTests.removeAllViews();
        if (data.getRelated_tests() != null && !data.getRelated_tests().isEmpty()) {
            mTvRelaTestsIndex.setVisibility(View.VISIBLE);
            mViewCheckMoreTests.setVisibility(View.VISIBLE);
            for (TestsSimple testsSimple : data.getRelated_tests()) {
                View viewRelaTests = LayoutInflater.from(this).inflate(R.layout.item_tests_rela, mViewContianerRelaTests, false);
                TextView tvTestsTitle = (TextView) viewRelaTests.findViewById(R.id.tv_tests_title);
                TextView tvTestsSubTitle = (TextView) viewRelaTests.findViewById(R.id.tv_tests_subtitle);
                tvTestsTitle.setText(testsSimple.getTitle());
                tvTestsSubTitle.setText(testsSimple.getSubtitle());
                mViewContianerRelaTests.addView(viewRelaTests);
            }
        } else {
            mTvRelaTestsIndex.setVisibility(View.GONE);
            mViewCheckMoreTests.setVisibility(View.GONE);
        }

        // A VIP state of 5 replaces the action label with a literal string, matching the branches
        // in signTests that order straight away for that state.
        if (UserTypeUtils.getVipState() == 5) {
            mTvSignTestsAction.setText("立即测试");
        }
    }

    /**
     * Warns that the user already took the test at tipsTimeText, with two ways forward. Paying
     * again orders directly when the VIP state is 5 and otherwise runs the coupon flow. The option
     * button goes by the options value: "0" reopens the answering screen for joinId, and any other
     * value opens the web report for that attempt.
     */
    @Override
    public void showErrorDialog(String tipsTimeText, final String options, final String joinId) {
        String tips = String.format(getString(R.string.format_tests_error_warn), tipsTimeText);
        TestsWarnDialogFragment fragment = TestsWarnDialogFragment.newInstance()
                .setTitle(tips)
                .setOptionText(options)
                .setOnGoPayListener(new TestsWarnDialogFragment.OnGoPayListener() {
                    @Override
                    public void onGoPay() {
                        if (UserTypeUtils.getVipState()==5){
                        }
                        UserTypeUtils.getVipState();
                        if (UserTypeUtils.getVipState()==5){
                            mPresenter.order(mTestsId, 1, null);
                        }else {
                            payWithCoupon();
                        }
                    }
                })
                .setOnOptionListener(new TestsWarnDialogFragment.OnOptionListener() {
                    @Override
                    public void onOption() {
                        // TextUtils.equals treats a null options value as not "0", so null leads
                        // to the report branch.
                        if (TextUtils.equals(options, "0")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("TESTS_ID", mTestsId);
                            bundle.putString("JOIN_ID", joinId);
                            goNextActivity("/sayxs/TestsInfoActivity", bundle);
                        } else {
                            try {
                                // The token is the user's api token wrapped as JSON by Gson,
                                // encrypted, then Base64-encoded from its UTF-8 bytes with NO_WRAP
                                // so no line breaks end up in the query string.
                                JsonObject jsonObject = new JsonObject();
                                jsonObject.addProperty("api_token", UserUtils.readUserToken());
                                String jsonStringContent = new Gson().toJson(jsonObject);
                                String token = EnDecryptUtils.encrypt(jsonStringContent);
                                String reportUrl = NetworkApi.getTestsBaseUrl() + "/tests/" + mTestsId + "/report/" + joinId + "?token=" + new String(android.util.Base64.encode(token.getBytes("utf-8"), android.util.Base64.NO_WRAP)) + "&source=app";
                                ARouter.getInstance().build("/sayxs/TestsReportActivity")
                                        .withString("H5_URL", reportUrl)
                                        .withString("TESTS_ID", mTestsId)
                                        .navigation();
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
        FragmentManager fragmentManager = getSupportFragmentManager();
        String tag = TestsWarnDialogFragment.class.getSimpleName();
        fragment.show(fragmentManager, tag);
        // Each dialog, toast and popup is shown first and then passed to the analytics agent, and
        // every such spot in this class keeps that pairing.
        VdsAgent.showDialogFragment(fragment, fragmentManager, tag);
    }

    /**
     * Same dialog as the overload above, except that paying again orders right away with the
     * payType given by the caller and skips the VIP check and the coupon step.
     */
    @Override
    public void showErrorDialog(final int payType, String tipsTimeText, final String options, final String joinId) {
        String tips = String.format(getString(R.string.format_tests_error_warn), tipsTimeText);
        TestsWarnDialogFragment fragment = TestsWarnDialogFragment.newInstance()
                .setTitle(tips)
                .setOptionText(options)
                .setOnGoPayListener(new TestsWarnDialogFragment.OnGoPayListener() {
                    @Override
                    public void onGoPay() {
                        mPresenter.order(mTestsId, payType, null);
                    }
                })
                .setOnOptionListener(new TestsWarnDialogFragment.OnOptionListener() {
                    @Override
                    public void onOption() {
                        if (TextUtils.equals(options, "0")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("TESTS_ID", mTestsId);
                            bundle.putString("JOIN_ID", joinId);
                            goNextActivity("/sayxs/TestsInfoActivity", bundle);
                        } else {
                            try {
                                JsonObject jsonObject = new JsonObject();
                                jsonObject.addProperty("api_token", UserUtils.readUserToken());
                                String jsonStringContent = new Gson().toJson(jsonObject);
                                String token = EnDecryptUtils.encrypt(jsonStringContent);
                                String reportUrl = NetworkApi.getTestsBaseUrl() + "/tests/" + mTestsId + "/report/" + joinId + "?token=" + new String(android.util.Base64.encode(token.getBytes("utf-8"), android.util.Base64.NO_WRAP)) + "&source=app";
                                ARouter.getInstance().build("/sayxs/TestsReportActivity")
                                        .withString("H5_URL", reportUrl)
                                        .withString("TESTS_ID", mTestsId)
                                        .navigation();
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
        FragmentManager fragmentManager = getSupportFragmentManager();
        String tag = TestsWarnDialogFragment.class.getSimpleName();
        fragment.show(fragmentManager, tag);
        VdsAgent.showDialogFragment(fragment, fragmentManager, tag);
    }

    /**
     * Posts a CollectionEvent for other subscribers and updates only the heart icon, not the rest
     * of the page.
     */
    @Override
    public void updateCollect(TestsDetailVo data) {
        EventBus.getDefault().post(new CollectionEvent(3));
        if (data.isHas_collected()) {
            mTvCollectTests.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_tests_liked, 0, 0, 0);
        } else {
            mTvCollectTests.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_tests_like, 0, 0, 0);
        }
    }

    /**
     * The message is a string resource id, not text.
     */
    @Override
    public void showMessage(int message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.show();
        VdsAgent.showToast(toast);
    }

    /**
     * Called by the presenter once an order gives a join id; it opens the answering screen for
     * that join.
     */
    @Override
    public void gotoTests(String joinId) {
        ARouter.getInstance().build("/sayxs/TestsInfoActivity")
                .withString("TESTS_ID", mTestsId)
                .withString("JOIN_ID", joinId)
                .navigation();
    }

    /**
     * With no coupon, or one with an empty id, this goes straight to the pay-method dialog and
     * orders without a coupon. Otherwise the coupon warning is shown first, and confirming it
     * opens the same pay-method dialog with the coupon id attached to the order.
     */
    @Override
    public void updateCouponData(final CouponVo couponVo) {
        // The return keeps the coupon dialog below from also showing.
        if (couponVo == null || TextUtils.isEmpty(couponVo.getId())) {
            PaySelectDialogFragment payFragment = PaySelectDialogFragment.newInstance()
                    .setOnConfirmListener(new PaySelectDialogFragment.OnConfirmListener() {
                        @Override
                        public void onConfirm(int payType) {
                            //确认支付
                            mPresenter.order(mTestsId, payType, null);
                        }
                    });
            FragmentManager payFragmentManager = getSupportFragmentManager();
            String payTag = PaySelectDialogFragment.class.getSimpleName();
            payFragment.show(payFragmentManager, payTag);
            VdsAgent.showDialogFragment(payFragment, payFragmentManager, payTag);
            return;
        }
        CouponUseWarnDialogFragment couponFragment = CouponUseWarnDialogFragment.newInstance()
                .setCouponName(couponVo.getCouponName())
                .setOnUserCuponClickListener(new CouponUseWarnDialogFragment.OnUserCuponClickListener() {
                    @Override
                    public void onOrderCouponTests() {
                        PaySelectDialogFragment payFragment = PaySelectDialogFragment.newInstance()
                                .setOnConfirmListener(new PaySelectDialogFragment.OnConfirmListener() {
                                    @Override
                                    public void onConfirm(int payType) {
                                        mPresenter.order(mTestsId, payType, couponVo.getId());
                                    }
                                });
                        FragmentManager payFragmentManager = getSupportFragmentManager();
                        String payTag = PaySelectDialogFragment.class.getSimpleName();
                        payFragment.show(payFragmentManager, payTag);
                        VdsAgent.showDialogFragment(payFragment, payFragmentManager, payTag);
                    }
                });
        FragmentManager couponFragmentManager = getSupportFragmentManager();
        String couponTag = CouponUseWarnDialogFragment.class.getSimpleName();
        couponFragment.show(couponFragmentManager, couponTag);
        VdsAgent.showDialogFragment(couponFragment, couponFragmentManager, couponTag);
    }

    /**
     * Shows the spinner and asks for the detail again; the result comes back through
     * updateTestsDetailData.
     */
    @Override
    public void reLoadData() {
        mRefreshLayout.setRefreshing(true);
        mPresenter.getTestsDetailData(mTestsId);
    }

    /**
     * This payment path reports through the presenter, not the event bus, and shares the same
     * success handling as the event-based ones.
     */
    @Override
    public void huaweiPaySuccess() {
        handlePaySuccess();
    }

    /**
     * The base class handles the error display; this only stops the pull-to-refresh spinner, which
     * would otherwise keep spinning.
     */
    @Override
    public void showErrorView(String errorMessage) {
        super.showErrorView(errorMessage);
        mRefreshLayout.setRefreshing(false);
    }

    @OnClick(R.id.action_check_all_comments)
    public void checkAllComments() {
        ARouter.getInstance()
                .build("/sayxs/TestsCommentListActivity")
                .withString("TESTS_ID", mTestsId)
                .navigation();
    }

    @OnClick(R.id.tv_action_check_moretests)
    public void checkMoreTests() {
        ARouter.getInstance()
                .build("/sayxs/TestsListActivity")
                .navigation();
    }

    /**
     * Checks are made in order: logged in, has a VIP value, detail loaded, then join state. Each
     * failed check returns early, so at most one dialog or navigation happens per tap.
     */
    @OnClick(R.id.view_sign_tests_action)
    public void signTests() {
        // An empty stored token counts as logged out and sends the user to the login route instead
        // of any payment step.
        String token = UserUtils.readUserToken();
        if (TextUtils.isEmpty(token)) {
            ARouter.getInstance()
                    .build("/sayxs/WechatActivity")
                    .navigation();
            return;
        }
        AppUser appUser = UserUtils.readAppUser();
        // An empty VIP value shows the buy-VIP dialog, whose button opens the membership purchase
        // page with PAGE_FROM_SOURCE set to 3.
        if (TextUtils.isEmpty(appUser.getUserVip())) {
            BuyVipDialogFragment buyVipFragment = BuyVipDialogFragment.newInstance()
                    .setOnBuyListener(new BuyVipDialogFragment.OnBuyListener() {
                        @Override
                        public void onBuyVip() {
                            Bundle bundle = new Bundle();
                            bundle.putInt("PAGE_FROM_SOURCE", 3);
                            ARouter.getInstance()
                                    .build("/sayxs/PurchaseMemberActivity")
                                    .with(bundle)
                                    .navigation();
                        }
                    });
            FragmentManager fragmentManager = getSupportFragmentManager();
            String tag = BuyVipDialogFragment.class.getSimpleName();
            buyVipFragment.show(fragmentManager, tag);
            VdsAgent.showDialogFragment(buyVipFragment, fragmentManager, tag);
            return;
        }

        // This reads mData, so the tap is ignored until a detail response has arrived.
        if (mData == null) {
            return;
        }
        // A null join info is handled like a test that was never joined.
        TestsErrorVo joinInfo = mData.getJoin_info();
        if(joinInfo!=null){
            //已答过题目
            if (joinInfo.isHasJoined()) {
                String tipsTimeText = joinInfo.getJoinedAt();
                // An earlier attempt passes its joined time, finished flag and join id to the
                // warning dialog, whose "0" check decides resume versus report.
                showErrorDialog(tipsTimeText, joinInfo.getIsFinished(), joinInfo.getJoinId());
                //没有答过题目
            } else {
                // A VIP state of 5 orders at once with pay type 1 and no coupon; any other state
                // goes through the coupon flow.
                if (UserTypeUtils.getVipState() == 5) {
                    mPresenter.order(mTestsId, 1, null);
                } else {
                    payWithCoupon();
                }
            }
        }else {
            if (UserTypeUtils.getVipState() == 5) {
                mPresenter.order(mTestsId, 1, null);
            } else {
                payWithCoupon();
            }
        }
    }

    /**
     * Chooses the payment dialogs from the coupon in the latest detail, so mData must be non-null
     * when this runs. A missing coupon or empty id leads to the pay-method dialog without a
     * coupon. A coupon shows its warning first, and what happens on confirm depends on the price
     * after the coupon.
     */
    private void payWithCoupon() {
        final CouponUsedVo couponUsedVo = mData.getCouponUsed();
        // The early return keeps the coupon dialog below from also appearing.
        if (couponUsedVo == null || TextUtils.isEmpty(couponUsedVo.getId())) {
            PaySelectDialogFragment payFragment = PaySelectDialogFragment.newInstance()
                    .setOnConfirmListener(new PaySelectDialogFragment.OnConfirmListener() {
                        @Override
                        public void onConfirm(int payType) {
                            //确认支付
                            mPresenter.order(mTestsId, payType, null);
                        }
                    });
            FragmentManager payFragmentManager = getSupportFragmentManager();
            String payTag = PaySelectDialogFragment.class.getSimpleName();
            payFragment.show(payFragmentManager, payTag);
            VdsAgent.showDialogFragment(payFragment, payFragmentManager, payTag);
            return;
        }

        // The tip text switches on a discounted price of exactly 0.0: zero shows the free-coupon
        // tip, any other value shows the tip formatted with the coupon name.
        String tips = couponUsedVo.getCouponedPrice() == 0.0f ? getString(R.string.coupon_free_coupon_tips) : getString(R.string.coupon_use_tips_format, couponUsedVo.getName());
        CouponUseWarnDialogFragment couponFragment = CouponUseWarnDialogFragment.newInstance()
                .setCouponName(tips)
                .setOnUserCuponClickListener(new CouponUseWarnDialogFragment.OnUserCuponClickListener() {
                    @Override
                    public void onOrderCouponTests() {
                        // A price at or below zero orders with pay type 0 and the coupon id and
                        // never opens the pay-method dialog; a positive price lets the user pick
                        // the method first.
                        if (couponUsedVo.getCouponedPrice() <= 0.0f) {
                            mPresenter.order(mTestsId, 0, couponUsedVo.getId());
                        } else {
                            PaySelectDialogFragment payFragment = PaySelectDialogFragment.newInstance()
                                    .setOnConfirmListener(new PaySelectDialogFragment.OnConfirmListener() {
                                        @Override
                                        public void onConfirm(int payType) {
                                            mPresenter.order(mTestsId, payType, couponUsedVo.getId());
                                        }
                                    });
                            FragmentManager payFragmentManager = getSupportFragmentManager();
                            String payTag = PaySelectDialogFragment.class.getSimpleName();
                            payFragment.show(payFragmentManager, payTag);
                            VdsAgent.showDialogFragment(payFragment, payFragmentManager, payTag);
                        }
                    }
                });
        FragmentManager couponFragmentManager = getSupportFragmentManager();
        String couponTag = CouponUseWarnDialogFragment.class.getSimpleName();
        couponFragment.show(couponFragmentManager, couponTag);
        VdsAgent.showDialogFragment(couponFragment, couponFragmentManager, couponTag);
    }

    /**
     * Does nothing until a detail with share info has loaded, then shows the share popup at the
     * bottom of the root view with the title, description, image and link.
     */
    @OnClick(R.id.action_share)
    public void share() {
        if (mData != null && mData.getShare() != null) {
            ShareInfo shareInfo = mData.getShare();
            if (shareInfo != null) {
                SharePopupWindow sharePopupWindow = new SharePopupWindow(this);
                sharePopupWindow.bindShareData(
                        shareInfo.getTitle(),
                        shareInfo.getDescription(),
                        shareInfo.getImg(),
                        shareInfo.getLink()
                );
                sharePopupWindow.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
                VdsAgent.showAtLocation((PopupWindow) sharePopupWindow, mRootView, Gravity.BOTTOM, 0, 0);
            }
        }


    }

    /**
     * The presenter answers through updateCollect, which switches the icon by the returned
     * collected flag.
     */
    @OnClick(R.id.tv_collect_tests)
    public void collectTests() {
        mPresenter.doCollectAction(mTestsId);
    }

    /**
     * Runs on the main thread because it shows toasts and reloads the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlipayResultEvent(AliPayResultEvent aliPayResultEvent) {
        if (aliPayResultEvent != null) {
            LogUtils.i(aliPayResultEvent.toString());
            // Only the two listed status strings count as success; any other value, including
            // null, shows the failure toast.
            if ("9000".equals(aliPayResultEvent.getResultStatus()) || "8000".equals(aliPayResultEvent.getResultStatus())) {
                handlePaySuccess();
                // The analytics order event is sent only on this success path, not on the WeChat
                // or presenter-reported ones.
                gioTrack();
            } else {
                Toast toast = Toast.makeText(this, R.string.pay_failed, Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            }
        }
    }

    /**
     * Sends an e_create_order event whose create_order_product field holds the localized text from
     * tests_order_pay.
     */
    private void gioTrack() {
        try {
            GrowingIO gio = GrowingIO.getInstance();

            JSONObject persionObj = new JSONObject();
            String pageChineseTitle = getResources().getString(R.string.tests_order_pay);
            persionObj.put("create_order_product", pageChineseTitle);
            gio.track("e_create_order", persionObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The order matters: the reload is requested before the flag is set, but the flag is read only
     * when the reload response arrives, so the next updateTestsDetailData still sees it and opens
     * the test.
     */
    private void handlePaySuccess() {
        Toast toast = Toast.makeText(this, R.string.pay_success, Toast.LENGTH_SHORT);
        toast.show();
        VdsAgent.showToast(toast);
        mRefreshLayout.setRefreshing(true);
        mPresenter.getTestsDetailData(mTestsId);
        payType = true;
    }

    /**
     * A code of 0 is the only success; any other code shows the failure toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayResultEvent(WXPayResultEvent wxPayResultEvent) {
        if (wxPayResultEvent != null) {
            LogUtils.i(wxPayResultEvent.toString());
            switch (wxPayResultEvent.getCode()) {
                case 0:
                    handlePaySuccess();
                    break;
                default:
                    Toast toast = Toast.makeText(this, R.string.pay_failed, Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    break;
            }

        }
    }

    /**
     * 测完题目
     */
    @Subscribe
    public void onTestsSuccessEvent(TestsEvent testsEvent) {
        // Uses EventBus's default delivery on the posting thread, unlike the other subscribers
        // here, which ask for the main thread; it then shows the loading view and reloads the
        // detail after a test is finished.
        showLoadingView();
        mRefreshLayout.setRefreshing(true);
        mPresenter.getTestsDetailData(mTestsId);
    }


    /**
     * A payment confirmed elsewhere triggers the same full reload, but unlike handlePaySuccess it
     * doesn't set the flag that opens the test.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(PaySuccessEvent event) {
        showLoadingView();
        mRefreshLayout.setRefreshing(true);
        mPresenter.getTestsDetailData(mTestsId);
    }

    /**
     * Tags this page with a test_page variable built from the id, e.g. id 42 gives "test-42".
     */
    @Override
    public void pageGioTrack() {
        try {
            GrowingIO gio = GrowingIO.getInstance();
            JSONObject persionObj = new JSONObject();
            persionObj.put("test_page", "test-" + mTestsId);
            gio.setPageVariable(this, persionObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报访问的测试id
     */
    private void gioEvarTest() {
        // Records the visited test as a conversion variable in the same "test-" plus id form; any
        // exception is caught and printed so analytics can't break loading.
        try {
            //自定义变量
            GrowingIO gio = GrowingIO.getInstance();
            gio.setEvar("test_visit", "test-" + mTestsId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
