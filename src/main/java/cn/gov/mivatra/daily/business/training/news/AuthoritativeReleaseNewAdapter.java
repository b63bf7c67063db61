/*
 * Feeds a RecyclerView whose first row is a header and whose other rows list news records,
 * choosing between two lists by the tab index in tabPosition. On tab 0 the first seven
 * authoritative records fill a banner carousel in the header and the rest become list rows; on tab
 * 1 the header shows the first topic record as one image and each later record becomes a row.
 * Tapping a tab label in the header calls setRefreshTabPosition and then a data setter, whose
 * notifyDataSetChanged makes getItemCount, getItemViewType and onBindViewHolder run again for the
 * new tab. Taps on banner pages or the topic image open the article detail screen through
 * clickMethod, while taps on list rows go to the listener given to
 * setRecyclerViewItemClickListener.
 */
package cn.gov.mivatra.daily.business.training.news;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.business.training.news.bean.ContentListBean;
import cn.gov.mivatra.online.bean.ReleaseIndicatorBean;
import cn.gov.mivatra.online.db.MyDBManager;
import cn.gov.mivatra.utils.AppUtils;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.DeviceParameter;
import cn.gov.mivatra.utils.IntentUtils;
import cn.gov.mivatra.utils.TimeUtils;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

public class AuthoritativeReleaseNewAdapter extends RecyclerView.Adapter {

    /**
     * RecyclerView的两种样式头部和普通
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;
    private Context mContext;
    MyDBManager dbManager;


    /**
     * The title, selected-icon and unselected-icon arrays are read in parallel by index in the
     * constructor, so each needs at least two entries.
     */
    private String[] mTitles = {"军训新闻", "焦点话题"};
    private int[] mIconUnSelectIds = {
            R.drawable.bottom_dubao_normal,
            R.drawable.bottom_home_normal,
    };
    private int[] mIconSelectIds = {
            R.drawable.bottom_dubao_select,
            R.drawable.bottom_home_select,
    };
    private ArrayList<CustomTabEntity> releaseIndicatorBean = new ArrayList<>();
    private List<ContentListBean.RecordBean> authoritativeList;
    private List<ContentListBean.RecordBean> topicList;

    /**
     * Chooses which list drives item count and binding: 0 for authoritativeList, 1 for topicList;
     * any other value yields only the header row, and that header then shows nothing from either
     * list.
     */
    private int tabPosition = 0;             //tabLayout状态
    int refreshTabPosition = 0;



    private View mHeaderView;

    private FragmentManager fm;

    public int getRefreshTabPosition() {
        return refreshTabPosition;
    }

    /**
     * Keeps refreshTabPosition and tabPosition equal; it does not notify the adapter itself, so
     * callers follow it with a data setter or their own notify call.
     */
    public void setRefreshTabPosition(int refreshTabPosition) {
        this.refreshTabPosition = refreshTabPosition;
        this.tabPosition = refreshTabPosition;
    }

    /**
     * The lists are kept by reference, so later changes to them show on the next rebind; the loop
     * then builds two tab entries, each pairing a title with its selected and unselected icon.
     */
    public AuthoritativeReleaseNewAdapter(FragmentManager fm, List<ContentListBean.RecordBean> authoritativeList, List<ContentListBean.RecordBean> topicList, Context context) {
        this.mContext = context;
        this.authoritativeList = authoritativeList;
        this.topicList = topicList;
        this.dbManager = new MyDBManager(context);
        this.fm = fm;

        for (int i = 0; i < 2; i++) {
            releaseIndicatorBean.add(new ReleaseIndicatorBean(mTitles[i], mIconSelectIds[i], mIconUnSelectIds[i]));
        }

    }

