/*
 * Drives the screen for asking a question, or for viewing and editing one already asked when the
 * intent carries a question id. The presenter is created in initArgs and answers through the
 * contract callbacks. updateProcess stores the price options that processPrice renders and publish
 * reads, updateShow fills the form in edit mode, and postSuccess or freeAskSuccess continue after
 * publishing. When payment is needed, a pay-type dialog starts an order and the outcome arrives as
 * an Alipay or WX pay result event over EventBus, registered in initArgs and unregistered in
 * onDestroy. Every success path ends in handlePaySuccess, which returns RESULT_OK and closes the
 * screen.
 */
package com.minenix.book.module.question.ask;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.minenix.book.R;
import com.minenix.book.alipayapi.AliPayResultEvent;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.AppUser;
import com.minenix.book.entity.CouponUsedVo;
import com.minenix.book.entity.QuestionItemVo;
import com.minenix.book.entity.QuestionPriceVo;
import com.minenix.book.entity.QuestionPricesWrapperVo;
import com.minenix.book.entity.QuestionTypeVo;
import com.minenix.book.impl.SimpleTextWatcher;
import com.minenix.book.module.question.ask.contract.AskQuestionContract;
import com.minenix.book.module.question.ask.presenter.AskQuestionPresenter;
import com.minenix.book.util.LogUtils;
import com.minenix.book.util.ToastUtils;
import com.minenix.book.util.UserUtils;
import com.minenix.book.widget.dialog.PaySelectDialogFragment;
import com.minenix.book.widget.edittext.MaxTextLengthFilter;
import com.minenix.book.wxapi.WXPayResultEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能:问答提问
 */
@Route(path = "/sayxs/AskQuestionActivity")
public class AskQuestionActivity extends BaseActivity implements AskQuestionContract.View {


