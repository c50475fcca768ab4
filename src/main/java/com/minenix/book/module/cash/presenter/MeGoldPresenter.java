/*
 * Loads the user's tag list and a paged list of cards, building up all loaded pages in mCardList.
 * requestCardList records the page and posts the query. Its callback clears the cache on page 0,
 * appends the new items, tells the view whether all total items are loaded, and then advances
 * currentPage. getNextPageCards asks again with that stored page, so it depends on an earlier
 * successful requestCardList.
 */
package com.minenix.book.module.cash.presenter;

import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.GoldTypeVo;
import com.minenix.book.entity.MeGoldCardVo;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.cash.contract.MeGoldContract;
import com.minenix.book.util.UserUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MeGoldPresenter extends BasePresenter<MeGoldContract.View, BaseModel> implements MeGoldContract.Presenter {

    /**
     * Next page to request. requestCardList sets it, and it goes up by one after a page that
     * leaves items still to load.
     */
    private int currentPage = 0;
    /**
     * Total item count the server last reported, compared against the cached size.
     */
    private int total = 0;
    /**
     * All cards loaded so far across pages; the whole list goes to the view after each response.
     */
    private List<MeGoldCardVo.DataBean> mCardList = new ArrayList<>();

    public MeGoldPresenter(MeGoldContract.View view, BaseModel baseModel) {
        super(view, baseModel);
    }

    @Override
    public void requestTags() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("api_token", UserUtils.readUserToken());

        String url = "api/v1/user/ana";
        mModel.doGet(url, null, params, GoldTypeVo.class, new RequestCallback<GoldTypeVo>() {

            @Override
            public void onSuccess(GoldTypeVo goldTypeVo) {
                mView.updateTag(goldTypeVo);
            }

            @Override
            public void onError(String errorMsg) {
                mView.showErrorView(errorMsg);
            }
        });
    }

    @Override
    public void requestCardList(int page, int is_own, String type_id) {

        currentPage = page;

        Map<String, String> params = new LinkedHashMap<>();
        params.put("page", String.valueOf(currentPage));
        params.put("is_own", String.valueOf(is_own));
        // Pages are requested 48 items at a time.
        params.put("limit", String.valueOf(48));

        // type_id must be non-null because isEmpty is called on it. An empty value or "0" leaves
        // the type_id filter out of the request.
        if (!type_id.isEmpty() && !type_id.equals("0")) {
            params.put("type_id", type_id);
        }
        params.put("api_token", UserUtils.readUserToken());

        String url = "api/v1/user/ana";
        mModel.doPost(url, null, params, MeGoldCardVo.class, new RequestCallback<MeGoldCardVo>() {
            @Override
            public void onSuccess(MeGoldCardVo meGoldCardVo) {
                mView.updateCards(meGoldCardVo);
                List<MeGoldCardVo.DataBean> data = meGoldCardVo.getData();
                total = meGoldCardVo.getTotal_num();

                //如果是请求的第一页，说明是重新加载数据，需要清除缓存
                if (currentPage == 0) {
                    mCardList.clear();

                }
                // An empty page leaves the cache and currentPage unchanged and calls neither
                // loadFinish branch.
                if (!data.isEmpty()) {
                    mCardList.addAll(data);

                    // Example with total 100: page 0 gives 48 (48 < 100, page becomes 1), page 1
                    // gives 48 (96, page becomes 2), page 2 gives 4 (100 >= 100,
                    // loadFinish(true)).
                    if (mCardList.size() >= total) {
                        //这个参数是供刷新使用
                        mView.loadFinish(true);
                    } else {
                        mView.loadFinish(false);
                        currentPage++;
                    }
                }

                mView.updataCardList(mCardList);

                mView.finshState();
            }

            @Override
            public void onError(String errorMsg) {
                mView.showErrorView(errorMsg);
                // finshState is called on both the success and the error path, so the view can end
                // its loading state either way.
                mView.finshState();
            }
        });
    }

    @Override
    public void getNextPageCards(int is_own, String type_id) {
        requestCardList(currentPage, is_own, type_id);
    }
}
