/*
 * Hosts three search result tabs (video, book, tests) in a ViewPager linked to a TabLayout, and
 * sends each new search to all of them. searchWords closes the keyboard, saves the keyword through
 * UserUtils, then reaches every tab in mFragments order.
 */
package com.minenix.book.module.search.view;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseFragment;
import com.minenix.book.module.search.view.adapter.SearchViewPagerAdapter;
import com.minenix.book.util.OSUtils;
import com.minenix.book.util.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchResultFragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    private List<BaseSearchFragment> mFragments = new ArrayList<>();

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_search_result;
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        mFragments.add(new SearchVideoResultFragment());
        mFragments.add(new SearchBookResultFragment());
        mFragments.add(new SearchTestsResultFragment());
        SearchViewPagerAdapter adapter =
                new SearchViewPagerAdapter(getContext(), getChildFragmentManager(), mFragments);
        mViewPager.setAdapter(adapter);
        // With three pages, a limit of three keeps every page retained once it is created, so
        // added tabs can run new searches while offscreen.
        mViewPager.setOffscreenPageLimit(3);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initData() {

    }

    public void searchWords(String words) {
        OSUtils.closeInputMethod(getActivity());
        UserUtils.writeOneSearchKeywords(words);

        for (BaseSearchFragment fragment : mFragments) {
            // A tab not yet added gets the keyword in its arguments under KEY_WORDS, which the
            // result fragments read in initArgs. A tab that is already added is told to search at
            // once.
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
