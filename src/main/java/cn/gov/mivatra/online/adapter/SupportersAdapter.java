/*
 * Lists supporters as rows showing each one's name and photo. Tapping the photo opens UserActivity
 * for that supporter directly. A tap elsewhere on the row goes to the optional item listener with
 * the row's layout position.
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
import cn.gov.mivatra.online.bean.Supporter;
import cn.gov.mivatra.online.ui.activity.UserActivity;
import cn.gov.mivatra.utils.CheckUtils;

import com.bumptech.glide.Glide;

import java.util.List;

public class SupportersAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Kept by reference with no setter, so any change has to be made to this same list and then
     * notified.
     */
    private List<Supporter> supporterList;



    private OnRecyclerItemClickListener onRecyclerItemClickListener;

    public SupportersAdapter(Context context, List<Supporter> supporterList) {
        this.context = context;
        this.supporterList = supporterList;
    }

    public interface OnRecyclerItemClickListener{
        public void onItemClick(View view,int position);
    }

    @Override
    public int getItemCount() {
        return CheckUtils.isEmptyList(supporterList)?0:supporterList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(context).inflate(R.layout.item_supporter, parent, false);
        return new SupporterViewHolder(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SupporterViewHolder){
            SupporterViewHolder supporterViewHolder = (SupporterViewHolder) holder;

            if (!CheckUtils.isEmptyList(supporterList)){

                Supporter supporter = supporterList.get(position);
                // Final so the click listener below can capture it; each bind captures the
                // identifier of the supporter now at this position.
                final String user_identifier = supporter.getUser_identifier();
                String user_name = supporter.getUser_name();
                final String user_photo = supporter.getUser_photo();

                supporterViewHolder.tv_item_supporter.setText(user_name);

                    // When the photo fails to load, Glide falls back to the moren_man drawable.
                    Glide.with(context).load(user_photo).error(R.drawable.moren_man)
                            .into(supporterViewHolder.iv_item_supporter);

                // Set again on every bind so a reused holder opens the supporter it now shows.
                // Because the photo handles its own clicks, tapping it does not reach the row's
                // item listener.
                supporterViewHolder.iv_item_supporter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, UserActivity.class);
                        // The identifier is passed under the key UserActivity.IDENTIFIER.
                        intent.putExtra(UserActivity.IDENTIFIER, user_identifier);

                        context.startActivity(intent);
                    }
                });
            }
        }
    }

    class SupporterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.iv_item_supporter)
        ImageView iv_item_supporter;

        @BindView(R.id.tv_item_supporter)
        TextView tv_item_supporter;

        public SupporterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Null until setRecyclerViewItemClickListener is called; until then row taps are
            // ignored.
            if (null != onRecyclerItemClickListener){
                onRecyclerItemClickListener.onItemClick(view,getLayoutPosition());
            }
        }


    }


    /**
     * 设置事件监听
     * @param onRecyclerItemClickListener
     */
    public void setRecyclerViewItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener){
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }
}
