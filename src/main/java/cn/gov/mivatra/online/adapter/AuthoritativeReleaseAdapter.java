/*
 * Feeds a RecyclerView that shows one header row followed by article rows, and switches between
 * two lists, news and topics, by the selected tab. The header holds the tab bar and a pager built
 * from a few items of the current list, and the later rows show items further into the same list,
 * offset past the header items. Selecting a tab in the header swaps the data, updates tabPosition
 * and notifies the adapter, and getItemCount and onBindViewHolder then read the new tab. Collect
 * icons follow IDs stored in a local database. Tapping one asks the server to collect or uncollect
 * the item, and the database changes only when that call succeeds.
 */
package cn.gov.mivatra.online.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.activity.HomeActivity;
import cn.gov.mivatra.online.bean.AuthoritativeBean;
import cn.gov.mivatra.online.bean.CollectIdBean;
import cn.gov.mivatra.online.bean.ReleaseIndicatorBean;
import cn.gov.mivatra.online.db.MyDBManager;
import cn.gov.mivatra.online.presenter.DoOrCancelCollectPresenter;
import cn.gov.mivatra.online.presenter.impl.DoOrCancelCollectPresenterImpl;
import cn.gov.mivatra.online.ui.activity.DefenseLoginActivity;
import cn.gov.mivatra.online.ui.activity.MainActivity;
import cn.gov.mivatra.online.ui.activity.WebActivity;
import cn.gov.mivatra.online.ui.view.DoOrCancelCollectView;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.DeviceUtil;
import cn.gov.mivatra.utils.IntentUtils;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.gov.mivatra.widget.NoScrollViewPager;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 权威发布RecyclerView适配器
 */
public class AuthoritativeReleaseAdapter extends RecyclerView.Adapter {

    /**
     * View types from getItemViewType: only position 0 is TYPE_HEADER, and every other position is
     * TYPE_NORMAL.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;

    /**
     * Titles and both icon arrays are read by the same index in the constructor, so all three must
     * have the same length; index 0 is the news tab and index 1 the topic tab, matching
     * tabPosition 0 and 1.
     */
    private String[] mTitles = {"军训新闻" ,"焦点话题"};
    private int[] mIconUnSelectIds = {
            R.drawable.bottom_dubao_normal, R.drawable.bottom_home_normal};
    private int[] mIconSelectIds = {
            R.drawable.bottom_dubao_select, R.drawable.bottom_home_select};

    /**
     * Tab entities handed to the header's CommonTabLayout on every header bind.
     */
    private ArrayList<CustomTabEntity> releaseIndicatorBean = new ArrayList<>();
    /**
     * Tab the list currently shows: 0 for news, 1 for topics, and any other value leaves only the
     * header. getItemCount and onBindViewHolder both branch on it.
     */
    private int tabPosition = 0;
    /**
     * Last tab passed to setRefreshTabPosition, which callers read back through
     * getRefreshTabPosition.
     */
    int refreshTabPosition = 0;

    private Context mContext;
    private List<AuthoritativeBean> authoritativeList;
    private List<AuthoritativeBean> topicList;
    /**
     * Local store of collected item IDs; it is queried on every row bind and again on every
     * collect tap.
     */
    MyDBManager dbManager;
    private FragmentManager fm;

    /**
     * Either list may be null or empty, and getItemCount then yields only the header. One tab
     * entity is built per title.
     */
    public AuthoritativeReleaseAdapter(FragmentManager fm, List<AuthoritativeBean> authoritativeList, List<AuthoritativeBean> topicList, Context mContext) {
        this.mContext = mContext;
        this.authoritativeList = authoritativeList;
        this.topicList = topicList;
        dbManager = new MyDBManager(mContext);
        this.fm = fm;
        for (int i = 0; i < mTitles.length; i++) {
            releaseIndicatorBean.add(new ReleaseIndicatorBean(mTitles[i], mIconSelectIds[i], mIconUnSelectIds[i]));
        }
    }

    public int getRefreshTabPosition() {
        return refreshTabPosition;
    }

    /**
     * Sets both tab fields but does not notify, so rows show the new tab only after the next
     * notify or layout pass.
     */
    public void setRefreshTabPosition(int refreshTabPosition) {
        this.refreshTabPosition = refreshTabPosition;
        tabPosition = refreshTabPosition;
    }

