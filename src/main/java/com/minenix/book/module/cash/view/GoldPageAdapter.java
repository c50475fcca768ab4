/*
 * Pages through gold cards in a ViewPagerTransform, building each page's view in instantiateItem
 * from the card's type and cover image. Each page's share button and code image get position-based
 * tags, so setShow and setHide can find them in the pager later. A share tap captures relative_cut
 * as a bitmap and passes it to the ShareBitmapListenner, which must be set first. The QR code is
 * merged into that bitmap only while clickTime, which all pages share, is 0; setTimes resets it.
 */
package com.minenix.book.module.cash.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.minenix.book.R;
import com.minenix.book.entity.MeGoldCardVo;
import com.minenix.book.util.ColorMeUtils;
import com.minenix.book.util.ImageCustomUtils;
import com.minenix.book.widget.viewpager.ViewPagerTransform;

import java.util.ArrayList;
import java.util.List;

public class GoldPageAdapter extends PagerAdapter {
    private List<MeGoldCardVo.DataBean> mPageList=new ArrayList<>();
    private Context mContext;
    private ViewPagerTransform viewPagers;
    /**
     * These fields are overwritten by each instantiateItem, setShow and setHide, so they point at
     * whichever page was touched last; per-page click handling uses the final copies instead.
     */
    TextView  tv_share;
    ImageView image_code;
    /**
     * Shared by all pages: 0 means the next share tap merges the QR code into the image, and after
     * that first tap it stays 1 until setTimes changes it.
     */
    int clickTime=0;
    public GoldPageAdapter(List<MeGoldCardVo.DataBean> pageList,Context context,ViewPagerTransform viewPager){
        this.mPageList=pageList;
        this.mContext=context;
        this.viewPagers = viewPager;
    }
    @Override
    public int getCount() {
        return mPageList.size();
    }
    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view==o;
    }
    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page, so
        // data changes always show up.
        return POSITION_NONE;
    }
   /**
    * The page at position must currently be attached to the pager, because its views are found by
    * the tags set in instantiateItem. setShow shows the share button and hides the code image, and
    * setHide does the reverse.
    */
   public void setShow(int position){
       tv_share = (TextView) viewPagers.findViewWithTag("seekBar" + position);
       image_code= (ImageView) viewPagers.findViewWithTag("image_code" + position);
       tv_share.setVisibility(View.VISIBLE);
       image_code.setVisibility(View.INVISIBLE);
   }
    public void setHide(int position){
        tv_share = (TextView) viewPagers.findViewWithTag("seekBar" + position);
        image_code = (ImageView) viewPagers.findViewWithTag("image_code" + position);
        tv_share.setVisibility(View.INVISIBLE);
        image_code.setVisibility(View.VISIBLE);
    }
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated with no root, and only added to the container at the end of this method.
        View view = View.inflate(container.getContext(), R.layout.item_gold_page, null);
        final MeGoldCardVo.DataBean dataBean = mPageList.get(position);
        final int type = Integer.parseInt(dataBean.getType_id());
        TextView tv_content=view.findViewById(R.id.tv_content);
         tv_share = (TextView) view.findViewById(R.id.tv_share);
         image_code = (ImageView) view.findViewById(R.id.image_code);
        // Final copies keep this page's views for its listener, because tv_share and image_code
        // are replaced when neighbouring pages are built.
        final TextView pageShare = tv_share;
        final ImageView pageCode = image_code;
        TextView tv_number=view.findViewById(R.id.tv_number);
        final RelativeLayout relative_cut=view.findViewById(R.id.relative_cut);
        ImageView image_background=view.findViewById(R.id.image_background);
        TextView tv_top_line=view.findViewById(R.id.tv_top_line);
        TextView tv_bottom_line=view.findViewById(R.id.tv_bottom_line);
        // For example, page 2 is tagged "seekBar2" and "image_code2", which are the keys setShow
        // and setHide look up.
        tv_share.setTag("seekBar"+position);
        image_code.setTag("image_code"+position);
        String textviewColors= ColorMeUtils.getTextColors(type);
        Typeface typeFace5 = Typeface.createFromAsset(mContext.getAssets(), "fonts/sdf.ttf");
        ColorMeUtils.setTextNumberColors(tv_number,type);
        tv_number.setText(dataBean.getAna_id()+"");
        tv_content.setTypeface(typeFace5);
        tv_content.setText(dataBean.getContent());
        // Glide loads the cover into the background image and, with DiskCacheStrategy.SOURCE,
        // caches the original source data on disk.
        Glide.with(mContext)
                .load(dataBean.getCover_one())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(image_background);
        tv_content.setTextColor(Color.parseColor(textviewColors));
        tv_top_line.setBackgroundColor(Color.parseColor(getTextColor(type)));
        tv_bottom_line.setBackgroundColor(Color.parseColor(getTextColor(type)));
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View viewb) {
                VdsAgent.onClick(this, viewb);
                // The code image is shown and the share button hidden before relative_cut is
                // captured below.
                pageCode.setVisibility(View.VISIBLE);
                pageShare.setVisibility(View.INVISIBLE);
                //clickTime 0表示第一次点分享 1表示第二次点分享
                if(clickTime==0){
                    clickTime=clickTime+1;
                    // Places the code bitmap, requested at 106 by 106, centred horizontally with
                    // its bottom 70 px above the snapshot's bottom edge. For example, a 720 by
                    // 1280 snapshot gives top = 1280 − 106 − 70 = 1104, wid = 614, and x = 307.
                    Bitmap bitmap = ImageCustomUtils.loadBitmapFromView(relative_cut);
                    Bitmap bmpCode = ImageCustomUtils.readBitMap(mContext, R.mipmap.share_qr_code);
                    Bitmap bitmapCode = ImageCustomUtils.zoomImg(bmpCode, 106, 106);
                    int top;
                    int bitmapWidth = bitmap.getWidth();
                    int bitmapCodeWidth = bitmapCode.getWidth();
                    int bitmapHeight = bitmap.getHeight();
                    int bitmapCodeHeight = bitmapCode.getHeight();
                    top=bitmapHeight-bitmapCodeHeight-70;
                    int  wid=bitmapWidth-bitmapCodeWidth;
                    bitmapCode = ImageCustomUtils.mergeBitmap(bitmap, bitmapCode,wid/2.0F, top);
                    bitmapListenner.shareImage(bitmapCode,position);
                }else {
                    Bitmap bitmap2 = ImageCustomUtils.loadBitmapFromView(relative_cut);
                    bitmapListenner.shareImage(bitmap2,position);

                }
            }
        });
        container.addView(view);
        return view;
    }

    /**
     * Setting 0 makes the next share tap on any page merge the QR code again.
     */
    public void setTimes(int time){
        clickTime=time;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view that instantiateItem returned, which isViewFromObject matches by
        // identity.
        container.removeView((View) object);
    }

    public ShareBitmapListenner bitmapListenner;

    public void setBitmapListenner(ShareBitmapListenner bitmapListenner){
       this.bitmapListenner=bitmapListenner;
    }

    public interface ShareBitmapListenner{
        void shareImage(Bitmap bitmap,int postiton);
    }

    /**
     * Gives the colour of a page's top and bottom divider lines. Types 3 and 4 share a colour, and
     * any type outside 1 to 5 gets type 1's.
     */
    private String getTextColor(int type){
        String color="#846D8C";
        if(type==1){
            color="#846D8C";
        }else  if(type==2){
            color="#857445";
        }else  if(type==3){
            color="#626A6B";
        }else  if(type==4){
            color="#626A6B";
        }else  if(type==5){
            color="#725F52";
        }
        return color;
    }
}
