/*
 * Shows the search history and the hot search tags, and hands any tapped keyword to the host
 * activity's searchWords. initHistoryList reads the stored history and shows at most three
 * entries; when there are more, mViewClearHistory becomes an expand button. Tapping that button
 * shows every entry from mKeywordListCopy and relabels it as a clear button. Deleting a single row
 * updates mKeywordListCopy, writes it back, and re-checks the button through checkKeyWorkdsCount.
 * Hot tags arrive from the presenter through updateHotSearchData.
 */
package com.minenix.book.module.readmeeting;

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

public class SearchConfigFragment extends BaseFragment implements SearchConfigContract.View {

    @BindView(R.id.tag_group)
    TagGroup mTagGroup;

    @BindView(R.id.view_clear_history)
    TextView mViewClearHistory;

    @BindView(R.id.view_search_history_container)
    LinearLayout mHistorySearchContainer;

    /**
     * Full history kept in step with the stored keywords, so single deletions can be written back
     * even when only the first three rows are on screen.
     */
    private List<String> mKeywordListCopy = new ArrayList<>();

    private SearchConfigPresenter mPresenter;
    @BindView(R.id.tv_hot_data)
    TextView tv_hot_data;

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

    private void initHistoryList() {
        List<String> keywordList = UserUtils.readSearchKeywords();
        // A null or empty history hides both the list and the button, and leaves mKeywordListCopy
        // as it was.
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
        // With five stored keywords, for example, the first three are shown and the button carries
        // the expand label. With three or fewer, all of them are shown and the button is hidden.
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

    private void resetItemViews(List<String> keywordList) {
        mHistorySearchContainer.removeAllViews();
        for (int i = 0; i < keywordList.size(); i++) {
            final String kw = keywordList.get(i);
            // Empty keywords get no row.
            if (TextUtils.isEmpty(kw)) {
                continue;
            }
            final View itemView = LayoutInflater.from(getActivity()).inflate(
                    R.layout.layout_search_history_item, mHistorySearchContainer, false);
            // The tag lets both click handlers find the row and its keyword later.
            itemView.setTag(new SearchItemViewTag(kw, itemView));
            TextView textTV = (TextView) itemView.findViewById(R.id.tv_text);
            textTV.setText(kw);

            itemView.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    try {
                        SearchItemViewTag tag = (SearchItemViewTag) itemView.getTag();
                        if (tag != null) {
                            mHistorySearchContainer.removeView(tag.getItemView());
                            // Removes the first equal string from the copy, then saves the
                            // shortened list.
                            mKeywordListCopy.remove(tag.getKeywords());
                            UserUtils.writeSearchKeywordList(mKeywordListCopy);
                            // Recomputes the button state, because the count may now be three or
                            // fewer.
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
                    // The host must be a ReadSearchActivity, or this cast throws
                    // ClassCastException.
                    if (tag != null) {
                        ((ReadSearchActivity) getActivity()).searchWords(tag.getKeywords());
                    }
                }
            });

            mHistorySearchContainer.addView(itemView);
        }
    }

    private void checkKeyWorkdsCount() {
        // While the button still shows the expand label, the collapsed list is rebuilt from
        // storage so a fourth entry can move up into the first three. Otherwise every row is
        // already shown, and only the button's visibility follows the count.
        if (mViewClearHistory.getVisibility() == View.VISIBLE &&
                TextUtils.equals(mViewClearHistory.getText().toString(),
                        getString(R.string.expand_all_search_history))) {
            initHistoryList();
        } else {
            if (mKeywordListCopy.size() <= 3) {
                mViewClearHistory.setVisibility(View.GONE);
            } else {
                if (mViewClearHistory.getVisibility() == View.GONE) {
                    mViewClearHistory.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @OnClick(R.id.view_clear_history)
    public void onClearHistoryClick() {
        // The button's text decides its role. Expand shows every kept keyword and relabels the
        // button as clear. Clear removes all rows and the stored history, then hides the button.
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
        // The array is sized to the list, so toArray fills this array instead of allocating a new
        // one.
        String[] strings = new String[hotSearchData.size()];
        mTagGroup.setTags(hotSearchData.toArray(strings));
        // Tag clicks go to the host activity, which must be a ReadSearchActivity.
        mTagGroup.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                ((ReadSearchActivity) getActivity()).searchWords(tag);
            }
        });
        // The hot-search heading is shown only when there is at least one tag.
        if (hotSearchData.size() > 0) {
            tv_hot_data.setVisibility(View.VISIBLE);
        } else {
            tv_hot_data.setVisibility(View.GONE);
        }
    }
}
