/*
 * Same-named subclass that reuses the course search pager adapter unchanged, so titles and page
 * handling come from the parent.
 */
package com.minenix.book.module.question.answer.search.view.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.minenix.book.module.question.answer.search.view.BaseSearchFragment;

import java.util.List;

/**
 * 回答附件搜索结果的两个页签：视频、书籍，与课程搜索的前两个页签相同
 */
public class SearchViewPagerAdapter extends com.minenix.book.module.search.view.adapter.SearchViewPagerAdapter {

    /**
     * Accepts only BaseSearchFragment lists and passes them straight to the parent.
     */
    public SearchViewPagerAdapter(Context context, FragmentManager fm, List<BaseSearchFragment> fragmentList) {
        super(context, fm, fragmentList);
    }
}