    /**
     * Rows of question-type tags; dealSelectTagView expects each child to be a ViewGroup row whose
     * tags map to list positions three per row.
     */
    @BindView(R.id.ll_question_type_container)
    LinearLayout mContainerQuestionType;
    @BindView(R.id.et_question_content)
    EditText mEtQuestionContent;
    @BindView(R.id.switch_anonymous)
    SwitchCompat mSwitchAnonymous;
    @BindView(R.id.btn_publish)
    LinearLayout mBtnPublish;
    //剩余可输入字数的提示
    @BindView(R.id.tv_have_length)
    TextView tvHaveLength;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_origin_price)
    TextView tv_origin_price;
    @BindView(R.id.tv_now_price)
    TextView tv_now_price;

    private AskQuestionContract.Presenter mPresenter;
    /**
     * Price options from the presenter; null until updateProcess runs, and processPrice draws
     * nothing while it is null.
     */
    private QuestionPricesWrapperVo mPrices;

    /**
     * Id of the question being edited, null or empty when asking a new one; passed unchanged to
     * publishQuestion.
     */
    private String mQuestionId;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_ask_question;
    }


    /**
     * Edit-mode flag, set once in initArgs; it decides the price display, whether toggling the
     * switch redraws prices, and which publishing path is taken.
     */
    boolean isUpdate = false;

    @Override
    protected void initArgs() {
        mQuestionId = getIntent().getStringExtra("PAGE_QUESTION_TYPE");
        if (!TextUtils.isEmpty(mQuestionId)) {
            isUpdate = true;
        }
        // Payment result events reach the two subscriber methods only while registered; this pairs
        // with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        mPresenter = new AskQuestionPresenter(this, new BaseModel());
        if (isUpdate) {
            // Only edit mode loads the existing question, which comes back through updateShow.
            mPresenter.requestQuestionDetail(mQuestionId);
        }
    }

    @Override
    protected void initView(View contentView) {
        setPageTitle(getString(R.string.question_ask));
        int maxTextLength = 300 + 1;
        mEtQuestionContent.setFilters(new InputFilter[]{new MaxTextLengthFilter(this, maxTextLength, R.string.ask_question_content_tips)});
        mEtQuestionContent.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The button is enabled and turned green only while the field has any text;
                // emptying it greys and disables it again, and publish still rejects
                // whitespace-only text after trimming.
                if (TextUtils.isEmpty(s)) {

                    mBtnPublish.setEnabled(false);
                    mBtnPublish.setBackgroundResource(R.drawable.shape_bg_greydark_circle_rectangle_5);
                } else {
                    mBtnPublish.setEnabled(true);
                    mBtnPublish.setBackgroundResource(R.drawable.shape_bg_green_circle_rectangle_5);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counter shows 300 minus the current length between the two strings, e.g. 120
                // characters typed shows 180.
                int num = editable.toString().length();
                tvHaveLength.setText(getString(R.string.ask_question_leng) + (300 - num) + getString(R.string.ask_question_leng_font));
            }
        });
        mSwitchAnonymous.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                VdsAgent.onCheckedChanged(this, compoundButton, b);
                // In edit mode the price area holds the update label, so toggling anonymity must
                // not redraw prices over it.
                if (!isUpdate) {
                    processPrice();
                }
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.requestQuestionTabs();
    }

    @Override
    public void updateData(List<QuestionTypeVo> data) {
    }

    @Override
    public void updateProcess(QuestionPricesWrapperVo prices) {
        // Stored in both modes because publish reads it to pick the anonymous or normal price
        // option.
        mPrices = prices;
        // Edit mode shows the update label in place of any price and hides the struck-through
        // original price.
        if (isUpdate) {
            tv_origin_price.setVisibility(View.GONE);
            tv_now_price.setText(getString(R.string.ask_question_update));
        } else {
            processPrice();
        }

    }

    @Override
    public void freeAskSuccess() {

        handlePaySuccess();

    }


    @Override
    public void updateShow(QuestionItemVo data) {
        // A null result leaves the form as it is.
        if (data != null) {
            mEtQuestionContent.setText(data.getContent());
            String is_anonymous = data.getIs_anonymous();
            int state = data.getState();
            // setChecked runs the switch listener whenever the state changes; in edit mode the
            // listener leaves the price area untouched.
            if (TextUtils.equals(is_anonymous, "1")) {
                mSwitchAnonymous.setChecked(true);
            } else {
                mSwitchAnonymous.setChecked(false);
            }
            // Anonymity is shown but cannot be changed for a question already asked.
            mSwitchAnonymous.setEnabled(false);
            // Any state other than 2 makes the question read-only: content is disabled and publish
            // is hidden, with INVISIBLE keeping its layout space.
            if (state != 2) {
                mEtQuestionContent.setEnabled(false);
                mBtnPublish.setVisibility(View.INVISIBLE);

            }
        }
    }

    /**
     * Renders the option matching the switch: without a coupon only the full price shows and the
     * discount and original-price views are hidden; with a coupon the coupon name shows, the
     * couponed price becomes the current price and the full price is struck through, e.g. price 10
     * couponed to 0 shows current ¥0 over a struck ¥10.
     */
    private void processPrice() {

        if (mPrices != null) {
            // Both options are read before branching, so the wrapper must hold both the anonymous
            // and the normal option.
            CouponUsedVo anonymousCoupon = mPrices.getAnonymousQuestion().getCoupon();
            CouponUsedVo noAnonymousCoupon = mPrices.getNormalQuestion().getCoupon();
            if (mSwitchAnonymous.isChecked()) {
                //匿名
                if (anonymousCoupon == null) {
                    tv_now_price.setText("¥" + mPrices.getAnonymousQuestion().getPrice() + getString(R.string.question_post));
                    tv_origin_price.setText("￥" + mPrices.getAnonymousQuestion().getPrice());
                    tv_origin_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    tvDiscount.setVisibility(View.INVISIBLE);
                    tv_origin_price.setVisibility(View.INVISIBLE);
                } else {
                    //使用了优惠券
                    tvDiscount.setVisibility(View.VISIBLE);
                    tvDiscount.setText(getString(R.string.coupon_used) + anonymousCoupon.getName());
                    tv_now_price.setText("¥" + anonymousCoupon.getCouponedPrice() + getString(R.string.question_post));
                    tv_origin_price.setVisibility(View.VISIBLE);
                    tv_origin_price.setText("￥" + mPrices.getAnonymousQuestion().getPrice());
                    tv_origin_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                }
            } else {
                //非匿名
                if (noAnonymousCoupon == null) {
                    tvDiscount.setVisibility(View.INVISIBLE);
                    tv_now_price.setText("¥" + mPrices.getNormalQuestion().getPrice() + getString(R.string.question_post));
                    tv_origin_price.setText(mPrices.getNormalQuestion().getPrice());
                    tv_origin_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    tv_origin_price.setVisibility(View.INVISIBLE);
                } else {
                    tvDiscount.setVisibility(View.VISIBLE);
                    tvDiscount.setText(getString(R.string.coupon_used) + noAnonymousCoupon.getName());
                    tv_now_price.setText("¥" + noAnonymousCoupon.getCouponedPrice() + getString(R.string.question_post));
                    tv_origin_price.setVisibility(View.VISIBLE);
                    tv_origin_price.setText(mPrices.getNormalQuestion().getPrice());
                    tv_origin_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                }
            }
        }
    }

    private void onTagReselected(Object tagObj, List<QuestionTypeVo> data) {
        // A null or non-Integer tag skips the selection change but still repaints all tags.
        if (tagObj != null && tagObj instanceof Integer) {
            int tagIndex = (int) tagObj;
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setLocalSelected(false);
            }
            // An index past the list end leaves every item deselected.
            if (tagIndex < data.size()) {
                data.get(tagIndex).setLocalSelected(true);
            }
        }
        dealSelectTagView(data);
    }

    private void dealSelectTagView(List<QuestionTypeVo> data) {
        for (int i = 0; i < mContainerQuestionType.getChildCount(); i++) {
            ViewGroup lineView = (ViewGroup) mContainerQuestionType.getChildAt(i);
            for (int j = 0; j < lineView.getChildCount(); j++) {
                // Row i, column j maps to item i*3+j, e.g. row 1 column 2 is item 5; the list
                // needs an item for every child view.
                boolean isSelected = data.get(i * 3 + j).isLocalSelected();
                if (isSelected) {
                    lineView.getChildAt(j).setBackgroundResource(R.drawable.shape_bg_green_circle_rectangle_5);
                } else {
                    lineView.getChildAt(j).setBackgroundResource(R.drawable.shape_bg_greydark_circle_rectangle_5);
                }
            }
        }
    }

    @OnClick(R.id.btn_publish)
    public void publish() {

        // The VIP check comes first, so non-VIP users get the toast even with content entered.
        if (!isVip()) {
            ToastUtils.showToast(getString(R.string.question_only_for_vip));
            return;
        }
        String content = mEtQuestionContent.getText().toString().trim();
        // Whitespace-only content is dropped here without any message.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        QuestionPriceVo priceVo;
        // mPrices must already be set by updateProcess when this runs.
        if (mSwitchAnonymous.isChecked()) {
            //匿名
            priceVo = mPrices.getAnonymousQuestion();
        } else {
            priceVo = mPrices.getNormalQuestion();
        }
        // Edits always publish with free -1 and no coupon, whichever price option is selected.
        if (isUpdate) {
            doPublish(content, -1, null, isUpdate);
        } else {
            CouponUsedVo couponCardVo = priceVo.getCoupon();
            if (couponCardVo == null) {
                //不使用优惠券

                doPublish(content, -1, null, isUpdate);
            } else {
                //优惠券判断
                String messageTips;
                if (couponCardVo.getCouponedPrice() == 0) {
                    messageTips = getString(R.string.coupon_free_coupon_question_tips);
                } else {
                    messageTips = getString(R.string.coupon_use_tips_format, couponCardVo.getName());
                }


                // free is 0 only when the coupon brings the price to zero or below; a positive
                // couponed price sends -1 with the coupon id, e.g. couponed 0 gives 0, couponed 5
                // gives -1.
                if (couponCardVo.getCouponedPrice() <= 0) {
                    //全免
                    doPublish(content, 0, couponCardVo.getId(), isUpdate);
                } else {
                    //需要支付

                    doPublish(content, -1, couponCardVo.getId(), isUpdate);

                }
            }
        }

    }

    private void doPublish(String content, int free, String couponId, boolean isUpdate) {
        // The switch state is sent as 1 for anonymous and 0 otherwise.
        int isAnonymous = mSwitchAnonymous.isChecked() ? 1 : 0;
        mPresenter.publishQuestion(content, isAnonymous, free, couponId, mQuestionId, isUpdate);
    }

    private boolean isVip() {
        AppUser appUser = UserUtils.readAppUser();
        // Any non-empty VIP value counts as VIP; readAppUser must return a user here.
        return !TextUtils.isEmpty(appUser.getUserVip());
    }

    @Override
    public void postSuccess(String id, String couponId) {

        PaySelectDialogFragment fragment = PaySelectDialogFragment.newInstance().setOnConfirmListener(new PaySelectDialogFragment.OnConfirmListener() {
            @Override
            public void onConfirm(int payType) {
                mPresenter.order(id, payType, couponId);
            }
        });
        FragmentManager fragmentManager = getSupportFragmentManager();
        String tag = PaySelectDialogFragment.class.getSimpleName();
        fragment.show(fragmentManager, tag);
        VdsAgent.showDialogFragment(fragment, fragmentManager, tag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlipayResultEvent(AliPayResultEvent aliPayResultEvent) {
        if (aliPayResultEvent != null) {
            LogUtils.i(aliPayResultEvent.toString());
            // Only these two status strings count as success; any other status shows the
            // pay-failed toast and keeps the screen open.
            if ("9000".equals(aliPayResultEvent.getResultStatus()) || "8000".equals(aliPayResultEvent.getResultStatus())) {
                handlePaySuccess();
            } else {
                ToastUtils.showToast(getString(R.string.pay_failed));
            }
        }
    }

    private void handlePaySuccess() {
        ToastUtils.showToast(getString(R.string.question_examine_tips));
        // The caller receives RESULT_OK before the screen finishes.
        setResult(RESULT_OK);
        finish();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayResultEvent(WXPayResultEvent wxPayResultEvent) {
        if (wxPayResultEvent != null) {
            LogUtils.i(wxPayResultEvent.toString());
            switch (wxPayResultEvent.getCode()) {
                // Only code 0 is success; every other code shows the pay-failed toast.
                case 0:
                    handlePaySuccess();
                    break;

                default:
                    ToastUtils.showToast(getString(R.string.pay_failed));
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
