/*
 * Shows a list of TalentBean records as RecyclerView rows with a photo, a name and a status icon,
 * and reports row taps to one optional listener. The list is held by reference. getItemCount
 * returns zero rows whenever CheckUtils.isEmptyList reports the list empty. onCreateViewHolder
 * inflates a row whose views MateViewHolder binds, and onBindViewHolder fills them from the item
 * at that position. Taps go from the holder's click handler to the listener registered through
 * setOnShareItemClickListener.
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
import cn.gov.mivatra.online.bean.TalentBean;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.widget.CircleImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;

public class CollegeMateAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<TalentBean> collegemates;
    /**
     * Stays null until setOnShareItemClickListener is called; row taps are ignored while it is
     * null.
     */
    private OnRecyclerItemClickListener onRecyclerItemClickListener;

    public CollegeMateAdapter(Context context, List<TalentBean> collegemates) {
        this.context = context;
        this.collegemates = collegemates;
    }

    /**
     * Only swaps the reference; no change notification is sent from here.
     */
    public void setCollegemates(List<TalentBean> collegemates) {
        this.collegemates = collegemates;
    }

    @Override
    public int getItemCount() {
        return CheckUtils.isEmptyList(collegemates) ? 0 : collegemates.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params,
        // while RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_college_mate, parent, false);
        MateViewHolder shareViewHolder = new MateViewHolder(inflate);
        return shareViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MateViewHolder) {
            MateViewHolder mateViewHolder = (MateViewHolder) holder;
            if (!CheckUtils.isEmptyList(collegemates)) {
                // Glide loads the photo into the round view and shows the moren_man drawable if
                // that load fails.
                TalentBean talentBean = collegemates.get(position);
                ((RequestBuilder) Glide.with(context).load(talentBean.getPhoto()).error(R.drawable.moren_man)).into(mateViewHolder.cv_college_mate);
                mateViewHolder.tv_college_mate.setText(talentBean.getName());
                // Both branches load an icon, so a recycled row never keeps the previous item's
                // icon: iscare 1 shows quan_duigou, and any other value shows quan_jia.
                if (talentBean.getIscare() == 1)
                    Glide.with(context).load(R.drawable.quan_duigou).into(mateViewHolder.iv_college_mate);
                else
                    Glide.with(context).load(R.drawable.quan_jia).into(mateViewHolder.iv_college_mate);
            }
        }
    }

    class MateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.cv_college_mate)
        CircleImageView cv_college_mate;
        @BindView(R.id.tv_college_mate)
        TextView tv_college_mate;
        @BindView(R.id.iv_college_mate)
        ImageView iv_college_mate;

        public MateViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onRecyclerItemClickListener != null) {
                // Passes the tapped row view and its position in the current layout.
                onRecyclerItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    public interface OnRecyclerItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Registers the listener used by MateViewHolder.onClick; passing null turns tap reporting off
     * again.
     */
    public void setOnShareItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }
}
