/*
 * Hosts the search result tabs: a video result list and a book result list in a ViewPager whose
 * tabs come from a TabLayout. searchWords hides the keyboard, records the keyword through
 * UserUtils, and hands it to each child fragment.
 */
package com.minenix.book.module.question.answer.search.view;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseFragment;
import com.minenix.book.module.question.answer.search.view.adapter.SearchViewPagerAdapter;
import com.minenix.book.util.OSUtils;
import com.minenix.book.util.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchResultFragment extends BaseFragment {

    @BindView(R.id.tab_layout) TabLayout mTabLayout;
    @BindView(R.id.viewpager) ViewPager mViewPager;
    /**
     * Tab order follows the order of this list, which the pager adapter receives as built in
     * initView.
     */
    private List<BaseSearchFragment> mFragments = new ArrayList<>();

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_search_result;
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        mFragments.add(new SearchVideoResultFragment());
        mFragments.add(new SearchBookResultFragment());
        SearchViewPagerAdapter adapter = new SearchViewPagerAdapter(getContext(), getChildFragmentManager(), mFragments);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initData() {

    }

    public void searchWords(String words) {
        OSUtils.closeInputMethod(getActivity());
        UserUtils.writeOneSearchKeywords(words);
        for (BaseSearchFragment fragment : mFragments) {
            // A child not yet added cannot search, so the keyword goes into its arguments under
            // "KEY_WORDS" for its initArgs to read. Children already added search at once.
            if (!fragment.isAdded()) {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_WORDS", words);
                fragment.setArguments(bundle);
            } else {
                fragment.searchWords(words);
            }
        }
    }
}
