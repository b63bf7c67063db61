/*
 * Shows image URLs in a RecyclerView, one image_item view per entry. Non-empty URLs are loaded
 * through Glide with center-crop and 4 dp rounded corners. Empty ones clear any pending Glide
 * request for the view and show the gfdy_v mipmap. Each holder reports taps, with its layout
 * position, to the listener last set on the adapter.
 */
package cn.gov.mivatra.online.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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

import java.util.ArrayList;

/**
 * 图片水平显示Adapter
 */
public class HorizonGalleryAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Backing list of image URLs, held by reference; a null or empty list gives zero items.
     */
    private ArrayList<String> _images;

    public HorizonGalleryAdapter(Context context, ArrayList<String> images) {
        super();
        mContext = context;
        _images = images;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(mContext).inflate(R.layout.image_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String imageUrl = _images.get(position);
        if (holder instanceof ImageViewHolder) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            // CheckUtils.isEmptyStr decides between loading the URL and showing the placeholder.
            if (!CheckUtils.isEmptyStr(imageUrl)) {
                // 4 dp is converted to pixels for the device density before the corners are
                // rounded.
                RequestOptions options = new RequestOptions().transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(4))));
                Glide.with(mContext).load(imageUrl).apply(options).into(imageViewHolder.sv_image);
            } else {
                // Clearing first stops an earlier request for this recycled view from finishing
                // later and overwriting the placeholder.
                Glide.with(mContext).clear(imageViewHolder.sv_image);
                imageViewHolder.sv_image.setImageResource(R.mipmap.gfdy_v);
            }
        }
    }

    @Override
    public int getItemCount() {
        return CheckUtils.isEmptyList(_images) ? 0 : _images.size();
    }

    class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.sv_image)
        ImageView sv_image;

        private ImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no listener set, taps are ignored.
            if (recyclerViewItemClickListener != null) {
                recyclerViewItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    /**
     * One listener serves every holder and is read on each tap.
     */
    private OnRecyclerViewItemClickListener recyclerViewItemClickListener;

    public void setRecyclerViewItemClickListener(OnRecyclerViewItemClickListener recyclerViewItemClickListener) {
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View v, int position);
    }
}
