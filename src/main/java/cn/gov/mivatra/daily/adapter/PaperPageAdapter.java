/*
 * Shows newspaper page images in a ViewPager, with a transparent layer of CoverView polygons over
 * each image, one per news area parsed from the page's points strings. A touch DOWN inside a
 * polygon highlights that cover and stores it, with the DOWN X, in the MyApplication singleton.
 * The matching UP reads both back, clears the highlight, and opens NewsDetailActivity if the
 * finger moved little sideways. CANCEL, or a DOWN that hits no area, only clears the stored
 * selection. isPolygonContainPoint decides which cover was hit.
 */
package cn.gov.mivatra.daily.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import cn.gov.mivatra.R;
import cn.gov.mivatra.app.MyApplication;
import cn.gov.mivatra.daily.bean.PaperImage;
import cn.gov.mivatra.daily.ui.activity.NewsDetailActivity;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.DeviceUtil;
import cn.gov.mivatra.widget.CoverView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 版面图适配器
 */
public class PaperPageAdapter extends PagerAdapter {

    /**
     * Value passed to CoverView.setAlpha while a touch is held inside that cover; ALPHA_DEFAULT
     * restores it on release or cancel.
     */
    private static final int ALPHA_CLICKED = 80;
    private static final int ALPHA_DEFAULT = 0;

    private LayoutInflater inflater;
    private ArrayList<PaperImage> images;
    private Context context;
    /**
     * Index 0 is used as the width and index 1 as the height of both the page image and its cover
     * layer.
     */
    private int[] metrics;  //屏幕大小信息

    /**
     * Swaps the list without notifying; the caller must call notifyDataSetChanged, after which
     * getItemPosition makes the pager rebuild every page.
     */
    public void setImages(ArrayList<PaperImage> images) {
        this.images = images;
    }

