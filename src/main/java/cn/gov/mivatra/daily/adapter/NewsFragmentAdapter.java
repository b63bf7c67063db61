/*
 * Feeds a RecyclerView news list whose first row is always an image banner and whose remaining
 * rows come from a news list shifted down by one position. Each item's attribute number picks a
 * layout through getItemViewType and onCreateViewHolder, and onBindViewHolder fills it, skipping
 * image requests when image-saving mode is on and the connection is not Wi-Fi. Video and live rows
 * carry a collect icon that toggles a local database record and may send an add or remove request
 * through a presenter, whose callbacks return to this adapter. Clicks on a whole row go to an
 * optional listener with the raw adapter position.
 */
package cn.gov.mivatra.daily.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.app.MyApplication;
import cn.gov.mivatra.daily.bean.CollectItem;
import cn.gov.mivatra.daily.bean.ImageListItem;
import cn.gov.mivatra.daily.bean.NewsItem;
import cn.gov.mivatra.daily.dao.collect.Collect_text;
import cn.gov.mivatra.daily.manager.SettingManager;
import cn.gov.mivatra.daily.presenter.CollectPresenter;
import cn.gov.mivatra.daily.presenter.impl.CollectPresenterImpl;
import cn.gov.mivatra.daily.ui.activity.HomeActivity;
import cn.gov.mivatra.daily.ui.userInterface.CollectSubstractView;
import cn.gov.mivatra.daily.ui.userInterface.CollectView;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.DaoUtils;
import cn.gov.mivatra.utils.DeviceUtil;
import cn.gov.mivatra.utils.IntentUtils;
import cn.gov.mivatra.utils.NetCheckUtil;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.gov.mivatra.widget.SimpleImageBanner;
import cn.gov.mivatra.widget.jcplayer.JCVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.banner.widget.Banner.base.BaseBanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements both collect view interfaces so that one presenter instance can report add and remove
 * outcomes back here; those callbacks read the userId and itemId fields rather than taking
 * arguments.
 */
public class NewsFragmentAdapter extends RecyclerView.Adapter implements CollectView, CollectSubstractView {

    /**
     * bannerItem feeds the top banner; mNewsItem holds every other row, with item i at adapter
     * position i + 1. Both lists are stored as passed in, so changes the caller makes to them show
     * up on the next bind.
     */
    private List<NewsItem> bannerItem, mNewsItem;
    private Context mContext;

    private OnRecyclerViewItemClickListener recyclerViewItemClickListener;
    /**
     * Refreshed from preferences on every bind and every collect click; the presenter callbacks
     * look up records with whatever value it holds when they run.
     */
    private String userId;
    /**
     * Set only by collectLinkNet, it names the item of the latest sync request, which the
     * presenter callbacks then read.
     */
    private String itemId;

    /**
     * These values are the NewsItem attribute numbers returned by getItemViewType; unlisted values
     * such as 2 or 9 fall to the common layout. Because they are final and have constant
     * initializers, these fields are constants and can serve as switch labels.
     */
    private final int NEWSTYPE_BANNER = 0;
    private final int NEWSTYPE_COMMON = 1;
    private final int NEWSTYPE_AUDIO = 4;
    private final int NEWSTYPE_VIDEO = 5;
    private final int NEWSTYPE_THREEPIC = 6;
    private final int NEWSTYPE_PAPER = 7;
    private final int NEWSTYPE_ONEPIC = 8;
    private final int NEWSTYPE_H5 = 12;
    private final int NEWSTYPE_LIVE = 13;
    private final int NEWSTYPE_BIG = 14;
    private final int NEWSTYPE_LONGTOPIC = 15;
    private final int NEWSTYPE_TINYTOPIC = 16;
    private final int NEWSTYPE_BIGTOPIC = 17;
    private final int NEWSTYPE_VR = 18;
    private final int NEWSTYPE_WX = 19;
    private final int NEWSTYPE_MARTYRS = 20;
    private final int NEWSTYPE_TC = 21;

    /**
     * The context is later cast to HomeActivity for share, comment, dialog and toast calls, so any
     * other context type fails with ClassCastException at those points.
     */
    public NewsFragmentAdapter(Context context, List<NewsItem> mNewsItem, List<NewsItem> bannerItem) {
        mContext = context;
        this.mNewsItem = mNewsItem;
        this.bannerItem = bannerItem;
    }

    /**
     * Position 0 is the banner; any other position p reads mNewsItem at p - 1 and returns its
     * attribute unchanged, so position 3 holding an item with attribute 6 yields the three-picture
     * type. An item whose attribute is 0 gets a banner holder and shows bannerItem instead of its
     * own content.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return NEWSTYPE_BANNER;
        } else {
            NewsItem item = mNewsItem.get(position - 1);
            return item.getAttribute();
        }
    }

    /**
     * The extra one is the banner row, which is counted even when the lists are empty; an empty
     * mNewsItem gives a count of 1.
     */
    @Override
    public int getItemCount() {
        return mNewsItem.size() + 1;
    }

