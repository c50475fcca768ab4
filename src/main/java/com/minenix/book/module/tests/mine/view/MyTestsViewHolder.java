/*
 * Binds one TestsMine record to an item card and handles the card's buttons. bindData fills the
 * texts, loads the cover with Glide and switches between the untested and tested action groups.
 * onClick then works on the bound record. Starting a test and deleting are forwarded, with the
 * current adapter position, to listeners the adapter sets. Review, report and order-number copy
 * are handled here through ARouter and the system clipboard.
 */
package com.minenix.book.module.tests.mine.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.minenix.book.R;
import com.minenix.book.entity.TestsMine;
import com.minenix.book.http.NetworkApi;
import com.minenix.book.impl.OnCompatClickListener;
import com.minenix.book.util.EnDecryptUtils;
import com.minenix.book.util.UserUtils;

import java.io.UnsupportedEncodingException;

public class MyTestsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * This is the record from the latest bindData call; the click handlers read it, so they assume
     * the holder has been bound.
     */
    private TestsMine mData;
    private TextView mTvUpdateTime;
    private ImageView mIvTestsCover;
    private TextView mTvTestsTitle;
    private TextView mTvTestsSubTitle;
    private TextView mTvTestsDiscountPrice;
    private TextView mTvTestsOrderNum;
    private View mViewTestedAction;
    private View mViewUnTestsAction;
    private OnCompatClickListener mGoTestsClickListener;
    private OnCompatClickListener mDeleteListenner;

    public MyTestsViewHolder(View itemView) {
        super(itemView);
        mTvUpdateTime = (TextView) itemView.findViewById(R.id.tv_tests_update_time);
        mIvTestsCover = (ImageView) itemView.findViewById(R.id.iv_tests_cover);
        mTvTestsTitle = (TextView) itemView.findViewById(R.id.tv_tests_title);
        mTvTestsSubTitle = (TextView) itemView.findViewById(R.id.tv_tests_title_sub);
        mTvTestsDiscountPrice = (TextView) itemView.findViewById(R.id.tv_tests_discount_price);
        mTvTestsOrderNum = (TextView) itemView.findViewById(R.id.tv_tests_ordernum);
        mViewTestedAction = itemView.findViewById(R.id.view_tested_action);
        mViewUnTestsAction = itemView.findViewById(R.id.tv_untest_action_gototests);

        // Five views share this holder as their click listener and are told apart by id in
        // onClick.
        mViewUnTestsAction.setOnClickListener(this);
        itemView.findViewById(R.id.tv_tested_action_comment).setOnClickListener(this);
        itemView.findViewById(R.id.tv_tested_action_checkreports).setOnClickListener(this);
        itemView.findViewById(R.id.view_copy_ordernum).setOnClickListener(this);
        itemView.findViewById(R.id.tv_test_delete).setOnClickListener(this);
    }

    public void setGoTestsClickListener(OnCompatClickListener goTestsClickListener) {
        mGoTestsClickListener = goTestsClickListener;
    }

    public void setmDeleteListenner(OnCompatClickListener mDeleteListenner) {
        this.mDeleteListenner = mDeleteListenner;
    }

    /**
     * The adapter calls this for each content position, and it replaces mData as the holder is
     * reused.
     */
    public void bindData(TestsMine data) {
        mData = data;
        Glide.with(itemView.getContext()).load(data.getCover()).into(mIvTestsCover);
        mTvTestsTitle.setText(data.getTitle());
        mTvTestsSubTitle.setText(data.getSubtitle());
        mTvTestsDiscountPrice.setText(itemView.getContext().getString(R.string.format_money_prefix, data.getDiscountPrice()));
        mTvTestsOrderNum.setText(itemView.getContext().getString(R.string.tests_order_format, data.getOutTradeNo()));
        mTvUpdateTime.setText(itemView.getContext().getString(R.string.tests_updatetime_format, data.getUpdatedAt()));
        // isFinished 0 shows the go-to-test action and 1 shows the tested actions. Any other value
        // leaves the visibility a previously bound record set, since holders are reused.
        switch (data.getIsFinished()) {
            case 0:
                mViewTestedAction.setVisibility(View.GONE);
                mViewUnTestsAction.setVisibility(View.VISIBLE);
                break;
            case 1:
                mViewTestedAction.setVisibility(View.VISIBLE);
                mViewUnTestsAction.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.tv_untest_action_gototests:
                if (mGoTestsClickListener != null) {
                    // getAdapterPosition is read at click time, so the fragment indexes its list
                    // with the row's current position rather than its position at bind.
                    mGoTestsClickListener.onClick(view, getAdapterPosition());
                }
                break;
            case R.id.tv_tested_action_comment:
                ARouter.getInstance().build("/sayxs/TestsActionActivity")
                        .withString("TESTS_ID", mData.getTestsId()).navigation();
                break;
            case R.id.tv_tested_action_checkreports:
                // The report token puts the user's api_token in a JSON object and encrypts that
                // JSON with EnDecryptUtils. It then Base64-encodes the UTF-8 bytes of the result
                // with NO_WRAP, so no line breaks are added.
                try {
                    JsonObject object = new JsonObject();
                    object.addProperty("api_token", UserUtils.readUserToken());
                    String token = EnDecryptUtils.encrypt(new Gson().toJson(object));
                    // For example, test id 7 and record id 42 give a path ending in
                    // /tests/7/report/42, followed by the token and source=app query parameters.
                    String reportUrl = NetworkApi.getTestsBaseUrl()
                            + "/tests/" + mData.getTestsId() + "/report/" + mData.getId()
                            + "?token=" + new String(Base64.encode(token.getBytes("utf-8"), Base64.NO_WRAP))
                            + "&source=app";

                    ARouter.getInstance().build("/sayxs/TestsReportActivity")
                            .withString("H5_URL", reportUrl)
                            .withString("TESTS_ID", mData.getTestsId())
                            .navigation();
                } catch (UnsupportedEncodingException e) {
                    // getBytes with a named charset declares this exception, but UTF-8 is a
                    // standard Java charset, so this branch only logs.
                    e.printStackTrace();
                }
                break;
            case R.id.view_copy_ordernum:
                ClipboardManager clipboardManager = (ClipboardManager) itemView.getContext().getSystemService(itemView.getContext().CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText(mData.getOutTradeNo(), mData.getOutTradeNo());
                // The toast appears only when the clipboard service was obtained; the order number
                // serves as both the clip label and its text.
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(clipData);
                    Toast toast = Toast.makeText(itemView.getContext(), R.string.tests_copy_success, Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                }
                break;
            case R.id.tv_test_delete:
                if (mDeleteListenner != null) {
                    // Delete also passes the current position; the fragment reads the record id at
                    // that position before asking for confirmation.
                    mDeleteListenner.onClick(view, getAdapterPosition());
                }
                break;
        }
    }
}
