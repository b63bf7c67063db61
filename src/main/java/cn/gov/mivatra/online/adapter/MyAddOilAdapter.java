/*
 * Fills a RecyclerView with "add oil" messages. Each row shows the sender's avatar and name, the
 * time, and the first picture of the related dynamic. onCreateViewHolder inflates a row into an
 * AddOilItemHolder, whose constructor binds the views and makes the whole row clickable;
 * onBindViewHolder then fills that holder for a position. A tap on the avatar opens UserActivity
 * for the sender, and a tap elsewhere on the row goes to the optional listener set through
 * setRecyclerViewItemClickListener.
 */
package cn.gov.mivatra.online.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.online.bean.AddOilBean;
import cn.gov.mivatra.online.ui.activity.UserActivity;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.TimeUtils;
import cn.gov.mivatra.widget.CircleImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class MyAddOilAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Stored by reference and not copied; null or empty counts as zero items. Swapping it with the
     * setter does not refresh the view on its own.
     */
    private ArrayList<AddOilBean> _AddOilArrayList;

    public void set_AddOilArrayList(ArrayList<AddOilBean> _AddOilArrayList) {
        this._AddOilArrayList = _AddOilArrayList;
    }

    public MyAddOilAdapter(Context context, ArrayList<AddOilBean> addOilBeans) {
        this.mContext = context;
        this._AddOilArrayList = addOilBeans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent with attachToRoot false, so the row gets the parent's layout
        // params but is left for RecyclerView to attach.
        return new AddOilItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_mymsg_addoil, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The item is read before the type check. onCreateViewHolder only ever builds
        // AddOilItemHolder, so the check always passes.
        AddOilBean _addOilBean = _AddOilArrayList.get(position);
        if (holder instanceof AddOilItemHolder) {
            final AddOilItemHolder _h = (AddOilItemHolder) holder;
            String user_icon = _addOilBean.getUser_photo();
            // moren_man is shown when the avatar load fails.
            Glide.with(mContext)
                    .load(user_icon)
                    .error(R.drawable.moren_man)
                    .into(_h.sv_user_icon);
            // Captured as final so the avatar listener, which outlives this call, opens the
            // profile of the sender bound here.
            final String user_identifier = _addOilBean.getUser_identifier();
            _h.sv_user_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent mIntent = new Intent(mContext, UserActivity.class);
                    mIntent.putExtra(UserActivity.IDENTIFIER, user_identifier);
                    mContext.startActivity(mIntent);
                }
            });
            // first picture of the dynamic, or the default image
            String _image = _addOilBean.getDynamic() == null ? null : _addOilBean.getDynamic().getImagex_content();
            // Only the first of the comma-separated images is loaded ("x.jpg,y.jpg" gives x.jpg).
            // gfdy_v is shown when that load fails, when there is no dynamic, or when it has no
            // images.
            if (!CheckUtils.isEmptyStr(_image)) {
                String[] arr_images = _image.split(",");
                Glide.with(mContext)
                        .load(arr_images[0])
                        .error(R.mipmap.gfdy_v)
                        .into(_h.iv_pic);
            } else {
                _h.iv_pic.setImageResource(R.mipmap.gfdy_v);
            }
            String _user_name = _addOilBean.getUser_name();
            // The time is shown down to minutes through formatYMDHM.
            long _addoil_time = _addOilBean.getCreate_time();
            _h.tv_user_name.setText(_user_name);
            _h.tv_time.setText(TimeUtils.formatYMDHM(_addoil_time));

        }
    }

    @Override
    public int getItemCount() {
        return CheckUtils.isEmptyList(_AddOilArrayList) ? 0 : _AddOilArrayList.size();
    }

    /**
     * Null until set, and row clicks are ignored until then.
     */
    private OnRecyclerViewItemClickListener recyclerViewItemClickListener;

    public void setRecyclerViewItemClickListener(OnRecyclerViewItemClickListener recyclerViewItemClickListener) {
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    class AddOilItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.sv_user_icon)
        CircleImageView sv_user_icon;

        @BindView(R.id.iv_pic)
        ImageView iv_pic;

        @BindView(R.id.tv_user_name)
        TextView tv_user_name;

        @BindView(R.id.tv_time)
        TextView tv_time;

        private AddOilItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The whole row view is clickable, while the avatar has its own listener set on each
            // bind.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (recyclerViewItemClickListener != null) {
                // getLayoutPosition is the position as currently laid out, so after items change
                // it can differ from the position this holder was bound with.
                recyclerViewItemClickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }

}
