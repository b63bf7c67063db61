/*
 * Pages through a plain list of image URLs in a ViewPager for PicNoContentActivity, showing GIFs
 * as auto-playing animations and other images in a zoomable PhotoDraweeView. Pages are built in
 * instantiateItem and removed in destroyItem, and POSITION_NONE makes the pager rebuild every page
 * after notifyDataSetChanged. A tap on either view calls singleExitClick on the activity.
 */
package cn.gov.mivatra.daily.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.activity.PicNoContentActivity;
import cn.gov.mivatra.utils.CheckUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

import me.relex.photodraweeview.OnViewTapListener;
import me.relex.photodraweeview.PhotoDraweeView;

/**
 * 自定义虚拟组图Adapter
 */
public class PicNoContentAdapter extends PagerAdapter {

    private LayoutInflater inflater;
    private PicNoContentActivity context;
    private ArrayList<String> picDetailItem;

    public PicNoContentAdapter(PicNoContentActivity context, ArrayList<String> picDetailItem) {
        this.context = context;
        this.picDetailItem = picDetailItem;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null or empty list gives no pages.
        if (CheckUtils.isEmptyList(picDetailItem)) return 0;
        return picDetailItem.size();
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
        if (position >= getCount()) {
            return;
        }
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View itemView = inflater.inflate(R.layout.pic_nocontent_item, null);
        final PhotoDraweeView imageView = (PhotoDraweeView) itemView.findViewById(R.id.picNoContentItem);
        SimpleDraweeView picDetailGif = itemView.findViewById(R.id.noContentGif);

        if (!CheckUtils.isEmptyList(picDetailItem)) {
            // An empty URL leaves the page blank, with no image and no tap handling.
            String imageUrl = picDetailItem.get(position);
            if (!CheckUtils.isEmptyStr(imageUrl)) {
                // Case is ignored, so .GIF also counts; the other view is hidden, so each page
                // shows only one.
                if (imageUrl.toLowerCase().endsWith(".gif")) {
                    imageView.setVisibility(View.GONE);
                    picDetailGif.setVisibility(View.VISIBLE);
                    DraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true)
                            .setUri(Uri.parse(imageUrl))
                            .build();
                    picDetailGif.setController(controller);
                } else {
                    picDetailGif.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setPhotoUri(Uri.parse(imageUrl));
                }

                // PhotoDraweeView reports taps through its own tap listener while the GIF view
                // uses a plain click listener; both end in singleExitClick.
                imageView.setOnViewTapListener(new OnViewTapListener() {
                    @Override
                    public void onViewTap(View view, float x, float y) {
                        //退出PhotoView界面
                        context.singleExitClick();
                    }
                });
                picDetailGif.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.singleExitClick();
                    }
                });
            }
        }
        container.addView(itemView);
        return itemView;
    }
}
