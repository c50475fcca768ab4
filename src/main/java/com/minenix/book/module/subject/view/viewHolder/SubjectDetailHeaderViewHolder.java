/*
 * Fills the header row of a topic detail list with a title, a formatted view count, a collapsible
 * description and a collection toggle. bindData does nothing on a null topic; otherwise it hides
 * the collapse control, wires the expand span and the collapse control to each other, and draws
 * the collection state. A tap on the collection toggle either opens a login route when no user
 * token is stored, or flips the flag on the shared TopicDetailVo, asks the presenter to send the
 * matching action, and redraws the toggle through updateCollectionView.
 */
package com.minenix.book.module.subject.view.viewHolder;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.minenix.book.R;
import com.minenix.book.entity.TopicDetailVo;
import com.minenix.book.module.subject.contract.SubjectContract;
import com.minenix.book.util.UserUtils;
import com.minenix.book.widget.textview.EllipsezeTextView;

/**
 * @description: SubjectDetailHeaderViewHolder
 */

public class SubjectDetailHeaderViewHolder extends RecyclerView.ViewHolder {

    private TextView mSubjectDetailTitleTV, mLearnedCountTV, mCollectionTV;

    private EllipsezeTextView mSubjectDetailSimpleIntroduceTV;
    /**
     * The collapse control, shown only after the description's expand span is tapped.
     */
    private View mViewPickup;

    public SubjectDetailHeaderViewHolder(View itemView) {
        super(itemView);

        mSubjectDetailTitleTV = itemView.findViewById(R.id.tv_subject_detail_title);
        mLearnedCountTV = itemView.findViewById(R.id.tv_learned_count);
        mSubjectDetailSimpleIntroduceTV = itemView.findViewById(R.id.tv_subject_detail_simple_introduce);
        mCollectionTV = itemView.findViewById(R.id.tv_collection);
        mViewPickup = itemView.findViewById(R.id.tv_packup);


    }

    public void bindData(final TopicDetailVo topicDetailVo, SubjectContract.Presenter presenter) {
        if (topicDetailVo != null) {
            // Hidden on every bind, since a reused holder may still show the control from an
            // earlier expand.
            mViewPickup.setVisibility(View.GONE);
            Resources resources = mSubjectDetailTitleTV.getContext().getResources();

            mSubjectDetailTitleTV.setText(topicDetailVo.getTopicName());
            mLearnedCountTV.setText(String.format(resources.getString(R.string.learn_count_format), topicDetailVo.getTopicViews()));

            //展开按钮
            mSubjectDetailSimpleIntroduceTV.setSpanClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Tapping the expand span in the description reveals the collapse control.
                    mViewPickup.setVisibility(View.VISIBLE);
                }
            }).setTextString(topicDetailVo.getTopicDescription());

            //收起按钮
            mViewPickup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Hides the control and re-applies the description text with the same call
                    // bindData uses for the first display.
                    mViewPickup.setVisibility(View.GONE);
                    mSubjectDetailSimpleIntroduceTV.setTextString(topicDetailVo.getTopicDescription());
                }
            });

            updateCollectionView(resources, topicDetailVo.isUserCollectionStatus());
            mCollectionTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null or empty token opens the route and leaves the collection state
                    // unchanged.
                    if (TextUtils.isEmpty(UserUtils.readUserToken()))
                    {
                        ARouter.getInstance().build("/sayxs/WechatActivity").navigation();
                    } else {
                        // The flag is flipped on the entity before the request, so the action sent
                        // and the redraw both read the new value: a collected topic becomes false
                        // and sends dislike, an uncollected one becomes true and sends like.
                        topicDetailVo.setUserCollectionStatus(!topicDetailVo.isUserCollectionStatus());
                        String action = topicDetailVo.isUserCollectionStatus() ? "like" : "dislike";
                        // 走接口
                        presenter.updateCollectionStatus(action);
                        // 更新View
                        updateCollectionView(resources, topicDetailVo.isUserCollectionStatus());
                    }

                }
            });
        }
    }

    /**
     * Each branch sets the icon bounds to its minimum size, which setCompoundDrawables needs
     * because it draws a drawable with the bounds it already has.
     */
    private void updateCollectionView(Resources resources, boolean isUserCollected) {
        // 更新View
        if (isUserCollected) {
            Drawable collectedDrawable = resources.getDrawable(R.mipmap.ic_collected);
            collectedDrawable.setBounds(0, 0, collectedDrawable.getMinimumWidth(), collectedDrawable.getMinimumHeight());
            mCollectionTV.setCompoundDrawables(collectedDrawable, null, null, null);
            mCollectionTV.setText(resources.getString(R.string.has_collected));
            mCollectionTV.setTextColor(resources.getColor(R.color.pink));
        } else {
            Drawable uncollectedDrawable = resources.getDrawable(R.mipmap.ic_uncollected);
            uncollectedDrawable.setBounds(0, 0, uncollectedDrawable.getMinimumWidth(), uncollectedDrawable.getMinimumHeight());
            mCollectionTV.setCompoundDrawables(uncollectedDrawable, null, null, null);
            mCollectionTV.setText(resources.getString(R.string.collection));
            mCollectionTV.setTextColor(resources.getColor(R.color.text_color));
        }
    }
}