    /**
     * Keeps the caller's list by reference and redraws all rows; tabPosition is unchanged.
     */
    public void setAuthoritativeData(List<AuthoritativeBean> authoritativeList) {
        this.authoritativeList = authoritativeList;
        notifyDataSetChanged();
    }

    /**
     * Same as setAuthoritativeData but for the topic list; it does not switch the tab.
     */
    public void setTopicData(List<AuthoritativeBean> topicList) {
        this.topicList = topicList;
        notifyDataSetChanged();
    }

    /**
     * 根据当前标签返回条目数量
     */
    @Override
    public int getItemCount() {
        // Tab 0 skips the first 8 news items; the header takes one row. A list of 20 gives 20 - 8
        // = 12 rows: the header plus rows 1..11, which map to list indexes 9..19 through position
        // + 8. A list of 8 or fewer gives only the header.
        if (tabPosition == 0) {
            return CheckUtils.isEmptyList(authoritativeList) || authoritativeList.size() <= 8 ? 1 : authoritativeList.size() - 8;
        } else if (tabPosition == 1) {
            // The tab 1 header uses topic indexes 0 to 2. A list of 5 gives 5 - 2 = 3 rows: the
            // header plus rows 1 and 2, which read indexes 3 and 4 through position + 2.
            return topicList == null || topicList.size() <= 3 ? 1 : topicList.size() - 2;
        }
        // Any other tab value shows just the header.
        return 1;
    }

