/*
 * Lays out the member-purchase list as a fixed header, a VIP-options row, a comment title, then
 * one row per comment and a bottom row. updateData swaps in a new purchase response and redraws
 * everything, while updateHead redraws only the header image. The VIP-options holder is kept so
 * the chosen role can be read back through getSelectedRole. Click listeners for that row are
 * copied into the holder when it is created.
 */
package com.minenix.book.module.purchaseMember.view;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.minenix.book.R;
import com.minenix.book.base.adapter.BaseRecyclerAdapter;
import com.minenix.book.entity.CommentVo;
import com.minenix.book.entity.VipPurchaseInfo;
import com.minenix.book.impl.OnCompatClickListener;
import com.minenix.book.module.media.course.view.MediaCommentViewHolder2;
import com.minenix.book.module.purchaseMember.contract.PurchaseContract;

import java.util.List;

public class PurchaseAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    private static final int ITEM_TYPE_HEADER = 1;			// 头部
    private static final int ITEM_TYPE_VIP_TYPE = 2;			// VIP选项
    private static final int ITEM_TYPE_COMMENT_TITLE = 3;		// 评论标题
    private static final int ITEM_TYPE_COMMENT = 4;			// 评论列表项
    private static final int ITEM_TYPE_BOTTOM = 5;			// 底部

    /**
     * Empty until updateHead supplies a URL, and the header binds whatever value is current.
     */
    private String imageHead="";

    private PurchaseMemberActivity mPurchaseMemberActivity;
    private PurchaseContract.Presenter mPresenter;

    private List<CommentVo> mCommentList;
    private List<VipPurchaseInfo.RolesVo> mRoles;
    private VipPurchaseInfo mVipPurchaseInfo;
    /**
     * Holds the most recently created VIP-options holder, which getSelectedRole reads from. It is
     * null until that row has been created.
     */
    private PurchaseSelectVipTypeViewHolder mVipViewHolder;

    private OnCompatClickListener mOnChangeTabClickListener;
    private OnCompatClickListener mOnBuyVipClickListener;

    public PurchaseAdapter(PurchaseMemberActivity purchaseMemberActivity, PurchaseContract.Presenter mPresenter,
                           int mProductType) {
        super(purchaseMemberActivity);
        this.mPurchaseMemberActivity=purchaseMemberActivity;
        this.mPresenter=mPresenter;
    }

    /**
     * Listeners reach the VIP-options holder only in onCreateViewHolder. Both setters must
     * therefore run before that row is first created to take effect.
     */
    public void setOnChangeTabClickListener(OnCompatClickListener listener) {
        this.mOnChangeTabClickListener = listener;
    }

    public void setOnBuyVipClickListener(OnCompatClickListener listener) {
        this.mOnBuyVipClickListener = listener;
    }

    public void updateData(VipPurchaseInfo vipPurchaseInfo) {
        mVipPurchaseInfo = vipPurchaseInfo;
        // The comment list and roles are taken from the response, which must not be null since its
        // getters are called directly.
        mCommentList = mVipPurchaseInfo.getComments();
        mRoles=mVipPurchaseInfo.getRoles();

        notifyDataSetChanged();
    }

    public void updateHead(String image) {
        this.imageHead = image;
        // The header always sits at position 0, so only that row is rebound.
        notifyItemChanged(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case ITEM_TYPE_VIP_TYPE:
                mVipViewHolder = new PurchaseSelectVipTypeViewHolder(getLayoutInflater().inflate(R.layout.item_purchase_select_vip_type, parent, false));
                mVipViewHolder.setOnChangeTabClickListener(mOnChangeTabClickListener);
                mVipViewHolder.setOnBuyVipClickListener(mOnBuyVipClickListener);

                viewHolder = mVipViewHolder;
                break;
            case ITEM_TYPE_COMMENT_TITLE:
                viewHolder = new PurchaseSelectCommentTitleViewHolder(getLayoutInflater().inflate(R.layout.item_purchase_select_comment_title, parent, false));
                break;
            case ITEM_TYPE_HEADER:
                viewHolder = new PurchaseSelectHeaderViewHolder(getLayoutInflater().inflate(R.layout.item_purchase_select_header, parent, false));
                break;
            case ITEM_TYPE_BOTTOM:
                viewHolder = new PurchaseSelectBottomViewHolder(getLayoutInflater().inflate(R.layout.item_purchase_bottom, parent, false));
                break;
            default:
                viewHolder = new MediaCommentViewHolder2(getLayoutInflater().inflate(R.layout.item_purchase_comment, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding dispatches on the holder class rather than the position, and the comment-title
        // and bottom holders get nothing bound.
        if (holder instanceof PurchaseSelectVipTypeViewHolder) {
            ((PurchaseSelectVipTypeViewHolder) holder).bindData(mPresenter,mRoles,mVipPurchaseInfo);
        }else if (holder instanceof MediaCommentViewHolder2) {
            if (mCommentList == null || mCommentList.isEmpty()) return;
            // Comments start at position 3, after the header, options and title rows. With two
            // comments, positions 3 and 4 map to indices 0 and 1.
            CommentVo commentVo = mCommentList.get(position - 3);
            ((MediaCommentViewHolder2) holder).bindData(commentVo);
        }
        else if (holder instanceof PurchaseSelectHeaderViewHolder) {
            ((PurchaseSelectHeaderViewHolder) holder).bindData(imageHead);
        }
    }


    @Override
    public int getItemCount() {
        // header, VIP options, comment title and bottom, plus the comments
        return 4 + (mCommentList == null ? 0 : mCommentList.size());
    }

    @Override
    public int getItemViewType(int position) {
        // bottomIndex stays -1, matching no position, while no comment list is loaded. With two
        // comments it is 5, the last of six rows.
        int bottomIndex = -1;
        if (mCommentList != null) {
            bottomIndex = mCommentList.size() + 3;
        }
        int itemType;
        if (position == 0) {
            itemType = ITEM_TYPE_HEADER;
        } else if (position == 1) {
            itemType = ITEM_TYPE_VIP_TYPE;
        } else if (position == 2) {
            itemType = ITEM_TYPE_COMMENT_TITLE;
        } else if (position == bottomIndex) {
            itemType = ITEM_TYPE_BOTTOM;
        } else {
            itemType = ITEM_TYPE_COMMENT;
        }
        return itemType;
    }

    public VipPurchaseInfo.RolesVo getSelectedRole() {
        // Returns null before any data has arrived; after that it delegates to the stored
        // VIP-options holder.
        return mVipPurchaseInfo != null ? mVipViewHolder.getSelectedRole() : null;
    }
}
