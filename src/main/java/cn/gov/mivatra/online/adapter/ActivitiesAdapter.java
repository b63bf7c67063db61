/*
 * Lists activities as cards, each with a rounded 4:3 cover, a title and a participant count. The
 * list reference comes from the constructor or from setDataList, which also redraws every row.
 * onBindViewHolder sizes the cover to the screen width and loads it with Glide, using a fallback
 * image. Clicks on a row report the view and its layout position to the listener set with
 * setRecyclerViewItemClickListener.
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
import cn.gov.mivatra.online.bean.ActivityBean;
import cn.gov.mivatra.utils.AppUtils;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.DeviceParameter;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class ActivitiesAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private ArrayList<ActivityBean> activityBeans;
    private OnRecyclerViewItemClickListener recyclerViewItemClickListener;

    /**
     * The list is kept by reference, not copied, so rows reflect later changes to it only once the
     * adapter is notified.
     */
    public ActivitiesAdapter(Context mContext, ArrayList<ActivityBean> mDatas) {
        this.mContext = mContext;
        activityBeans = mDatas;
    }

    public void setDataList(ArrayList<ActivityBean> activityBeans) {
        this.activityBeans = activityBeans;
        // A full refresh rebinds every visible row, because nothing tells which items changed.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_activity, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ImageViewHolder) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            // There is no empty check here; rows are bound only for positions below getItemCount,
            // and that is 0 for a null or empty list.
            ActivityBean activityBean = activityBeans.get(position);
            // CenterCrop runs before RoundedCorners, so the 4dp corners are cut from the cropped
            // bitmap and sit at the image's visible edges. These options are rebuilt on every
            // bind.
            RequestOptions options = new RequestOptions().transform(
                    new MultiTransformation<>(
                            new CenterCrop(),
                            new RoundedCorners(ConvertUtils.dp2px(4f))));

            ViewGroup.LayoutParams params = imageViewHolder.iv_bg.getLayoutParams();
            // The height keeps 4:3 of the width. For a 1080 screen and a 96 margin, the width is
            // 984 and the height is 738.
            params.width = DeviceParameter.getIntScreenWidth() - AppUtils.dp2px(16 * 2f);
            params.height = params.width * 3 / 4;
            imageViewHolder.iv_bg.setLayoutParams(params);

            // The gfdy_ac mipmap is shown in place of the cover whenever Glide fails to load it.
            Glide.with(mContext).load(activityBean.getCover()).apply(options).error(R.mipmap.gfdy_ac).into(imageViewHolder.iv_bg);


            String title = activityBean.getTitle();
            int count = activityBean.getCount();
            imageViewHolder.tv_activity_title.setText(title);
            // Appends the participant suffix to the number, so a count of 12 shows "12人参与".
            // Because the argument is a String, setText treats it as text, not as a resource id.
            imageViewHolder.tv_activity_count.setText(count + "人参与");
        }
    }

    @Override
    public int getItemCount() {
        return CheckUtils.isEmptyList(activityBeans) ? 0 : activityBeans.size();
    }

    public void setRecyclerViewItemClickListener(OnRecyclerViewItemClickListener recyclerViewItemClickListener) {
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * The holder is an inner class, so onClick reads whatever listener the adapter holds at click
     * time.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_bg)
        ImageView iv_bg;

        @BindView(R.id.tv_activity_title)
        TextView tv_activity_title;

        @BindView(R.id.tv_activity_count)
        TextView tv_activity_count;

        private ImageViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (recyclerViewItemClickListener != null) {
                // getLayoutPosition is the row's place in the current layout, which also indexes
                // activityBeans.
                recyclerViewItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }
}
