/*
 * Builds the search start page from two sources: past search keywords read through UserUtils, and
 * hot keywords fetched by SearchConfigPresenter. initData loads the history first, then asks the
 * presenter for hot keywords, and the presenter answers through updateHotSearchData. The full
 * history is kept in mKeywordListCopy, but only the first three keywords are shown until
 * mViewClearHistory is tapped. That one button expands the list, and once expanded, the same
 * button clears the history; its label is what tells the two modes apart. Tapping a history row or
 * a hot tag passes the keyword to the host activity, cast to SearchActivity, so this fragment must
 * live in that activity.
 */
package com.minenix.book.module.search.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseFragment;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.SearchItemViewTag;
import com.minenix.book.module.search.contract.SearchConfigContract;
import com.minenix.book.module.search.presenter.SearchConfigPresenter;
import com.minenix.book.util.UserUtils;

import java.util.ArrayList;
import java.util.List;

import me.gujun.android.taggroup.TagGroup;

public class SearchConfigFragment extends BaseFragment implements
        SearchConfigContract.View {

    private SearchConfigPresenter mPresenter;

    @BindView(R.id.view_search_history_container)
    LinearLayout mHistorySearchContainer;
    @BindView(R.id.tag_group)
    TagGroup mTagGroup;
    @BindView(R.id.view_clear_history)
    TextView mViewClearHistory;

    /**
     * In-memory copy of every stored keyword. It backs the expanded list and is written back to
     * storage after each single-row delete.
     */
    private List<String> mKeywordListCopy = new ArrayList<>();

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_search_config;
    }

    @Override
    protected void initArgs() {
        super.initArgs();
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        initHistoryList();

        mPresenter = new SearchConfigPresenter(this, new BaseModel());
        mPresenter.getHotSearchData();
    }

    /**
     * Reads the stored keywords and shows the collapsed view. With no keywords, it hides both the
     * container and the button and leaves mKeywordListCopy untouched. With more than three, for
     * example five, only keywords 0 to 2 are rendered and the button reads
     * expand_all_search_history. With three or fewer, all of them are rendered and the button is
     * hidden.
     */
    private void initHistoryList() {
        List<String> keywordList = UserUtils.readSearchKeywords();
        if (keywordList == null || keywordList.isEmpty()) {
            mHistorySearchContainer.setVisibility(View.GONE);
            mViewClearHistory.setVisibility(View.GONE);
            return;
        }
        mKeywordListCopy.clear();
        mKeywordListCopy.addAll(keywordList);
        mHistorySearchContainer.setVisibility(View.VISIBLE);
        mViewClearHistory.setVisibility(View.VISIBLE);

        List<String> tempList = new ArrayList<>();
        if (keywordList.size() > 3) {
            mViewClearHistory.setVisibility(View.VISIBLE);
            mViewClearHistory.setText(getString(R.string.expand_all_search_history));
            for (int i = 0; i < 3; i++) {
                tempList.add(keywordList.get(i));
            }
        } else {
            mViewClearHistory.setVisibility(View.GONE);
            tempList.addAll(keywordList);
        }

        resetItemViews(tempList);
    }

    /**
     * Replaces every child of the container with one row per non-empty keyword. Each row carries a
     * SearchItemViewTag holding its keyword and view, and both click handlers read the row's data
     * back from that tag.
     */
    private void resetItemViews(List<String> keywordList) {
        mHistorySearchContainer.removeAllViews();
        for (int i = 0; i < keywordList.size(); i++) {
            final String kw = keywordList.get(i);
            if (TextUtils.isEmpty(kw)) {
                continue;
            }
            final View itemView = LayoutInflater.from(getActivity()).inflate(
                    R.layout.layout_search_history_item,
                    mHistorySearchContainer, false);
            itemView.setTag(new SearchItemViewTag(kw, itemView));
            TextView textTV = (TextView) itemView.findViewById(R.id.tv_text);
            textTV.setText(kw);

            View cancelView = itemView.findViewById(R.id.iv_cancel);
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // Removes the row, drops the first keyword in the copy equal to the tag's
                    // keyword, saves the shortened copy, then re-checks the button. Any failure
                    // here is only printed.
                    try {
                        SearchItemViewTag tag = (SearchItemViewTag) itemView.getTag();
                        if (tag != null) {
                            mHistorySearchContainer.removeView(tag.getItemView());
                            mKeywordListCopy.remove(tag.getKeywords());
                            UserUtils.writeSearchKeywordList(mKeywordListCopy);
                            checkKeyWorkdsCount();
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    SearchItemViewTag tag = (SearchItemViewTag) itemView.getTag();
                    if (tag != null) {
                        ((SearchActivity)getActivity()).searchWords(tag.getKeywords());
                    }
                }
            });

            mHistorySearchContainer.addView(itemView);
        }
    }

    /**
     * Runs after a single delete. While the list is collapsed (button visible with the expand
     * label), it rebuilds from storage: deleting one of five keywords leaves four, so the first
     * three of those four are shown. Otherwise the button is hidden once three or fewer keywords
     * remain, and shown again if it was hidden while more than three remain.
     */
    private void checkKeyWorkdsCount() {
        if (mViewClearHistory.getVisibility() == View.VISIBLE &&
                TextUtils.equals(mViewClearHistory.getText().toString(), getString(R.string.expand_all_search_history))) {
            initHistoryList();
            return;
        }
        if (mKeywordListCopy.size() <= 3) {
            mViewClearHistory.setVisibility(View.GONE);
        } else if (mViewClearHistory.getVisibility() == View.GONE) {
            mViewClearHistory.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The button's current label chooses the action. The expand label renders the whole copy and
     * relabels the button clear_history_search. Any other label removes all rows, clears the
     * stored keywords and hides the button.
     */
    @OnClick(R.id.view_clear_history)
    public void onClearHistoryClick() {
        if (TextUtils.equals(mViewClearHistory.getText().toString(),
                getString(R.string.expand_all_search_history))) {
            resetItemViews(mKeywordListCopy);
            mViewClearHistory.setText(getString(R.string.clear_history_search));
        } else {
            mHistorySearchContainer.removeAllViews();
            UserUtils.clearSearchKeywords();
            mViewClearHistory.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateHotSearchData(List<String> hotSearchData) {
        // hotSearchData must not be null. An array of its exact size is filled by toArray and used
        // as the tag texts.
        String[] strings = new String[hotSearchData.size()];
        mTagGroup.setTags(hotSearchData.toArray(strings));
        mTagGroup.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                ((SearchActivity)getActivity()).searchWords(tag);
            }
        });
    }
}
