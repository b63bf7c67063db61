/*
 * Lists the posts made for a mission. Each row shows the first attached picture, the post text,
 * the poster's avatar and name, and the like count. The list comes from the constructor or from
 * setAuthoritativeDataList, which redraws all rows. Binding reads one MissionShow per position,
 * and clicks report the view and its layout position to the listener set with
 * setOnItemClickListener.
 */
package cn.gov.mivatra.online.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.online.bean.MissionShow;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.StringUtils;
import cn.gov.mivatra.widget.CircleImageView;

import com.bumptech.glide.Glide;

import java.util.List;

public class ActivityPartinAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<MissionShow> missionShows;

    private OnRecyclerItemClickListener onRecyclerItemClickListener;

    public ActivityPartinAdapter(Context mContext, List<MissionShow> missionShows) {
        this.mContext = mContext;
        this.missionShows = missionShows;
    }

    /**
     * Swaps the list reference and refreshes every row; the new list is not copied.
     */
    public void setAuthoritativeDataList(List<MissionShow> missionShows) {
        this.missionShows = missionShows;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return CheckUtils.isEmptyList(missionShows) ? 0 : missionShows.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_topic_partin, parent, false);
        return new PartinViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PartinViewHolder) {
            PartinViewHolder partinViewHolder = (PartinViewHolder) holder;
            // getItemCount is already 0 for an empty list, so this return only matters if binding
            // is reached anyway.
            if (CheckUtils.isEmptyList(missionShows))
                return;
            MissionShow missionShow = missionShows.get(position);

            String imageContent = missionShow.getImagex_content();
            // The image field can hold several comma-separated URLs, and only the first is shown:
            // "a.jpg,b.jpg" loads a.jpg.
            if (!CheckUtils.isEmptyStr(imageContent)) {
                String[] splits = imageContent.split(",");
                String firstImg = splits[0];
                Glide.with(mContext).load(firstImg).into(partinViewHolder.showPicImg);
            } else {
                // With no image, a null load still replaces any request left from the row this
                // recycled holder showed before, so that row's picture does not stay.
                Glide.with(mContext).load((String) null).into(partinViewHolder.showPicImg);
            }

            // The text content goes through StringUtils.parseUTF8 before it reaches the title
            // view.
            String text = StringUtils.parseUTF8(missionShow.getText_content());
            partinViewHolder.showPicTitle.setText(text);
            Glide.with(mContext).load(missionShow.getUser_photo()).into(partinViewHolder.userImg);
            partinViewHolder.userName.setText(missionShow.getUser_name());
            // Concatenating with "" passes text to setText; an int passed alone would be read as a
            // string resource id.
            partinViewHolder.userPraise.setText(missionShow.getGood() + "");

        }
    }


    public void setOnItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    public interface OnRecyclerItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * The holder is an inner class, so each click checks the adapter's current listener and does
     * nothing while none is set.
     */
    class PartinViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.iv_showPicImg)
        ImageView showPicImg;

        @BindView(R.id.tv_showPicTitle)
        TextView showPicTitle;

        @BindView(R.id.cv_userImg)
        CircleImageView userImg;

        @BindView(R.id.tv_userName)
        TextView userName;

        @BindView(R.id.tv_userPraise)
        TextView userPraise;

        public PartinViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onRecyclerItemClickListener != null) {
                // The position comes from getLayoutPosition, the row's place in the layout as
                // currently drawn.
                onRecyclerItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }
}