    /**
     * Several attribute values share one layout: common, audio and tiny-topic use the common row;
     * big and big-topic the big row; paper and WX the paper row; VR, TC, live and H5 the live row.
     * Any other value, for example 2 or 99, also gets a common holder through the default case.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {
            case NEWSTYPE_BANNER:
                // Passing the parent with attachToRoot false gives the row the parent's layout
                // params and leaves attaching it to the RecyclerView.
                return new BannerItemHolder(LayoutInflater.from(mContext).inflate(R.layout.newstype_banner, parent, false));
            case NEWSTYPE_COMMON:
            case NEWSTYPE_AUDIO:
            case NEWSTYPE_TINYTOPIC:
                return new CommonItemHolder(LayoutInflater.from(mContext).inflate(R.layout.newstype_common, parent, false));
            case NEWSTYPE_MARTYRS:
                return new MartyrsItemHolder(LayoutInflater.from(mContext).inflate(R.layout.newstype_martyrs, parent, false));
            case NEWSTYPE_BIG:
            case NEWSTYPE_BIGTOPIC:
                return new BigItemHolder(LayoutInflater.from(mContext).inflate(R.layout.newstype_big, parent, false));
            case NEWSTYPE_PAPER:
            case NEWSTYPE_WX://19
                return new PaperTextItemHolder(LayoutInflater.from(mContext).inflate(R.layout.newstype_paper, parent, false));
            case NEWSTYPE_ONEPIC:
                return new OnePicItemHolder(LayoutInflater.from(mContext).inflate(R.layout.newstype_onepic, parent, false));
            case NEWSTYPE_THREEPIC:
                return new ThreePicItemHolder(LayoutInflater.from(mContext).inflate(R.layout.newstype_threepic, parent, false));
            case NEWSTYPE_LONGTOPIC:
                return new LongTopicItemHolder(LayoutInflater.from(mContext).inflate(R.layout.newstype_longtopic, parent, false));
            case NEWSTYPE_VIDEO:
                return new VideoItemHolder(LayoutInflater.from(mContext).inflate(R.layout.newstype_video, parent, false));
            case NEWSTYPE_VR:
            case NEWSTYPE_TC:
            case NEWSTYPE_LIVE:
            case NEWSTYPE_H5:
                return new LiveItemHolder(LayoutInflater.from(mContext).inflate(R.layout.newstype_live, parent, false));
            default:
                return new CommonItemHolder(LayoutInflater.from(mContext).inflate(R.layout.newstype_common, parent, false));
        }
    }

    /**
     * Picks the item, then branches on the holder class rather than on the view type, so attribute
     * values that share a holder class are bound the same way except where a branch tests
     * getAttribute, as the audio overlay does.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // isLoad is false only when the image-saving setting is on and the connection is not
        // Wi-Fi; every other combination loads images. With isLoad false, each branch skips its
        // image request, and the common and live rows also clear their controllers.
        boolean isLoad;
        if (SettingManager.getImageMode(mContext) && !NetCheckUtil.isWifi()) {
            isLoad = false;
        } else {
            isLoad = true;
        }

        // The default is an empty string, which the collect click handlers answer with a toast
        // instead of a database change.
        userId = PreferenceUtils.getStringPreference("my_user_id", "", mContext);

        // Position 0 has no news entry, so a freshly constructed NewsItem is used there; the
        // banner branch reads only bannerItem.
        NewsItem item;
        if (position > 0) {
            item = mNewsItem.get(position - 1);
        } else {
            item = new NewsItem();
        }
        // Fetched once for all branches; each one checks it with isEmptyList before indexing.
        ArrayList<ImageListItem> imageList = item.getImage_list();

        if (holder instanceof BannerItemHolder) {

            BannerItemHolder bannerHolder = ((BannerItemHolder) holder);
            // An empty banner list hides the banner but keeps its row, since getItemCount always
            // counts position 0.
            if (CheckUtils.isEmptyList(bannerItem)) {
                bannerHolder.banner.setVisibility(View.GONE);
            } else {
                bannerHolder.banner.setVisibility(View.VISIBLE);
                // setSource returns the banner, so scrolling starts in the same chain; this runs
                // again on every rebind of row 0.
                bannerHolder.banner.setSource(bannerItem).startScroll();

                // The click's position is the banner page index, which shadows the row position
                // and indexes bannerItem directly.
                bannerHolder.banner.setOnItemClickL(new BaseBanner.OnItemClickL() {
                    @Override
                    public void onItemClick(int position) {
                        IntentUtils.redirect(bannerItem.get(position), mContext);
                    }
                });
            }

        } else if (holder instanceof CommonItemHolder) {

            CommonItemHolder commonHolder = (CommonItemHolder) holder;
            commonHolder.mNewsTitle.setText(item.getContent_title());

            String tags = item.getTags();
            if (CheckUtils.isEmptyStr(tags)) {
                commonHolder.newsTag.setVisibility(View.GONE);
            } else {
                commonHolder.newsTag.setVisibility(View.VISIBLE);
                commonHolder.newsTag.setText(tags);
            }

            // The praise count arrives as text from getCrucial and is shown unchanged; a null or
            // empty value hides the label.
            String praiseCount = item.getCrucial();
            if (!CheckUtils.isEmptyStr(praiseCount)) {
                commonHolder.praiseCount.setVisibility(View.VISIBLE);
                commonHolder.praiseCount.setText("" + praiseCount);
            } else {
                commonHolder.praiseCount.setVisibility(View.GONE);
            }

            // A zero count hides the label; otherwise the number gets the 评 suffix, so 12 becomes
            // "12评". Other values, including negative ones, are shown as given.
            int comment_count = item.getComment_num();
            if (comment_count == 0) {
                commonHolder.newsComment.setVisibility(View.GONE);
            } else {
                commonHolder.newsComment.setVisibility(View.VISIBLE);
                commonHolder.newsComment.setText(comment_count + "评");
            }
            // Only the first image is shown. Without a usable URL the icon is hidden; with a URL
            // and isLoad false the controller is set to null, so a recycled row does not keep the
            // previous item's picture.
            if (!CheckUtils.isEmptyList(imageList)) {
                String url = imageList.get(0).getUrl();
                if (!CheckUtils.isEmptyStr(url)) {
                    commonHolder.mNewsIcon.setVisibility(View.VISIBLE);
                    if (isLoad) {
                        AbstractDraweeController newController = Fresco.newDraweeControllerBuilder()
                                .setAutoPlayAnimations(true)
                                .setUri(Uri.parse(url))
                                .build();
                        commonHolder.mNewsIcon.setController(newController);
                    } else {
                        commonHolder.mNewsIcon.setController(null);
                    }
                } else {
                    commonHolder.mNewsIcon.setVisibility(View.GONE);
                }
            } else {
                commonHolder.mNewsIcon.setVisibility(View.GONE);
            }
            // Of the types that share this layout, only audio items show the
            // cover overlay.
            if (item.getAttribute() == NEWSTYPE_AUDIO) {
                commonHolder.iv_cover.setVisibility(View.VISIBLE);
            } else {
                commonHolder.iv_cover.setVisibility(View.GONE);
            }
        } else if (holder instanceof ThreePicItemHolder) {

            ThreePicItemHolder threePicItemHolder = (ThreePicItemHolder) holder;
            threePicItemHolder.tv_title.setText(item.getContent_title());
            // This row needs at least three images; with two or fewer the image views are left as
            // they are and the count is hidden. The count shows the full list size, so five images
            // display "5图".
            if (!CheckUtils.isEmptyList(imageList) && imageList.size() > 2) {
                String url1 = imageList.get(0).getUrl();
                String url2 = imageList.get(1).getUrl();
                String url3 = imageList.get(2).getUrl();

                // Each slot loads only when its own URL is non-empty and loading is allowed; a
                // skipped slot keeps its current controller.
                if (!CheckUtils.isEmptyStr(url1) && isLoad) {
                    AbstractDraweeController newController = Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true)
                            .setUri(Uri.parse(url1))
                            .build();
                    threePicItemHolder.mNewsIcon1.setController(newController);
                }

                if (!CheckUtils.isEmptyStr(url2) && isLoad) {
                    AbstractDraweeController newController = Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true)
                            .setUri(Uri.parse(url2))
                            .build();
                    threePicItemHolder.mNewsIcon2.setController(newController);
                }

                if (!CheckUtils.isEmptyStr(url3) && isLoad) {
                    AbstractDraweeController newController = Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true)
                            .setUri(Uri.parse(url3))
                            .build();
                    threePicItemHolder.mNewsIcon3.setController(newController);
                }
                int list_size = imageList.size();
                threePicItemHolder.tv_pic_count.setVisibility(View.VISIBLE);
                threePicItemHolder.tv_pic_count.setText(list_size + "图");
            } else {
                threePicItemHolder.tv_pic_count.setVisibility(View.GONE);
            }
            int comment_count = item.getComment_num();
            if (comment_count == 0) {
                threePicItemHolder.tv_comment_count.setVisibility(View.GONE);
            } else {
                threePicItemHolder.tv_comment_count.setVisibility(View.VISIBLE);
                threePicItemHolder.tv_comment_count.setText(comment_count + "评");
            }
            String praiseCount = item.getCrucial();
            if (!CheckUtils.isEmptyStr(praiseCount)) {
                threePicItemHolder.tv_praise_count.setVisibility(View.VISIBLE);
                threePicItemHolder.tv_praise_count.setText("" + praiseCount);
            } else {
                threePicItemHolder.tv_praise_count.setVisibility(View.GONE);
            }

        } else if (holder instanceof PaperTextItemHolder) {

            PaperTextItemHolder paperHolder = (PaperTextItemHolder) holder;
            // Paper rows take their text from getTitle, while the other rows use getContent_title.
            paperHolder.tv_paper_title.setText(item.getTitle());
        } else if (holder instanceof OnePicItemHolder) {
            OnePicItemHolder onePicItemHolder = (OnePicItemHolder) holder;
            onePicItemHolder.one_pic_item_title.setText(item.getContent_title());
            // With no images the count label gets an empty string instead of being hidden; with
            // one image it reads "1图".
            if (!CheckUtils.isEmptyList(imageList)) {
                String url = imageList.get(0).getUrl();
                if (!CheckUtils.isEmptyStr(url) && isLoad) {
                    AbstractDraweeController newController = Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true)
                            .setUri(Uri.parse(url))
                            .build();
                    onePicItemHolder.mNewsIcon.setController(newController);
                }
                onePicItemHolder.tv_pic_count.setText(imageList.size() + "图");
            } else {
                onePicItemHolder.tv_pic_count.setText("");
            }
            int comment_count = item.getComment_num();
            if (comment_count == 0) {
                onePicItemHolder.tv_comment_count.setVisibility(View.GONE);
            } else {
                onePicItemHolder.tv_comment_count.setVisibility(View.VISIBLE);
                onePicItemHolder.tv_comment_count.setText(comment_count + "评");
            }
            String praiseCount = item.getCrucial();
            if (!CheckUtils.isEmptyStr(praiseCount)) {
                onePicItemHolder.one_pic_praise_count.setVisibility(View.VISIBLE);
                onePicItemHolder.one_pic_praise_count.setText("" + praiseCount);
            } else {
                onePicItemHolder.one_pic_praise_count.setVisibility(View.GONE);
            }
        } else if (holder instanceof VideoItemHolder) {
            VideoItemHolder videoItemHolder = ((VideoItemHolder) holder);
            videoItemHolder.video_item_title.setText(item.getContent_title());
            // A final copy lets the click listeners below use the item after this method returns.
            final NewsItem newsItem = item;
            // Built from an int, this string is never empty, so only "0" takes the first branch
            // and leaves a single space; 7 comments show " 7".
            String comment_count = "" + item.getComment_num();
            String praiseCount = item.getCrucial();
            if (!CheckUtils.isEmptyStr(praiseCount)) {
                videoItemHolder.video_item_great.setVisibility(View.VISIBLE);
                videoItemHolder.video_item_great.setText("" + praiseCount);
            } else {
                videoItemHolder.video_item_great.setVisibility(View.GONE);
            }
            if (CheckUtils.isEmptyStr(comment_count) || comment_count.equals("0")) {
                videoItemHolder.video_item_comment.setText(" ");
            } else {
                videoItemHolder.video_item_comment.setText(" " + comment_count);
            }
            // The share listener, like the comment listener below, casts mContext to HomeActivity
            // only when clicked.
            videoItemHolder.video_item_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HomeActivity) mContext).showShareUI(newsItem);
                }
            });
            // A record whose isactive is "0" counts as collected and draws the filled icon; a
            // missing record or any other value draws the empty one. The database is closed right
            // after the lookup.
            Collect_text collect = DaoUtils.getCollect_text(mContext, userId, item.getItem_id());
            if (collect != null && collect.getIsactive().equals("0")) {
                videoItemHolder.video_item_collect.setImageResource(R.drawable.collected);
            } else {
                videoItemHolder.video_item_collect.setImageResource(R.drawable.collect);
            }
            DaoUtils.closeDB();
            // Toggles collection for this item. On removal, a record with state "0" is deleted
            // locally, while any other state is marked inactive "1" and a remove request is sent.
            // On adding, no record means insert with state "0" and send an add request; an
            // inactive record is switched back to "0" locally with no request. The icon changes
            // before any request is sent.
            videoItemHolder.video_item_collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read again at click time, since the stored user may have changed after this
                    // row was bound.
                    userId = PreferenceUtils.getStringPreference("my_user_id", "", mContext);

                    if (CheckUtils.isEmptyStr(userId)) {

                        Toast.makeText(mContext, R.string.collect_toast, Toast.LENGTH_SHORT).show();
                    } else {
                        Collect_text collect = DaoUtils.getCollect_text(mContext, userId, newsItem.getItem_id());
                        // The holder parameter is captured, so the icon changed is the one on the
                        // holder this listener was set on.
                        if (collect != null && collect.getIsactive().equals("0")) {
                            ((VideoItemHolder) holder).video_item_collect.setImageResource(R.drawable.collect);
                            if (collect.getState().equals("0")) {
                                DaoUtils.deleteCollect(mContext, collect);
                            } else {
                                // The record stays, marked inactive, until collectSubstractFinish
                                // deletes it after the server answers.
                                collect.setIsactive("1");
                                DaoUtils.getCollect_textDao(mContext).update(collect);
                                collectLinkNet(userId, newsItem.getItem_id(), false);
                            }
                        } else {
                            ((VideoItemHolder) holder).video_item_collect.setImageResource(R.drawable.collected);
                            if (collect == null) {
                                CollectItem collectItem = DaoUtils.transNewsItemToCollectItem(newsItem, userId);
                                // Inserted with state "0"; collectFinish sets it to "1" when the
                                // add request succeeds, and that state decides whether a later
                                // removal needs a server call.
                                DaoUtils.insert_CollectText(mContext, collectItem, "0");
                                collectLinkNet(userId, newsItem.getItem_id(), true);
                            } else if (collect.getIsactive().equals("1")) {
                                collect.setIsactive("0");
                                DaoUtils.getCollect_textDao(mContext).update(collect);
                            }
                        }
                        DaoUtils.closeDB();
                    }
                }
            });
            videoItemHolder.video_item_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HomeActivity) mContext).submitComment(newsItem.getItem_id());
                }
            });

            // Width comes from DeviceUtil with 28 as its argument, and height is 9/16 of it with
            // integer division, so a width of 1000 gives 562.
            int screenWidth = DeviceUtil.getImageWidth(mContext, 28);
            int screenHeight = screenWidth * 9 / 16;
            // The wrapper gets LinearLayout params and the player gets RelativeLayout params
            // centred horizontally, both with the same computed size.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(screenWidth, screenHeight);
            videoItemHolder.video_item_img_layout.setLayoutParams(param);

            RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
            param1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            videoItemHolder.video_item_img.setLayoutParams(param1);

            // GIF URLs are never loaded into the thumbnail, and nothing is loaded when isLoad is
            // false; only a missing list or an empty URL sets the default background.
            if (!CheckUtils.isEmptyList(imageList)) {
                String url = imageList.get(0).getUrl();
                if (!CheckUtils.isEmptyStr(url)) {
                    if (isLoad && !url.toLowerCase().endsWith(".gif")) {
                        // Glide is given the application object rather than the activity, so the
                        // request is not tied to the activity's lifecycle.
                        Glide.with(MyApplication.getInstance()).load(url).into(videoItemHolder.video_item_img.thumbImageView);
                    }
                } else {
                    videoItemHolder.video_item_img.thumbImageView.setImageResource(R.mipmap.video_default_bg);
                }
            } else {
                videoItemHolder.video_item_img.thumbImageView.setImageResource(R.mipmap.video_default_bg);
            }

            // When the item has no video, setUp gets an empty string instead of whatever getVideo
            // returned.
            String video_url = "";
            if (!CheckUtils.isEmptyStr(item.getVideo())) {
                video_url = item.getVideo();
            }
            videoItemHolder.video_item_img.setUp(video_url, 0, "");

            // Tapping the thumbnail hands the item to IntentUtils.redirect.
            videoItemHolder.video_item_img.thumbImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtils.redirect(newsItem, mContext);
                }
            });

        } else if (holder instanceof LiveItemHolder) {

            LiveItemHolder liveItemHolder = ((LiveItemHolder) holder);
            liveItemHolder.live_item_title.setText(item.getContent_title());

            // Same first-image rule as the common row: hidden without a URL, and the controller
            // cleared when isLoad is false.
            if (!CheckUtils.isEmptyList(imageList)) {
                String url = imageList.get(0).getUrl();
                if (!CheckUtils.isEmptyStr(url)) {
                    liveItemHolder.live_cover.setVisibility(View.VISIBLE);
                    if (isLoad) {
                        AbstractDraweeController newController = Fresco.newDraweeControllerBuilder()
                                .setAutoPlayAnimations(true)
                                .setUri(Uri.parse(url))
                                .build();
                        liveItemHolder.live_cover.setController(newController);
                    } else {
                        liveItemHolder.live_cover.setController(null);
                    }
                } else {
                    liveItemHolder.live_cover.setVisibility(View.GONE);
                }
            } else {
                liveItemHolder.live_cover.setVisibility(View.GONE);
            }

            String tags = item.getTags();
            if (CheckUtils.isEmptyStr(tags)) {
                liveItemHolder.liveTag.setVisibility(View.GONE);
            } else {
                liveItemHolder.liveTag.setVisibility(View.VISIBLE);
                liveItemHolder.liveTag.setText(tags);
            }

            int comment_count = item.getComment_num();
            if (comment_count == 0) {
                liveItemHolder.liveComment.setVisibility(View.GONE);
            } else {
                liveItemHolder.liveComment.setVisibility(View.VISIBLE);
                liveItemHolder.liveComment.setText(comment_count + "评");
            }

            // Same collected-state rule and database close as the video row.
            Collect_text collect = DaoUtils.getCollect_text(mContext, userId, item.getItem_id());
            if (collect != null && collect.getIsactive().equals("0")) {
                liveItemHolder.liveCollect.setImageResource(R.drawable.collected);
            } else {
                liveItemHolder.liveCollect.setImageResource(R.drawable.collect);
            }
            DaoUtils.closeDB();
            final NewsItem newsItem = item;
            // Same toggle as the video collect icon, applied to liveCollect, including the same
            // local-only path for reactivation.
            liveItemHolder.liveCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    userId = PreferenceUtils.getStringPreference("my_user_id", "", mContext);

                    if (CheckUtils.isEmptyStr(userId)) {

                        Toast.makeText(mContext, R.string.collect_toast, Toast.LENGTH_SHORT).show();
                    } else {
                        Collect_text collect = DaoUtils.getCollect_text(mContext, userId, newsItem.getItem_id());
                        if (collect != null && collect.getIsactive().equals("0")) {
                            ((LiveItemHolder) holder).liveCollect.setImageResource(R.drawable.collect);
                            if (collect.getState().equals("0")) {
                                DaoUtils.deleteCollect(mContext, collect);
                            } else {
                                collect.setIsactive("1");
                                DaoUtils.getCollect_textDao(mContext).update(collect);
                                collectLinkNet(userId, newsItem.getItem_id(), false);
                            }
                        } else {
                            ((LiveItemHolder) holder).liveCollect.setImageResource(R.drawable.collected);
                            if (collect == null) {
                                CollectItem collectItem = DaoUtils.transNewsItemToCollectItem(newsItem, userId);
                                DaoUtils.insert_CollectText(mContext, collectItem, "0");
                                collectLinkNet(userId, newsItem.getItem_id(), true);
                            } else if (collect.getIsactive().equals("1")) {
                                collect.setIsactive("0");
                                DaoUtils.getCollect_textDao(mContext).update(collect);
                            }
                        }
                        DaoUtils.closeDB();
                    }
                }
            });
            liveItemHolder.liveShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HomeActivity) mContext).showShareUI(newsItem);
                }
            });
        } else if (holder instanceof BigItemHolder) {

            BigItemHolder bigItemHolder = (BigItemHolder) holder;
            bigItemHolder.tv_big_title.setText(item.getContent_title());

            // Loads the first image through a new autoplaying controller when a URL exists and
            // loading is allowed.
            if (!CheckUtils.isEmptyList(imageList)) {
                String url = imageList.get(0).getUrl();
                if (!CheckUtils.isEmptyStr(url)) {
                    bigItemHolder.mNewsIcon.setVisibility(View.VISIBLE);
                    if (isLoad) {
                        AbstractDraweeController newController = Fresco.newDraweeControllerBuilder()
                                .setAutoPlayAnimations(true)
                                .setUri(Uri.parse(url))
                                .build();
                        bigItemHolder.mNewsIcon.setController(newController);
                    }
                }
            }

            bigItemHolder.tv_big_description.setText(item.getDescription());

            String tags = item.getTags();
            if (CheckUtils.isEmptyStr(tags)) {
                bigItemHolder.tv_big_tag.setVisibility(View.GONE);
            } else {
                bigItemHolder.tv_big_tag.setVisibility(View.VISIBLE);
                bigItemHolder.tv_big_tag.setText(tags);
            }

            int comment_count = item.getComment_num();
            if (comment_count == 0) {
                bigItemHolder.tv_big_comment.setVisibility(View.GONE);
            } else {
                bigItemHolder.tv_big_comment.setVisibility(View.VISIBLE);
                bigItemHolder.tv_big_comment.setText(comment_count + "评");
            }

            String praiseCount = item.getCrucial();
            if (!CheckUtils.isEmptyStr(praiseCount)) {
                bigItemHolder.tv_big_praise.setVisibility(View.VISIBLE);
                bigItemHolder.tv_big_praise.setText("" + praiseCount);
            } else {
                bigItemHolder.tv_big_praise.setVisibility(View.GONE);
            }
        } else if (holder instanceof LongTopicItemHolder) {

            LongTopicItemHolder longHolder = (LongTopicItemHolder) holder;
            longHolder.tv_long_topic_title.setText(item.getContent_title());

            // Uses setImageURI on the view instead of a controller built with autoplay enabled.
            if (!CheckUtils.isEmptyList(imageList)) {
                String url = imageList.get(0).getUrl();
                if (!CheckUtils.isEmptyStr(url)) {
                    longHolder.mNewsIcon.setVisibility(View.VISIBLE);
                    if (isLoad) {
                        longHolder.mNewsIcon.setImageURI(Uri.parse(url));
                    }
                }
            }

            String tags = item.getTags();
            if (!CheckUtils.isEmptyStr(tags)) {
                longHolder.tv_long_topic_tag.setVisibility(View.VISIBLE);
                longHolder.tv_long_topic_tag.setText(tags);
            } else {
                longHolder.tv_long_topic_tag.setVisibility(View.GONE);
            }

            int comment_count = item.getComment_num();
            if (comment_count != 0) {
                longHolder.tv_long_topic_comment.setVisibility(View.VISIBLE);
                longHolder.tv_long_topic_comment.setText(comment_count + "评");
            } else {
                longHolder.tv_long_topic_comment.setVisibility(View.GONE);
            }

            String praiseCount = item.getCrucial();
            if (!CheckUtils.isEmptyStr(praiseCount)) {
                longHolder.tv_long_topic_praise.setVisibility(View.VISIBLE);
                longHolder.tv_long_topic_praise.setText("" + praiseCount);
            } else {
                longHolder.tv_long_topic_praise.setVisibility(View.GONE);
            }
        } else if (holder instanceof MartyrsItemHolder) {

            MartyrsItemHolder longHolder = (MartyrsItemHolder) holder;
            longHolder.martyrsTitle.setText(item.getContent_title());
            longHolder.martyrsDescription.setText(item.getDescription());

            String tags = item.getTags();
            if (!CheckUtils.isEmptyStr(tags)) {
                longHolder.martyrsTag.setText(tags);
                longHolder.martyrsTag.setVisibility(View.VISIBLE);
            } else {
                longHolder.martyrsTag.setVisibility(View.GONE);
            }

            int comment_count = item.getComment_num();
            // The > 0 test alone decides this branch; zero and negative counts hide the label.
            if (comment_count != 0 && comment_count > 0 ) {
                longHolder.martyrsComment.setVisibility(View.VISIBLE);
                longHolder.martyrsComment.setText(comment_count + "评");
            } else {
                longHolder.martyrsComment.setVisibility(View.GONE);
            }

            String praiseCount = item.getCrucial();
            if (!CheckUtils.isEmptyStr(praiseCount)) {
                longHolder.martyrsPraise.setVisibility(View.VISIBLE);
                longHolder.martyrsPraise.setText("" + praiseCount);
            } else {
                longHolder.martyrsPraise.setVisibility(View.GONE);
            }

            // This is the method's last step, so returning when isLoad is false only skips the
            // image request; the icon has already been made visible.
            if (!CheckUtils.isEmptyList(imageList)) {
                String url = imageList.get(0).getUrl();
                if (!CheckUtils.isEmptyStr(url)) {
                    longHolder.martyrsIcon.setVisibility(View.VISIBLE);
                    if (!isLoad) {
                        return;
                    }
                    longHolder.martyrsIcon.setImageURI(Uri.parse(url));
                }
            }
        }
    }

    /**
     * Holders read the field when clicked, so a listener set after rows exist still takes effect;
     * with none set, row clicks do nothing.
     */
    public void setRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        recyclerViewItemClickListener = listener;
    }

    /**
     * position includes the banner row, so a news row's item is mNewsItem at position - 1.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View v, int position);
    }

    class CommonItemHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        @BindView(R.id.newsIcon)
        SimpleDraweeView mNewsIcon;
        @BindView(R.id.newsTitle)
        TextView mNewsTitle;
        @BindView(R.id.newsTag)
        TextView newsTag;
        @BindView(R.id.newsComment)
        TextView newsComment;
        @BindView(R.id.iv_cover)
        ImageView iv_cover;
        @BindView(R.id.praiseCount)
        TextView praiseCount;

        /**
         * Private, but the enclosing adapter can call it; onCreateViewHolder creates these
         * holders.
         */
        private CommonItemHolder(View v) {
            super(v);
            // A missing or mistyped view makes this bind throw, so the holder is never created
            // half-filled.
            ButterKnife.bind(this, v);
            v.setOnClickListener(this);
        }

        /**
         * getLayoutPosition gives the position from the latest layout pass, which can differ from
         * the data position right after a change.
         */
        @Override
        public void onClick(View v) {
            if (recyclerViewItemClickListener != null) {
                recyclerViewItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    class MartyrsItemHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        @BindView(R.id.martyrsTitle)
        TextView martyrsTitle;
        @BindView(R.id.martyrsDescription)
        TextView martyrsDescription;
        @BindView(R.id.martyrsTag)
        TextView martyrsTag;
        @BindView(R.id.martyrsComment)
        TextView martyrsComment;
        @BindView(R.id.martyrsIcon)
        SimpleDraweeView martyrsIcon;
        @BindView(R.id.martyrsPraise)
        TextView martyrsPraise;

        private MartyrsItemHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (recyclerViewItemClickListener != null) {
                recyclerViewItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    class BigItemHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        @BindView(R.id.tv_big_title)
        TextView tv_big_title;
        @BindView(R.id.newsIcon)
        SimpleDraweeView mNewsIcon;
        @BindView(R.id.tv_big_description)
        TextView tv_big_description;
        @BindView(R.id.tv_big_tag)
        TextView tv_big_tag;
        @BindView(R.id.tv_big_comment)
        TextView tv_big_comment;
        @BindView(R.id.tv_big_praise)
        TextView tv_big_praise;

        private BigItemHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (recyclerViewItemClickListener != null) {
                recyclerViewItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    class LiveItemHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        @BindView(R.id.live_item_title)
        TextView live_item_title;
        @BindView(R.id.live_cover)
        SimpleDraweeView live_cover;
        @BindView(R.id.liveTag)
        TextView liveTag;
        @BindView(R.id.liveComment)
        TextView liveComment;
        @BindView(R.id.liveCollect)
        ImageView liveCollect;
        @BindView(R.id.liveShare)
        ImageView liveShare;

        private LiveItemHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (recyclerViewItemClickListener != null) {
                recyclerViewItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    class PaperTextItemHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        @BindView(R.id.tv_paper_title)
        TextView tv_paper_title;

        private PaperTextItemHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (recyclerViewItemClickListener != null) {
                recyclerViewItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    class OnePicItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.one_pic_item_title)
        TextView one_pic_item_title;
        @BindView(R.id.newsIcon)
        SimpleDraweeView mNewsIcon;
        @BindView(R.id.tv_pic_count)
        TextView tv_pic_count;
        @BindView(R.id.tv_comment_count)
        TextView tv_comment_count;
        @BindView(R.id.one_pic_praise_count)
        TextView one_pic_praise_count;

        private OnePicItemHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (recyclerViewItemClickListener != null) {
                recyclerViewItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    class ThreePicItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.newsIcon1)
        SimpleDraweeView mNewsIcon1;
        @BindView(R.id.newsIcon2)
        SimpleDraweeView mNewsIcon2;
        @BindView(R.id.newsIcon3)
        SimpleDraweeView mNewsIcon3;
        @BindView(R.id.tv_pic_count)
        TextView tv_pic_count;
        @BindView(R.id.tv_praise_count)
        TextView tv_praise_count;
        @BindView(R.id.tv_comment_count)
        TextView tv_comment_count;

        private ThreePicItemHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // Only the first image gets the 1.33 width-to-height ratio; the other two are not
            // given one here.
            mNewsIcon1.setAspectRatio(1.33F);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (recyclerViewItemClickListener != null) {
                recyclerViewItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    class LongTopicItemHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        @BindView(R.id.tv_long_topic_title)
        TextView tv_long_topic_title;
        @BindView(R.id.newsIcon)
        SimpleDraweeView mNewsIcon;
        @BindView(R.id.tv_long_topic_tag)
        TextView tv_long_topic_tag;
        @BindView(R.id.tv_long_topic_comment)
        TextView tv_long_topic_comment;
        @BindView(R.id.tv_long_topic_praise)
        TextView tv_long_topic_praise;

        private LongTopicItemHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (recyclerViewItemClickListener != null) {
                recyclerViewItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    class VideoItemHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        @BindView(R.id.video_item_title)
        TextView video_item_title;
        @BindView(R.id.video_item_img_layout)
        RelativeLayout video_item_img_layout;
        @BindView(R.id.video_item_img)
        JCVideoPlayerStandard video_item_img;
        @BindView(R.id.video_item_share)
        ImageView video_item_share;
        @BindView(R.id.video_item_collect)
        ImageView video_item_collect;
        @BindView(R.id.video_item_comment)
        TextView video_item_comment;
        @BindView(R.id.video_item_time)
        TextView video_item_time;
        @BindView(R.id.video_item_great)
        TextView video_item_great;

        private VideoItemHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (recyclerViewItemClickListener != null) {
                recyclerViewItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    /**
     * The row click listener covers the banner's container; page taps go to the banner's own item
     * listener set in onBindViewHolder.
     */
    class BannerItemHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        @BindView(R.id.banner)
        SimpleImageBanner banner;

        private BannerItemHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (recyclerViewItemClickListener != null) {
                recyclerViewItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    /**
     * 收藏/取消收藏联网
     */
    private void collectLinkNet(final String userId, String itemId, final boolean isCollect) {
        // Without a connection nothing is sent and no dialog appears, so the local change the
        // caller already made stays unsynced.
        if (NetCheckUtil.isNetConnected()) {
            // A new presenter is built per request, with this adapter as both the add view and the
            // remove view.
            CollectPresenter collectPresenterImpl = new CollectPresenterImpl(this, this);
            HashMap<String, String> map = new HashMap<>();
            map.put("userid", userId);
            map.put("itemid", itemId);
            collectPresenterImpl.collect(map, isCollect);
            // Remembered for the callbacks, which look the record up by the userId and itemId
            // fields.
            this.itemId = itemId;
            ((HomeActivity) mContext).showDefaultDialog("同步收藏中……");
        }
    }

    /**
     * Runs after a successful add; the dialog opened by collectLinkNet is dismissed first.
     */
    @Override
    public void collectFinish() {
        ((HomeActivity) mContext).dismissDefaultDialog();
        // Marks the record inserted before the request, if it still exists for this user and item.
        Collect_text collect_text = DaoUtils.getCollect_text(mContext, userId, itemId);
        if (collect_text != null) {
            collect_text.setState("1");
            DaoUtils.getCollect_textDao(mContext).update(collect_text);
        }
        DaoUtils.closeDB();
    }

    /**
     * After a failed add or remove the local record is left as it was, and the message is shown as
     * a toast.
     */
    @Override
    public void collectFailMsg(String msg) {
        ((HomeActivity) mContext).dismissDefaultDialog();
        ((HomeActivity) mContext).toast(msg);
    }

    /**
     * Runs after a successful removal and deletes the record for the current userId and itemId
     * fields.
     */
    @Override
    public void collectSubstractFinish() {
        ((HomeActivity) mContext).dismissDefaultDialog();
        Collect_text collect_text = DaoUtils.getCollect_text(mContext, userId, itemId);
        DaoUtils.deleteCollect(mContext, collect_text);
    }

    /**
     * After a failed removal the record stays inactive with its non-zero state, and the message is
     * shown as a toast.
     */
    @Override
    public void collectSubstractFailMsg(String msg) {
        ((HomeActivity) mContext).dismissDefaultDialog();
        ((HomeActivity) mContext).toast(msg);
    }

}
