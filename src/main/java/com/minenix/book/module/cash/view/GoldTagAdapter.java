/*
 * Lists type tags, each row showing one of two TextViews depending on whether its bean is
 * selected. A tap on either view reports the row position to the TagClickListenner. The adapter
 * never changes a bean's selection itself, so the caller has to update isSelected and refresh the
 * list for the highlight to move.
 */
package com.minenix.book.module.cash.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.minenix.book.R;
import com.minenix.book.base.adapter.BaseRecyclerAdapter;
import com.minenix.book.entity.GoldTypeVo;

import java.util.List;

public class GoldTagAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    /**
     * Holds the caller's list by reference from the constructor, so changes to it show up after a
     * notify; a null list gives zero items.
     */
    private List<GoldTypeVo.DataBean> mList;
    private Context mContext;
    public GoldTagAdapter(Context context, List<GoldTypeVo.DataBean> commonProductVos) {
        super(context);
        this.mContext=context;
        this.mList=commonProductVos;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GlodTagViewHolder signTagViewHolder=new GlodTagViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_gold_tag,parent,false));
        return signTagViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((GlodTagViewHolder)holder).bindData(mList.get(position));


    }

    @Override
    public int getItemCount() {
        return mList==null?0:mList.size();
    }

     class GlodTagViewHolder extends RecyclerView.ViewHolder{
        TextView tv_tag1,tv_tag2;

         public GlodTagViewHolder(View itemView) {
             super(itemView);
             tv_tag1= (TextView) itemView.findViewById(R.id.tv_tag1);
             tv_tag2= (TextView) itemView.findViewById(R.id.tv_tag2);
         }

        /**
         * Exactly one of the two tag views is visible: tv_tag1 when the bean is selected and
         * tv_tag2 when it is not. Both get the same type text, so switching between them does not
         * change the wording.
         */
        void bindData(GoldTypeVo.DataBean dataBeans){
               boolean click= dataBeans.isSelected();
               if(click){
                   tv_tag1.setVisibility(View.VISIBLE);
                   tv_tag2.setVisibility(View.GONE);

              }else {
                   tv_tag1.setVisibility(View.GONE);
                   tv_tag2.setVisibility(View.VISIBLE);
              }
            tv_tag1.setText(dataBeans.getType());
            tv_tag2.setText(dataBeans.getType());
            tv_tag1.setOnClickListener(new View.OnClickListener() {
                 @Override
                 @Instrumented
                 public void onClick(View view) {
                     VdsAgent.onClick(this, view);
                     // Taps are ignored until setClickListenner has been called; the reported
                     // position is read at click time through getAdapterPosition.
                     if(clickListenner!=null){
                         clickListenner.onClick(getAdapterPosition());
                     }
                 }
             });
            tv_tag2.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    if(clickListenner!=null){
                        clickListenner.onClick(getAdapterPosition());
                    }
                }
            });
        }
    }


     /**
      * Optional tap receiver that gets the adapter position of the tapped tag row.
      */
     public TagClickListenner clickListenner;
    public void setClickListenner(TagClickListenner clickListenner){
        this.clickListenner=clickListenner;
    }
    public interface TagClickListenner {
        void  onClick(int position);
    }

}
