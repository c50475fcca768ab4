/*
 * Shows a list of numbers fetched by the presenter and offers a share popup for them. initData
 * asks for the numbers; updateNumberDetailView keeps the order id from each reply and either fills
 * the adapter or asks again after three seconds when the list is empty, so requests repeat until
 * numbers arrive. A share result posted on the EventBus, whatever its type, shows a toast and
 * reports the share with the latest order id.
 */
package com.minenix.book.module.message.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elbbbird.android.socialsdk.event.ShareBusEvent;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.WinNumberKs;
import com.minenix.book.module.message.contract.WinNumberContract;
import com.minenix.book.module.message.presenter.WinNumberPresenter;
import com.minenix.book.module.message.view.adapter.WinNumberAdapter;
import com.minenix.book.util.LogUtils;
import com.minenix.book.util.ToastUtils;
import com.minenix.book.widget.popupwindow.SharePopupWindow;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/sayxs/WinNumberActivity")
public class WinNumberActivity extends BaseActivity implements WinNumberContract.View {

    @BindView(R.id.recyclerview_winnumber)
    RecyclerView mRecyclerView;

    private WinNumberAdapter mAdapter;
    private WinNumberContract.Presenter mPresenter;
    private String shareImage = "https://res.example/20181130113038.png";
    private String shareUrl = "https://share.example/doubleDenier?type=0";
    /**
     * Empty until the first reply reaches updateNumberDetailView, so a share result before that
     * reports an empty id.
     */
    private String order_id = "";

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_win_number;
    }

    @Override
    protected void initView(View contentView) {
        showTitleBar(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new WinNumberAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        // Keeps the list out of nested scrolling with its parent views.
        mRecyclerView.setNestedScrollingEnabled(false);
        // Registers the @Subscribe method onShareResult to receive ShareBusEvent posts.
        EventBus.getDefault().register(this);
    }

    @OnClick(R.id.iv_back)
    public void back(View view) {
        finish();
    }

    @OnClick(R.id.image_number_sahre)
    public void imageShare(View view) {
        SharePopupWindow sharePopupWindow = new SharePopupWindow(this);
        sharePopupWindow.bindShareData(getResources().getString(R.string.win_share_title), getResources().getString(R.string.win_share_desc), shareImage, shareUrl);
        // Shown at the bottom of the root view; the same arguments go to VdsAgent right after.
        sharePopupWindow.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
        VdsAgent.showAtLocation((PopupWindow) sharePopupWindow, mRootView, Gravity.BOTTOM, 0, 0);
    }

    @Subscribe
    public void onShareResult(ShareBusEvent event) {
        // The toast appears before the type is checked, so it shows for failure and cancel as
        // well.
        ToastUtils.showToast("分享成功");
        switch (event.getType()) {
            case 0: // success
                break;
            case 1: // failure
                Exception exception = event.getException();
                LogUtils.i("onShareResult#ShareBusEvent.TYPE_FAILURE " + exception.toString());
                break;
            case 2: // cancel
                LogUtils.i("onShareResult#ShareBusEvent.TYPE_CANCEL");
                break;
            default:
                break;
        }
        // Runs after the switch for every event type, including failure and cancel.
        mPresenter.winShare(order_id);
    }


    @Override
    protected void initData() {
        mPresenter = new WinNumberPresenter(this,new BaseModel());
        mPresenter.getNumberData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void updateNumberDetailView(WinNumberKs numbers) {
        List<String> numbersNumbers = numbers.getNumbers();
        // Taken from every reply, empty or not, so later shares use the newest id.
        order_id = String.valueOf(numbers.getOrder_id());
        // An empty list sends another request a few seconds later and leaves the adapter as it was.
        if(numbersNumbers.isEmpty()){
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.getNumberData();
                }
            }, 3000);
        }else {
            mAdapter.updateData(numbersNumbers);
        }
    }
}
