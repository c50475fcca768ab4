/*
 * Shows gold cards as RecyclerView rows, styling each one by its numeric type_id (1 to 5) and by
 * how many the user holds. The list is swapped in through notifychangeData, and every row is drawn
 * by GoldViewHolder.bindData, which takes its palette colours from getTextColor. A tap that passes
 * ClickUtils.isFastClick runs a two-second ripple through the shared handler. It then reports the
 * row position and whether the count is non-zero to the CardClickListenner, which must be set
 * beforehand with setCardClickListenner.
 */
package com.minenix.book.module.cash.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.minenix.book.R;
import com.minenix.book.base.adapter.BaseRecyclerAdapter;
import com.minenix.book.entity.MeGoldCardVo;
import com.minenix.book.util.ClickUtils;
import com.minenix.book.util.ColorMeUtils;
import com.minenix.book.util.ImageCustomUtils;
import com.minenix.book.widget.views.RippleBackground;

import java.util.ArrayList;
import java.util.List;

public class GoldCardAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty, so the adapter can be attached before any data arrives; notifychangeData then
     * replaces the reference with the caller's list.
     */
    private List<MeGoldCardVo.DataBean> mList = new ArrayList<>();
    private Context mContext;
    /**
     * One Handler is shared by every row and bound to the thread that builds the adapter, so the
     * delayed ripple hide runs on that thread.
     */
    final Handler handler=new Handler();
    /**
     * Swaps in the caller's list and redraws every row; a null list shows zero rows because
     * getItemCount checks for it.
     */
    public void notifychangeData(List<MeGoldCardVo.DataBean> mLists){
       this.mList=mLists;
        notifyDataSetChanged();
    }

    public GoldCardAdapter(Context context) {
        super(context);
        this.mContext=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params but
        // leaves attaching it to RecyclerView.
        GoldViewHolder viewHolder = new GoldViewHolder(getLayoutInflater()
                .inflate(R.layout.item_gold_picture, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((GoldViewHolder)holder).bindData(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Looks up the row's child views once per inflated row, so rebinding a recycled row only
     * updates their content.
     */
    class GoldViewHolder extends RecyclerView.ViewHolder {

        ImageView image_gold_card;
        TextView tv_tag,tv_number,tv_have;
        TextView tv_zhang_number,tv_zhang;
        LinearLayout line_bottom;
        RippleBackground rippleBackground;
        public GoldViewHolder(View itemView) {
            super(itemView);
            image_gold_card= (ImageView) itemView.findViewById(R.id.image_gold_card);
            tv_tag= (TextView) itemView.findViewById(R.id.tv_tag);
            tv_number= (TextView) itemView.findViewById(R.id.tv_number);
            tv_have= (TextView) itemView.findViewById(R.id.tv_have);
            tv_zhang_number= (TextView) itemView.findViewById(R.id.tv_zhang_number);
            tv_zhang= (TextView) itemView.findViewById(R.id.tv_zhang);
            line_bottom= (LinearLayout) itemView.findViewById(R.id.line_bottom);
            rippleBackground= (RippleBackground) itemView.findViewById(R.id.ripple_back);
        }

        /**
         * The click listener is set again on every bind so that it captures the bean the recycled
         * row now shows, not an earlier one.
         */
        public void bindData(final MeGoldCardVo.DataBean myCommissionVo){
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // The ripple and callback run only when isFastClick(1000) returns true;
                    // otherwise the tap is ignored.
                    boolean fastClick = ClickUtils.isFastClick(1000);
                    if(fastClick){
                        rippleBackground.setVisibility(View.VISIBLE);
                        rippleBackground.startRippleAnimation();
                        // Hide the ripple again after two seconds
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                rippleBackground.setVisibility((View.GONE));
                                rippleBackground.stopRippleAnimation();
                            }
                        }, 2000);

                            // hasNum is false only for a count of exactly 0, so any other count
                            // gives true; getAdapterPosition reads the row's position at click
                            // time, not at bind time.
                            if (myCommissionVo.getNum() == 0) {
                                cardClickListenner.onClick(getAdapterPosition(), false);
                            } else {
                                cardClickListenner.onClick(getAdapterPosition(), true);
                            }
                    }
                }
            });
            // type_id must be an integer string, because parseInt throws NumberFormatException
            // otherwise, and it decides both the palette and which artwork is used.
            int type= Integer.parseInt(myCommissionVo.getType_id());
            tv_number.setText(myCommissionVo.getAna_id()+"");
            String textviewColors= ColorMeUtils.getTextColors(Integer.parseInt(myCommissionVo.getType_id()));
            // The typeface is loaded from the app's assets on every bind.
            Typeface typeFace5 = Typeface.createFromAsset(mContext.getAssets(), "fonts/sdf.ttf");
            tv_tag.setTypeface(typeFace5);
            tv_tag.setText(myCommissionVo.getTag());
            // These three labels share one type colour from getTextColor, for example type 3 gives
            // "#FFFAAE".
            tv_have.setTextColor(Color.parseColor(getTextColor(type)));
            tv_zhang_number.setTextColor(Color.parseColor(getTextColor(type)));
            tv_zhang.setTextColor(Color.parseColor(getTextColor(type)));
            // The bottom count strip appears only for more than one card, so a count of 3 shows
            // "3" and a count of 1 hides it; the count text is set only when the strip is shown.
            if(myCommissionVo.getNum()>1){
                line_bottom.setVisibility(View.VISIBLE);
                tv_zhang_number.setText(myCommissionVo.getNum()+"");
            }else {
                line_bottom.setVisibility(View.GONE);
            }
            // A count of 0 gives the grey styling for every type, with no type-specific artwork.
            if(myCommissionVo.getNum()==0){
                tv_tag.setTextColor(Color.parseColor("#161616"));
                tv_number.setTextColor(Color.parseColor("#414141"));
                tv_number.setBackground(getResources().getDrawable(R.mipmap.gold_no_gray_yuan));
                tv_number.setBackground(getResources().getDrawable(R.mipmap.gold_no_gray_yuan));
                image_gold_card.setImageBitmap(ImageCustomUtils.readBitMap(mContext, R.mipmap.gold_no_gray_back));
            }else {
                // For a type outside 1 to 5, no background or card image is set below, so the row
                // keeps what it had from its previous binding.
                tv_tag.setTextColor(Color.parseColor(textviewColors));
                tv_number.setTextColor(Color.parseColor(getTextColor(type)));
                 if(type==1){
                     tv_number.setBackground(getResources().getDrawable(R.mipmap.zuanshi_gold_yuan));
                     image_gold_card.setImageBitmap(ImageCustomUtils.readBitMap(mContext, R.mipmap.zuanshi_gold_back));

                 }else if(type==2){
                     tv_number.setBackground(getResources().getDrawable(R.mipmap.huangjin_gold_yuan));
                     image_gold_card.setImageBitmap(ImageCustomUtils.readBitMap(mContext, R.mipmap.huangjin_gold_back));

                 }else if(type==3){
                     tv_number.setBackground(getResources().getDrawable(R.mipmap.baiyin_gold_yuan));
                     image_gold_card.setImageBitmap(ImageCustomUtils.readBitMap(mContext, R.mipmap.baiyin_gold_back));

                 }else  if(type==4){
                     tv_number.setBackground(getResources().getDrawable(R.mipmap.tong_gold_yuan));
                     image_gold_card.setImageBitmap(ImageCustomUtils.readBitMap(mContext, R.mipmap.tong_gold_back));

                 }else  if(type==5){
                     tv_number.setBackground(getResources().getDrawable(R.mipmap.tie_gold_yuan));
                     image_gold_card.setImageBitmap(ImageCustomUtils.readBitMap(mContext, R.mipmap.tie_gold_back));

                 }
            }

        }


    }
   /**
    * Returns the label colour for a card type; any type outside 1 to 5 falls back to the default,
    * which is the same as type 1.
    */
   private String getTextColor(int type){
       String color="#FEDAFE";
       if(type==1){
           color="#FEDAFE";
       }else  if(type==2){
           color="#D0D6D8";
       }else  if(type==3){
           color="#FFFAAE";
       }else  if(type==4){
           color="#D0D8D1";
       }else  if(type==5){
           color="#B7B4A4";
       }
       return color;
   }

    /**
     * Receives card taps; bindData calls it directly, so it has to be set before rows can be
     * tapped.
     */
    public CardClickListenner cardClickListenner;
    public void setCardClickListenner(CardClickListenner cardClickListenner){
        this.cardClickListenner=cardClickListenner;
    }
    /**
     * position is the tapped row's adapter position, and hasNum is false when that card's count is
     * 0.
     */
    public interface CardClickListenner {
        void  onClick(int position,boolean hasNum);

    }
}
