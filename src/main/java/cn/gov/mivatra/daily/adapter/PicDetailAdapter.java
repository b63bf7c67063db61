/*
 * Pages through the image list of the first NewsItem in a ViewPager, showing each image either as
 * an auto-playing GIF or in a large subsampling image view. Pages are built on demand in
 * instantiateItem and removed in destroyItem, and POSITION_NONE rebuilds them all after a data
 * change. A tap on either view is passed back to the owning PicDetailActivity through singleClick.
 */
package cn.gov.mivatra.daily.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.bean.ImageListItem;
import cn.gov.mivatra.daily.bean.NewsItem;
import cn.gov.mivatra.daily.ui.activity.PicDetailActivity;
import cn.gov.mivatra.utils.CheckUtils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.shuyu.frescoutil.FrescoHelper;

import java.util.ArrayList;

/**
 * 图集适配器
 */
public class PicDetailAdapter extends PagerAdapter {

    private LayoutInflater inflater;
    private PicDetailActivity context;
    private ArrayList<NewsItem> picDetailItem;

    public PicDetailAdapter(PicDetailActivity context, ArrayList<NewsItem> picDetailItem) {
        this.context = context;
        this.picDetailItem = picDetailItem;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the activity and the data without notifying; the caller must call
     * notifyDataSetChanged so the pager rebuilds its pages.
     */
    public void setPicDetailItem(PicDetailActivity context, ArrayList<NewsItem> picDetailItem) {
        this.context = context;
        this.picDetailItem = picDetailItem;
    }

    @Override
    public int getCount() {
        // An empty or null list gives no pages; otherwise only the first NewsItem counts, and its
        // image count is the page count.
        if (CheckUtils.isEmptyList(picDetailItem)) return 0;
        return picDetailItem.get(0).getImage_list().size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // Pages at or past the current count are removed as well, so none stay in the
        // container after the data shrinks.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View itemView = inflater.inflate(R.layout.pic_detail_item, null);
        SubsamplingScaleImageView picDetail = itemView.findViewById(R.id.picDetailItem);
        SimpleDraweeView picDetailGif = itemView.findViewById(R.id.picDetailGif);

        if (!CheckUtils.isEmptyList(picDetailItem)) {
            // The position indexes the first item's image list, the same list getCount measures.
            ImageListItem imageItem = picDetailItem.get(0).getImage_list().get(position);
            String imageUrl = imageItem.getOriginalurl();
            //如果组图不存在ImageUrl 就拿正常的Url
            if (CheckUtils.isEmptyStr(imageUrl)) imageUrl = imageItem.getUrl();
            // The check ignores case, so both a.gif and a.GIF take the GIF path; the other view is
            // hidden, so each page shows only one.
            if (imageUrl.toLowerCase().endsWith(".gif")) {
                picDetail.setVisibility(View.GONE);
                picDetailGif.setVisibility(View.VISIBLE);
                DraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setAutoPlayAnimations(true)
                        .setUri(Uri.parse(imageUrl))
                        .build();
                picDetailGif.setController(controller);
            } else {
                picDetailGif.setVisibility(View.GONE);
                picDetail.setVisibility(View.VISIBLE);
                // Non-GIF images go to the subsampling view, with the default_bg resource also
                // passed in.
                FrescoHelper.loadBigImage(context, picDetail, imageUrl, R.mipmap.default_bg);
            }

            // Both views get the same handler, so a tap reaches the activity whichever one is
            // visible.
            picDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.singleClick();
                }
            });
            picDetailGif.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.singleClick();
                }
            });
        }
        container.addView(itemView);
        return itemView;
    }
}
