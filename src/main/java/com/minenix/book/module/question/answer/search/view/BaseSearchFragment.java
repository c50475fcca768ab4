/*
 * Base for search fragments to which a host can hand a search term through searchWords.
 */
package com.minenix.book.module.question.answer.search.view;

import com.minenix.book.base.mvp.BaseFragment;

public abstract class BaseSearchFragment extends BaseFragment {

    public abstract void searchWords(String word);
}
