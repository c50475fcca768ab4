/*
 * Shows each draw result as a card in a list and flips it with a pair of inflated animators.
 * convert fetches the item's views into shared fields and loads the result image onto the back
 * face. It then builds fresh animators for that item and plays the flip at once when the item is
 * already marked open. A click on an unopened card reports its adapter position through
 * luckDrawOpenListenner. When the flip ends, clicks are re-enabled, openFinishListenner is called
 * and tv_back is shown only for a lucky result, so both listeners must be set before items are
 * bound or clicked.
 */
package com.minenix.book.module.luckdraw.view;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.minenix.book.R;
import com.minenix.book.entity.LuckProductsVo;

import java.util.List;

public class LuckDrawAdapter extends BaseQuickAdapter<LuckProductsVo> {
    /**
     * Rebuilt by every setAnimators call, so they belong to the item bound most recently.
     */
    private AnimatorSet mRightOutSet;
    private AnimatorSet mLeftInSet;
    /**
     * Shared by all items: each convert call replaces these, and the animator listeners keep the
     * views that were current when they were created.
     */
    ImageView mFlCardFront;
    ImageView mFlCardBack;
    RelativeLayout mFlContainer;
    TextView tv_back;
    public OpenFinishListenner openFinishListenner;
    public LuckDrawOpenListenner luckDrawOpenListenner;
    public void setLuckDrawOpenListenner(LuckDrawOpenListenner luckDrawOpenListenner){
        this.luckDrawOpenListenner=luckDrawOpenListenner;
    }
    public void setOpenFinishListenner(OpenFinishListenner openFinishListenner){
        this.openFinishListenner=openFinishListenner;
    }
    public LuckDrawAdapter(List<LuckProductsVo> data) {
        super(R.layout.item_luck_draw, data);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final LuckProductsVo luckProductsVo) {
        mFlCardBack=baseViewHolder.getView(R.id.mFlCardBack);
        mFlCardFront=baseViewHolder.getView(R.id.mFlCardFront);
        mFlContainer=baseViewHolder.getView(R.id.mFlContainer);
        tv_back=baseViewHolder.getView(R.id.tv_back);

        String luck_image = luckProductsVo.getLuck_image();
        // Captured for the listener in setAnimators, where it decides whether tv_back becomes
        // visible once the flip ends.
        final boolean luck = luckProductsVo.isLuck();
        // An empty URL skips the load and leaves whatever image the recycled back view already
        // shows.
        if (!TextUtils.isEmpty(luck_image)) {
            Glide.with(mContext).load(luck_image).into(mFlCardBack);
        }
        // The animators must exist before startAnimate reads them, and the camera distance is set
        // before any flip can start.
        setAnimators(luck);
        setCameraDistance();
        boolean open = luckProductsVo.isOpen();
        // An item bound while its data says open replays the whole flip each time it is bound.
        if (open){
            startAnimate();
        }
        mFlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                //如果没有开启过就进入开启流程
                if (!luckProductsVo.isOpen()){
                    // The position is read at click time rather than at bind time, so it stays
                    // correct if items have moved since binding.
                    luckDrawOpenListenner.openCard(baseViewHolder.getAdapterPosition());
                }
            }
        });
    }
    public interface LuckDrawOpenListenner{
        void openCard(int position);
    }
    public interface OpenFinishListenner{
        void openFinish( );
    }
    private void startAnimate() {
        // The front face turns out while the back face turns in. Both start together so the two
        // halves of the flip stay in step.
        mRightOutSet.setTarget(mFlCardFront);
        mLeftInSet.setTarget(mFlCardBack);
        mRightOutSet.start();
        mLeftInSet.start();
    }
    private void setAnimators(final boolean luck) {
        // Copies the current views into finals so the listeners act on this item's container and
        // label even after a later convert replaces the shared fields.
        final RelativeLayout container = mFlContainer;
        final TextView back = tv_back;
        //加载翻转动画
         mRightOutSet = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.anim_out);
        mLeftInSet = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.anim_in);
        // Clicks are blocked from the start of the outgoing half and restored only at the end of
        // the incoming half.
        mRightOutSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                //在翻转的时候，不允许点击
                container.setClickable(false);
            }
        });
        mLeftInSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                //翻转完毕之后，允许点击
                container.setClickable(true);
                openFinishListenner.openFinish();
                back.setVisibility(luck?View.VISIBLE:View.INVISIBLE);
            }
        });
    }
    /**
     * 改变视角距离, 贴近屏幕
     */
    private void setCameraDistance() {
        int distance = 16000;
        // Scaling by density keeps the perspective the same across screens. For example, at
        // density 2.0 the distance is 32000 pixels. A distance this large flattens the
        // perspective, so the card does not seem to swing out of the screen as it turns.
        float scale = mContext.getResources().getDisplayMetrics().density * distance;
        mFlCardFront.setCameraDistance(scale);
        mFlCardBack.setCameraDistance(scale);
    }
}
