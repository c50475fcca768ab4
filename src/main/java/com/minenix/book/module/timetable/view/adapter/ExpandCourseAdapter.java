/*
 * Feeds an ExpandableListView from a list of topic groups, each holding an optional list of course
 * children. Counts and items are read straight from the current list, which notifyData swaps out
 * before asking the list to redraw. Group rows show the topic name with an arrow icon that follows
 * the expanded state. Child rows show a descending index, a watch-status label with matching
 * colours, and the course title, with a badge image drawn after it when the course is flagged new.
 * The list view given to the constructor is kept only so getDockingState can ask whether a group
 * is expanded.
 */
package com.minenix.book.module.timetable.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.minenix.book.R;
import com.minenix.book.entity.CourseTableInfoVo;
import com.minenix.book.module.timetable.view.controller.IDockingController;

import java.util.ArrayList;
import java.util.List;

//可扩展的ListView适配器

public class ExpandCourseAdapter extends BaseExpandableListAdapter implements IDockingController {

    /**
     * Replaced by the constructor argument and again by notifyData; every count, item lookup and
     * bind reads this reference, so it must match what the list last drew.
     */
    private List<CourseTableInfoVo.TopicsBean> mGroupList = new ArrayList<>();

    private LayoutInflater mInflater;

    /**
     * Source of the colours and drawables used while binding child rows.
     */
    private Context mContext;
    private ExpandableListView mListView;

    public ExpandCourseAdapter(List<CourseTableInfoVo.TopicsBean> mGroupList, Context context, ExpandableListView mListViews) {
        this.mGroupList = mGroupList;
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mListView = mListViews;
    }

