/*
 * Base for search fragments that accept a new keyword through searchWords.
 */
package com.minenix.book.module.search.view;

import com.minenix.book.base.mvp.BaseFragment;

public abstract class BaseSearchFragment extends BaseFragment {

    // 设置搜索关键字后的回调
    public abstract void searchWords(String tag);
}