    //重写onCreateViewHolder方法，返回一个ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // An unknown view type falls back to the normal row layout.
        switch (viewType){
            case TYPE_HEADER:
                View headView = LayoutInflater.from(mContext)
                        .inflate(R.layout.release_head_view, viewGroup, false);
                return new HeadViewHolder(headView);
            case TYPE_NORMAL:
                View normalView = LayoutInflater.
                        from(mContext).inflate(R.layout.release_normal_item, viewGroup, false);
                return new NormalViewHolder(normalView);
            default:
                View normal = LayoutInflater.
                        from(mContext).inflate(R.layout.release_normal_item, viewGroup, false);
                return new NormalViewHolder(normal);
        }
    }

    //将创建的View进行绑定
    @Override
    public void  onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {

        if (viewHolder instanceof HeadViewHolder) {
            HeadViewHolder headViewHolder = (HeadViewHolder) viewHolder;
            // The tab entities are set again each time the header is bound.
            headViewHolder.releaseTabLayout.setTabData(releaseIndicatorBean);
            if (tabPosition == 0) {
                // With an empty news list, neither the pager adapter nor the tab listener is set
                // on this bind.
                if (!CheckUtils.isEmptyList(authoritativeList)) {
                    List<AuthoritativeBean> bannerList = new ArrayList<>();
                    // Indexes 7 and 8 feed the tab 0 header pager; indexes past the end of the
                    // news list are skipped.
                    for (int i = 7; i < 9 && i < authoritativeList.size(); i++) {
                        bannerList.add(authoritativeList.get(i));
                    }
                    initializeViews(headViewHolder, bannerList);
                }
            } else if (tabPosition == 1) {
                if (!CheckUtils.isEmptyList(topicList)) {
                    int imgWidth = DeviceUtil.getImageWidth(mContext, 0);
                    // The header is 20/27 as tall as it is wide, in integer math: a width of 1080
                    // gives 1080 * 20 / 27 = 800.
                    int imgHeight = imgWidth * 20 / 27;
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imgWidth, imgHeight);
                    headViewHolder.releaseHeadLayout.setLayoutParams(params);

                    // The first topic fills the single header image, and tapping it opens content
                    // only when the item has a non-empty ID.
                    final AuthoritativeBean topicBean0 = topicList.get(0);
                    Glide.with(mContext).load(topicBean0.getCover()).error(R.mipmap.gfdy_ac).into(headViewHolder.releaseImg);
                    headViewHolder.releaseImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!CheckUtils.isEmptyStr(topicBean0.getID())) {
                                clickMethod(topicBean0);
                            }
                        }
                    });

                    List<AuthoritativeBean> bannerList = new ArrayList<>();
                    // Index 0 is the single header image and indexes 1 and 2 feed the pager;
                    // indexes past the end of the topic list are skipped.
                    for (int i = 1; i < 3 && i < topicList.size(); i++) {
                        bannerList.add(topicList.get(i));
                    }
                    initializeViews(headViewHolder, bannerList);
                }
            }
        } else if (viewHolder instanceof NormalViewHolder) {
            final NormalViewHolder holder = (NormalViewHolder) viewHolder;
            // On the news tab, rows are bound only when the news list has items.
            if (tabPosition == 1 || !CheckUtils.isEmptyList(authoritativeList)) {
                if (tabPosition == 0) {
                    // The bean is captured for the click handlers below, which run later and keep
                    // using the position from this bind.
                    final AuthoritativeBean authoritativeBean = authoritativeList.get(position + 8);

                    int imgWidth = DeviceUtil.getImageWidth(mContext, 0);
                    // Row images are 4/5 as tall as they are wide: a width of 1080 gives 1080 * 4
                    // / 5 = 864.
                    int imgHeight = imgWidth * 4 / 5;
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imgWidth, imgHeight);
                    holder.releaseNormalImg.setLayoutParams(params);

                    Glide.with(mContext).load(authoritativeBean.getCover()).error(R.mipmap.gfdy_ac).into(holder.releaseNormalImg);
                    holder.releaseNormalTitle.setText(authoritativeBean.getMobile_Title());
                    holder.releaseNormalContent.setText(authoritativeBean.getMobile_Summary());
                    holder.releaseNormalTime.setText(authoritativeBean.getPublish_Time());
                    // The icon is reset to the plain one first, because a recycled holder may
                    // still show the red icon from an earlier row.
                    holder.releaseNormalCollect.setImageResource(R.drawable.shoucang);

                    List<CollectIdBean> list = dbManager.query();
                    // The icon turns red at the first stored ID equal to this item's ID, and the
                    // loop stops there; an empty database leaves it plain.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getItemId().equals(authoritativeList.get(position + 8).getID())) {
                            holder.releaseNormalCollect.setImageResource(R.drawable.shoucang_hong);
                            break;
                        } else {
                            holder.releaseNormalCollect.setImageResource(R.drawable.shoucang);
                        }
                    }
                    holder.releaseNormalCollect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Collecting needs the login flag in preferences; without it, the tap
                            // opens DefenseLoginActivity instead.
                            if (PreferenceUtils.getBoolPreference("defenseUserLogined", false, mContext)) {
                                boolean isCollected = false;
                                // The database is queried again at tap time rather than reusing
                                // the bind-time result, so collects and cancels made since the
                                // bind decide what this tap does.
                                List<CollectIdBean> list = dbManager.query();
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).getItemId().equals(authoritativeList.get(position + 8).getID())) {
                                        isCollected = true;
                                        break;
                                    } else {
                                        isCollected = false;
                                    }
                                }
                                // The tap toggles: a stored ID cancels the collect, and a missing
                                // one requests it.
                                if (isCollected) {
                                    cancelCollectMethod(holder.releaseNormalCollect, authoritativeBean.getID());
                                } else {
                                    doCollectMethod(holder.releaseNormalCollect, authoritativeBean.getID());
                                }
                            } else {
                                Intent intent = new Intent(mContext, DefenseLoginActivity.class);
                                mContext.startActivity(intent);
                            }
                        }
                    });

                    // Sharing casts mContext to MainActivity, so the adapter must be built with
                    // that activity as its context, or the tap throws ClassCastException.
                    holder.releaseNormalShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((MainActivity)mContext).showItemShareUI(authoritativeBean);
                        }
                    });
                } else if (tabPosition == 1) {
                    // No emptiness check is needed here, because getItemCount returns only the
                    // header when topicList is null or has 3 or fewer items; row 1 therefore reads
                    // index 3, just past the three header items.
                    final AuthoritativeBean topicBean = topicList.get(position + 2);

                    int imgWidth = DeviceUtil.getImageWidth(mContext, 0);
                    int imgHeight = imgWidth * 4 / 5;
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imgWidth, imgHeight);
                    holder.releaseNormalImg.setLayoutParams(params);

                    Glide.with(mContext).load(topicBean.getCover()).error(R.mipmap.gfdy_ac).into(holder.releaseNormalImg);
                    holder.releaseNormalTitle.setText(topicBean.getMobile_Title());
                    holder.releaseNormalContent.setText(topicBean.getMobile_Summary());
                    holder.releaseNormalTime.setText(topicBean.getPublish_Time());
                    holder.releaseNormalCollect.setImageResource(R.drawable.shoucang);

                    List<CollectIdBean> list = dbManager.query();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getItemId().equals(topicBean.getID())) {
                            holder.releaseNormalCollect.setImageResource(R.drawable.shoucang_hong);
                            break;
                        } else {
                            holder.releaseNormalCollect.setImageResource(R.drawable.shoucang);
                        }
                    }
                    // Same login check, tap-time query and toggle as on the news tab, keyed on the
                    // topic's ID.
                    holder.releaseNormalCollect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (PreferenceUtils.getBoolPreference("defenseUserLogined", false, mContext)) {
                                boolean isCollected = false;
                                List<CollectIdBean> list = dbManager.query();
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).getItemId().equals(topicBean.getID())) {
                                        isCollected = true;
                                        break;
                                    } else {
                                        isCollected = false;
                                    }
                                }
                                if (isCollected) {
                                    cancelCollectMethod(holder.releaseNormalCollect, topicBean.getID());
                                } else {
                                    doCollectMethod(holder.releaseNormalCollect, topicBean.getID());
                                }
                            } else {
                                Intent intent = new Intent(mContext, DefenseLoginActivity.class);
                                mContext.startActivity(intent);
                            }
                        }
                    });

                    holder.releaseNormalShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((MainActivity)mContext).showItemShareUI(topicBean);
                        }
                    });
                }
            }
        }
    }

    /**
     * 设置头部ViewPager的数据和标签切换监听
     */
    private void initializeViews(final HeadViewHolder headViewHolder, List<AuthoritativeBean> bannerList) {
        // A new pager adapter is built on every header bind from the items just collected.
        ReleaseHeadViewPagerAdapter adapter = new ReleaseHeadViewPagerAdapter(mContext, bannerList);
        headViewHolder.releaseViewPager.setAdapter(adapter);

        // This replaces any earlier listener on each header bind and captures this holder.
        headViewHolder.releaseTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    // Passing the same list only triggers notifyDataSetChanged. The rows are
                    // rebound on a later layout pass, after setRefreshTabPosition below has
                    // switched tabPosition.
                    setAuthoritativeData(authoritativeList);
                    // The banner shows on the news tab and the single image on the topic tab.
                    headViewHolder.releaseBanner.setVisibility(View.VISIBLE);
                    headViewHolder.releaseImg.setVisibility(View.GONE);
                } else {
                    setTopicData(topicList);
                    headViewHolder.releaseBanner.setVisibility(View.GONE);
                    headViewHolder.releaseImg.setVisibility(View.VISIBLE);
                }
                // The pager page index follows the tab index.
                headViewHolder.releaseViewPager.setCurrentItem(position);
                setRefreshTabPosition(position);
            }
            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    /**
     * 点击头部图片的方法，根据数据做相应的界面跳转
     */
    private void clickMethod(AuthoritativeBean authoritativeBean) {
        // Only items of type 12 are routed by linkType; every other type opens the article detail
        // screen.
        int type = authoritativeBean.getType();
        int linkType = authoritativeBean.getLinkType();
        if (type == 12) {
            switch (linkType) {
                // linkType 0 and any unknown value open the article detail, 1 opens the system
                // browser at Target_Url, 2 starts HomeActivity, and 3 loads Target_Url in
                // WebActivity through the "url" extra.
                case 0:
                    IntentUtils.gotoArticleDetailAty(mContext, authoritativeBean, 0, "");
                    break;
                case 1:
                    IntentUtils.callSystemBrowser(authoritativeBean.getTarget_Url(), mContext);
                    break;
                case 2:
                    Intent intent = new Intent(mContext, HomeActivity.class);
                    mContext.startActivity(intent);
                    break;
                case 3:
                    Intent i = new Intent(mContext, WebActivity.class);
                    i.putExtra("url", authoritativeBean.getTarget_Url());
                    mContext.startActivity(i);
                    break;
                default:
                    IntentUtils.gotoArticleDetailAty(mContext, authoritativeBean, 0, "");
                    break;
            }
        } else {
            IntentUtils.gotoArticleDetailAty(mContext, authoritativeBean, 0, "");
        }
    }

    /**
     * 收藏条目ID到服务器
     */
    private void doCollectMethod(final ImageView releaseNormalCollect, final String collectId) {
        // Local state changes only on success: the ID is added to the database and the icon turns
        // red, which keeps the database in step with the server. On failure, only the server's
        // message is shown.
        DoOrCancelCollectPresenter presenter = new DoOrCancelCollectPresenterImpl(new DoOrCancelCollectView() {
            @Override
            public void doCollectSuccessView() {
                CollectIdBean bean = new CollectIdBean();
                bean.setItemId(collectId);
                dbManager.add(bean);
                Toast.makeText(mContext, "收藏成功", Toast.LENGTH_SHORT).show();
                releaseNormalCollect.setImageResource(R.drawable.shoucang_hong);
            }

            @Override
            public void cancelCollectSuccessView() {
            }

            @Override
            public void doOrCancelCollectFailedView(String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });

        // The request sends the item ID, the identifier from preferences (an empty string if none
        // is stored) and appmessageType 8; the true argument selects collect.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", collectId);
        map.put("identifier", PreferenceUtils.getStringPreference("defenseUserIdentifier", "", mContext));
        map.put("appmessageType", "8");
        presenter.doOrCancelCollect(map, true);
    }

    /**
     * 取消收藏条目ID到服务器
     */
    private void cancelCollectMethod(final ImageView releaseNormalCollect, final String cancelCollectId) {
        // Mirrors doCollectMethod: on success, the ID is deleted from the database and the icon
        // goes back to the plain one.
        DoOrCancelCollectPresenter presenter = new DoOrCancelCollectPresenterImpl(new DoOrCancelCollectView() {
            @Override
            public void doCollectSuccessView() {
            }

            @Override
            public void cancelCollectSuccessView() {
                CollectIdBean bean = new CollectIdBean();
                bean.setItemId(cancelCollectId);
                dbManager.deleteOldCollectId(bean);
                Toast.makeText(mContext, "取消收藏成功", Toast.LENGTH_SHORT).show();
                releaseNormalCollect.setImageResource(R.drawable.shoucang);
            }

            @Override
            public void doOrCancelCollectFailedView(String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });

        HashMap<String, String> map = new HashMap<>();
        map.put("id", cancelCollectId);
        map.put("identifier", PreferenceUtils.getStringPreference("defenseUserIdentifier", "", mContext));
        map.put("appmessageType", "8");
        // false selects cancel in the same presenter call used for collecting.
        presenter.doOrCancelCollect(map, false);
    }

    /**
     * item点击监听
     */
    public interface OnRecyclerViewItemClickListener {
        /**
         * position is the layout position, so it counts the header; the first article row reports
         * 1.
         */
        void onItemClick(View view , int position);
    }

    /**
     * Optional; row taps are ignored while it is null.
     */
    private OnRecyclerViewItemClickListener recyclerViewItemClickListener;

    public void setRecyclerViewItemClickListener(OnRecyclerViewItemClickListener recyclerViewItemClickListener) {
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }

    class NormalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.releaseNormalImg)
        ImageView releaseNormalImg;
        @BindView(R.id.releaseNormalTitle)
        TextView releaseNormalTitle;
        @BindView(R.id.releaseNormalContent)
        TextView releaseNormalContent;
        @BindView(R.id.releaseNormalTime)
        TextView releaseNormalTime;
        @BindView(R.id.releaseNormalCollect)
        ImageView releaseNormalCollect;
        @BindView(R.id.releaseNormalShare)
        ImageView releaseNormalShare;

        public NormalViewHolder(View view) {
            super(view);
            // Binding fills the annotated fields through the matching ViewBinding class, and the
            // whole row becomes clickable.
            ButterKnife.bind(this, itemView);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (recyclerViewItemClickListener != null) {
                // This is not a list index: on the news tab the list index is this value + 8, and
                // on the topic tab it is this value + 2.
                recyclerViewItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    public class HeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.releaseBanner)
        Banner releaseBanner;
        @BindView(R.id.releaseImg)
        ImageView releaseImg;
        @BindView(R.id.releaseTabLayout)
        CommonTabLayout releaseTabLayout;
        @BindView(R.id.releaseViewPager)
        NoScrollViewPager releaseViewPager;
        @BindView(R.id.releaseHeadLayout)
        RelativeLayout releaseHeadLayout;

        public HeadViewHolder(View headView) {
            super(headView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 根据列表的位置显示不同的布局样式
     */
    @Override
    public int getItemViewType(int position) {
        // Every count from getItemCount is at least 1, so position 0 always exists and is always
        // the header.
        if (position == 0) {
            return TYPE_HEADER;
        } else {
            return TYPE_NORMAL;
        }
    }
}
