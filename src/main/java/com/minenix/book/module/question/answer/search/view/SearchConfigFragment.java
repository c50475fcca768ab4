/*
 * Shows the user's saved search history and a group of hot-search tags, and sends any picked
 * keyword to the hosting SearchActivity. initData builds the history from UserUtils and asks the
 * presenter for hot searches, which come back through updateHotSearchData. The history starts
 * collapsed to three entries. The single button under it changes role by its text: it first
 * expands the full list, then clears it. mKeywordListCopy mirrors the stored history, so expanding
 * the list or deleting one entry can work without reading storage again.
 */
package com.minenix.book.module.question.answer.search.view;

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
import com.minenix.book.module.question.answer.search.contract.SearchConfigContract;
import com.minenix.book.module.question.answer.search.presenter.SearchConfigPresenter;
import com.minenix.book.util.UserUtils;

import java.util.ArrayList;
import java.util.List;

import me.gujun.android.taggroup.TagGroup;

public class SearchConfigFragment extends BaseFragment implements SearchConfigContract.View {

    private SearchConfigPresenter mPresenter;

    @BindView(R.id.tag_group) TagGroup mTagGroup;
    @BindView(R.id.view_search_history_container) LinearLayout mHistorySearchContainer;
    @BindView(R.id.view_clear_history) TextView mViewClearHistory;

    /**
     * Full copy of the stored history. Expanding shows all of it, and after a single-item delete
     * it is written back whole as the new stored list.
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
        // History is read locally and shown at once. The hot tags only appear once the presenter
        // calls updateHotSearchData.
        initHistoryList();
        mPresenter = new SearchConfigPresenter(this, new BaseModel());
        mPresenter.getHotSearchData();
    }

    /**
     * Rebuilds the collapsed history view. Null or empty history hides both the list and the
     * button. Otherwise the copy is refreshed from storage and at most three entries are shown.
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
        // The button visibility set here is overridden by the branch below, which decides it from
        // the list size.
        mViewClearHistory.setVisibility(View.VISIBLE);
        List<String> tempList = new ArrayList<>();
        // With 5 stored keywords, items 0 to 2 are shown and the button reads "expand". With 2
        // keywords, both are shown and the button is hidden.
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
     * Replaces every row in the container with one row per non-empty keyword, skipping empty
     * strings. Each row's tag holds its keyword and its view, so the click handlers can find both
     * later.
     */
    private void resetItemViews(List<String> keywordList) {
        mHistorySearchContainer.removeAllViews();
        for (int i = 0; i < keywordList.size(); i++) {
            String kw = keywordList.get(i);
            if (!TextUtils.isEmpty(kw)) {
                // Inflated with attachToRoot false so the layout params come from the container,
                // and added explicitly at the end of the loop.
                final View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_search_history_item, mHistorySearchContainer, false);
                itemView.setTag(new SearchItemViewTag(kw, itemView));
                TextView textTV = (TextView) itemView.findViewById(R.id.tv_text);
                textTV.setText(kw);
                itemView.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        try {
                            SearchItemViewTag tag = (SearchItemViewTag) itemView.getTag();
                            if (tag != null) {
                                mHistorySearchContainer.removeView(tag.getItemView());
                                // List.remove(Object) drops only the first equal string. The
                                // stored list is then rewritten from the whole copy, including
                                // entries not on screen.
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
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        SearchItemViewTag tag = (SearchItemViewTag) itemView.getTag();
                        if (tag != null) {
                            ((SearchActivity) getActivity()).searchWords(tag.getKeywords());
                        }
                    }
                });
                mHistorySearchContainer.addView(itemView);
            }
        }
    }

    /**
     * If the button still reads "expand", the list is collapsed, so it is rebuilt from storage.
     * For example, 5 entries with one deleted leaves 4, showing the first three with "expand"
     * kept; 4 with one deleted leaves 3, all shown with the button hidden. In the expanded
     * ("clear") state the button is hidden once three or fewer entries remain.
     */
    private void checkKeyWorkdsCount() {
        if (mViewClearHistory.getVisibility() == View.VISIBLE
            && TextUtils.equals(mViewClearHistory.getText().toString(), getString(R.string.expand_all_search_history))) {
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
        // The text decides the action. "Expand" shows the whole copy and turns the button into
        // "clear"; any other text clears the shown rows and the stored history and hides the
        // button.
        if (TextUtils.equals(mViewClearHistory.getText().toString(), getString(R.string.expand_all_search_history))) {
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
        // A zero-length array is fine for an empty list. Calling this again replaces the tags and
        // the click listener.
        String[] strings = new String[hotSearchData.size()];
        mTagGroup.setTags(hotSearchData.toArray(strings));
        mTagGroup.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                ((SearchActivity) getActivity()).searchWords(tag);
            }
        });
    }
}
