/*
 * Search screen that stacks two fragments in two frames: one for search history and hot tags, one
 * for results. Only one frame is visible at a time. A search started from the keyboard, a history
 * row or a hot tag hides the first frame, shows the results frame and passes the words to the
 * results fragment. Clearing the input switches back and reloads the history fragment. At start
 * the presenter fetches a keyword that `updateKeySearch` writes into the input without searching,
 * and keyboard searches are also sent to GrowingIO as an event.
 */
package com.minenix.book.module.question.search;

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
import com.minenix.book.module.question.search.contract.SearchQuestionContract;
import com.minenix.book.module.question.search.presenter.SearchActivityPresenter;
import com.minenix.book.util.KeyboardUtils;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/sayxs/SearchQuestionActivity")
public class SearchQuestionActivity extends BaseActivity implements SearchQuestionContract.ActivityView {

    @BindView(R.id.fl_search_config)
    FrameLayout                      mFlSearchConfig;
    @BindView(R.id.fl_search_result)
    FrameLayout                      mFlSearchResult;
    @BindView(R.id.et_search)
    EditText                         mEtSearch;
    @BindView(R.id.tv_cancel_search)
    TextView                         mtv_cancel_search;
    SearchQuestionConfigFragment mConfigFragment;
    SearchResultFragment             mResultFragment;
    private SearchQuestionContract.ActivityPresenter mPresenter;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView(View view) {
        showTitleBar(false);
        // Both fragments are added once and kept; later switches only toggle frame visibility, so
        // neither fragment is recreated.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        mConfigFragment = new SearchQuestionConfigFragment();
        mResultFragment = new SearchResultFragment();
        ft.replace(R.id.fl_search_config, mConfigFragment);
        ft.replace(R.id.fl_search_result, mResultFragment);
        ft.commit();
        mFlSearchConfig.setVisibility(View.VISIBLE);
        mFlSearchResult.setVisibility(View.GONE);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                switch (actionId) {
                    // Only the IME search action is handled. Returning false means the action is
                    // not consumed, so default editor handling still runs.
                    case EditorInfo.IME_ACTION_SEARCH:
                        mFlSearchConfig.setVisibility(View.GONE);
                        mFlSearchResult.setVisibility(View.VISIBLE);
                        // The trimmed text is passed on even when it is empty.
                        String words = mEtSearch.getText().toString().trim();
                        mResultFragment.searchWords(words);
                        gioTrack(words);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Sends an "e_search" event whose only property is the keyword; a JSON error is printed and
     * does not affect the search.
     */
    private void gioTrack(final String words) {
        try {
            GrowingIO instance=  GrowingIO.getInstance();
            JSONObject cs1 = new JSONObject();
            cs1.put("search_keyword_text",words);
            instance.track("e_search",cs1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initArgs() {
        // The presenter must exist before `initData` calls `getKeysSearch` on it.
        mPresenter = new SearchActivityPresenter(this, new BaseModel());
    }

    @Override
    protected void initData() {
        mPresenter.getKeysSearch();
    }

    /**
     * Entry point used by the history fragment for row and tag taps. It mirrors the keyboard path
     * but also fills the input with the cursor at the end, and it sends no analytics event.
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
        // The keyboard is hidden before leaving so it does not stay open over the previous screen.
        KeyboardUtils.hideKeyboard(mtv_cancel_search);
        onBackPressed();
    }

    @OnClick(R.id.iv_search_delete)
    public void onSearchDeleteClick() {
        mEtSearch.setText("");
        mFlSearchResult.setVisibility(View.GONE);
        mFlSearchConfig.setVisibility(View.VISIBLE);
        mConfigFragment.initData();
    }

    @Override
    public void updateKeySearch(String data) {
        mEtSearch.setText(data);
        mEtSearch.setSelection(data.length());
    }
}
