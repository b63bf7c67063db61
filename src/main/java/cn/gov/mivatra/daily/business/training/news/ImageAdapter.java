/*
 * Banner adapter for a list of content records whose pages are plain ImageViews built in code, one
 * holder per page.
 */
package cn.gov.mivatra.daily.business.training.news;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.gov.mivatra.daily.business.training.news.bean.ContentListBean;

import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageAdapter extends BannerAdapter<ContentListBean.RecordBean, ImageAdapter.BannerViewHolder> {


    public ImageAdapter(List<ContentListBean.RecordBean> list) {
        super(list);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup viewGroup, int viewType) {
        // No layout is inflated; the view fills the banner page.
        ImageView imageView = new ImageView(viewGroup.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_XY stretches the image to both the width and height of the view, ignoring its aspect
        // ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, ContentListBean.RecordBean data, int position, int size) {
    }

    /**
     * Holds the page's ImageView directly, since the view itself is the whole page.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public BannerViewHolder(ImageView view) {
            super(view);
            this.imageView = view;
        }
    }
}
