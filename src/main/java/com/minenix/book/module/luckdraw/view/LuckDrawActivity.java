/*
 * Runs a twelve-card luck draw: a round starts from the start button (startDraw) or from tapping a
 * card while openType is 1, and both paths clear the grid to placeholders and call
 * presenter.getTableItem. The openTable callback stores the round's codes, luckList for cards the
 * user opens and no_luck for the rest, and analysis turns each code into a prize image and id on
 * one card. The adapter's open-finish callback counts finished opens in finishPosition. Once size
 * reaches luckList.size() the closed cards are revealed, and the twelfth finish shows the dialog
 * for the product type and brings back the start button. openType, size, isDraw, canNext, start
 * and finishPosition are shared across these callbacks; the showTips callbacks reset openType and
 * size, updateState re-arms start, and a second list loops through the winners from getLcukList.
 */
package com.minenix.book.module.luckdraw.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elbbbird.android.socialsdk.event.ShareBusEvent;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.LuckDrawListPeopleVo;
import com.minenix.book.entity.LuckDrawShareVo;
import com.minenix.book.entity.LuckProductVo;
import com.minenix.book.entity.LuckProductsVo;
import com.minenix.book.entity.LuckTableDataVo;
import com.minenix.book.event.WithDrawEvent;
import com.minenix.book.module.luckdraw.contract.LuckDrawContract;
import com.minenix.book.module.luckdraw.presenter.LcukDrawPresenter;
import com.minenix.book.util.LogUtils;
import com.minenix.book.util.NetUtil;
import com.minenix.book.util.SpUtils;
import com.minenix.book.util.ThirdPartyUtils;
import com.minenix.book.util.ToastUtils;
import com.minenix.book.widget.dialog.DrawPriseListDialog;
import com.minenix.book.widget.dialog.DrawPriseTipsFragment;
import com.minenix.book.widget.dialog.LuckFailedShareDialog;
import com.minenix.book.widget.dialog.LuckFailedWordDialog;
import com.minenix.book.widget.dialog.LuckNoHaveDialog;
import com.minenix.book.widget.dialog.LuckSuccessDialog;
import com.minenix.book.widget.dialog.MoneyTipsFragment;
import com.minenix.book.widget.popupwindow.ShareImagePopupWindow;
import com.minenix.book.widget.popupwindow.SharePopupWindow;
import com.minenix.book.widget.recyclerview.AutoScrollLayoutManager;
import com.minenix.book.widget.recyclerview.AutoScrollRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/sayxs/LuckDrawActivity")
public class LuckDrawActivity extends BaseActivity implements LuckDrawContract.View {
    @BindView(R.id.recyclerview_prise)
    AutoScrollRecyclerView recyclerviewPrise;
    @BindView(R.id.recyclerview_cards)
    RecyclerView recyclerviewCards;
    @BindView(R.id.relative_box)
    RelativeLayout relative_box;
    @BindView(R.id.relative_start)
    RelativeLayout relative_start;
    @BindView(R.id.tv_money_number)
    TextView tvMoneyNumber;
    @BindView(R.id.tv_news_number)
    TextView tv_news_number;
    @BindView(R.id.tv_draw_times)
    TextView tv_draw_times;
    @BindView(R.id.tv_start_again)
    TextView tv_start_again;
    @BindView(R.id.line_explain)
    LinearLayout line_explain;
    /**
     * Last data from updateWheelData; it is passed to the prize-list dialog, so that dialog gets
     * null if opened before the first update.
     */
    private LuckTableDataVo luckTableDataVos;
    private PriseListAdapter adapter;
    private LuckDrawAdapter luckDrawAdapter;
    /**
     * The twelve cards in the grid; every reset clears it and adds 12 placeholders, and adapter
     * positions index straight into it.
     */
    private List<LuckProductsVo> mProducts = new ArrayList<>();
    private LuckDrawContract.Presenter presenter;
    /**
     * Code-to-prize dictionary of the current round, read by analysis.
     */
    private LuckProductVo.DictBean dicts;
    /**
     * Codes for the cards the user opens, taken in order at index size - 1.
     */
    private List<String> luckList;
    /**
     * Codes for the cards left closed, used in grid order once the user has taken every luckList
     * code.
     */
    private List<String> no_luck;
    private String defaults_image = "https://cdn.example/free/imgs/13414d8/15560907465cc00f7a017741556090746.png";
    /**
     * Set when the closed cards have been revealed, so the open-finish callback does this only
     * once per round.
     */
    private boolean openAll = false;
    /**
     * Set by openTable; card taps only draw a code while it is true.
     */
    private boolean isDraw = false;
    /**
     * Guards startDraw against a second request until updateState sets it back.
     */
    boolean start = true;
    /**
     * Lets one card open at a time: cleared when a card opens and set again when an open finishes,
     * for the first five finishes.
     */
    private boolean canNext = true;
    /**
     * Round state: 1 idle with a tap starting a round, 2 a tap started a round and openTable must
     * open that card itself, 3 a round is running.
     */
    private int openType = 1;
    /**
     * Grid index of the card whose tap started the round; openTable opens it automatically.
     */
    private int firstPosition = 0;
    /**
     * Set when a share starts from toShare, so only that share's success event refreshes products.
     */
    boolean isShare = false;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_luck_draw;
    }


    @Override
    protected void initView(View rootView) {
        setPageTitle(getString(R.string.Luck_draw_suanai));
        initAdpter();
        initLuckProductsAdapter();
    }

    /**
     * Result of the current round; its product_type picks the end dialog, and while it is null the
     * round never ends.
     */
    private LuckProductVo productVos;

    /**
     * Takes the round result: stores the dictionary and code lists, refreshes products, and swaps
     * the start button for the explanation. Any exception is printed and the round stays as it
     * was.
     */
    @Override
    public void openTable(LuckProductVo productVo) {
        try {
            dicts = productVo.getDict();
            LuckProductVo.ClickBean click = productVo.getClick();
            luckList = click.getClick();
            no_luck = click.getNo_click();
            presenter.getProducts();

            productVos = productVo;

            // isDraw enables taps and finishPosition starts this round's count of finished opens
            // at 0.
            isDraw = true;
            finishPosition = 0;

            relative_start.setVisibility(View.GONE);
            line_explain.setVisibility(View.VISIBLE);

            // The round began with a card tap. Reset the 12 placeholders, switch to state 3 and
            // block further taps until the automatic open has finished.
            if (openType == 2) {
                mProducts.clear();
                for (int i = 0; i < 12; i++) {
                    mProducts.add(new LuckProductsVo(defaults_image));
                }
                luckDrawAdapter.notifyDataSetChanged();
                openType = 3;

                canNext = false;

                // After one 300 ms tick the first tapped card gets luckList[size - 1]; with size 1
                // that is the first code and the counter reads 5 - 1 = 4.
                new CountDownTimer(300, 300) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        String s = luckList.get(size - 1);
                        //开始点开第一个
                        mProducts.get(firstPosition).setOpen(true);
                        mProducts.get(firstPosition).setLuck(true);
                        analysis(s, firstPosition);

                        tv_draw_times.setText((5 - size) + "");
                    }
                }.start();

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Maps one code, "1" to "4", to its dictionary entry and copies that entry's cover and id onto
     * the card at position. Any other code leaves the card's prize unset but still refreshes that
     * item.
     */
    private void analysis(String s, int position) {
        if (s.equals("1")) {
            LuckProductVo.DictBean._$1Bean dict1 = dicts.get_$1();
            mProducts.get(position).setLuck_image(dict1.getCover());
            mProducts.get(position).setId(dict1.getId());
        } else if (s.equals("2")) {
            LuckProductVo.DictBean._$2Bean dict2 = dicts.get_$2();
            mProducts.get(position).setLuck_image(dict2.getCover());
            mProducts.get(position).setId(dict2.getId());
        } else if (s.equals("3")) {
            LuckProductVo.DictBean._$3Bean dict3 = dicts.get_$3();
            mProducts.get(position).setLuck_image(dict3.getCover());
            mProducts.get(position).setId(dict3.getId());
        } else if (s.equals("4")) {
            LuckProductVo.DictBean._$4Bean dict4 = dicts.get_$4();
            mProducts.get(position).setLuck_image(dict4.getCover());
            mProducts.get(position).setId(dict4.getId());
        }
        luckDrawAdapter.notifyItemChanged(position);

    }

    /**
     * Number of codes taken from luckList this round; it drives both the next index and the
     * remaining-draws text.
     */
    private int size = 0;

    /**
     * Fills the grid with 12 placeholders in four columns and wires the tap and open-finish
     * callbacks that drive a round.
     */
    private void initLuckProductsAdapter() {
        for (int i = 0; i < 12; i++) {
            mProducts.add(new LuckProductsVo(defaults_image));
        }

        luckDrawAdapter = new LuckDrawAdapter(mProducts);
        // Nested scrolling is off, so the grid moves with its parent instead of scrolling on its
        // own.
        recyclerviewCards.setNestedScrollingEnabled(false);
        recyclerviewCards.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerviewCards.setAdapter(luckDrawAdapter);


        luckDrawAdapter.setLuckDrawOpenListenner(new LuckDrawAdapter.LuckDrawOpenListenner() {
            @Override
            public void openCard(int position) {
                try {
                    // A tap while idle starts a round from the card itself: openType becomes 2,
                    // size goes from 0 to 1 and the tapped index is kept for openTable to open.
                    if (openType == 1) {
                        openType = 2;
                        size++;
                        if (size == 1) {
                            firstPosition = position;//记录自己点开的第一位
                            start = false;
                            presenter.getTableItem();
                            openAll = false;
                            // The list holds 12 plain placeholders until openTable refills it.
                            mProducts.clear();
                            for (int i = 0; i < 12; i++) {
                                mProducts.add(new LuckProductsVo(defaults_image));
                            }
                            luckDrawAdapter.notifyDataSetChanged();
                        }
                    }

                    // A normal draw, one card per finished open, each taking the next luckList
                    // code; on the second card size is 2, so luckList[1] is used and the counter
                    // shows 3.
                    if (isDraw && canNext) {
                        canNext = false;
                        size++;
                        String s = luckList.get(size - 1);
                        // The card is marked open and lucky before analysis sets its prize and
                        // refreshes it.
                        mProducts.get(position).setOpen(true);
                        mProducts.get(position).setLuck(true);
                        analysis(s, position);

                        tv_draw_times.setText((5 - size) + "");
                    }
                } catch (Exception ex) {
                    // A null or exhausted luckList throws here, and the tap is only printed.
                    ex.printStackTrace();
                }
            }
        });


        // Runs after each card open finishes; finishPosition counts those finishes across the
        // round and reaches 12 only after every card has opened.
        luckDrawAdapter.setOpenFinishListenner(new LuckDrawAdapter.OpenFinishListenner() {
            @Override
            public void openFinish() {
                finishPosition++;
                // canNext is re-armed only for the first five finishes, so user taps stop after
                // five opens.
                if (finishPosition <= 5) {
                    canNext = true;
                }
                if (!openAll) {
                    // When the user has taken every code, each card whose luck image is still null
                    // or empty gets the next no_luck code. With five codes, the seven closed cards
                    // take no_luck[0] to no_luck[6] in grid order.
                    if (size == luckList.size()) {
                        openAll = true;
                        int count = 0;

                        canNext = true;
                        for (int i = 0; i < mProducts.size(); i++) {

                            String luckImage = mProducts.get(i).getLuck_image() == null ? "" : mProducts.get(i).getLuck_image();

                            if (luckImage.isEmpty()) {

                                String s = no_luck.get(count);
                                mProducts.get(i).setOpen(true);
                                analysis(s, i);
                                count++;
                            }
                        }
                    }
                }

                if (productVos != null) {
                    // The twelfth finish ends the round: the winners list is reloaded, the dialog
                    // for product_type is shown, and the counter and buttons are reset for another
                    // start.
                    if (finishPosition == 12) {

                        presenter.getLcukList();

                        //弹出中奖框
                        String type = productVos.getProduct_type();
                        if (type.equals("coin")) {//如果是虚拟币弹出提示框这是虚拟
                            LuckSuccessDialog luckSuccessDialog = LuckSuccessDialog.newInstance(productVos);
                            // For coins the dialog hides its address action, and its button only
                            // dismisses it.
                            LuckSuccessDialog coinDialog = luckSuccessDialog
                                    .setBoolShow(false)
                                    .setWriteAddressListenner(new LuckSuccessDialog.WriteAddressListenner() {
                                        @Override
                                        public void writeAddress() {
                                            luckSuccessDialog.dismiss();
                                        }
                                    });
                            FragmentManager coinManager = getSupportFragmentManager();
                            String coinTag = LuckSuccessDialog.class.getSimpleName();
                            coinDialog.show(coinManager, coinTag);
                            // VdsAgent is handed each dialog after it is shown, with the same
                            // manager and tag.
                            VdsAgent.showDialogFragment(coinDialog, coinManager, coinTag);
                        } else if (type.equals("real")) {//实物
                            LuckSuccessDialog luckSuccessDialog = LuckSuccessDialog.newInstance(productVos);
                            // Real goods keep the address action, which opens the address screen
                            // with the win id passed as a string.
                            LuckSuccessDialog realDialog = luckSuccessDialog
                                    .setBoolShow(true)
                                    .setWriteAddressListenner(new LuckSuccessDialog.WriteAddressListenner() {
                                        @Override
                                        public void writeAddress() {
                                            //去填写地址界面
                                            int product_id = productVos.getWin_id();//使用按钮中的win_id
                                            ARouter.getInstance().build("/sayxs/WithDrawAddressActivity")
                                                    .withBoolean("ADDRESS_TYPE", true)
                                                    .withString("ACTIVITY_PRISE_ID", String.valueOf(product_id))
                                                    .navigation();
                                        }
                                    });
                            FragmentManager realManager = getSupportFragmentManager();
                            String realTag = LuckSuccessDialog.class.getSimpleName();
                            realDialog.show(realManager, realTag);
                            VdsAgent.showDialogFragment(realDialog, realManager, realTag);
                        } else if (type.equals("nul")) {

                            //提示框
                            LuckProductVo.RowBean noLuckBean = productVos.getRow();
                            // Without a row nothing is shown, and the round still resets below.
                            if (noLuckBean != null) {
                                LuckNoHaveDialog luckNoHaveDialog = LuckNoHaveDialog.newInstance().setWriteAddressListenner(new LuckNoHaveDialog.GoLuckListenner() {
                                    @Override
                                    public void goLuck() {//去抽奖
                                        // is_ana 0 picks the share dialog and any other value the
                                        // article dialog; both report the round's share token on
                                        // share.
                                        int type = noLuckBean.getIs_ana();
                                        if (type == 0) {//广告提示
                                            LuckFailedShareDialog luckFailedShareDialog = LuckFailedShareDialog.newInstance(noLuckBean)
                                                    .setLuckFaildShareListenner(new LuckFailedShareDialog.LuckFaildShare() {
                                                        @Override
                                                        public void onShare() {
                                                            try {
                                                                String share_token = productVos.getShare().getShare_token();
                                                                presenter.shareSuccess(share_token);
                                                            } catch (Exception ex) {
                                                                // A missing share or token is printed and nothing is
                                                                // reported.
                                                                ex.printStackTrace();
                                                            }
                                                        }
                                                    });
                                            FragmentManager shareManager = getSupportFragmentManager();
                                            String shareTag = LuckFailedShareDialog.class.getSimpleName();
                                            luckFailedShareDialog.show(shareManager, shareTag);
                                            VdsAgent.showDialogFragment(luckFailedShareDialog, shareManager, shareTag);
                                        } else {//软文
                                            LuckFailedWordDialog luckFailedWordDialog = LuckFailedWordDialog.newInstance(noLuckBean).setLuckFaildShareListenner(new LuckFailedWordDialog.LuckFaildShare() {
                                                @Override
                                                public void onShare() {

                                                    try {
                                                        String share_token = productVos.getShare().getShare_token();
                                                        presenter.shareSuccess(share_token);
                                                    } catch (Exception ex) {
                                                        ex.printStackTrace();
                                                    }

                                                }
                                            });
                                            FragmentManager wordManager = getSupportFragmentManager();
                                            String wordTag = LuckFailedWordDialog.class.getSimpleName();
                                            luckFailedWordDialog.show(wordManager, wordTag);
                                            VdsAgent.showDialogFragment(luckFailedWordDialog, wordManager, wordTag);
                                        }

                                    }
                                });
                                // This dialog uses the framework fragment manager, not the support
                                // one used by the other dialogs.
                                android.app.FragmentManager noHaveManager = getFragmentManager();
                                String noHaveTag = LuckNoHaveDialog.class.getSimpleName();
                                luckNoHaveDialog.show(noHaveManager, noHaveTag);
                                VdsAgent.showDialogFragment(luckNoHaveDialog, noHaveManager, noHaveTag);
                            }

                        }
                        // size returns to 0 and the counter to its five-draw label, while
                        // openType, isDraw and finishPosition keep their values until the next
                        // start or openTable.
                        size = 0;
                        tv_draw_times.setText("5次");
                        tv_start_again.setText("再来一次");
                        line_explain.setVisibility(View.GONE);
                        relative_start.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Offers a bitmap for WeChat sharing from a bottom popup; the isFriend flag the popup returns
     * picks the target passed to shareWeChatImage.
     */
    private void toShareImage(Bitmap bitmap) {
        ShareImagePopupWindow shareImagePopupWindow = new ShareImagePopupWindow(this);
        shareImagePopupWindow.setOnShareClickListener(new ShareImagePopupWindow.OnShareClickListener() {
            @Override
            public void onShareClick(boolean isFriend) {
                ThirdPartyUtils.getInstance(LuckDrawActivity.this).shareWeChatImage(bitmap, isFriend);
            }
        });
        shareImagePopupWindow.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
        VdsAgent.showAtLocation((PopupWindow) shareImagePopupWindow, mRootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Sets up the vertical winners list on an auto-scroll layout manager and makes it loop.
     */
    private void initAdpter() {
        adapter = new PriseListAdapter(this);
        AutoScrollLayoutManager manager = new AutoScrollLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerviewPrise.setLayoutManager(manager);
        recyclerviewPrise.setAdapter(adapter);
        recyclerviewPrise.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    AutoScrollLayoutManager lm = (AutoScrollLayoutManager) recyclerView.getLayoutManager();

                    int last = lm.findLastCompletelyVisibleItemPosition();

                    int count = lm.getItemCount();

                    // restart the auto scroll from the top once the end is reached
                    if (last == (count - 1)) {
                        // Jumping to 0 and then smooth-scrolling toward the end again makes the
                        // list cycle as long as it has items.
                        lm.scrollToPosition(0);
                        recyclerviewPrise.smoothScrollToPosition(adapter.getItemCount());
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.getProducts();
        }
    }

    /**
     * Each tips callback drops the pending round by setting openType to 1 and size to 0, so the
     * next card tap starts a round. Type 1 passes no counts, and its button dismisses the tip and
     * opens the share popup.
     */
    @Override
    public void showTips1(LuckDrawShareVo.ErrorMessageBean shareInfo) {
        openType = 1;
        size = 0;
        DrawPriseTipsFragment drawPriseTipsFragment = DrawPriseTipsFragment.newInstance();
        DrawPriseTipsFragment fragment = drawPriseTipsFragment.setType(1).setLuckDrawShare(new DrawPriseTipsFragment.LuckDrawShare() {
            @Override
            public void luckShare() {
                drawPriseTipsFragment.dismiss();
                toShare(shareInfo.getShare());
            }
        });
        FragmentManager fragmentManager = getSupportFragmentManager();
        String tag = DrawPriseTipsFragment.class.getSimpleName();
        fragment.show(fragmentManager, tag);
        VdsAgent.showDialogFragment(fragment, fragmentManager, tag);
    }

    @Override
    public void showTips2(LuckDrawShareVo.ErrorMessageBean shareInfo) {
        openType = 1;
        size = 0;
        DrawPriseTipsFragment drawPriseTipsFragment = DrawPriseTipsFragment.newInstance();
        DrawPriseTipsFragment fragment = drawPriseTipsFragment.setType(2).setInviteNum(shareInfo.getCoin()).setShareNum(shareInfo.getNum())
                .setLuckDrawShare(new DrawPriseTipsFragment.LuckDrawShare() {
                    @Override
                    public void luckShare() {
                        drawPriseTipsFragment.dismiss();
                        toShare(shareInfo.getShare());
                    }
                });
        FragmentManager fragmentManager = getSupportFragmentManager();
        String tag = DrawPriseTipsFragment.class.getSimpleName();
        fragment.show(fragmentManager, tag);
        VdsAgent.showDialogFragment(fragment, fragmentManager, tag);
    }

    @Override
    public void showTips3(LuckDrawShareVo.ErrorMessageBean shareInfo) {
        openType = 1;
        size = 0;
        //立即邀请
        DrawPriseTipsFragment drawPriseTipsFragment = DrawPriseTipsFragment.newInstance();
        DrawPriseTipsFragment fragment = drawPriseTipsFragment
                .setInviteNum(shareInfo.getCoin())
                .setType(3)
                .setLuckDrawShare(new DrawPriseTipsFragment.LuckDrawShare() {
                    @Override
                    public void luckShare() {
                        drawPriseTipsFragment.dismiss();
                        toShare(shareInfo.getShare());
                    }
                });
        FragmentManager fragmentManager = getSupportFragmentManager();
        String tag = DrawPriseTipsFragment.class.getSimpleName();
        fragment.show(fragmentManager, tag);
        VdsAgent.showDialogFragment(fragment, fragmentManager, tag);
    }

    @Override
    public void updateState() {
        start = true;
    }

    /**
     * Fills the share popup from share_info and appends the share token to the link as a query
     * parameter. Choosing a target reports the token and sets isShare, so the later success event
     * refreshes products.
     */
    private void toShare(LuckDrawShareVo.ErrorMessageBean.ShareBean shareInfo) {
        SharePopupWindow sharePopupWindow = new SharePopupWindow(LuckDrawActivity.this);
        sharePopupWindow.bindShareData(shareInfo.getShare_info().getTitle(),
                shareInfo.getShare_info().getDescription(),
                shareInfo.getShare_info().getImg(),
                shareInfo.getShare_info().getLink() + "?share_token=" + shareInfo.getShare_token());

        sharePopupWindow.setOnShareClickListener(new SharePopupWindow.OnShareClickListener() {
            @Override
            public void onShareClick(int shareType) {
                if (shareInfo == null) return;
                presenter.shareSuccess(shareInfo.getShare_token());
                isShare = true;

            }
        });
        sharePopupWindow.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
        VdsAgent.showAtLocation((PopupWindow) sharePopupWindow, mRootView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void initData() {
        presenter = new LcukDrawPresenter(this, this, new BaseModel());
        presenter.getLcukList();
        EventBus.getDefault().register(this);
    }


    private int finishPosition = 0;

    @Override
    public void updateLcukList(List<LuckDrawListPeopleVo> voList) {
        // Replacing the data and scrolling to the last item starts the winners loop set up in
        // initAdpter.
        adapter.notifyDataSetChanged(voList);
        //滚到最底部
        recyclerviewPrise.smoothScrollToPosition(adapter.getItemCount());
    }


    @Override
    public void updateWheelData(LuckTableDataVo luckTableDataVo) {
        int coin = luckTableDataVo.getCoin();
        tvMoneyNumber.setText(coin + "");
        tv_news_number.setText(luckTableDataVo.getDispostNum() + "");
        luckTableDataVos = luckTableDataVo;
    }

    @Subscribe
    public void onShareResult(ShareBusEvent event) {
        switch (event.getType()) {
            case ShareBusEvent.TYPE_SUCCESS: {
                if (isShare) {
                    isShare = false;
                    presenter.getProducts();
                    SpUtils.putBoolean(this, SpUtils.SHARE_TO_DRAW, false);
                }

            }

            break;
            case ShareBusEvent.TYPE_FAILURE: {
                Exception e = event.getException();
                LogUtils.i("onShareResult#ShareBusEvent.TYPE_FAILURE " + e.toString());
                break;
            }
            case ShareBusEvent.TYPE_CANCEL: {
                LogUtils.i("onShareResult#ShareBusEvent.TYPE_CANCEL");
                break;
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.relative_box, R.id.tv_money_number, R.id.relative_start, R.id.relative_look_prise})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relative_look_prise: {//展示奖品
                DrawPriseListDialog priseListDialog = DrawPriseListDialog.newInstance(luckTableDataVos);
                FragmentManager priseManager = getSupportFragmentManager();
                String priseTag = DrawPriseListDialog.class.getSimpleName();
                priseListDialog.show(priseManager, priseTag);
                VdsAgent.showDialogFragment(priseListDialog, priseManager, priseTag);
                break;
            }
            case R.id.tv_money_number: {
                MoneyTipsFragment moneyTipsFragment = MoneyTipsFragment.newInstance();
                FragmentManager moneyManager = getSupportFragmentManager();
                String moneyTag = MoneyTipsFragment.class.getSimpleName();
                moneyTipsFragment.show(moneyManager, moneyTag);
                VdsAgent.showDialogFragment(moneyTipsFragment, moneyManager, moneyTag);

                break;
            }
            case R.id.relative_start://开始抽奖
                // A network state of -1 shows a toast and no round starts.
                if (NetUtil.getNetWorkState(this) == -1) {
                    ToastUtils.showToast("请检查网络设置");
                    return;
                }
                startDraw();


                break;
            case R.id.relative_box://奖品清单
                ARouter.getInstance()
                        .build("/sayxs/PriseProductActivity")
                        .navigation();
                break;
        }
    }

    /**
     * Starts a round from the button, only while start is set. It requests the table item and sets
     * openType to 3, so openTable opens no card itself and the user picks every card.
     */
    private void startDraw() {
        if (start) {
            start = false;
            presenter.getTableItem();
            isDraw = false;
            size = 0;
            openAll = false;
            openType = 3;
            mProducts.clear();
            for (int i = 0; i < 12; i++) {
                mProducts.add(new LuckProductsVo(defaults_image));
            }
            luckDrawAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onBackPressed() {
        // WithDrawEvent is posted after the normal back handling has run.
        super.onBackPressed();
        //发通知
        EventBus.getDefault().post(new WithDrawEvent());
    }
}
