/*
 * Shows local search history and hot search tags before a search runs. History is read from user
 * storage and kept in full in `mKeywordListCopy`. With more than three entries only the first
 * three are shown and the bottom label offers to expand; once expanded, the same label clears
 * history. Removing a row updates both the copy and storage. Row and tag taps call `searchWords`
 * on the hosting activity, so the fragment must sit in `SearchQuestionActivity`. Hot tags arrive
 * from the presenter through `updateHotSearchData`.
 */
package com.minenix.book.module.question.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseFragment;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.SearchItemViewTag;
import com.minenix.book.module.question.search.contract.SearchQuestionConfigContract;
import com.minenix.book.module.question.search.presenter.SearchQuestionConfigPresenter;
import com.minenix.book.util.UserUtils;

import java.util.ArrayList;
import java.util.List;

import me.gujun.android.taggroup.TagGroup;

public class SearchQuestionConfigFragment extends BaseFragment implements SearchQuestionConfigContract.View {
    @BindView(R.id.view_search_history_container)
    LinearLayout                     mHistorySearchContainer;
    @BindView(R.id.tag_group)
    TagGroup                         mTagGroup;
    @BindView(R.id.view_clear_history)
    TextView                         mViewClearHistory;

    private SearchQuestionConfigPresenter      mPresenter;
    /**
     * Full history list; it is the source for the expanded view and is written back to storage
     * after each removal.
     */
    private List<String>                             mKeywordListCopy = new ArrayList<>();

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_search_config;
    }

    @Override
    protected void initArgs() {
        super.initArgs();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // History is local and shown immediately. A new presenter is made on every call, so each
        // `initData` also refetches hot tags.
        initHistoryList();
        mPresenter = new SearchQuestionConfigPresenter(this, new BaseModel());
        mPresenter.getHotSearchData();
    }

    private void initHistoryList() {
        List<String> keywords = UserUtils.readSearchKeywordsQuestion();

        // With no history, both the container and the label are hidden.
        if (keywords == null || keywords.isEmpty()) {
            mHistorySearchContainer.setVisibility(View.GONE);
            mViewClearHistory.setVisibility(View.GONE);
            return;
        }
        mKeywordListCopy.clear();
        mKeywordListCopy.addAll(keywords);

        //设置容器可见
        mHistorySearchContainer.setVisibility(View.VISIBLE);
        mViewClearHistory.setVisibility(View.VISIBLE);
        List<String> tempList = new ArrayList<>();
        // Example: with 5 keywords the first three are shown and the label gets the expand text;
        // with 3 or fewer all are shown and the label is hidden.
        if (keywords.size() > 3) {
            mViewClearHistory.setVisibility(View.VISIBLE);
            mViewClearHistory.setText(getString(R.string.expand_all_search_history));
            for (int i = 0; i < 3; i++) {
                tempList.add(keywords.get(i));
            }
        } else {
            mViewClearHistory.setVisibility(View.GONE);
            tempList.addAll(keywords);
        }
        resetItemViews(tempList);
    }

    /**
     * Rebuilds the rows from scratch and skips empty strings. Each row's tag holds its keyword and
     * view so the listeners can read them later.
     */
    private void resetItemViews(List<String> list) {
        mHistorySearchContainer.removeAllViews();
        for (int i = 0, len = list.size(); i < len; i++) {
            String kw = list.get(i);
            if (!TextUtils.isEmpty(kw)) {
                final View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_search_history_item, mHistorySearchContainer, false);
                itemView.setTag(new SearchItemViewTag(kw, itemView));
                final TextView textTV = (TextView) itemView.findViewById(R.id.tv_text);
                textTV.setText(kw);

                //取消按钮监听
                itemView.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // Any error during removal is only printed.
                            SearchItemViewTag tag = (SearchItemViewTag) itemView.getTag();
                            if (tag != null) {
                                mHistorySearchContainer.removeView(tag.getItemView());
                                // Removes the first keyword equal to this row's text.
                                mKeywordListCopy.remove(tag.getKeywords());
                                UserUtils.writeSearchKeywordListQuestion(mKeywordListCopy);

                                checkKeyWorkdsCount();
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                });

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SearchItemViewTag tag = (SearchItemViewTag) itemView.getTag();
                        if (tag != null) {
                            ((SearchQuestionActivity) getActivity()).searchWords(tag.getKeywords());
                        }
                    }
                });

                mHistorySearchContainer.addView(itemView);
            }
        }
    }

    /**
     * The label text doubles as state. While it still reads expand (the collapsed view), history
     * is reloaded from storage so the next entry fills the freed slot: 5 entries minus one gives 3
     * rows plus expand. Otherwise the label hides at three or fewer entries and shows again above
     * three.
     */
    private void checkKeyWorkdsCount() {
        if (mViewClearHistory.getVisibility() == View.VISIBLE && TextUtils.equals(mViewClearHistory.getText().toString(), getString(R.string.expand_all_search_history))) {
            initHistoryList();
        } else if (mKeywordListCopy.size() <= 3) {
            mViewClearHistory.setVisibility(View.GONE);
        } else if (mViewClearHistory.getVisibility() == View.GONE) {
            mViewClearHistory.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.view_clear_history)
    public void onClearHistoryClick() {
        // The expand text switches to the full list and turns the label into clear; any other text
        // wipes the rows and stored history and hides the label.
        if (TextUtils.equals(mViewClearHistory.getText().toString(), getString(R.string.expand_all_search_history))) {
            resetItemViews(mKeywordListCopy);
            mViewClearHistory.setText(getString(R.string.clear_history_search));
        } else {
            mHistorySearchContainer.removeAllViews();
            UserUtils.clearSearchKeywordsQuestions();
            mViewClearHistory.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateHotSearchData(List<String> data) {
        // The array is sized to the list so `toArray` fills it instead of allocating a new one.
        String[] strings = new String[data.size()];
        mTagGroup.setTags(data.toArray(strings));
        mTagGroup.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                ((SearchQuestionActivity) getActivity()).searchWords(tag);
            }
        });
    }
}
