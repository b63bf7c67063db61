/*
 * Banner adapter that shows a cover image for each content record in a page inflated from the
 * title banner layout. onBindView picks the image URL through getCover and loads it with Glide,
 * fitted to the view with rounded corners, falling back to a bundled image on error. setContext
 * must be called before any page is bound, because the Glide request uses that stored context.
 */
package cn.gov.mivatra.daily.business.training.news;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.business.training.news.bean.ContentListBean;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class NewsTitleBannerAdapter extends BannerAdapter<ContentListBean.RecordBean, NewsTitleBannerAdapter.BannerViewHolder> {

    private Context mContext;

    public void setContext(Context context) {
        this.mContext = context;
    }

    public NewsTitleBannerAdapter(List<ContentListBean.RecordBean> list) {
        super(list);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.banner_image_title, viewGroup, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, ContentListBean.RecordBean data, int position, int size) {
        // FitCenter runs first, then a 6 dp corner radius, converted to pixels for the screen
        // density, is applied to the fitted bitmap.
        RequestOptions options = new RequestOptions()
                .transform(new MultiTransformation<Bitmap>(new FitCenter(), new RoundedCorners(ConvertUtils.dp2px(6))));

        Glide.with(mContext)
                .load(getCover(data))
                .error(R.mipmap.gfdy_ac)
                .apply(options)
                .into(holder.imageView);
    }

    /**
     * 获取封面url
     */
    private String getCover(ContentListBean.RecordBean item) {
        String coverUrl = "";

        List<ContentListBean.AbridgePictureBean> abridgePictures = item.getAbridgePictures();
        // Takes the url of the first abridged picture whose type is 2 and stops there. Example:
        // pictures typed 1 and 2, in that order, give the url of the type-2 picture.
        if (abridgePictures != null && abridgePictures.size() > 0) {
            for (ContentListBean.AbridgePictureBean inner : abridgePictures) {
                if (inner.getType() == 2) {
                    coverUrl = inner.getUrl();
                    break;
                }
            }
        }

        // Falls back to the record's own cover when the list is null or empty, holds no type-2
        // picture, or the chosen picture's url is empty.
        return TextUtils.isEmpty(coverUrl) ? item.getCover() : coverUrl;
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public BannerViewHolder(View view) {
            super(view);
            // The image view is looked up once per holder, by id, inside the inflated page layout.
            imageView = view.findViewById(R.id.image);
        }
    }
}