    /**
     * Swaps the list reference rather than copying into it, so later changes to the caller's list
     * show up on the next redraw.
     */
    public void notifyData(List<CourseTableInfoVo.TopicsBean> datas) {
        this.mGroupList = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mGroupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose child list is null reports zero children and so expands to nothing.
        return mGroupList.get(groupPosition).getCourseTableLevelTwoVo() == null ? 0 : mGroupList.get(groupPosition).getCourseTableLevelTwoVo().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mGroupList.get(groupPosition).getCourseTableLevelTwoVo().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions: group 2 has id 2, and child 0 of any group has id 0.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        HodlerViewFather hodlerViewFather;
        // A row is inflated once and its views are cached in its tag; a recycled row is only
        // re-filled below.
        if (convertView == null) {
            hodlerViewFather = new HodlerViewFather();
            convertView = mInflater.inflate(R.layout.group_view_item, parent, false);
            hodlerViewFather.group_view_title = (TextView) convertView.findViewById(R.id.group_view_title);
            hodlerViewFather.group_view_status_icon = (ImageView) convertView.findViewById(R.id.group_view_status_icon);
            convertView.setTag(hodlerViewFather);
        } else {
            hodlerViewFather = (HodlerViewFather) convertView.getTag();
        }
        // The arrow is set on every bind because a recycled row may come from a group in the other
        // state.
        if (isExpanded) {
            hodlerViewFather.group_view_status_icon.setImageResource(R.mipmap.new_expand_top);
        } else {
            hodlerViewFather.group_view_status_icon.setImageResource(R.mipmap.new_expand_bottom);
        }
        hodlerViewFather.group_view_title.setText(mGroupList.get(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        HolderView childrenView;
        if (convertView == null) {
            childrenView = new HolderView();
            convertView = mInflater.inflate(R.layout.child_view_item, parent, false);
            childrenView.child_view_title = (TextView) convertView.findViewById(R.id.child_view_title);
            childrenView.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
            childrenView.tv_index = (TextView) convertView.findViewById(R.id.tv_index);
            convertView.setTag(childrenView);
        } else {
            childrenView = (HolderView) convertView.getTag();
        }

        CourseTableInfoVo.TopicsBean topicsBean = mGroupList.get(groupPosition);
        List<CourseTableInfoVo.CourseTableLevelTwoVo> courseTableLevelTwoVo = topicsBean.getCourseTableLevelTwoVo();
        if (courseTableLevelTwoVo.size() > 0) {
            // Numbers children in reverse: with 5 children, position 0 shows 5 and position 4
            // shows 1.
            childrenView.tv_index.setText("" + (courseTableLevelTwoVo.size() - childPosition));
        }

        List<CourseTableInfoVo.CourseTableLevelTwoVo> children = mGroupList.get(groupPosition).getCourseTableLevelTwoVo();
        String title = children.get(childPosition).getCourse_title();
        boolean is_new = children.get(childPosition).isIs_new();

        int play_status = children.get(childPosition).getPlay_status();
        // Status 0 uses a fixed unwatched label, 1 shows the server's own status text in red, and
        // any other value uses a fixed watched label; title and index colours are set in each
        // branch too, since recycled rows keep old colours.
        if (play_status == 0) {
            childrenView.tv_state.setText("未观看");
            childrenView.tv_state.setTextColor(mContext.getResources().getColor(R.color.text_color_primary));
            childrenView.child_view_title.setTextColor(mContext.getResources().getColor(R.color.color_606060));
            childrenView.tv_index.setTextColor(mContext.getResources().getColor(R.color.color_606060));
        } else if (play_status == 1) {
            childrenView.tv_state.setText(children.get(childPosition).getPlay_status_txt());
            childrenView.tv_state.setTextColor(mContext.getResources().getColor(R.color.base_update_red));
            childrenView.child_view_title.setTextColor(mContext.getResources().getColor(R.color.color_B2B2B2));
            childrenView.tv_index.setTextColor(mContext.getResources().getColor(R.color.color_B2B2B2));
        } else {
            childrenView.tv_state.setText("已观看");
            childrenView.tv_state.setTextColor(mContext.getResources().getColor(R.color.color_B2B2B2));
            childrenView.child_view_title.setTextColor(mContext.getResources().getColor(R.color.color_B2B2B2));
            childrenView.tv_index.setTextColor(mContext.getResources().getColor(R.color.color_B2B2B2));
        }
        // Resource id of the badge shown after titles of new courses.
        int image = R.mipmap.new_class;
        if (is_new) {
            // the title is appended outside the format string so '%' in it is kept as text
            String html = "<img src='%1$s'>";
            // The resource id of the badge is written into src as a decimal number and parsed back
            // by the ImageGetter below. The title is escaped so it shows as plain text.
            String format = TextUtils.htmlEncode(String.valueOf(title)) + String.format(html, image);
            childrenView.child_view_title.setText(Html.fromHtml(format, new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String s) {
                    // Turns the src text back into the resource id that was written into the img
                    // tag.
                    int id = Integer.valueOf(s);
                    Drawable drawable = mContext.getResources().getDrawable(id);
                    // Bounds start 5 px in from the left and reach 5 px below the drawable's own
                    // height, leaving a gap before the title text.
                    drawable.setBounds(5, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight() + 5);
                    return drawable;
                }
            }, null));
        } else {
            // Plain text here, so a recycled row that showed a badge loses it.
            childrenView.child_view_title.setText(title);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public int getDockingState(int firstVisibleGroup, int firstVisibleChild) {
        // Returns 1 when the first visible item is a group header (child -1) of a collapsed group,
        // 2 when it is the last child of its group, and 3 otherwise; for a group with 4 children,
        // child 3 gives 2 and child 1 gives 3.
        return firstVisibleChild == -1 && !mListView.isGroupExpanded(firstVisibleGroup) ? 1
                : firstVisibleChild == getChildrenCount(firstVisibleGroup) - 1 ? 2
                : 3;
    }

    /**
     * Views of a child row, stored in the row's tag.
     */
    private class HolderView {

        TextView child_view_title;
        TextView tv_state;
        TextView tv_index;
    }

    /**
     * Views of a group row, stored in the row's tag.
     */
    private class HodlerViewFather {
        TextView group_view_title;
        ImageView group_view_status_icon;
    }


}
