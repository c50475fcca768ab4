/*
 * Shows one list of prize records in a pull-to-refresh RecyclerView, with the type string passed
 * through newInstance used as the filter for every presenter request. A PriseProductPresenter
 * created in initData asks for page 0 at start, on swipe refresh and on later onResume calls, and
 * asks for the next page when the LoadMoreWatcher scroll listener fires. The presenter answers
 * through onUpdate, noData and loadFinish, which update the adapter, the empty-state block and the
 * loading indicators. View fields are bound in onCreateView and set back to null in onDestroyView,
 * so the callbacks check them for null first.
 */
package com.minenix.book.module.luckdraw.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseFragment;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.MyPriseListVo;
import com.minenix.book.impl.LoadMoreWatcher;
import com.minenix.book.module.luckdraw.contract.PriseProductContract;
import com.minenix.book.module.luckdraw.presenter.PriseProductPresenter;

import java.util.ArrayList;
import java.util.List;

public class PriseProductAllFragment extends BaseFragment implements PriseProductContract.View {
    /**
     * Bundle key under which newInstance stores the list type and initArgs reads it back.
     */
    private static final String MY_TESTS_STATUS = "MY_TESTS_STATUS";
    @BindView(R.id.tv_go_prise)
    TextView tvGoPrise;
    @BindView(R.id.line_no_prise)
    LinearLayout lineNoPrise;
    @BindView(R.id.recyclerview_prise)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    private PriseProductAdapter mAdapter;
    private List<MyPriseListVo> mlist = new ArrayList<>();
    /**
     * Stays true until initView runs; onResume reloads only after it has been cleared.
     */
    boolean isFirst = true;
    /**
     * The default holds only until initArgs overwrites it with whatever newInstance stored.
     */
    private String type = "all";
    private PriseProductContract.Presenter mPresenter;
    Unbinder unbinder;

    /**
     * Instances need to be made here, because initArgs reads getArguments() without a null check.
     */
    public static PriseProductAllFragment newInstance(String metas) {
        Bundle args = new Bundle();
        args.putString(MY_TESTS_STATUS, metas);
        PriseProductAllFragment fragment = new PriseProductAllFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 0 when the fragment comes back, but only once the presenter exists and
        // initView has cleared isFirst; the first request comes from initData.
        if (mPresenter != null && !isFirst) {
            mPresenter.getPriseList(0, type);
        }
    }

    @Override
    protected void initArgs() {
        type = getArguments().getString(MY_TESTS_STATUS);
    }


    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_prise_product;
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        isFirst = false;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new PriseProductAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        // Hands the adapter the empty starting list so the RecyclerView can render before the
        // first response arrives.
        mAdapter.notifyDataSetChanged(mlist);
        // Scrolling drives the watcher below, whose loadMore requests the next page.
        mRecyclerView.addOnScrollListener(mLoadMoreWatcher);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 0; loadFinish later turns the spinner off.
                mPresenter.getPriseList(0, type);
            }
        });
    }

    @Override
    protected void initData() {
        // The presenter gets this fragment as its view, so its results come back through onUpdate,
        // noData and loadFinish.
        mPresenter = new PriseProductPresenter(this, new BaseModel());
        mPresenter.getPriseList(0, type);
    }

    private LoadMoreWatcher mLoadMoreWatcher = new LoadMoreWatcher() {
        @Override
        public void loadMore() {
            // Marks the watcher as loading before the request; loadFinish clears that state
            // through resetLoadingStatus.
            mLoadMoreWatcher.beginLoading();
            mPresenter.getNextPageList(type);
        }
    };

    @Override
    public void onUpdate(List<MyPriseListVo> myPriseListVoList) {
        mAdapter.notifyDataSetChanged(myPriseListVoList);
        // The empty-state block is hidden only for a non-empty list; a null or empty list leaves
        // it as it is, and only noData shows it. The null check covers callbacks that arrive after
        // onDestroyView has unbound the views.
        if (null != lineNoPrise && myPriseListVoList != null && !myPriseListVoList.isEmpty()) {
            lineNoPrise.setVisibility(View.GONE);
        }
    }

    @Override
    public void noData() {
        if (null != lineNoPrise) {
            lineNoPrise.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadFinish(boolean endFlag) {
        // Stops the spinner only if a swipe refresh is running, since this method also ends
        // load-more requests.
        if (null != mRefreshLayout && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        // endFlag goes unchanged to both the scroll watcher and the adapter footer, so paging and
        // footer text stay in step.
        mLoadMoreWatcher.resetLoadingStatus(false, endFlag);
        mAdapter.loadFinish(endFlag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after the base class has inflated the layout, filling the @BindView fields; the
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields back to null; a second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @OnClick(R.id.tv_go_prise)
    public void onViewClicked() {
        // The go-to-prize button closes the host activity.
        getActivity().finish();
    }
}
