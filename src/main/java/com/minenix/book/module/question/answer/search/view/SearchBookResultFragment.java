/*
 * Shows paged book search results for a keyword and lets the user pick one to send back to the
 * calling screen. A refresh, from a pull, from initData or from searchWords, resets the scroll
 * watcher and asks the presenter for the first page; scrolling near the end asks for the next page
 * with the same keywords. The presenter answers through updateBooksSearchData, showEmptyView and
 * loadFinish, which stop the spinner, toggle the empty container and update the watcher. Tapping a
 * row opens a confirm dialog, and confirming puts the item's id, type and title in the activity
 * result and finishes the activity.
 */
package com.minenix.book.module.question.answer.search.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.MediaVo;
import com.minenix.book.impl.LoadMoreWatcher;
import com.minenix.book.impl.OnCompatClickListener;
import com.minenix.book.module.question.answer.search.contract.SearchBookResultContract;
import com.minenix.book.module.question.answer.search.view.adapter.SearchBookResultAdapter;
import com.minenix.book.module.search.presenter.SearchBookResultPresenter;
import com.minenix.book.widget.dialog.AnotherAccountLoginDialogFragment;

import java.util.List;

public class SearchBookResultFragment extends BaseSearchFragment implements SearchBookResultContract.View, SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_container)
    View mEmptyContainer;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    private SearchBookResultAdapter mAdapter;
    private SearchBookResultPresenter mPresenter;

    /**
     * Starts from the KEY_WORDS argument, is replaced by searchWords and is reused by every
     * load-more request.
     */
    private String mKeywords;
    /**
     * Marks loading as begun, then asks for the next page with the current keywords and isRefresh
     * false.
     */
    private LoadMoreWatcher mLoadMoreWatcher = new LoadMoreWatcher() {
        @Override
        public void loadMore() {
            mLoadMoreWatcher.beginLoading();
            mPresenter.getBooksSearchData(mKeywords, false);
        }
    };

    /**
     * Last list given by the presenter and also given to the adapter, so a row position indexes
     * the same item in finishSearch.
     */
    private List<MediaVo> mData;

    @Override
    protected void initArgs() {
        super.initArgs();
        Bundle arguments = getArguments();
        if (arguments != null) {
            mKeywords = arguments.getString("KEY_WORDS");
        }
    }

    @Override
    public void searchWords(String words) {
        // Ignored until initData has created the presenter, so a term sent before then is dropped
        // and mKeywords is left unchanged.
        if (mPresenter != null) {
            mSwipeRefreshLayout.setRefreshing(true);
            mKeywords = words;
            onRefresh();
        }
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.base_recyclerview_transparent;
    }

    @Override
    protected void initView(View root, Bundle savedInstanceState) {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new SearchBookResultAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        // The load-more watcher receives the list's scroll events and triggers loadMore.
        mRecyclerView.addOnScrollListener(mLoadMoreWatcher);
        mAdapter.setOnItemClickListener(new OnCompatClickListener() {
            @Override
            public void onClick(View v, final int position) {
                AnotherAccountLoginDialogFragment fragment = AnotherAccountLoginDialogFragment.newInstance()
                        .setContent(String.format(getString(R.string.vedio_add_tips)))
                        .setConfirmText(getString(R.string.confirm))
                        .setOnConfirmListener(new AnotherAccountLoginDialogFragment.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // The dialog's position is captured when the row is tapped and
                                // read from mData only on confirm.
                                finishSearch(position);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                // The dialog is tagged with this class's simple name, and the analytics SDK is
                // told about the show.
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                String tag = getClass().getSimpleName();
                fragment.show(fragmentManager, tag);
                VdsAgent.showDialogFragment(fragment, fragmentManager, tag);
            }
        });
    }

    /**
     * Any type other than "book" is returned as "course"; for example, a type of "video" is sent
     * back as course.
     */
    private void finishSearch(int position) {
        MediaVo mediaVo = mData.get(position);
        String type;
        if (TextUtils.equals(mediaVo.getType(), "book")) {
            type = "book";
        } else {
            type = "course";
        }
        Intent intent = new Intent();
        // The caller receives the id, the page type and the title under KEY_WORDS, with RESULT_OK.
        intent.putExtra("COURSE_ID", mediaVo.getId());
        intent.putExtra("MEDIA_DETAIL_PAGE_TYPE", type);
        intent.putExtra("KEY_WORDS", mediaVo.getTitle());
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    protected void initData() {
        // Creates the presenter, starts the spinner and loads the first page at once;
        // pull-to-refresh is wired only here, after the presenter exists.
        mPresenter = new SearchBookResultPresenter(this, new BaseModel());
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        onRefresh();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound after the base class creates the root view, and the unbinder is kept for
        // onDestroyView.
        View root = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void updateBooksSearchData(List<MediaVo> list) {
        this.mData = list;
        // ButterKnife's unbind sets bound views to null, so these checks stop a late response from
        // touching views after onDestroyView.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (mEmptyContainer != null) {
            mEmptyContainer.setVisibility(View.GONE);
        }
        mAdapter.updateData(list);
    }

    @Override
    public void showEmptyView() {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (mEmptyContainer != null) {
            mEmptyContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadFinish(boolean loadFinished) {
        // Forwards the presenter's finished flag as the watcher's second argument, with false
        // first, whereas onRefresh passes true first.
        mLoadMoreWatcher.resetLoadingStatus(false, loadFinished);
    }

    @Override
    public void onRefresh() {
        // Resets the watcher before asking for the first page with the current keywords, which
        // stay null if neither the argument nor searchWords set them.
        mLoadMoreWatcher.resetLoadingStatus(true, false);
        mPresenter.getBooksSearchData(mKeywords, true);
    }
}
