/*
 * Supplies group and child views for a docking, expandable list of course topics. Topics are
 * appended by addGroupData, and each topic's child lessons are attached later by addChilds at a
 * group index, so addGroupData must come first for that index to exist. Counts and lookups read
 * the children from the topic itself. getChildView renders a child's title, watch-state label and
 * colours, adding an inline icon for new lessons.
 */
package com.minenix.book.module.timetable.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minenix.book.R;
import com.minenix.book.entity.CourseTableInfoVo;

import java.util.ArrayList;
import java.util.List;

public class DemoDockingAdapterDataSource implements IDockingAdapterDataSource {
    private Context mContext;
    /**
     * Topics in display order; group positions index into this list.
     */
    private List<CourseTableInfoVo.TopicsBean> mGroupList = new ArrayList<>();
    private int mCurrentGroup = -1;

    public DemoDockingAdapterDataSource(Context context){
        mContext = context;

    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpand, View convertView, ViewGroup parent) {
        // Reuses the passed view when there is one, inflating only when none is given.
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.group_view_item,parent,false);
        }
        TextView titleView = (TextView) convertView.findViewById(R.id.group_view_title);
        titleView.setText(mGroupList.get(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        List<CourseTableInfoVo.CourseTableLevelTwoVo> children = mGroupList.get(groupPosition).getCourseTableLevelTwoVo();
        // Returns no view when the topic has no children yet, or when the index is negative or
        // greater than the list size.
        if (children==null||childPosition < 0 || childPosition > children.size()){
            return null;
        }
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.child_view_item,parent,false);
        }
        TextView child_view_title =  convertView.findViewById(R.id.child_view_title);
        TextView tv_state =  convertView.findViewById(R.id.tv_state);
        String title = children.get(childPosition).getCourse_title();
        boolean is_new = children.get(childPosition).isIs_new();
        int play_status = children.get(childPosition).getPlay_status();
        // Status 0 shows the unwatched label and 1 shows the supplied text; every other value
        // falls to the watched label, whereas the book adapter leaves other values untouched.
        if (play_status==0){
            tv_state.setText("未观看");
            tv_state.setTextColor(mContext.getResources().getColor(R.color.text_color_primary));
            child_view_title.setTextColor(mContext.getResources().getColor(R.color.color_606060));
        }else if (play_status==1){
            tv_state.setText(children.get(childPosition).getPlay_status_txt());
            tv_state.setTextColor(mContext.getResources().getColor(R.color.base_update_red));
            child_view_title.setTextColor(mContext.getResources().getColor(R.color.color_B2B2B2));
        }else {
            tv_state.setText("已观看");
            tv_state.setTextColor(mContext.getResources().getColor(R.color.color_B2B2B2));
            child_view_title.setTextColor(mContext.getResources().getColor(R.color.color_B2B2B2));
        }
        int  image=R.mipmap.new_class;
        if (is_new){
            // The escaped title comes first, then an img tag whose src is the icon's resource id,
            // which the ImageGetter parses back into an id to load the drawable.
            String html="%1$s<img src='%2$s'>";
            String format = String.format(html, TextUtils.htmlEncode(String.valueOf(title)), image);
            child_view_title.setText(Html.fromHtml(format, new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    int  id=Integer.valueOf(source);
                    Drawable d = mContext.getResources().getDrawable(id);
                    d.setBounds(5, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight() + 5);
                    return d;
                }
            }, null));
        }else {
            child_view_title.setText(title);
        }
        return convertView;
    }

    /**
     * Appends rather than replaces, so calling it twice with the same topics lists them twice.
     */
    public DemoDockingAdapterDataSource addGroupData(List<CourseTableInfoVo.TopicsBean> topicsBean){
        mGroupList.addAll(topicsBean);
        return this;
    }

    /**
     * Sets the child list on the topic object itself; a position outside the group list throws.
     */
    public DemoDockingAdapterDataSource addChilds(List<CourseTableInfoVo.CourseTableLevelTwoVo> child,int position){
        mGroupList.get(position).setCourseTableLevelTwoVo(child);

        return this;

    }

    @Override
    public int getGroupCount() {
        return mGroupList.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        // Returns 0 when the group entry or its child list is null.
        List<CourseTableInfoVo.CourseTableLevelTwoVo> children = mGroupList.get(groupPosition)!=null ? mGroupList.get(groupPosition).getCourseTableLevelTwoVo():null;
        return children!=null ? children.size():0;
    }

    @Override
    public List<CourseTableInfoVo.CourseTableLevelTwoVo> getGroup(int groupPosition) {
        // Returns the topic's child list, not the topic.
        return mGroupList.get(groupPosition)!=null ? mGroupList.get(groupPosition).getCourseTableLevelTwoVo():null;
    }

    @Override
    public CourseTableInfoVo.CourseTableLevelTwoVo getChild(int groupPosition, int childPosition) {
        if(mGroupList.get(groupPosition)!=null){
            List<CourseTableInfoVo.CourseTableLevelTwoVo> group = mGroupList.get(groupPosition).getCourseTableLevelTwoVo();
            // Child indexes out of range give null instead of throwing.
            if (childPosition < 0 || childPosition >= group.size()) {
                return null;
            }
            return group.get(childPosition);
        }else {
            return null;
        }
    }
}
