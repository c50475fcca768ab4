/*
 * Shows the user's gold card collection: a six-column tag grid filters by type, a checkbox
 * switches between owned-only (is_own 1) and all cards (0), and a paged horizontal grid shows the
 * cards with an own/total counter and a progress bar. initData wires these three controls, then
 * asks MeGoldPresenter for the tags and the first card list. The presenter answers through
 * updateTag, updateCards, updataCardList, loadFinish and finshState. The loadFinish flag is the
 * shared gate: each new request sets it false and finshState sets it true, and tag clicks,
 * checkbox changes and next-page fetches are ignored while it is false. Reaching the last page
 * fetches more cards until the presenter reports the end through loadFinish(true).
 */
package com.minenix.book.module.cash.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.GoldTypeVo;
import com.minenix.book.entity.LuckProductVo;
import com.minenix.book.entity.MeGoldCardVo;
import com.minenix.book.module.cash.contract.MeGoldContract;
import com.minenix.book.module.cash.presenter.MeGoldPresenter;
import com.minenix.book.util.CalculatUtils;
import com.minenix.book.util.PagingScrollHelper;
import com.minenix.book.util.ThirdPartyUtils;
import com.minenix.book.widget.dialog.GoldNoHaveDialog;
import com.minenix.book.widget.dialog.GoldSlideDialog;
import com.minenix.book.widget.dialog.LoadingDialog;
import com.minenix.book.widget.dialog.LuckFailedWordDialog;
import com.minenix.book.widget.dialog.LuckFailedWordDialog2;
import com.minenix.book.widget.popupwindow.ShareImagePopupWindow;
import com.minenix.book.widget.recyclerview.HorizontalPageLayoutManager;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/sayxs/MeGoldeActivity")
public class MeGoldeActivity extends BaseActivity implements PagingScrollHelper.onPageChangeListener, MeGoldContract.View {

