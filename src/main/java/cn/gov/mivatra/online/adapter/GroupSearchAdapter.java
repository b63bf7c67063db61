/*
 * Lists group search results in a RecyclerView, reusing the recommended-group row layout. Each
 * item shows a rounded, center-cropped icon loaded by Glide, plus a name and an introduction.
 * setData swaps the list and redraws every item. Taps are not handled here: each holder passes the
 * clicked view and its layout position to the OnRecyclerViewItemClickListener last set, and does
 * nothing when none is set.
 */
package cn.gov.mivatra.online.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

import java.util.ArrayList;

/**
 * 搜索群组Adapter
 */
public class GroupSearchAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private ArrayList<GroupJoined.GroupIdListBean> _groups;

    public GroupSearchAdapter(Context context, ArrayList<GroupJoined.GroupIdListBean> groups) {
        super();
        mContext = context;
        _groups = groups;
    }

    /**
     * Replaces the backing list by reference and refreshes every item; passing null or an empty
     * list leaves zero items.
     */
    public void setData(ArrayList<GroupJoined.GroupIdListBean> groups) {
        _groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching gives the row layout params from the
        // RecyclerView, which then attaches the row itself.
        return new GroupItemHolder(LayoutInflater.from(mContext).inflate(R.layout.group_recommend_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only GroupItemHolder instances are bound; that is the only holder type
        // onCreateViewHolder returns.
        if (holder instanceof GroupItemHolder) {
            GroupItemHolder groupItemHolder = (GroupItemHolder) holder;
            GroupJoined.GroupIdListBean group = _groups.get(position);
            // The 4 dp radius is converted to pixels for the screen density before Glide rounds
            // the cropped icon.
            RequestOptions options = new RequestOptions().transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(4))));
            // A failed load shows the head_group drawable.
            Glide.with(mContext).load(group.getFaceUrl()).error(R.drawable.head_group).apply(options).into(groupItemHolder.cv_group_icon);
            // 名称
            String groupName = StringUtils.parseUTF8(group.getName());
            groupItemHolder.tv_group_name.setText(groupName);
            // 简介
            String groupIntroduction = StringUtils.parseUTF8(group.getIntroduction());
            groupItemHolder.tv_group_introduction.setText(groupIntroduction);
        }
    }

    @Override
    public int getItemCount() {
        return CheckUtils.isEmptyList(_groups) ? 0 : _groups.size();
    }

    class GroupItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.ll_group_item)
        RelativeLayout ll_group_item;
        @BindView(R.id.cv_group_icon)
        ImageView cv_group_icon;
        @BindView(R.id.tv_group_name)
        TextView tv_group_name;
        @BindView(R.id.tv_group_introduction)
        TextView tv_group_introduction;

        public GroupItemHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
            // The whole row view receives the click, not any one child view.
            convertView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (recyclerViewItemClickListener != null) {
                // getLayoutPosition gives the position as currently laid out, which can briefly
                // differ from the adapter position right after a data change.
                recyclerViewItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    /**
     * A single listener is shared by all holders and read at click time, so setting or replacing
     * it also affects rows already on screen.
     */
    private OnRecyclerViewItemClickListener recyclerViewItemClickListener;

    public void setRecyclerViewItemClickListener(OnRecyclerViewItemClickListener recyclerViewItemClickListener) {
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View v, int position);
    }
}
