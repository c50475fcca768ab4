/*
 * Hosts a search box above two panels: a suggestions fragment, shown first, and a results
 * fragment, shown after a search. A keyboard search, or a call to searchWords with a tag, hides
 * the suggestions, shows the results and passes the text to the results fragment. Keyboard
 * searches are also reported as an analytics event. Clearing the box swaps back to the suggestions
 * and asks them to reload. At start a presenter fetches a suggested keyword that prefills the box.
 */
package com.minenix.book.module.question.answer.search.view;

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
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.module.question.answer.search.contract.SearchContract;
import com.minenix.book.module.question.answer.search.presenter.SearchPresenter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered under this router path so other screens can open the activity by path.
 */
@Route(path = "/sayxs/SearchQuestionVideoActivity")
public class SearchActivity extends BaseActivity implements SearchContract.View {

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.fl_search_config)
    FrameLayout mFlSearchConfig;
    @BindView(R.id.fl_search_result)
    FrameLayout mFlSearchResult;

    /**
     * Both fragments are created once in initView and switched only by toggling their container
     * visibility.
     */
    SearchConfigFragment mConfigFragment;
    SearchResultFragment mResultFragment;


    private SearchContract.Presenter mPresenter;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView(View view) {
        showTitleBar(false);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        mConfigFragment = new SearchConfigFragment();
        mResultFragment = new SearchResultFragment();
        // Each replace call is also handed to the analytics SDK hook together with the transaction
        // and the fragment.
        VdsAgent.onFragmentTransactionReplace(transaction, R.id.fl_search_config, mConfigFragment,
                transaction.replace(R.id.fl_search_config, mConfigFragment));
        VdsAgent.onFragmentTransactionReplace(transaction, R.id.fl_search_result, mResultFragment,
                transaction.replace(R.id.fl_search_result, mResultFragment));
        // The transaction commits asynchronously, so the fragments are not yet attached when
        // initView returns.
        transaction.commit();

        // Suggestions start visible and results hidden until a search runs.
        mFlSearchConfig.setVisibility(View.VISIBLE);
        mFlSearchResult.setVisibility(View.GONE);

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    // Only the search action switches panels and searches; other editor actions do
                    // nothing here.
                    case EditorInfo.IME_ACTION_SEARCH:
                        mFlSearchConfig.setVisibility(View.GONE);
                        mFlSearchResult.setVisibility(View.VISIBLE);
                        // Surrounding spaces are trimmed before the term is searched and tracked.
                        final String words = mEtSearch.getText().toString().trim();
                        mResultFragment.searchWords(words);

                        gioTrack(words);
                        break;
                }
                // Returning false leaves the event unconsumed, so the default editor handling
                // still runs.
                return false;
            }
        });
    }

    /**
     * Sends an e_search event with the keyword under search_keyword_text; a JSON error is only
     * printed and no event is sent.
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

    @Override
    protected void initArgs() {
        // Must run before initData, which calls the presenter created here.
        mPresenter = new SearchPresenter(this, new BaseModel());
    }

    @Override
    protected void initData() {
        mPresenter.getKeysSearch();
    }


    /**
     * Used when a term is picked rather than typed: fills the box, moves the cursor to the end and
     * searches with the tag as given, without trimming and without an analytics event.
     */
    public void searchWords(String tag) {
        mFlSearchConfig.setVisibility(View.GONE);
        mFlSearchResult.setVisibility(View.VISIBLE);
        mEtSearch.setText(tag);
        mEtSearch.setSelection(tag.length());
        mResultFragment.searchWords(tag);
    }

    @OnClick(R.id.textView_cancel_search)
    public void onCancelSearchClick() {
        onBackPressed();
    }

    /**
     * Clears the box, shows the suggestions again and calls initData on the config fragment to
     * reload them.
     */
    @OnClick(R.id.img_delete)
    public void onSearchDeleteClick() {
        mEtSearch.setText("");
        mFlSearchResult.setVisibility(View.GONE);
        mFlSearchConfig.setVisibility(View.VISIBLE);
        mConfigFragment.initData();
    }

    @Override
    public void updateKeySearch(String searchWords) {
        mEtSearch.setText(searchWords);
        mEtSearch.setSelection(searchWords.length());
    }
}
