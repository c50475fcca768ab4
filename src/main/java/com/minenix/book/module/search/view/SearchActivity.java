/*
 * Search screen that switches between two stacked containers: a configuration fragment shown
 * before a search and a result fragment shown after it. A keyboard search action, or a call to
 * searchWords, hides the first container, shows the second and hands the keyword to the result
 * fragment. The delete button reverses this. SearchPresenter supplies a suggested keyword that
 * becomes the input hint, and keyboard searches are also reported to GrowingIO.
 */
package com.minenix.book.module.search.view;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.growingio.android.sdk.collection.GrowingIO;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.module.search.contract.SearchContract;
import com.minenix.book.module.search.presenter.SearchPresenter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索页
 */
@Route(path = "/sayxs/SearchActivity")
public class SearchActivity extends BaseActivity implements SearchContract.View {

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.fl_search_config)
    FrameLayout mFlSearchConfig;
    @BindView(R.id.fl_search_result)
    FrameLayout mFlSearchResult;
    SearchConfigFragment  mConfigFragment;
    SearchResultFragment  mResultFragment;
    private SearchContract.Presenter mPresenter;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView(View contentView) {
        showTitleBar(false);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        mConfigFragment = new SearchConfigFragment();
        mResultFragment = new SearchResultFragment();
        // Both fragments go in one transaction; commit only schedules the transaction, so the
        // fragments are attached later, not by the time initView returns.
        transaction.replace(R.id.fl_search_config, mConfigFragment);
        transaction.replace(R.id.fl_search_result, mResultFragment);
        transaction.commit();
        // The screen opens in the pre-search state with results hidden.
        mFlSearchConfig.setVisibility(View.VISIBLE);
        mFlSearchResult.setVisibility(View.GONE);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH: {
                        mFlSearchConfig.setVisibility(View.GONE);
                        mFlSearchResult.setVisibility(View.VISIBLE);
                        // The trimmed text is sent even when empty, so an empty box still triggers
                        // a search.
                        String words = mEtSearch.getText().toString().trim();
                        mResultFragment.searchWords(words);
                        gioTrack(words);
                        gioEvar(words);
                        break;
                    }

                    default:
                        break;
                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }

    /**
     * Records the keyword as an e_search event; only JSONObject.put can throw the checked
     * JSONException caught here.
     */
    private void gioTrack(String words) {
        try {
            GrowingIO gio = GrowingIO.getInstance();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("search_keyword_text", words);
            gio.track("e_search", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores the keyword with setEvar; any exception is printed and swallowed, so analytics never
     * interrupt the search.
     */
    private void gioEvar(String words) {
        try {
            GrowingIO.getInstance().setEvar("search_keyword", words);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initArgs() {
        // Created here because initData calls mPresenter.getKeysSearch, which needs this presenter
        // to exist first.
        mPresenter = new SearchPresenter(this, new BaseModel());
    }

    @Override
    protected void initData() {
        mPresenter.getKeysSearch();
    }

    /**
     * Same switch as the keyboard search, but it also writes the keyword into the box with the
     * cursor at its end, and it sends no analytics.
     */
    public void searchWords(String tag) {
        mFlSearchConfig.setVisibility(View.GONE);
        mFlSearchResult.setVisibility(View.VISIBLE);
        mEtSearch.setText(tag);
        mEtSearch.setSelection(tag.length());
        mResultFragment.searchWords(tag);
    }

    @OnClick(R.id.tv_cancel_search)
    public void onCancelSearchClick() {
        onBackPressed();
    }

    @OnClick(R.id.iv_search_delete)
    public void onSearchDeleteClick() {
        // Returns to the pre-search state and reloads the configuration fragment's data.
        mEtSearch.setText("");
        mFlSearchResult.setVisibility(View.GONE);
        mFlSearchConfig.setVisibility(View.VISIBLE);
        mConfigFragment.initData();
    }

    @Override
    public void updateKeySearch(String searchWords) {
        mEtSearch.setHint(searchWords);
        // the selection must stay within the entered text, not the hint
        mEtSearch.setSelection(mEtSearch.length());
    }

}