    public PaperPageAdapter(Context context, ArrayList<PaperImage> images) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.images = images;
        metrics = DeviceUtil.getPdfMetrics(context);
    }

    @Override
    public int getCount() {
        // images must not be null here.
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager destroy and re-create every page on
        // notifyDataSetChanged, so a new image list never leaves stale pages showing.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {

        final View itemView = inflater.inflate(R.layout.paper_img_item, null);
        RelativeLayout covers = (RelativeLayout) itemView.findViewById(R.id.covers);
        final SimpleDraweeView imageView = (SimpleDraweeView) itemView.findViewById(R.id.paper_img);

        // The image and the cover layer share these params, so both get the same size and are
        // centred the same way, and area coordinates line up with the image.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(metrics[0], metrics[1]);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        imageView.setLayoutParams(lp);
        covers.setLayoutParams(lp);
        // On a failed load the page retries with auto rotation at render time; the retry
        // controller has no listener, so a second failure is not retried.
        BaseControllerListener listener = new BaseControllerListener() {
            @Override
            public void onFailure(String id, Throwable throwable) {
                ImageRequest request = ImageRequestBuilder
                        .newBuilderWithSource(Uri.parse(images.get(position).getImg()))
                        .setRotationOptions(RotationOptions.autoRotateAtRenderTime())
                        .build();
                AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                        .setUri(Uri.parse(images.get(position).getImg()))
                        .setImageRequest(request)
                        .build();
                imageView.setController(draweeController);
            }
        };
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(listener)
                .setUri(Uri.parse(images.get(position).getImg()))
                .build();
        imageView.setController(controller);

        //给版面图设置点击事件，以响应新闻版面交互的选取
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // DOWN and UP share state only through MyApplication: the DOWN X and the touched
                // cover are stored there and read back on UP.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //获得点下去的位置
                        float x = event.getX();
                        // Stored on every DOWN, even when no area is hit, for the tap test on UP.
                        MyApplication.getInstance().setLastX(x);
                        PointF point = new PointF();
                        point.set(x, event.getY());
                        RelativeLayout relativeLayout = (RelativeLayout) itemView;
                        // Relies on the cover layout being the root's second child, with each of
                        // its children a CoverView.
                        RelativeLayout coverView = (RelativeLayout) relativeLayout.getChildAt(1);

                        //遍历每个方块查看包含了哪个点
                        for (int i = 0; i < coverView.getChildCount(); i++) {
                            CoverView cover = (CoverView) coverView.getChildAt(i);
                            List<PointF> ps = cover.getPs();
                            // Covers are checked in the order they were added, so where areas
                            // overlap the first one added wins.
                            if (isPolygonContainPoint(point, ps)) {
                                //给这个选取的View设置透明度和保存在单例的引用
                                cover.setAlpha(ALPHA_CLICKED);
                                cover.invalidate();
                                MyApplication.getInstance().setSelectView(cover);
                                // Returning true keeps the gesture, so its UP arrives here.
                                return true;
                            }
                        }
                        // A DOWN outside every area falls through to the shared cleanup below and
                        // is still consumed.
                        break;
                    case MotionEvent.ACTION_UP:
                        //处理之前选中的视图透明度变化结果以及是否要跳转响应
                        CoverView temp = MyApplication.getInstance().getSelectView();
                        if (temp != null) {
                            //设置view背景透明
                            temp.setAlpha(ALPHA_DEFAULT);
                            temp.invalidate();

                            float lastX = MyApplication.getInstance().getLastX();
                            // Only horizontal travel is checked: down at x=100 and up at 108 gives
                            // 8, under 12, and opens the detail; up at 130 gives 30 and is taken
                            // as a swipe.
                            if (Math.abs(lastX - event.getX()) < 12) {

                                String newsId = MyApplication.getInstance().getSelectView().getNewsId();

                                Intent intent = new Intent(context, NewsDetailActivity.class);
                                // The news id of the touched area is passed under the key itemId.
                                intent.putExtra("itemId", newsId);
                                context.startActivity(intent);
                            }
                            //将存储的参数置空
                            MyApplication.getInstance().setSelectView(null);
                        }
                        return true;
                    case MotionEvent.ACTION_CANCEL:   //父View要拦截该事件，该View不再接收到MOVE或UP
                        break;
                    default:
                        // Other actions, such as MOVE, are not consumed and leave the highlight as
                        // it is.
                        return false;
                }
                //处理之前选中的视图透明度变化结果
                CoverView temp = MyApplication.getInstance().getSelectView();
                if (temp != null) {
                    //设置view背景透明
                    temp.setAlpha(ALPHA_DEFAULT);
                    temp.invalidate();
                    //将存储的参数置空
                    MyApplication.getInstance().setSelectView(null);
                }
                return true;
            }
        });

        // Each area's points string is read as x,y pairs split by ';'; for example
        // "10,20;30,20;30,40" gives a triangle of three points.
        List<PaperImage.AreasBean> areaList = images.get(position).getAreas();
        if (!CheckUtils.isEmptyList(areaList)) {
            for (int i = 0; i < areaList.size(); i++) {
                List<PointF> pointList = new ArrayList<>();
                PaperImage.AreasBean areasBean = areaList.get(i);
                String newsID = areasBean.getNewsid();
                /*向panel添加并保存引用*/
                String points = areasBean.getPoints();
                // A string with no ';' yields an empty list, and an empty polygon never contains a
                // point; pieces without ',' are skipped, and a non-numeric value throws
                // NumberFormatException.
                if (points.contains(";")) {
                    String[] pointSet = points.split(";");
                    for (String value : pointSet) {
                        if (value.contains(",")) {
                            String[] string = value.split(",");
                            pointList.add(new PointF(Float.parseFloat(string[0]), Float.parseFloat(string[1])));
                        }
                    }
                }
                // The touch handler later reads this cover's points and news id back.
                CoverView coverView = new CoverView(context, pointList, newsID);
                covers.addView(coverView);
            }
        }
        container.addView(itemView);

        return itemView;
    }

    /**
     * 通过射线法判断某个点是否在某多边形内
     *
     * @param point 指定的坐标
     * @param ps    多边形的轮廓点坐标
     * @return 该点是否在多边形内
     */
    private boolean isPolygonContainPoint(PointF point, List<PointF> ps) {
        // Casts a ray to the right of the point and counts edge crossings; an odd count means
        // inside.
        int cnt = 0;
        for (int i = 0; i < ps.size(); i++) {
            PointF p1 = ps.get(i);
            // The modulo closes the polygon by joining the last point back to the first.
            PointF p2 = ps.get((i + 1) % ps.size());
            // Horizontal edges are skipped, and the half-open y range [min, max) counts a vertex
            // shared by two edges only once.
            if (p1.y == p2.y)
                continue;
            else if (point.y < Math.min(p1.y, p2.y))
                continue;
            else if (point.y >= Math.max(p1.y, p2.y))
                continue;
            else {
                // X where the edge meets the point's horizontal line.
                double x = (double) (point.y - p1.y) * (double) (p2.x - p1.x) / (double) (p2.y - p1.y) + (double) p1.x;
                if (x > point.x)
                    cnt++;
            }
        }
        // Example: square (0,0),(10,0),(10,10),(0,10) and point (5,5): the edge at x=10 lies right
        // of 5, the edge at x=0 does not, and both horizontal edges are skipped, so cnt is 1 and
        // the point is inside.
        return cnt % 2 == 1;

    }
}
