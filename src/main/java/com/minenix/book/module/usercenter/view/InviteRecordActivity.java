/*
 * Lists the user's invite records. initView sets the title and attaches a vertical
 * LinearLayoutManager and an InvateRecordAdapter to the RecyclerView. initData builds the
 * presenter and calls getInvateData, and update() then shows either the record list or an
 * empty-state invite block. The invite button leaves this page for the invite-gift page.
 */
package com.minenix.book.module.usercenter.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.InvateRecordVo;
import com.minenix.book.module.usercenter.contract.InvateRecordContract;
import com.minenix.book.module.usercenter.presenter.InvateRecordPresenter;
import com.minenix.book.module.usercenter.view.adapter.InvateRecordAdapter;

import java.util.List;

/**
 * 分享邀请
 */
@Route(path = "/sayxs/InviteRecordActivity")
public class InviteRecordActivity extends BaseActivity implements InvateRecordContract.View{

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_invate)
    TextView tvInvate;
    private InvateRecordContract.Presenter mPresenter;
    private InvateRecordAdapter mAdapter;
    @BindView(R.id.line_record)
    LinearLayout lineRecord;
    @BindView(R.id.linear_invate)
    LinearLayout linearInvate;
    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_invite_share;
    }

    @Override
    protected void initView(View contentView) {
        setPageTitle("邀请记录");
        initAdapter();
    }
    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        // update() passes rows to mAdapter.updataData, so this adapter has to be attached before
        // any data arrives.
        mAdapter = new InvateRecordAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mPresenter = new InvateRecordPresenter(this, new BaseModel());
        mPresenter.getInvateData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick(R.id.tv_invate)
    public void onViewClicked() {
        // Finishes first and then routes to the gift page. That page's record link does the
        // reverse, so the two pages replace each other on the stack.
        finish();
        ARouter.getInstance().build("/sayxs/InvategiftActivity").navigation();
    }

    @Override
    public void update(List<InvateRecordVo> data) {
        // For example, a list of size 0 or a null list hides lineRecord and shows linearInvate.
        // The adapter is not touched in that case, so any earlier rows stay in it but are hidden.
        if(data !=null &&data.size()>0){
            lineRecord.setVisibility(View.VISIBLE);
            linearInvate.setVisibility(View.GONE);
            mAdapter.updataData(data);
        }else{
            lineRecord.setVisibility(View.GONE);
            linearInvate.setVisibility(View.VISIBLE);
        }
    }
}