    /**
     * Both setters replace the list reference and redraw every row, header included; passing the
     * list already held, as the tab click handlers do, just forces that rebind.
     */
    public void setAuthoritativeData(List<ContentListBean.RecordBean> authoritativeList) {
        this.authoritativeList = authoritativeList;
        notifyDataSetChanged();
    }
    public void setTopicData(List<ContentListBean.RecordBean> topicList){
        this.topicList = topicList;
        notifyDataSetChanged();
    }


    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
    }


    @Override
    public int getItemCount() {

        // Tab 0 reserves the first seven records for the banner, so n records above seven give n -
        // 6 items: one header plus n - 7 rows; e.g. n = 10 gives header plus 3 rows, positions 1
        // to 3 showing records 7 to 9. Seven or fewer records, or a null or empty list, give only
        // the header.
        if (tabPosition == 0) {

            return !CheckUtils.isEmptyList(authoritativeList) && authoritativeList.size() > 7
                    ? authoritativeList.size() - 6 : 1;
        } else if (tabPosition == 1) {
            // On tab 1 the header shows record 0 and row p shows record p, so n topics give n
            // items; one, zero or a null list collapse to the lone header.
            return topicList != null && topicList.size() > 1
                    ? topicList.size() : 1;
        }
        return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        //判断哪一种View，头部
        if (viewType == TYPE_HEADER) {
            // Inflates with attachToRoot false, since RecyclerView attaches the row itself.
            return new HeadViewHolder(LayoutInflater.from(mContext).inflate(R.layout.release_head_view_new, viewGroup, false));
        } else if (viewType == TYPE_NORMAL){

            NormalViewHolder normalViewHolder;
            normalViewHolder = new NormalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.release_normal_item_new, viewGroup, false));

            return normalViewHolder;
        }
        return new NormalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.release_normal_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        if (viewHolder instanceof HeadViewHolder) {

            HeadViewHolder headViewHolder = (HeadViewHolder) viewHolder;

            if (tabPosition == 0) {
                if (!CheckUtils.isEmptyList(authoritativeList)) {
                    List<ContentListBean.RecordBean> images = new ArrayList<>();
                    // Copies at most the first seven records into the banner's own list, in order,
                    // so banner page i holds authoritativeList entry i.
                    if (authoritativeList.size() > 6) {
                        for(int i=0;i< 7;i++) {
                            images.add(authoritativeList.get(i));
                        }
                    } else {
                        for(int i=0;i<authoritativeList.size();i++) {
                            images.add(authoritativeList.get(i));
                        }
                    }

                    headViewHolder.rl_banner.setVisibility(View.VISIBLE);
                    headViewHolder.rl_header_image.setVisibility(View.GONE);

                    // Banner height keeps a 16:9 ratio of the screen width minus 32dp; e.g. if
                    // 32dp is 96px on a 1080px-wide screen, 984 * 9 / 16 = 553.5 is truncated to
                    // 553, while the banner itself still spans the full screen width.
                    int imgWidth = DeviceParameter.getIntScreenWidth() - AppUtils.dp2px(32);
                    int imgHeight = (int) (imgWidth * 9 * 1.0f / 16);

                    RelativeLayout.LayoutParams pa = new RelativeLayout.LayoutParams(DeviceParameter.getIntScreenWidth(), imgHeight);

                    headViewHolder.releaseBanner.setLayoutParams(pa);
                    NewsTitleBannerAdapter adapter = new NewsTitleBannerAdapter(images);
                    adapter.setContext(mContext);



                    BannerIndicatorAdapter bannerIndicatorAdapter = new BannerIndicatorAdapter(mContext);
                    // One indicator dot per banner page; the count must match images so the
                    // checked position set on each page change stays within it.
                    bannerIndicatorAdapter.setmCountSize(images.size());
                    LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(mContext);
                    verticalLayoutManager.setOrientation(RecyclerView.HORIZONTAL);

                    // Index 0 is present here because the enclosing check ensures at least one
                    // record was copied.
                    headViewHolder.bannerTitle.setText(images.get(0).getTitle());

                    headViewHolder.rv_indicator.setVisibility(View.VISIBLE);
                    headViewHolder.rv_indicator.setHasFixedSize(true);
                    headViewHolder.rv_indicator.setLayoutManager(verticalLayoutManager);
                    headViewHolder.rv_indicator.setAdapter(bannerIndicatorAdapter);

                    headViewHolder.releaseBanner.setAdapter(adapter);
                    //画廊效果
                    headViewHolder.releaseBanner.setBannerGalleryEffect(7, 10);
                    headViewHolder.releaseBanner.addOnPageChangeListener(new OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // On each page change the indicator moves and redraws and the caption
                            // takes that page's title, keeping both in step with the carousel.
                            bannerIndicatorAdapter.setmCheckPosition(position);
                            bannerIndicatorAdapter.notifyDataSetChanged();

                            headViewHolder.bannerTitle.setText(images.get(position).getTitle());
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                    headViewHolder.releaseBanner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(Object data, int position) {
                            // Reading authoritativeList instead of images gives the same record,
                            // because images holds the list's first entries in order.
                            ContentListBean.RecordBean bean = authoritativeList.get(position);
                            clickMethod(bean, "军事新闻");
                        }
                    });

                }
                // The tag records which tab label is active; the click handlers compare it to
                // "checked" to ignore taps on the tab already shown.
                headViewHolder.tv_authoritative.setTag("checked");
                headViewHolder.tv_authoritative.getPaint().setFakeBoldText(true);
                headViewHolder.tv_authoritative.setTextColor(Color.parseColor( "#ff333333"));
                headViewHolder.tv_topic.setTag("unchecked");

                headViewHolder.tv_topic.setTextColor(Color.parseColor( "#ff666666"));

                headViewHolder.tv_authoritative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(headViewHolder.tv_authoritative.getTag().toString().equals("checked")){
                            return;
                        }else{
                            // The tab changes before the data setter runs because its
                            // notifyDataSetChanged rebinds every row, and getItemCount and
                            // onBindViewHolder read tabPosition to pick the list.
                            setRefreshTabPosition(0);
                            setAuthoritativeData(authoritativeList);
                            headViewHolder.rl_banner.setVisibility(View.VISIBLE);
                            headViewHolder.rl_header_image.setVisibility(View.GONE);
                            headViewHolder.tv_authoritative.setTag("checked");
                            headViewHolder.tv_authoritative.getPaint().setFakeBoldText(true);
                            headViewHolder.tv_authoritative.setTextColor(Color.parseColor( "#ff666666"));
                            headViewHolder.tv_topic.setTag("unchecked");
                            headViewHolder.tv_topic.setTextColor(Color.parseColor( "#ff333333"));
                            headViewHolder.tv_topic.getPaint().setFakeBoldText(false);
                        }
                    }
                });
                headViewHolder.tv_topic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(headViewHolder.tv_topic.getTag().toString().equals("checked")){
                            return;
                        }else{
                            // Same order as the other tab: tabPosition becomes 1 first, so the
                            // rebind from setTopicData draws the topic header and topic rows.
                            setRefreshTabPosition(1);
                            setTopicData(topicList);
                            headViewHolder.rl_banner.setVisibility(View.GONE);
                            headViewHolder.rl_header_image.setVisibility(View.VISIBLE);
                            headViewHolder.tv_topic.setTag("checked");
                            headViewHolder.tv_topic.getPaint().setFakeBoldText(true);
                            headViewHolder.tv_topic.setTextColor(Color.parseColor( "#ff333333"));
                            headViewHolder.tv_authoritative.setTag("unchecked");
                            headViewHolder.tv_authoritative.setTextColor(Color.parseColor( "#ff666666"));
                            headViewHolder.tv_authoritative.getPaint().setFakeBoldText(false);
                        }
                    }
                });
            } else if(tabPosition ==1){
                // On tab 1 the banner container is hidden and the single-image header shown in its
                // place.
                headViewHolder.rl_banner.setVisibility(View.GONE);
                headViewHolder.rl_header_image.setVisibility(View.VISIBLE);
                if (!CheckUtils.isEmptyList(topicList)) {
                    ContentListBean.RecordBean topicBean0 = topicList.get(0);
                    headViewHolder.tx_topic_title.setText(topicBean0.getTitle());
                    RequestOptions transformations = new RequestOptions()
                            .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(4))));
                    // Loads the type-2 picture of the first topic, centre-cropped and rounded by
                    // 4dp, with a bundled image shown if loading fails.
                    Glide.with(mContext).load(getCover(topicBean0, 2)).error(R.mipmap.gfdy_ac).apply(transformations).into(headViewHolder.releaseImg);
                    headViewHolder.releaseImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tap opens the detail screen only when the record has a non-empty
                            // content ID.
                            if (!CheckUtils.isEmptyStr(topicBean0.getContentId())) {
                                clickMethod(topicBean0, "焦点话题");
                            }
                        }
                    });
                }
            }



        } else if (viewHolder instanceof NormalViewHolder) {

            NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;
            // Row binding runs on tab 1 unconditionally and on tab 0 only when the authoritative
            // list has records.
            if (tabPosition == 1 || !CheckUtils.isEmptyList(authoritativeList)) {
                // Row positions start at 1 because position 0 is the header, so adding 6 maps row
                // 1 to record 7, the first one after the seven banner entries.
                if(tabPosition ==0) {

                    // 前7条用于头部轮播，列表从第8条开始
                    ContentListBean.RecordBean bean = authoritativeList.get(position + 6);

                    RequestOptions transformations = new RequestOptions()
                            .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(4))));
                    // List thumbnails ask getCover for picture type 3, unlike the topic header's
                    // type 2.
                    Glide.with(mContext)
                            .load(getCover(bean, 3))
                            .error(R.mipmap.gfdy_ac).apply(transformations)
                            .into(normalViewHolder.releaseNormalImg);
                    normalViewHolder.releaseNormalTitle.setText(bean.getTitle());
                    String time = TimeUtils.timeStamp2Date(bean.getPublishDt(), "");
                    normalViewHolder.releaseNormalTime.setText(time);
                    dbManager.query();
                } else if(tabPosition ==1){
                    // Topic rows index topicList by raw position because record 0 sits in the
                    // header, so row 1 shows record 1.
                    ContentListBean.RecordBean bean = topicList.get(position);

                    RequestOptions transformations = new RequestOptions()
                            .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(4))));
                    Glide.with(mContext)
                            .load(getCover(bean, 3))
                            .error(R.mipmap.gfdy_ac).apply(transformations)
                            .into(normalViewHolder.releaseNormalImg);
                    normalViewHolder.releaseNormalTitle.setText(bean.getTitle());
                    String time = TimeUtils.timeStamp2Date(bean.getPublishDt(), "");
                    normalViewHolder.releaseNormalTime.setText(time);
                }

            }


        }

    }

    /**
     * Returns the URL of the first abridge picture whose type equals pictureType, else the
     * record's cover, which is also used when the picture list is null or empty or the match has
     * an empty URL; e.g. pictures of types 1 and 3 with pictureType 2 fall back to getCover().
     */
    private String getCover(ContentListBean.RecordBean bean, int pictureType) {

        String cover = "";
        List<ContentListBean.AbridgePictureBean> abridgePictures = bean.getAbridgePictures();
        if (abridgePictures != null && abridgePictures.size() > 0) {
            for (ContentListBean.AbridgePictureBean entity : abridgePictures) {
                if (entity.getType() == pictureType) {
                    cover = entity.getUrl();
                    break;
                }
            }
            if (TextUtils.isEmpty(cover)) {
                cover = bean.getCover();
            }
        } else {
            cover = bean.getCover();
        }

        return cover;
    }

    /**
     * Opens the article detail screen for the record, passing 0, an empty string and the column
     * label under which the tap happened.
     */
    private void clickMethod(ContentListBean.RecordBean bean, String columnName) {
        IntentUtils.gotoArticleDetailAty(mContext, bean, 0, "", columnName);
    }

    /**
     * Null until set, and row taps are ignored while it is null.
     */
    private OnRecyclerViewItemClickListener recyclerViewItemClickListener;

    public void setRecyclerViewItemClickListener(OnRecyclerViewItemClickListener recyclerViewItemClickListener) {

        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header, matching getItemCount, which always counts it as the
        // first item.
        if (position == 0) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    /**
     * Holds the header's views; ButterKnife fills every field in the constructor and throws if the
     * layout lacks any of them.
     */
    public class HeadViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.bannerTitle)
        TextView bannerTitle;
        @BindView(R.id.rl_banner)
        RelativeLayout rl_banner;
        @BindView(R.id.releaseBanner)
        Banner releaseBanner;
        @BindView(R.id.releaseImg)
        ImageView releaseImg;
        @BindView(R.id.tv_authoritative)
        TextView tv_authoritative;
        @BindView(R.id.tv_topic)
        TextView tv_topic;
        @BindView(R.id.rv_indicator)
        RecyclerView rv_indicator;
        @BindView(R.id.rl_header_image)
        RelativeLayout rl_header_image;
        @BindView(R.id.tx_topic_title)
        TextView tx_topic_title;

        public HeadViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Each row registers itself as its own click listener once, at creation, so a holder that
     * RecyclerView reuses keeps the handler without rebinding it.
     */
    class NormalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.releaseNormalImg)
        ImageView releaseNormalImg;
        @BindView(R.id.releaseNormalTitle)
        TextView releaseNormalTitle;
        @BindView(R.id.releaseNormalTime)
        TextView releaseNormalTime;


        public NormalViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
            view.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {


            if (recyclerViewItemClickListener != null) {
                // getLayoutPosition counts the header at 0, so the listener gets 1 for the first
                // list row.
                recyclerViewItemClickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }

}
