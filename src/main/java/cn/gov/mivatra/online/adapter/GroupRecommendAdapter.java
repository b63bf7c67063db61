/*
 * Shows recommended groups in an AdapterView. Each row gets a rounded, center-cropped group icon
 * loaded with Glide, plus a name and an introduction, and tapping the row opens
 * GroupProfileNewActivity for that group. A GroupItemHolder is stored as each row's tag, so
 * getView inflates a new row only when no recycled view is passed in.
 */
package cn.gov.mivatra.online.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.online.bean.GroupJoined;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.StringUtils;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.qcloud.timchat.ui.GroupProfileNewActivity;

import java.util.ArrayList;

/**
 * 推荐群组Adapter
 */
public class GroupRecommendAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Backing list, held by reference; a null or empty list makes getCount report zero.
     */
    private ArrayList<GroupJoined.GroupIdListBean> _groups;

    public GroupRecommendAdapter(Context context, ArrayList<GroupJoined.GroupIdListBean> groups) {
        super();
        mContext = context;
        _groups = groups;
    }

    @Override
    public int getCount() {
        return CheckUtils.isEmptyList(_groups) ? 0 : _groups.size();
    }

    @Override
    public Object getItem(int position) {
        return _groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GroupItemHolder groupItemHolder;
        // A new row stores its holder in the tag and a recycled row reads it back, so every row
        // passed in here must have been created by this method.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.group_recommend_item, null);
            groupItemHolder = new GroupItemHolder(convertView);
            convertView.setTag(groupItemHolder);
        } else {
            groupItemHolder = (GroupItemHolder) convertView.getTag();
        }

        GroupJoined.GroupIdListBean group = _groups.get(position);
        // The 4 dp corner radius is converted to pixels for the current screen density before
        // Glide rounds the cropped image.
        RequestOptions options = new RequestOptions().transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(4))));
        // If the face URL fails to load, the head_group drawable is shown instead.
        Glide.with(mContext).load(group.getFaceUrl()).error(R.drawable.head_group).apply(options).into(groupItemHolder.cv_group_icon);
        //名称
        String groupName = StringUtils.parseUTF8(group.getName());
        groupItemHolder.tv_group_name.setText(groupName);
        // 简介
        String groupIntroduction = StringUtils.parseUTF8(group.getIntroduction());
        groupItemHolder.tv_group_introduction.setText(groupIntroduction);

        // A fresh listener is set on every bind and replaces the one left on a recycled row.
        groupItemHolder.ll_group_item.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GroupProfileNewActivity.class);
                // The list is read again at click time, so the id passed as "identify" is whatever
                // sits at this position when the row is tapped.
                intent.putExtra("identify", _groups.get(position).getGroupId());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    class GroupItemHolder {

        @BindView(R.id.ll_group_item)
        RelativeLayout ll_group_item;
        @BindView(R.id.cv_group_icon)
        ImageView cv_group_icon;
        @BindView(R.id.tv_group_name)
        TextView tv_group_name;
        @BindView(R.id.tv_group_introduction)
        TextView tv_group_introduction;

        private GroupItemHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
