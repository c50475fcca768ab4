/*
 * Hosts a SearchBookResultFragment as a child and passes each new search to it, after closing the
 * keyboard and adding the keyword to the saved history.
 */
package com.minenix.book.module.readmeeting;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseFragment;
import com.minenix.book.util.OSUtils;
import com.minenix.book.util.UserUtils;

public class SearchReadResultFragment extends BaseFragment{

    private SearchBookResultFragment searchBookResultFragment;
    @BindView(R.id.fl_search_result)
    FrameLayout flSearchResult;
    Unbinder unbinder;

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_layout;
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        // Uses the child fragment manager, so the result list is tied to this fragment. commit is
        // asynchronous, so the child view does not exist yet when this returns.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        searchBookResultFragment = new SearchBookResultFragment();
        VdsAgent.onFragmentTransactionReplace(fragmentTransaction, R.id.fl_search_result, searchBookResultFragment,
                fragmentTransaction.replace(R.id.fl_search_result,searchBookResultFragment));
        fragmentTransaction.commit();
    }

    @Override
    protected void initData() {

    }

    public void searchWords(String words) {
        OSUtils.closeInputMethod(getActivity());
        UserUtils.writeOneSearchKeywords(words);
        // The arguments carry the keyword to the child's initArgs. This matters when the child has
        // no presenter yet and so drops the searchWords call.
        Bundle bundle = new Bundle();
        bundle.putString("KEY_WORDS", words);
        searchBookResultFragment.setArguments(bundle);
        searchBookResultFragment.searchWords(words);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound flSearchResult after the base class has torn down the view.
        unbinder.unbind();
    }

}
