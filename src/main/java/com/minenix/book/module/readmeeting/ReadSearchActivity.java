/*
 * Runs a search screen that switches between a configuration panel and a results panel held in two
 * frames. initView installs both fragments in one transaction and starts with only the
 * configuration frame visible. The keyboard's search action, or a call to searchWords, hides that
 * frame, shows the results and passes the keywords to the result fragment. initArgs creates the
 * search presenter, and initData asks it for key words, which come back through updateKeySearch
 * into the text field. Keyboard searches are also sent to GrowingIO as an event and as a variable.
 */
package com.minenix.book.module.readmeeting;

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
import com.minenix.book.module.search.contract.SearchContract;
import com.minenix.book.module.search.presenter.SearchPresenter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索
 */

@Route(path = "/sayxs/ReadSearchActivity")
public class ReadSearchActivity extends BaseActivity implements SearchContract.View {

    @BindView(R.id.fl_search_config)
    FrameLayout mFlSearchConfig;
    @BindView(R.id.fl_search_result)
    FrameLayout mFlSearchResult;
    @BindView(R.id.et_search)
    EditText mEtSearch;

    private SearchContract.Presenter mPresenter;

    SearchConfigFragment mConfigFragment;
    SearchReadResultFragment mResultFragment;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView(View contentView) {
        showTitleBar(false);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        mConfigFragment = new SearchConfigFragment();
        mResultFragment = new SearchReadResultFragment();
        // ft.replace is evaluated as an argument, so the replacement itself happens there;
        // VdsAgent receives the same values plus the transaction it returns.
        VdsAgent.onFragmentTransactionReplace(ft, R.id.fl_search_config, mConfigFragment,
                ft.replace(R.id.fl_search_config, mConfigFragment));
        VdsAgent.onFragmentTransactionReplace(ft, R.id.fl_search_result, mResultFragment,
                ft.replace(R.id.fl_search_result, mResultFragment));
        // One commit applies both replacements.
        ft.commit();
        mFlSearchConfig.setVisibility(View.VISIBLE);
        mFlSearchResult.setVisibility(View.GONE);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only IME_ACTION_SEARCH is handled; other editor actions change nothing here.
                switch (i) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        mFlSearchConfig.setVisibility(View.GONE);
                        mFlSearchResult.setVisibility(View.VISIBLE);
                        // The text is trimmed, and an empty query is still passed on.
                        String words = mEtSearch.getText().toString().trim();
                        mResultFragment.searchWords(words);
                        gioTrack(words);
                        gioEvar(words);
                        break;
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }

    private void gioTrack(String words) {
        GrowingIO growingIO = null;
        try {
            growingIO = GrowingIO.getInstance();
            JSONObject json = new JSONObject();
            json.put("search_keyword_text", words);
            // Only JSONException is caught here; an exception thrown by getInstance or track
            // propagates to the caller.
            growingIO.track("e_search", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void gioEvar(String words) {
        try {
            // Catches any exception, so a failure to set the variable does not interrupt the
            // search.
            GrowingIO.getInstance().setEvar("search_keyword", words);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initArgs() {
        mPresenter = new SearchPresenter(this, new BaseModel());
    }

    @Override
    protected void initData() {
        mPresenter.getKeysSearch();
    }

    /**
     * Switches panels like the keyboard action, but it also fills the field with tag and puts the
     * cursor after it, and it makes no GrowingIO calls. A null tag throws at length().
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
        // Clears the text, returns to the configuration panel and reloads the configuration
        // fragment's data.
        mEtSearch.setText("");
        mFlSearchResult.setVisibility(View.GONE);
        mFlSearchConfig.setVisibility(View.VISIBLE);
        mConfigFragment.initData();
    }

    @Override
    public void updateKeySearch(String searchWords) {
        mEtSearch.setText(searchWords);
        // Places the cursor after the inserted words.
        mEtSearch.setSelection(searchWords.length());
    }
}