    /**
     * Snaps the card grid to whole pages and reports page changes to onPageChange; it also gives
     * the page count used by the arrow buttons and the last-page check.
     */
    PagingScrollHelper scrollHelper = new PagingScrollHelper();

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.recyclerview_tags)
    RecyclerView recyclerviewTags;
    @BindView(R.id.recyclerview_card)
    RecyclerView recyclerviewCard;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_have)
    CheckBox tvHave;
    @BindView(R.id.tv_current_page)
    TextView tvCurrentPage;


    private GoldTagAdapter goldTagAdapter;
    private List<GoldTypeVo.DataBean> mTagList = new ArrayList<>();
    /**
     * Sent with every card request; initCheckbox sets it to 1 when the checkbox is checked and 0
     * otherwise.
     */
    private int is_own = 1; //是否拥有

    private MeGoldContract.Presenter mPresenter;

    /**
     * Set from the clicked tag's id and sent with every card request, next-page fetches included.
     */
    private String typeId = "";  //分类id
    /**
     * One-based page shown in tvCurrentPage; onPageChange sets it together with indexs, so it
     * stays indexs + 1.
     */
    private int currentPage = 1;
    private int indexs = 0;
    /**
     * Set by the presenter through loadFinish(endFlag); once true, reaching the last page no
     * longer requests more cards.
     */
    private boolean loadNext = false; //加载下一页
    private GoldCardAdapter goldCardAdapter;
    /**
     * Same list object the card adapter was last given, so a click position from the adapter
     * indexes it directly.
     */
    private List<MeGoldCardVo.DataBean> mCardList = new ArrayList<>();

    /**
     * handler runs the delayed slide dialog after a card click and handler2 runs delayed
     * dismissals; onDestroy clears both so no dialog is touched after the activity is gone.
     */
    final Handler handler = new Handler();
    final Handler handler2 = new Handler();
    final Handler handler3 = new Handler();

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_me_golde;
    }

    @Override
    protected void initView(View contentView) {
        progressBar.setEnabled(false);
    }

    /**
     * Sets up the paged card grid and its clicks: an owned card opens a detail dialog and then a
     * swipeable dialog of owned cards, and any other card offers a way to the lucky draw screen.
     */
    private void initAdapter() {
        goldCardAdapter = new GoldCardAdapter(this);
        HorizontalPageLayoutManager horizontalPageLayoutManager = new HorizontalPageLayoutManager(4, 4);
        recyclerviewCard.setLayoutManager(horizontalPageLayoutManager);
        recyclerviewCard.setAdapter(goldCardAdapter);
        scrollHelper.setUpRecycleView(recyclerviewCard);
        scrollHelper.setOnPageChangeListener(this);
        recyclerviewCard.setHorizontalScrollBarEnabled(true);
        goldCardAdapter.setCardClickListenner(new GoldCardAdapter.CardClickListenner() {
            @Override
            public void onClick(final int position,  boolean isHave) {
                if(isHave){
                    final MeGoldCardVo.DataBean dataBean2 = mCardList.get(position);
                    // Copies the card's content, type, cover and id into the RowBean that
                    // LuckFailedWordDialog2 takes; type_id must be a numeric string or parseInt
                    // throws.
                    LuckProductVo.RowBean rowbean = new LuckProductVo.RowBean();
                    rowbean.setContent(dataBean2.getContent());
                    rowbean.setType_id(Integer.parseInt(dataBean2.getType_id()));
                    rowbean.setCoverOne(dataBean2.getCover_one());
                    rowbean.setId(String.valueOf(dataBean2.getAna_id()));
                    final LuckFailedWordDialog2 luckFailedWordDialog = LuckFailedWordDialog2.newInstance(rowbean);
                    luckFailedWordDialog.show(getSupportFragmentManager(),LuckFailedWordDialog.class.getSimpleName());

                    // One second later the slide dialog opens, and the detail dialog is dismissed
                    // a further 800 ms after that.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            List<MeGoldCardVo.DataBean> mlist = new ArrayList<MeGoldCardVo.DataBean>();
                            int pos = 0;
                            // Keeps only cards with num above zero and finds the clicked card in
                            // that filtered list by ana_id; with cards A (num 0), B (num 2), C
                            // (num 1) and C clicked at position 2, mlist is [B, C] and pos is 1.
                            for (int i = 0; i < mCardList.size(); i++) {
                                if (mCardList.get(i).getNum() > 0) {
                                    mlist.add(mCardList.get(i));
                                    if (mCardList.get(i).getAna_id() == mCardList.get(position).getAna_id()) {
                                        pos = mlist.size() - 1;
                                    }
                                }
                            }
                            handler2.postDelayed(new Runnable() {
                                public void run() {
                                    luckFailedWordDialog.dismiss();
                                }
                            }, 800);
                            GoldSlideDialog.newInstance().setmCardList(mlist, pos).show(getFragmentManager(), GoldSlideDialog.class.getSimpleName());
                        }
                    }, 1000);
                }else{
                    // For a card that is not owned, the dialog's listener routes to the lucky draw
                    // screen.
                    GoldNoHaveDialog.newInstance().setWriteAddressListenner(new GoldNoHaveDialog.GoLuckListenner() {
                        @Override
                        public void goLuck() {
                            ARouter.getInstance().build("/sayxs/LuckDrawActivity").navigation();
                        }
                    }).show(getFragmentManager(),GoldNoHaveDialog.class.getSimpleName());

                }

            }
        });

    }

    /**
     * Shows the share popup at the bottom of the root view and sends the bitmap to WeChat, to
     * friends or not depending on isFriend.
     */
    private void toShareImage(final Bitmap bitmap) {
        ShareImagePopupWindow shareImagePopupWindow = new ShareImagePopupWindow(MeGoldeActivity.this);
        shareImagePopupWindow.setOnShareClickListener(new ShareImagePopupWindow.OnShareClickListener() {
            @Override
            public void onShareClick(boolean isFriend) {
                ThirdPartyUtils.getInstance(MeGoldeActivity.this).shareWeChatImage(bitmap, isFriend);
            }
        });
        shareImagePopupWindow.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
    }


    @Override
    protected void initData() {
        setPageTitle("藏金阁");
        // Built before the listeners are wired, because every request path they start shows it.
        loadingDialog = new LoadingDialog(MeGoldeActivity.this, "加载中...", R.mipmap.ic_dialog_loading);
        initAdapter();
        initTagAdapter();
        initCheckbox();
        // Requests go out only after the adapters exist, so the presenter callbacks find them in
        // place.
        mPresenter = new MeGoldPresenter(this, new BaseModel());
        mPresenter.requestTags();
        mPresenter.requestCardList(0, is_own, typeId);
        // Stays up until finshState dismisses it.
        loadingDialog.show();
    }

    private void initCheckbox() {

        tvHave.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A change made while a request is still running does not start a second request.
                if (loadFinish) {
                    loadFinish = false;
                    if (isChecked) {
                        is_own = 1;
                    } else {
                        is_own = 0;
                    }
                    // Restarts the list for the new filter and moves both the pager and the page
                    // label back to page one.
                    mPresenter.requestCardList(0, is_own, typeId);
                    loadingDialog.show();
                    scrollHelper.scrollToPosition(0);
                    tvCurrentPage.setText("1");
                }
            }
        });
    }

    private void initTagAdapter() {
        goldTagAdapter = new GoldTagAdapter(this, mTagList);
        recyclerviewTags.setLayoutManager(new GridLayoutManager(this, 6));
        recyclerviewTags.setAdapter(goldTagAdapter);
        // A click marks only the chosen tag as selected, stores its id in typeId and reloads the
        // cards from page one, unless a request is still running.
        goldTagAdapter.setClickListenner(new GoldTagAdapter.TagClickListenner() {
            @Override
            public void onClick(int position) {
                if (loadFinish == true) {
                    for (GoldTypeVo.DataBean dataBean : mTagList) {
                        dataBean.setSelected(false);
                    }
                    mTagList.get(position).setSelected(true);
                    goldTagAdapter.notifyDataSetChanged();
                    typeId = String.valueOf(mTagList.get(position).getId());
                    mPresenter.requestCardList(0, is_own, typeId);
                    loadingDialog.show();
                    loadFinish = false;
                    scrollHelper.scrollToPosition(0);
                    tvCurrentPage.setText("1");
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public void onDestroy() {
        // Drops pending dialog callbacks so none of them runs against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        handler2.removeCallbacksAndMessages(null);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onPageChange(int index) {
        indexs = index;
        // Example: index 2 gives page 3; if the helper reports 3 pages, this is the last page and
        // more cards are requested.
        currentPage = index + 1;
        tvCurrentPage.setText("" + currentPage);
        if (currentPage == scrollHelper.getPageCount()) {   //最后一页，如果多次点击下一页则重复调接口
            if (loadNext == false) {                        //多次调用flag
                if (loadFinish == true) {  //如果当前页开始请求下一页的时候再次点击已经没有下一页的时候就不会再调用
                    mPresenter.getNextPageCards(is_own, typeId);
                    loadingDialog.show();
                    loadFinish = false;
                }
            }
        }
    }

    @Override
    public void updateTag(GoldTypeVo goldTypeVo) {
        List<GoldTypeVo.DataBean> data = goldTypeVo.getData();
        // The 全部 tag (id 0, selected) goes in front only when the server sends at least one tag;
        // clicking it sets typeId to "0".
        if (data.size() > 0) {
            GoldTypeVo.DataBean dataBean = new GoldTypeVo.DataBean(0, "全部", true);
            mTagList.add(dataBean);
            mTagList.addAll(data);
            goldTagAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateCards(MeGoldCardVo meGoldCardVo) {
        // Any exception here is printed and skips the rest of the update, so the progress bar can
        // keep its old value.
        try {
            tvNumber.setText(meGoldCardVo.getOwn_num() + "/" + meGoldCardVo.getTotal_num()); //收集数字
            int calculatdivision = CalculatUtils.calculatdivision(meGoldCardVo.getOwn_num(), meGoldCardVo.getTotal_num());
            progressBar.setProgress(calculatdivision);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    LoadingDialog loadingDialog;

    @Override
    public void updataCardList(List<MeGoldCardVo.DataBean> data) {
        // The adapter gets the list first and mCardList then points at the same list, which keeps
        // click positions and the list in step.
        goldCardAdapter.notifychangeData(data);
        mCardList = data;

    }

    @Override
    public void loadFinish(boolean endFlag) {
        // endFlag true means there are no more pages, and onPageChange then stops asking for the
        // next one.
        loadNext = endFlag;
    }

    @Override
    public void finshState() {
        // loadFinish reopens at once, while the loading dialog stays visible for another 1.5 s.
        handler2.postDelayed(new Runnable() {
            public void run() {
                loadingDialog.dismiss();
            }
        }, 1500);
        loadFinish = true;
    }

    /**
     * False until the first finshState, so the controls ignore input while the first load is
     * running.
     */
    private boolean loadFinish = false;


    @OnClick({R.id.image_last, R.id.image_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.image_last:
                // Goes to the previous page only when not already on the first page.
                if (indexs >= 1) {
                    scrollHelper.scrollToPosition(indexs - 1);
                }
                break;
            case R.id.image_next:
                //往下滑一页
                int pageCount = scrollHelper.getPageCount();
                // Goes to the next page only when one exists; loading more cards is left to
                // onPageChange once the last page is reached.
                if (currentPage < pageCount) {
                    scrollHelper.scrollToPosition(indexs + 1);
                }
                break;
        }
    }

}
