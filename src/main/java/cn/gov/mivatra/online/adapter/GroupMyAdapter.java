/*
 * Shows a list of GroupProfile groups in a RecyclerView using the group_my_item row layout. Each
 * bind loads the group avatar through Glide with a crop and rounded corners, sets the name and
 * introduction, and shows an unread badge only when the unread count is above zero. A tap on a row
 * reports its current layout position to the listener set with setRecyclerViewItemClickListener,
 * and the list passed to the constructor is read on every bind and count.
 */
package cn.gov.mivatra.online.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.utils.CheckUtils;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.qcloud.timchat.model.GroupProfile;

import java.util.List;

public class GroupMyAdapter extends RecyclerView.Adapter {

    private OnRecyclerViewItemClickListener recyclerViewItemClickListener;
    private List<GroupProfile> _groupBeanList;
    private Context mContext;

    LayoutInflater inflater;

    public GroupMyAdapter(Context mContext, List<GroupProfile> groups) {
        this.mContext = mContext;
        this._groupBeanList = groups;
        inflater = LayoutInflater.from(this.mContext);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.group_my_item, parent, false);

        return new GroupItemHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GroupItemHolder) {
            GroupItemHolder groupHolder = (GroupItemHolder) holder;

            final GroupProfile groupBean = _groupBeanList.get(position);

            // Built on each bind: the image is first center-cropped to the view's size, then
            // rounded with a 4 dp radius converted to pixels, so the corners are cut from the
            // final cropped picture.
            com.bumptech.glide.request.RequestOptions options = new RequestOptions()
                    .transform(new MultiTransformation(new CenterCrop(),new RoundedCorners(ConvertUtils.dp2px(4))));


            // If loading the avatar fails, the head_group drawable is shown in its place.
            Glide.with(mContext)
                    .load(groupBean.getAvatarUrl())
                    .error(R.drawable.head_group)
                    .apply(options)
                    .into(groupHolder.sv_recommend_group_icon);

            groupHolder.tv_recommend_group_name.setText(groupBean.getName());
            // getProfile() must return an object for every group, since its introduction is read
            // without a check.
            groupHolder.tv_introduction.setText(groupBean.getProfile().getGroupIntroduction());

            final int unreadCount = groupBean.getUnreadNum();
            // Zero or negative counts hide the badge; 1 to 99 show the number, and anything above
            // shows "99+", so 7 gives "7" and 150 gives "99+".
            if (unreadCount > 0) {
                groupHolder.tv_unread_count.setVisibility(View.VISIBLE);
                if (unreadCount > 99) {
                    groupHolder.tv_unread_count.setText("99+");
                } else {
                    groupHolder.tv_unread_count.setText(unreadCount + "");
                }
            } else {
                // Hiding in this branch also clears a badge left visible by the group this
                // recycled holder showed before.
                groupHolder.tv_unread_count.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows when CheckUtils.isEmptyList reports the list empty; otherwise one row per
        // GroupProfile.
        return CheckUtils.isEmptyList(_groupBeanList)? 0 :_groupBeanList.size();
    }

    class GroupItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.sv_recommend_group_icon)
        ImageView sv_recommend_group_icon;
        @BindView(R.id.tv_recommend_group_name)
        TextView tv_recommend_group_name;
        @BindView(R.id.tv_recommend_group_count)
        TextView tv_recommend_group_count;
        @BindView(R.id.tv_introduction)
        TextView tv_introduction;
        @BindView(R.id.tv_unread_count)
        TextView tv_unread_count;

        private GroupItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored until a listener is set.
            if (recyclerViewItemClickListener != null) {
                recyclerViewItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setRecyclerViewItemClickListener(OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.recyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }
}
