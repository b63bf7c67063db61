/*
 * Shows a list of StateBean posts as rows that all use one layout. Each row shows the post text,
 * its creation date, the first image as background and a marker when the post has video. The list
 * can be swapped through set_states. Row clicks go to an optional listener with the row's layout
 * position.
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
import cn.gov.mivatra.online.bean.StateBean;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.StringUtils;
import cn.gov.mivatra.utils.TimeUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class StateRecentAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Held by reference; set_states replaces it without calling notifyDataSetChanged, so the
     * caller must notify for the rows to redraw.
     */
    private List<StateBean> _states;
    private OnRecyclerItemClickListener onRecyclerItemClickListener;


    public StateRecentAdapter(Context context, List<StateBean> states) {
        this.context = context;
        this._states = states;
    }


    public void set_states(List<StateBean> all_homeStateList) {
        this._states = all_homeStateList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View item = LayoutInflater.from(context).inflate(R.layout.state_recent_item, parent, false);

        return new RecentStateViewHolder(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof RecentStateViewHolder) {

            RecentStateViewHolder recentStateViewHolder = (RecentStateViewHolder) holder;

            // Nothing is bound while the list is empty; getItemCount makes the same check and then
            // reports 0.
            if (!CheckUtils.isEmptyList(_states)) {

                StateBean stateBean = _states.get(position);

                String text_content = stateBean.getText_content();
                String textStr = StringUtils.parseUTF8(text_content);
                recentStateViewHolder.tv_state_des.setText(textStr);

                recentStateViewHolder.tv_state_des.setText(textStr);

                long create_time = stateBean.getCreate_time();
                String time = TimeUtils.formatYMD(create_time);

                recentStateViewHolder.tv_recent_state_time.setText(time);


                String video_content = stateBean.getVideo_content();
                ArrayList<String> images = stateBean.getImages();

                // Only the first image is used as the background. With no images, iv_state_bg is
                // cleared.
                if (!CheckUtils.isEmptyList(images)) {
                    String img_url = images.get(0);
                    // If the URL fails to load, Glide shows the moren_man drawable instead.
                    Glide.with(context).load(img_url)
                            .error(R.drawable.moren_man)
                            .into(recentStateViewHolder.iv_state_bg);
                } else {
                    // Clearing through Glide first cancels any load still pending for this view
                    // from an earlier bind, so a late result cannot fill the background after it
                    // was emptied.
                    Glide.with(context).clear(recentStateViewHolder.iv_state_bg);
                    recentStateViewHolder.iv_state_bg.setImageDrawable(null);
                }

                // Both branches set visibility because holders are reused: a row without
                // video_content must hide a marker that a previous post left visible.
                if (CheckUtils.isEmptyStr(video_content)) {
                    recentStateViewHolder.iv_isVideo.setVisibility(View.GONE);
                } else {
                    recentStateViewHolder.iv_isVideo.setVisibility(View.VISIBLE);
                }


            }
        }


    }

    @Override
    public int getItemCount() {
        // Same emptiness check as in onBindViewHolder, so a list judged empty gives no rows at
        // all.
        return CheckUtils.isEmptyList(_states) ? 0 : _states.size();
    }

    class RecentStateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.iv_state_bg)
        ImageView iv_state_bg;

        @BindView(R.id.iv_isVideo)
        ImageView iv_isVideo;

        @BindView(R.id.tv_recent_state_time)
        TextView tv_recent_state_time;

        @BindView(R.id.tv_state_des)
        TextView tv_state_des;


        public RecentStateViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
            view.setOnClickListener(this);

        }


        @Override
        public void onClick(View view) {
            // Looked up at click time, so setOnItemClickListener works whether it is called before
            // or after the rows are built. With no listener, clicks do nothing.
            if (null != onRecyclerItemClickListener) {
                onRecyclerItemClickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    // 定义接口
    public interface OnRecyclerItemClickListener {
        public void onItemClick(View view, int position);
    }
}
