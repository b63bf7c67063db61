/*
 * Shows each media item except the first as a full-width 16:9 picture with a title in a
 * RecyclerView. The constructor keeps a view of the caller's list from index 1 onward.
 * onCreateViewHolder inflates item_action_pic and binds its views through ButterKnife, and
 * onBindViewHolder sizes and fills them. Row clicks go to the listener set with
 * setOnPicItemClickListener, with a position that indexes the shortened list.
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
import cn.gov.mivatra.online.bean.MediasBean;
import cn.gov.mivatra.utils.AppUtils;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.DeviceParameter;

import com.bumptech.glide.Glide;

import java.util.List;

public class ActionPicsAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<MediasBean> _mideas;
    private OnRecyclerItemClickListener onRecyclerItemClickListener;


    public ActionPicsAdapter(Context context, List<MediasBean> _mideas) {
        this.context = context;
        // subList returns a view backed by the caller's list, starting at element 1, so a list of
        // 4 media gives 3 rows. An empty list makes subList(1, 0) throw IndexOutOfBoundsException.
        this._mideas = _mideas.subList(1, _mideas.size());
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_action_pic, parent, false);
        return new ActionPicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ActionPicViewHolder) {

            ActionPicViewHolder actionPicViewHolder = (ActionPicViewHolder) holder;
            // With an empty list getItemCount is 0, so this return only matters if binding is
            // reached anyway.
            if (CheckUtils.isEmptyList(_mideas)) return;
            MediasBean mediasBean = _mideas.get(position);

            String attach = mediasBean.getAttach();
            String title = mediasBean.getTitle();

            ViewGroup.LayoutParams params = actionPicViewHolder.iv_action_item_pic.getLayoutParams();
            // The width is the screen width minus AppUtils.dp2px(32), and the height keeps 16:9 by
            // integer division. For a 1080 screen and a 96 margin, the width is 984 and 984 * 9 /
            // 16 gives 553.
            params.width = DeviceParameter.getIntScreenWidth() - AppUtils.dp2px(16 * 2f);
            params.height = params.width * 9 / 16;
            actionPicViewHolder.iv_action_item_pic.setLayoutParams(params);

            Glide.with(context)
                    .load(attach)
                    .into(actionPicViewHolder.iv_action_item_pic);


            actionPicViewHolder.tv_action_item_title.setText(title);

        }

    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as zero rows instead of failing on size().
        return CheckUtils.isEmptyList(_mideas) ? 0 : _mideas.size();
    }

    public void setOnPicItemClickListener(OnRecyclerItemClickListener onPicItemClickListener) {
        this.onRecyclerItemClickListener = onPicItemClickListener;
    }

    public interface OnRecyclerItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * The holder is a non-static inner class, so onClick reads the adapter's current listener and
     * a listener set after rows exist still gets their clicks.
     */
    class ActionPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.iv_action_item_pic)
        ImageView iv_action_item_pic;

        @BindView(R.id.tv_action_item_title)
        TextView tv_action_item_title;

        public ActionPicViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onRecyclerItemClickListener != null) {
                // getLayoutPosition indexes the shortened list, so position 0 means the caller's
                // element 1.
                onRecyclerItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }
}
