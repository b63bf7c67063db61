/*
 * Feeds a list of image URLs to a RecyclerView and loads each URL into the row's SimpleDraweeView
 * through Fresco. It picks one of three item layouts from how many images there are. The list size
 * picks the view type, the view type picks the layout, and each bind sets a fresh controller for
 * its position. Clicks on a row go, with the row's layout position, to a listener the caller may
 * set at any time.
 */
package cn.gov.mivatra.online.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.utils.CheckUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class StatePicturesAdapter extends RecyclerView.Adapter {


    /**
     * View type codes: getItemViewType returns them and onCreateViewHolder maps them to layouts.
     */
    private final int ONE = 1;
    private final int TWO = 2;
    private final int THREE = 3;

    private Context mContext;
    /**
     * Kept by reference, not copied, so the caller's list is what every bind and count reads.
     */
    private ArrayList<String> _images;


    private OnRecyclerViewItemClickListener recyclerViewItemClickListener;


    public StatePicturesAdapter(Context context, ArrayList<String> images) {
        this.mContext = context;
        this._images = images;

    }


    @Override
    public int getItemViewType(int position) {
        // The type depends on the total image count, not on position, so every row gets the same
        // layout. One image gives ONE, 2 or 4 give TWO, and any other count, such as 0 or 3, gives
        // THREE.
        int size = _images.size();
        switch (size) {
            case 1:
                return ONE;
            case 2:
            case 4:
                return TWO;
        }
        return THREE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ONE:
                View item2 = LayoutInflater.from(mContext).inflate(R.layout.image_item_1, parent, false);
                return new ImageViewHolder(item2);
            case TWO:
                View item3 = LayoutInflater.from(mContext).inflate(R.layout.image_item_4, parent, false);
                return new ImageViewHolder(item3);
        }
        // Any type other than ONE or TWO falls through to the image_item_9 layout.
        View item1 = LayoutInflater.from(mContext).inflate(R.layout.image_item_9, parent, false);
        return new ImageViewHolder(item1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ImageViewHolder) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;

            String imgUrl = _images.get(position);

            // An empty URL clears the controller, so the view shows no image.
            if (!CheckUtils.isEmptyStr(imgUrl)) {
                // Animations start by themselves once loaded, so animated images play without a
                // tap.
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setAutoPlayAnimations(true)
                        .setUri(Uri.parse(imgUrl))
                        .build();

                imageViewHolder.sv_image.setController(controller);
            } else {
                // Holders are reused, so without this a recycled row would keep the image of the
                // row it last showed.
                imageViewHolder.sv_image.setController(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        return CheckUtils.isEmptyList(_images) ? 0 : _images.size();
    }


    class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.sv_image)
        SimpleDraweeView sv_image;

        private ImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The listener is read at click time, so one set after the rows were built still gets
            // the clicks.
            if (null != recyclerViewItemClickListener) {
                recyclerViewItemClickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }

    public void setRecyclerViewItemClickListener(OnRecyclerViewItemClickListener recyclerViewItemClickListener) {
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }


    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
