/*
 * Lists the groups inside one GroupJoined object in a RecyclerView, one group_my_item row per
 * entry of its group id list. Each bind reads that list afresh from the object and shows the
 * group's face picture, name, introduction and member counts. A tap on a row reports its layout
 * position to the listener set with setItemClickListener.
 */
package cn.gov.mivatra.online.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.online.bean.GroupJoined;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.widget.CircleImageView;

import com.bumptech.glide.Glide;

public class GroupJoinedListAdapter extends RecyclerView.Adapter {

    private OnItemClickListener recyclerViewItemClickListener;
    private GroupJoined _groupJoined;
    private Context mContext;

    public GroupJoinedListAdapter(Context mContext, GroupJoined groupJoined) {
        this.mContext = mContext;
        this._groupJoined = groupJoined;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.group_my_item, parent, false);

        return new GroupItemHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GroupJoined.GroupIdListBean bean = _groupJoined.getGroupIdList().get(position);
        if (holder instanceof GroupItemHolder) {
            GroupItemHolder groupHolder = (GroupItemHolder) holder;

//绑定数据
            if (CheckUtils.isEmptyStr(bean.getFaceUrl())){
                groupHolder.sv_recommend_group_icon.setImageResource(R.drawable.head_group);
            }else {
                Glide.with(mContext)
                        .load(bean.getFaceUrl())
                        .error(R.drawable.moren_man)
                        .into(groupHolder.sv_recommend_group_icon);
            }


            groupHolder.tv_recommend_group_name.setText(bean.getName());
            groupHolder.tv_introduction.setText(bean.getIntroduction());
            // Shows current and maximum member counts on separate lines with a dashed line
            // between, for example 12 and 200 give "12", "----" and "200".
            groupHolder.tv_recommend_group_count.setText(
                    bean.getMemberNum()+"\n----\n"+bean.getMaxMemberNum());
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows when CheckUtils.isEmptyList reports the group id list empty; the GroupJoined
        // passed to the constructor is dereferenced on every call, so it must not be null.
        return CheckUtils.isEmptyList(_groupJoined.getGroupIdList())? 0 :_groupJoined.getGroupIdList().size();
    }

    class GroupItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.sv_recommend_group_icon)
        CircleImageView sv_recommend_group_icon;
        @BindView(R.id.tv_recommend_group_name)
        TextView tv_recommend_group_name;
        @BindView(R.id.tv_recommend_group_count)
        TextView tv_recommend_group_count;
        @BindView(R.id.tv_introduction)
        TextView tv_introduction;

        private GroupItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (recyclerViewItemClickListener != null) {
                // Rows ignore taps until a listener is set; the position reported is the row's
                // current layout position.
                recyclerViewItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        this.recyclerViewItemClickListener = onItemClickListener;
    }
}
