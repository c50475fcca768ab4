/*
 * Shows a full-screen dialog that lists records page by page and acts as the view side of
 * PriseRecordContract. onCreate builds the presenter and requests page 0 before any view exists;
 * onCreateView then binds the views and attaches the adapter and the load-more watcher. The
 * presenter reports back through onUpdate, noData and loadFinish, and when the watcher calls
 * loadMore the next page is requested. The loading and error callbacks are empty, so those states
 * show nothing, and the close icon dismisses the dialog.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.MyPriseListVo;
import com.minenix.book.impl.LoadMoreWatcher;
import com.minenix.book.module.luckdraw.contract.PriseRecordContract;
import com.minenix.book.module.luckdraw.presenter.PriseRecordPresenter;
import com.minenix.book.module.luckdraw.view.PriseRecordAdapter;

import java.util.List;

/**
 * 中奖记录 Dialog
 */
public class PriseRecordFragment extends DialogFragment implements PriseRecordContract.View{

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.recyclerview_record)
    RecyclerView recyclerviewRecord;
    @BindView(R.id.tv_no_prise)
    TextView tvNoPrise;

    private Unbinder mUnbinder;
    private PriseRecordAdapter mAdapter;

    private PriseRecordContract.Presenter mPresenter;

    public static PriseRecordFragment newInstance() {
        return new PriseRecordFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
        initArgs();
    }

    private void initArgs(){
        mPresenter = new PriseRecordPresenter(this,new BaseModel());
        // Page 0 is requested here; later pages are requested only through getNextPageList from
        // the watcher.
        mPresenter.requestRecordList(0);
    }


    @Override
    public void onStart() {
        super.onStart();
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
        View contentView = inflater.inflate(R.layout.dialog_fragment_prise_record, container, false);
        mUnbinder = ButterKnife.bind(this, contentView);
        initData();
        return contentView;
    }

    private void initData(){
        // The adapter is created here, so onUpdate and loadFinish depend on onCreateView having
        // run first.
        mAdapter = new PriseRecordAdapter(getActivity());
        recyclerviewRecord.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerviewRecord.setAdapter(mAdapter);
        // The watcher is a field initialised with the fragment, so it already exists when this
        // line adds it.
        recyclerviewRecord.addOnScrollListener(mLoadMoreWatcher);
    }

    @Override
    public void onUpdate(List<MyPriseListVo> myPriseListVoList) {
        // Passes the whole list to the adapter's notifyDataSetChanged overload, which takes the
        // data as its argument.
        mAdapter.notifyDataSetChanged(myPriseListVoList);
    }

    @Override
    public void noData() {
        // Replaces the list with the empty-state text; nothing in this class makes the list
        // visible again.
        recyclerviewRecord.setVisibility(View.GONE);
        tvNoPrise.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadFinish(boolean endFlag) {
        // Clears the watcher's loading status and passes endFlag to both the watcher and the
        // adapter.
        mLoadMoreWatcher.resetLoadingStatus(false, endFlag);
        mAdapter.loadFinish(endFlag);
    }

    private LoadMoreWatcher mLoadMoreWatcher = new LoadMoreWatcher() {

        @Override
        public void loadMore() {
            // Marks the watcher as loading before the request; loadFinish later resets it with
            // resetLoadingStatus(false, endFlag).
            mLoadMoreWatcher.beginLoading();
            mPresenter.getNextPageList();
        }
    };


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

    @OnClick(R.id.iv_close)
    public void closeDialog() {
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the views that were bound in onCreateView.
        mUnbinder.unbind();
    }
}
