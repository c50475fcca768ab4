/*
 * Shows question search results as a paged list with pull-to-refresh, and serves as the view side
 * of SearchQuestionContract. A search arrives through searchWords, which passes the keyword to the
 * presenter and asks for page 0. Pulling to refresh asks for page 0 again, and scrolling near the
 * end asks for the next page. The presenter answers through updateData with the whole accumulated
 * list and through loadFinish, which ends the refresh and load-more states.
 */
package com.minenix.book.module.question.search;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseFragment;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.QuestionItemVo;
import com.minenix.book.impl.LoadMoreWatcher;
import com.minenix.book.impl.OnCompatClickListener;
import com.minenix.book.module.question.search.contract.SearchQuestionContract;
import com.minenix.book.module.question.search.presenter.SearchQuestionPresenter;
import com.minenix.book.util.OSUtils;
import com.minenix.book.util.UserUtils;

import java.util.List;

public class SearchResultFragment extends BaseFragment implements SearchQuestionContract.View {
	@BindView(R.id.recyclerview)
	RecyclerView mRecyclerView;
	@BindView(R.id.refresh_layout)
	SwipeRefreshLayout mRefreshLayout;
	@BindView(R.id.empty_container)
	View mEmptyView;

	private SearchQuestionAdapter mAdapter;
	private SearchQuestionContract.Presenter mPresenter;
	/**
	 * beginLoading here and resetLoadingStatus in loadFinish bracket each next-page request. The
	 * watcher calls mPresenter, which is created in initArgs.
	 */
	private LoadMoreWatcher mLoadMoreWatcher = new LoadMoreWatcher() {
		@Override
		public void loadMore() {
			mLoadMoreWatcher.beginLoading();
			mPresenter.getNextPageList();
		}
	};

	@Override
	protected Integer getLayoutId() {
		return R.layout.fragment_result_question;
	}

	@Override
	protected void initArgs() {
		mPresenter = new SearchQuestionPresenter(this, new BaseModel());
	}

	@Override
	protected void initView(View contentView, Bundle savedInstanceState) {
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		mRecyclerView.setLayoutManager(layoutManager);
		mAdapter = new SearchQuestionAdapter(getContext());
		mAdapter.setOnItemClickListener(new OnCompatClickListener() {
			@Override
			public void onClick(View view, int position) {
				mPresenter.gotoQuestionDetail(position);
			}
		});
		mRecyclerView.setAdapter(mAdapter);
		mRecyclerView.addOnScrollListener(mLoadMoreWatcher);

		mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				mPresenter.requestQuestionList(0);
			}
		});

	}

	@Override
	protected void initData() {

	}

	@Override
	public void updateData(List<QuestionItemVo> data) {
		// A null list only shows the empty view and leaves the adapter unchanged. An empty list
		// also clears the adapter, as when a new search finds nothing. In both cases the spinner
		// is stopped by loadFinish, which the presenter calls right after.
		if (data == null || data.isEmpty()) {
			mEmptyView.setVisibility(View.VISIBLE);
			if (data != null) {
				mAdapter.notifyDataSetChanged(data);
			}
		} else {
			mEmptyView.setVisibility(View.GONE);
			mRefreshLayout.setRefreshing(false);
			mAdapter.notifyDataSetChanged(data);
		}
	}

	@Override
	public void loadFinish(boolean endFlag) {
		if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
			mRefreshLayout.setRefreshing(false);
		}

		// When endFlag is true, the watcher and the adapter are told that no further page follows.
		mLoadMoreWatcher.resetLoadingStatus(false, endFlag);
		mAdapter.loadFinish(endFlag);
	}

	public void searchWords(String words) {
		OSUtils.closeInputMethod(getActivity());
		UserUtils.writeOneSearchKeywordsQuestions(words);
		// The keyword must be bound before page 0 is requested, because the request reads it.
		mPresenter.bindSearchWords(words);
		mPresenter.requestQuestionList(0);
	}
}
