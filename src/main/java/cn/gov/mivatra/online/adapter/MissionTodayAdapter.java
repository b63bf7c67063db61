/*
 * Drives an expandable list of schedule groups: each MyClassScheduleBean is a group, and its
 * children appear as rows that show only a title. The count methods guard against a null or empty
 * list, while the getters and views index into it directly and rely on the counts to keep indexes
 * in range. Group rows show the name and an up or down arrow depending on whether the group is
 * expanded. Both row kinds keep their looked-up views in a holder stored in the view's tag.
 */
package cn.gov.mivatra.online.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.gov.mivatra.R;
import cn.gov.mivatra.online.bean.MyClassScheduleBean;
import cn.gov.mivatra.utils.CheckUtils;

import java.util.List;

public class MissionTodayAdapter extends BaseExpandableListAdapter {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Stored by reference from the constructor. There is no setter, so the contents change only
     * through the caller's own list.
     */
    private List<MyClassScheduleBean> myClassScheduleBeenList;

    public MissionTodayAdapter(Context context, List<MyClassScheduleBean> myClassScheduleBeanList) {
        this.context = context;
        this.myClassScheduleBeenList = myClassScheduleBeanList;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return CheckUtils.isEmptyList(myClassScheduleBeenList) ? 0 : myClassScheduleBeenList.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Zero when the outer list or this group's children list is null or empty, so a group
        // without children expands to nothing.
        return CheckUtils.isEmptyList(myClassScheduleBeenList) || CheckUtils.isEmptyList(myClassScheduleBeenList.get(i).getChildren()) ? 0 : myClassScheduleBeenList.get(i).getChildren().size();
    }

    @Override
    public Object getGroup(int i) {
        return myClassScheduleBeenList.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return myClassScheduleBeenList.get(i).getChildren().get(i1);
    }

    @Override
    public long getGroupId(int i) {
        // A group's id is its position.
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        // A child's id is its index inside its group, so the same id recurs across groups.
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int i, boolean b, View convertView, ViewGroup viewGroup) {
        GroupViewHolder vh = null;
        if (convertView == null) {
            vh = new GroupViewHolder();
            convertView = mInflater.inflate(R.layout.topic_group_item, null);
            vh.sortTitle = (TextView) convertView.findViewById(R.id.sortTitle);
            vh.expandImg = (ImageView) convertView.findViewById(R.id.expandImg);
            convertView.setTag(vh);
        } else {
            vh = (GroupViewHolder) convertView.getTag();
        }
        // When the list is null or empty the row is returned without a title or an arrow set.
        if (!CheckUtils.isEmptyList(myClassScheduleBeenList)) {
            String sortName = myClassScheduleBeenList.get(i).getName();
            vh.sortTitle.setText(sortName);
            // b is the expanded flag: the up arrow shows when the group is open and the down arrow
            // when it is closed. The arrow is set as the background, not the image source.
            if (b) {
                vh.expandImg.setBackgroundResource(R.drawable.up_arrow);
            } else {
                vh.expandImg.setBackgroundResource(R.drawable.down_arrow);
            }
        }
        return convertView;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View convertView, ViewGroup viewGroup) {
        CommonItemHolder commonItemHolder = null;
        if (convertView == null) {
            commonItemHolder = new CommonItemHolder();
            convertView = mInflater.inflate(R.layout.item_my_schedule_layout, null);
            commonItemHolder.myScheduleTitle = (TextView) convertView.findViewById(R.id.my_schedule_title);
            convertView.setTag(commonItemHolder);
        } else {
            commonItemHolder = (CommonItemHolder) convertView.getTag();
        }

        // This check covers only the outer list; the child index stays in range because
        // getChildrenCount sized the group.
        if (!CheckUtils.isEmptyList(myClassScheduleBeenList)) {
            MyClassScheduleBean.ChildrenBean childrenBean = myClassScheduleBeenList.get(i).getChildren().get(i1);
            commonItemHolder.myScheduleTitle.setText(childrenBean.getTitle());
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Every child row is selectable, so clicks on child rows are passed on to the list's
        // child-click handling.
        return true;
    }

    /**
     * Caches a group row's title and arrow views so a recycled row is not searched again.
     */
    private class GroupViewHolder {
        TextView sortTitle;
        ImageView expandImg;
    }

    private class CommonItemHolder {
        TextView myScheduleTitle;
    }

}
