/*
 * Lists TheoryBean entries as rows, each with a cover image, a title and a participant count,
 * drawing from a list held by reference. setTheoryData swaps in a new list and redraws every row.
 * A tap on a row goes through its holder to the listener set with setOnShareItemClickListener, the
 * only setter for that listener, together with the row's layout position.
 */
package cn.gov.mivatra.online.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.online.bean.TheoryBean;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.DeviceUtil;

import com.bumptech.glide.Glide;

import java.util.List;

public class TheoryRecyclerAdapter extends RecyclerView.Adapter{

    private Context context;
    private List<TheoryBean> theoryList;
    private OnRecyclerItemClickListener onRecyclerItemClickListener;

    public TheoryRecyclerAdapter(Context context, List<TheoryBean> theoryList) {
        this.context = context;
        this.theoryList = theoryList;
    }

    public void setTheoryData(List<TheoryBean> theoryList) {
        this.theoryList = theoryList;
        this.notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        // Returns zero rows when CheckUtils.isEmptyList reports the list as empty, and otherwise
        // one row per entry.
        return CheckUtils.isEmptyList(theoryList) ? 0 : theoryList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_theory_layout, parent, false);
        return new CommonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommonViewHolder) {

            CommonViewHolder commonViewHolder = (CommonViewHolder) holder;
            if(!CheckUtils.isEmptyList(theoryList)){
                TheoryBean theoryBean = theoryList.get(position);
                String coverUrl = theoryBean.getCover();
                // The width comes from DeviceUtil with 10 passed in, and the height is two fifths
                // of it by integer division. For example, 720 gives 288.
                int imgWidth = DeviceUtil.getImageWidth(context, 10);
                int imgHeight = 2 * imgWidth / 5;
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(imgWidth, imgHeight);
                commonViewHolder.itemTheoryImage.setLayoutParams(linearParams);
                // If loading the cover fails, Glide shows the gfdy_t mipmap instead, so a failed
                // load leaves a fallback picture rather than an empty image.
                Glide.with(context).load(coverUrl).error(R.mipmap.gfdy_t).into(commonViewHolder.itemTheoryImage);
                commonViewHolder.itemTheoryTitle.setText(theoryBean.getMobile_Title());
                // The count is joined with a fixed text suffix, so a count of 12 shows as 12
                // followed by that suffix.
                commonViewHolder.itemTheoryStudyCount.setText(theoryBean.getCount() + "人参与");
            }
        }
    }

    class CommonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.itemTheoryImage)
        ImageView itemTheoryImage;
        @BindView(R.id.itemTheoryTitle)
        TextView itemTheoryTitle;
        @BindView(R.id.itemTheoryStudyCount)
        TextView itemTheoryStudyCount;

        public CommonViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps made before any listener is set are dropped. Otherwise the listener receives
            // the clicked row view and its position from the latest layout pass.
            if (onRecyclerItemClickListener != null) {
                onRecyclerItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    public void setOnShareItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    public interface OnRecyclerItemClickListener {
        void onItemClick(View v, int position);
    }

}
