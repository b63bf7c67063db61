/*
 * Binds a topic list, made of titled groups that each hold news items, to an expandable list, and
 * picks a row layout for each item from its attribute value. getChildType turns the attribute into
 * a view type. getChildView switches on that type to a builder, which inflates a row or reuses
 * one, keeps its views in a holder stored as the view tag, and fills it from the NewsItem at that
 * group and child position. The showPicture flag, taken from the image-mode setting and the Wi-Fi
 * state, decides whether image loads start at all. Video and live rows have a collect toggle that
 * keeps a local Collect_text record and, through collectLinkNet, sends a CollectPresenterImpl
 * request whose result comes back to this adapter's collect callbacks, which then update or delete
 * that record. Share, comment, dialog and toast calls cast the context to TopicListActivity, so
 * the context must be one.
 */
package cn.gov.mivatra.daily.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.bean.CollectItem;
import cn.gov.mivatra.daily.bean.ImageListItem;
import cn.gov.mivatra.daily.bean.NewsItem;
import cn.gov.mivatra.daily.bean.TopicGroupBean;
import cn.gov.mivatra.daily.bean.TopicListBean;
import cn.gov.mivatra.daily.dao.collect.Collect_text;
import cn.gov.mivatra.daily.manager.SettingManager;
import cn.gov.mivatra.daily.presenter.CollectPresenter;
import cn.gov.mivatra.daily.presenter.impl.CollectPresenterImpl;
import cn.gov.mivatra.daily.ui.activity.TopicListActivity;
import cn.gov.mivatra.daily.ui.userInterface.CollectSubstractView;
import cn.gov.mivatra.daily.ui.userInterface.CollectView;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.DaoUtils;
import cn.gov.mivatra.utils.DeviceUtil;
import cn.gov.mivatra.utils.IntentUtils;
import cn.gov.mivatra.utils.NetCheckUtil;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.gov.mivatra.widget.jcplayer.JCVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Serves as the list adapter and also as both callback views handed to CollectPresenterImpl, so
 * the server result of a collect or uncollect request arrives in the collect methods near the end
 * of the class.
 */
public class TopicAdapter extends BaseExpandableListAdapter implements CollectView, CollectSubstractView {
    private Context mContext;
    private TopicListBean topicListBean;
    /**
     * Decides whether image requests are issued. When it is false, the builders skip loading but
     * still show or hide the image views as they would otherwise.
     */
    private boolean showPicture;
    private LayoutInflater mInflater;
    /**
     * Read from preferences with an empty default. The collect handlers read it again before
     * acting, while the bind-time icon lookup uses whatever value was last read.
     */
    private String userId;
    /**
     * Item id of the most recent collectLinkNet call. The finish callbacks use it to find the
     * local record to update or delete.
     */
    private String itemId;

    /**
     * Values of NewsItem.getAttribute that getChildView dispatches on. Each is also used as the
     * list view type, so all must stay below getChildTypeCount.
     */
    private final int NEWSTYPE_COMMON = 1;//定义常量
    private final int NEWSTYPE_AUDIO = 4;
    private final int NEWSTYPE_VIDEO = 5;
    private final int NEWSTYPE_THREEPIC = 6;
    private final int NEWSTYPE_ONEPIC = 8;
    private final int NEWSTYPE_H5 = 12;
    private final int NEWSTYPE_LIVE = 13;
    private final int NEWSTYPE_BIG = 14;
    private final int NEWSTYPE_VR = 18;
    private final int NEWSTYPE_MARTYRS = 20;

    /**
     * Leaves every field unset. getGroupCount and getChildrenCount then report zero, but no row
     * can be built until a context and inflater are present.
     */
    public TopicAdapter() {
        super();
    }


    /**
     * Keeps the context for inflation, settings, the database helpers and the activity casts made
     * later by click handlers and callbacks.
     */
    public TopicAdapter(Context context, TopicListBean topicListBean){
        this.mContext = context;
        this.topicListBean = topicListBean;

        // Pictures are off only when the image-mode setting is on and the device is not on Wi-Fi.
        // For example, mode on with mobile data gives false, and mode on with Wi-Fi gives true.
        this.showPicture = SettingManager.getImageMode(mContext)
                && !NetCheckUtil.isWifi() ? false : true;

        mInflater = LayoutInflater.from(context);

        // Captures the user id once here; collect clicks read it again because the user may sign
        // in after the adapter is built.
        userId = PreferenceUtils.getStringPreference("my_user_id", "", mContext);
    }

    /**
     * Replaces the data and recomputes showPicture, so a network change since construction takes
     * effect on the next refresh.
     */
    public void setTopicList(TopicListBean topicList) {
        this.topicListBean = topicList;
        this.showPicture = SettingManager.getImageMode(mContext)
                && !NetCheckUtil.isWifi() ? false : true;
        // Makes the list ask again for counts and rows, so every visible row is rebuilt from the
        // new bean.
        notifyDataSetChanged();
    }

    /**
     * Ids come from positions alone (see getGroupId and getChildId), so the id of a row changes
     * whenever items are inserted or removed before it.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }


    /**
     * The recycler hands back a convertView only for the same child type. Because of that, each
     * builder can cast the tag of a non-null convertView to its own holder class.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        int type = getChildType(groupPosition, childPosition);
        View newView = null;

        switch (type) {
            case NEWSTYPE_COMMON:
            case NEWSTYPE_AUDIO:
                newView = getCommonItemView(groupPosition, childPosition, convertView);
                break;
            case NEWSTYPE_THREEPIC:
                newView = getThreePicView(groupPosition, childPosition, convertView);
                break;
            case NEWSTYPE_ONEPIC:
                newView = getOnePicView(groupPosition, childPosition, convertView);
                break;
            case NEWSTYPE_VIDEO:
                newView = getVideoView(groupPosition, childPosition, convertView);
                break;
            // Live and H5 items share the live layout; VR items fall to the same builder in the
            // next case.
            case NEWSTYPE_LIVE:
            case NEWSTYPE_H5:
                newView = getLivePicView(groupPosition, childPosition, convertView);
                break;
            case NEWSTYPE_VR:
                newView = getLivePicView(groupPosition, childPosition, convertView);
                break;
            case NEWSTYPE_BIG:
                newView = getBigView(groupPosition, childPosition, convertView);
                break;
            case NEWSTYPE_MARTYRS:
                newView = getMartyrsView(groupPosition, childPosition, convertView);
                break;
            // Covers attribute values from 0 to 20 that have no layout of their own, such as 2 or
            // 3. These get the common row.
            default:
                newView = getCommonItemView(groupPosition, childPosition, convertView);

        }

        return newView;
    }


    /**
     * Builds the plain news row, with an optional cover, a title, a comment count, a tag and a
     * praise count. Common, audio and unmatched types all use it.
     */
    @SuppressWarnings("unused")
    private View getCommonItemView(int groupPosition, int position, View convertView) {

        CommonItemHolder holder;
        View view = convertView;
        // Inflates and looks up the child views only for a new row. A recycled row keeps the same
        // views in its holder, which avoids repeated findViewById calls.
        if (convertView == null) {
            holder = new CommonItemHolder();
            view = mInflater.inflate(R.layout.newstype_common, null);
            holder.mNewsIcon = (SimpleDraweeView) view.findViewById(R.id.newsIcon);
            holder.mNewsTitle = (TextView) view.findViewById(R.id.newsTitle);
            holder.mNewsComment = (TextView) view.findViewById(R.id.newsComment);
            holder.mNewsTag = (TextView) view.findViewById(R.id.newsTag);
            holder.praiseCount = (TextView)view.findViewById(R.id.praiseCount);
            view.setTag(holder);
        } else {
            holder = (CommonItemHolder) convertView.getTag();
        }
        if (topicListBean != null) {
            // Group and child positions index straight into the bean's lists, so they must be in
            // range for the current data.
            NewsItem newsItem = topicListBean.getGroups().get(groupPosition).getData().get(position);
            ArrayList<ImageListItem> img = newsItem.getImage_list();
            int commentCount = newsItem.getComment_num();
            String userTag = newsItem.getTags();

            // The cover appears only if the item asks for it and has at least one image; it uses
            // the first image. When showPicture is false, the icon keeps whatever visibility it
            // had before.
            if (newsItem.isShow_cover()) {
                if (!CheckUtils.isEmptyList(img)) {
                    if (showPicture) {
                        holder.mNewsIcon.setVisibility(View.VISIBLE);
                        // setAutoPlayAnimations(true) makes animated images start playing as soon
                        // as they are loaded.
                        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                                .setAutoPlayAnimations(true)
                                .setUri(Uri.parse(img.get(0).getUrl()))
                                .build();
                        holder.mNewsIcon.setController(controller);
                    }
                } else {
                    holder.mNewsIcon.setVisibility(View.GONE);
                }
            } else {
                holder.mNewsIcon.setVisibility(View.GONE);
            }

            holder.mNewsTitle.setText(newsItem.getContent_title());
            // A zero count hides the label; otherwise it shows the count with the suffix, for
            // example 5 gives "5评".
            if (commentCount == 0) {
                holder.mNewsComment.setVisibility(View.GONE);
            } else {
                holder.mNewsComment.setVisibility(View.VISIBLE);
                holder.mNewsComment.setText(commentCount + "评");
            }

            // The tag label is shown only for a non-empty tag string.
            if (!CheckUtils.isEmptyStr(userTag)) {
                holder.mNewsTag.setVisibility(View.VISIBLE);

                holder.mNewsTag.setText(userTag);

            } else {
                holder.mNewsTag.setVisibility(View.GONE);
            }

            /**
             * 点赞数
             */
            String praiseCount = newsItem.getCrucial();
            // The praise value is already a string and is shown as given, for example "12". An
            // empty value hides the label.
            if (!CheckUtils.isEmptyStr(praiseCount)) {
                holder.praiseCount.setVisibility(View.VISIBLE);
                holder.praiseCount.setText(praiseCount + "");
            } else {
                holder.praiseCount.setVisibility(View.GONE);

            }

        }

        return view;
    }

    /**
     * Builds the three-picture row: a title, three thumbnails, the total picture count, a comment
     * count and a praise count.
     */
    @SuppressWarnings("unused")
    private View getThreePicView(int groupPosition, int position, View convertView) {
        ThreePicHolder holder;
        View view = convertView;
        if (convertView == null) {
            holder = new ThreePicHolder();

            view = mInflater.inflate(R.layout.newstype_threepic, null);

            holder.threePicTitle = (TextView) view.findViewById(R.id.tv_title);

            holder.mNewsIcon1 = (SimpleDraweeView) view.findViewById(R.id.newsIcon1);
            holder.mNewsIcon2 = (SimpleDraweeView) view.findViewById(R.id.newsIcon2);
            holder.mNewsIcon3 = (SimpleDraweeView) view.findViewById(R.id.newsIcon3);

            holder.threePicCount = (TextView) view.findViewById(R.id.tv_pic_count);
            holder.threePicCommentNum = (TextView) view.findViewById(R.id.tv_comment_count);
            holder.tv_praise_count = (TextView)view.findViewById(R.id.tv_praise_count);

            view.setTag(holder);
        } else {
            holder = (ThreePicHolder) convertView.getTag();
        }

        if (topicListBean != null) {
            NewsItem newsItem = topicListBean.getGroups().get(groupPosition).getData().get(position);
            ArrayList<ImageListItem> img = newsItem.getImage_list();
            // The size is taken from the list as a whole, so the count label shows every image
            // even though only three are displayed.
            int imgCount = img.size();

            int commentCount = newsItem.getComment_num();

            String title = newsItem.getContent_title();
            holder.threePicTitle.setText(title);
            // Thumbnails need at least three images. Each of the first three loads only if its URL
            // is non-empty, so a blank URL leaves that slot unchanged.
            if (!CheckUtils.isEmptyList(img) & img.size() > 2) {
                String url1 = img.get(0).getUrl();
                String url2 = img.get(1).getUrl();
                String url3 = img.get(2).getUrl();

                if(showPicture){
                    if (!CheckUtils.isEmptyStr(url1)) {
                        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                                .setAutoPlayAnimations(true)
                                .setUri(Uri.parse(url1))
                                .build();
                        holder.mNewsIcon1.setController(controller);
                    }
                    if (!CheckUtils.isEmptyStr(url2)) {
                        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                                .setAutoPlayAnimations(true)
                                .setUri(Uri.parse(url2))
                                .build();
                        holder.mNewsIcon2.setController(controller);
                    }
                    if (!CheckUtils.isEmptyStr(url3)) {
                        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                                .setAutoPlayAnimations(true)
                                .setUri(Uri.parse(url3))
                                .build();
                        holder.mNewsIcon3.setController(controller);
                    }
                    // The count text reflects every image, for example a list of 5 gives "5图". It
                    // is shown only when pictures are enabled.
                    holder.threePicCount.setVisibility(View.VISIBLE);
                    holder.threePicCount.setText(imgCount + "图");

                }else{
                    holder.threePicCount.setVisibility(View.GONE);
                }

            } else {
                // Setting the controllers to null releases images left over from a recycled row
                // when this item has fewer than three images.
                holder.threePicCount.setVisibility(View.GONE);
                holder.mNewsIcon1.setController(null);
                holder.mNewsIcon2.setController(null);
                holder.mNewsIcon3.setController(null);
            }
            if (commentCount == 0) {
                holder.threePicCommentNum.setVisibility(View.GONE);
            } else {
                holder.threePicCommentNum.setVisibility(View.VISIBLE);

                holder.threePicCommentNum.setText(commentCount + "评");

            }

            /**
             * 点赞数
             */
            String praiseCount = newsItem.getCrucial();
            if (!CheckUtils.isEmptyStr(praiseCount)) {
                holder.tv_praise_count.setVisibility(View.VISIBLE);

                holder.tv_praise_count.setText(praiseCount + "");
            } else {
                holder.tv_praise_count.setVisibility(View.GONE);

            }
        }
        return view;
    }

    /**
     * Builds the single-picture row from the first image, with the total image count, the comment
     * count and the praise count.
     */
    @SuppressWarnings("unused")
    private View getOnePicView(int groupPosition, int position, View convertView) {
        OnePicItemHolder holder;
        View view = convertView;
        if (convertView == null) {
            holder = new OnePicItemHolder();

            view = mInflater.inflate(R.layout.newstype_onepic, null);

            holder.one_pic_item_title = (TextView) view.findViewById(R.id.one_pic_item_title);

            holder.mNewsIcon = (SimpleDraweeView) view.findViewById(R.id.newsIcon);
            holder.tv_pic_count = (TextView) view.findViewById(R.id.tv_pic_count);
            holder.tv_comment_count = (TextView) view.findViewById(R.id.tv_comment_count);
            holder.one_pic_praise_count = (TextView)view.findViewById(R.id.one_pic_praise_count);

            view.setTag(holder);
        } else {
            holder = (OnePicItemHolder) convertView.getTag();
        }

        if (topicListBean != null) {
            NewsItem newsItem = topicListBean.getGroups().get(groupPosition).getData().get(position);

            ArrayList<ImageListItem> img = newsItem.getImage_list();

            holder.one_pic_item_title.setText(newsItem.getContent_title());

            if (!CheckUtils.isEmptyList(img)) {
                String url = img.get(0).getUrl();
                if(!CheckUtils.isEmptyStr(url) && showPicture){
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true)
                            .setUri(Uri.parse(url))
                            .build();
                    holder.mNewsIcon.setController(controller);
                }
                // The count is written whenever the list is non-empty, even when pictures are off,
                // for example 1 image gives "1图".
                holder.tv_pic_count.setText(img.size() + "图");
            }

            int commentCount = newsItem.getComment_num();
            if (commentCount == 0) {
                holder.tv_comment_count.setVisibility(View.GONE);
            } else {
                holder.tv_comment_count.setVisibility(View.VISIBLE);

                holder.tv_comment_count.setText(commentCount + "评");
            }

            /**
             * 点赞数
             */
            String praiseCount = newsItem.getCrucial();
            if (!CheckUtils.isEmptyStr(praiseCount)) {
                holder.one_pic_praise_count.setVisibility(View.VISIBLE);

                holder.one_pic_praise_count.setText(praiseCount + "");
            } else {
                holder.one_pic_praise_count.setVisibility(View.GONE);

            }
        }
        return view;
    }

    /**
     * Builds the video row: a title, a sized player with a thumbnail, and share, collect and
     * comment controls, all wired to the item bound at this position.
     */
    @SuppressWarnings("unused")
    private View getVideoView(int groupPosition, int position, View convertView) {
        VideoItemHolder holder;
        View view = convertView;
        if (convertView == null) {
            holder = new VideoItemHolder();
            view = mInflater.inflate(R.layout.newstype_video, null);
            holder.video_item_title = (TextView) view.findViewById(R.id.video_item_title);
            holder.video_item_img_layout = (RelativeLayout) view.findViewById(R.id.video_item_img_layout);
            holder.video_item_img = (JCVideoPlayerStandard) view.findViewById(R.id.video_item_img);
            holder.video_item_share = (ImageView) view.findViewById(R.id.video_item_share);
            holder.video_item_collect = (ImageView) view.findViewById(R.id.video_item_collect);
            holder.video_item_comment = (TextView) view.findViewById(R.id.video_item_comment);
            holder.video_item_time = (TextView) view.findViewById(R.id.video_item_time);
            holder.video_item_great = (TextView) view.findViewById(R.id.video_item_great);
            view.setTag(holder);
        } else {
            holder = (VideoItemHolder) convertView.getTag();
        }

        if (topicListBean != null) {
            // Declared final so the click listeners created below can capture the item for this
            // binding.
            final NewsItem newsItem = topicListBean.getGroups().get(groupPosition).getData().get(position);

            ArrayList<ImageListItem> img = newsItem.getImage_list();
            holder.video_item_title.setText(newsItem.getContent_title());

            String commentCount = "" + newsItem.getComment_num();
            // The count is turned into a string and written when it is not "0", and cleared
            // otherwise. For example, 12 gives " 12".
            if (!CheckUtils.isEmptyStr(commentCount) && !commentCount.equals("0")) {
                holder.video_item_comment.setText(" " + commentCount);
            } else {
                holder.video_item_comment.setText("");
            }

            /**
             * 分享
             */
            holder.video_item_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((TopicListActivity) mContext).showShareUI(newsItem);
                }
            });
            /**
             * 收藏
             */
            Collect_text collect_text = DaoUtils.getCollect_text(mContext, userId,
                    newsItem.getItem_id());
            if (collect_text != null && collect_text.getIsactive().equals("0")) {
                holder.video_item_collect.setImageResource(R.drawable.collected);
            } else {
                holder.video_item_collect.setImageResource(R.drawable.collect);
            }

            // Each lookup through DaoUtils is followed by closeDB, and the click handler below
            // repeats the same pairing.
            DaoUtils.closeDB();

            // Toggles the collected state for the current user and keeps the local record and the
            // server in step, depending on whether the record was already synced.
            holder.video_item_collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the user id fresh, so a sign-in made after binding is used. An empty
                    // id shows the collect toast and changes nothing.
                    userId = PreferenceUtils.getStringPreference("my_user_id", "", mContext);
                    if (CheckUtils.isEmptyStr(userId)) {
                        Toast.makeText(mContext, R.string.collect_toast, Toast.LENGTH_SHORT).show();
                    } else {
                        Collect_text collect_text1 = DaoUtils.getCollect_text(mContext, userId,
                                newsItem.getItem_id());
                        // 如果不是第一次收藏
                        if (collect_text1 != null && collect_text1.getIsactive().equals("0")) {
                            holder.video_item_collect.setImageResource(R.drawable.collect);
                            // 还没同步到网络，删除
                            if (collect_text1.getState().equals("0")) {
                                DaoUtils.deleteCollect(mContext, collect_text1);

                            } else {
                                // 已经同步到网络，从本地删除不干净，再调用取消收藏接口
                                collect_text1.setIsactive("1");
                                DaoUtils.getCollect_textDao(mContext).update(collect_text1);
                                collectLinkNet(userId, newsItem.getItem_id(), false);
                            }
                        } else {
                            // The icon changes before any database or network work, so it shows
                            // collected even if the later request fails.
                            holder.video_item_collect.setImageResource(R.drawable.collected);
                            // 如果是第一次收藏
                            if (collect_text1 == null) {
                                // A first-time collect copies the news item into a collect record,
                                // saves it with "0", and sends the collect request. On success,
                                // collectFinish sets the state to "1".
                                CollectItem collectItem = DaoUtils.transNewsItemToCollectItem(newsItem, userId);
                                DaoUtils.insert_CollectText(mContext, collectItem,
                                        "0");
                                collectLinkNet(userId, newsItem.getItem_id(), true);
                            } else {
                                // 已经收藏过，再次变为收藏状态
                                if (collect_text1.getIsactive().equals("1")) {
                                    collect_text1.setIsactive("0");
                                    DaoUtils.getCollect_textDao(mContext).update(
                                            collect_text1);
                                }
                            }
                        }
                        DaoUtils.closeDB();
                    }
                }
            });

            // Tapping the comment count passes the item id to the activity's comment entry.
            holder.video_item_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((TopicListActivity) mContext).submitComment(newsItem.getItem_id());
                }
            });

            // The player box is 16:9 at the helper's width, with integer division. For example, a
            // width of 1000 gives a height of 9000 / 16 = 562.
            int screenWidth = DeviceUtil.getImageWidth(mContext, 28);
            int imgHeight = screenWidth * 9 / 16;

            // The outer layout receives LinearLayout params, which assumes its parent is a
            // LinearLayout. The player inside uses RelativeLayout params, centred horizontally.
            android.widget.LinearLayout.LayoutParams linearLayoutParams = new android.widget.LinearLayout.LayoutParams(screenWidth, imgHeight);
            holder.video_item_img_layout.setLayoutParams(linearLayoutParams);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, imgHeight);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            holder.video_item_img.setLayoutParams(layoutParams);

            // The thumbnail is loaded with Glide from the first image when pictures are on. A
            // missing list or an empty URL sets the default video background instead.
            if (!CheckUtils.isEmptyList(img)) {
                String url = img.get(0).getUrl();
                if (!CheckUtils.isEmptyStr(url)) {
                    if (showPicture) {
                        Glide.with(mContext).load(url).into(holder.video_item_img.thumbImageView);
                    }
                } else {
                    holder.video_item_img.thumbImageView.setImageResource(R.mipmap.video_default_bg);
                }
            } else {
                holder.video_item_img.thumbImageView.setImageResource(R.mipmap.video_default_bg);
            }

            // A missing video URL becomes an empty string before it is passed to the player's
            // setUp.
            String localVideoUrl = CheckUtils.isEmptyStr(newsItem.getVideo()) ? "" : newsItem.getVideo();
            holder.video_item_img.setUp(localVideoUrl, 1, "");
            holder.video_item_img.setDisPalyInList();
            // Tapping the thumbnail opens the item through IntentUtils rather than playing it
            // inside the list.
            holder.video_item_img.thumbImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentUtils.redirect(newsItem,mContext);
                }
            });

        }
        return view;
    }

    /**
     * Builds the row for live, H5 and VR items: a cover from the first image, a tag, a comment
     * count, and collect and share buttons.
     */
    @SuppressWarnings("unused")
    private View getLivePicView(int groupPosition, int position, View convertView) {
        LiveItemHolder holder;
        View view = convertView;
        if (convertView == null) {
            holder = new LiveItemHolder();
            view = mInflater.inflate(R.layout.newstype_live, null);
            holder.live_item_title = (TextView) view.findViewById(R.id.live_item_title);
            holder.live_cover = (SimpleDraweeView) view.findViewById(R.id.live_cover);
            holder.liveTag = (TextView) view.findViewById(R.id.liveTag);
            holder.liveComment = (TextView) view.findViewById(R.id.liveComment);
            holder.liveCollect = (ImageView) view.findViewById(R.id.liveCollect);
            holder.liveShare = (ImageView) view.findViewById(R.id.liveShare);
            view.setTag(holder);
        } else {
            holder = (LiveItemHolder) convertView.getTag();
        }

        if (topicListBean != null) {
            final NewsItem newsItem = topicListBean.getGroups().get(groupPosition).getData().get(position);
            ArrayList<ImageListItem> img = newsItem.getImage_list();
            holder.live_item_title.setText(newsItem.getContent_title());
            // The cover becomes visible only when a non-empty first URL exists. Without one, the
            // cover keeps the visibility it had in a recycled row.
            if (!CheckUtils.isEmptyList(img)) {
                String url = img.get(0).getUrl();
                if (!CheckUtils.isEmptyStr(url)) {
                    holder.live_cover.setVisibility(View.VISIBLE);
                    if(showPicture){
                        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                                .setAutoPlayAnimations(true)
                                .setUri(Uri.parse(url))
                                .build();
                        holder.live_cover.setController(controller);
                    }

                }
            }
            /**
             * 用户标签
             */
            String userTag = newsItem.getTags();
            if (!CheckUtils.isEmptyStr(userTag)) {
                holder.liveTag.setVisibility(View.VISIBLE);
                holder.liveTag.setText(userTag);
            } else {
                holder.liveTag.setVisibility(View.GONE);
            }

            /**
             * 评论
             */
            int commentCount = newsItem.getComment_num();
            if (commentCount == 0) {
                holder.liveComment.setVisibility(View.GONE);
            } else {
                holder.liveComment.setVisibility(View.VISIBLE);

                holder.liveComment.setText(commentCount + "评");
            }

            /**
             * 收藏
             */
            Collect_text collect_text = DaoUtils.getCollect_text(mContext, userId,
                    newsItem.getItem_id());
            if (collect_text != null && collect_text.getIsactive().equals("0")) {
                holder.liveCollect.setImageResource(R.drawable.collected);
            } else {
                holder.liveCollect.setImageResource(R.drawable.collect);
            }

            DaoUtils.closeDB();

            // Same toggle as the video row: an unsynced record is deleted, a synced one is
            // deactivated and then uncollected on the server, a new one is inserted and collected,
            // and an inactive one is reactivated locally.
            holder.liveCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    userId = PreferenceUtils.getStringPreference("my_user_id", "", mContext);
                    if (CheckUtils.isEmptyStr(userId)) {
                        Toast.makeText(mContext, R.string.collect_toast, Toast.LENGTH_SHORT).show();
                    } else {
                        Collect_text collect_text1 = DaoUtils.getCollect_text(mContext, userId,
                                newsItem.getItem_id());
                        // 如果不是第一次收藏
                        if (collect_text1 != null && collect_text1.getIsactive().equals("0")) {
                            holder.liveCollect.setImageResource(R.drawable.collect);
                            // 还没同步到网络，删除
                            if (collect_text1.getState().equals("0")) {
                                DaoUtils.deleteCollect(mContext, collect_text1);

                            } else {
                                // 已经同步到网络，从本地删除不干净，再调用取消收藏接口
                                collect_text1.setIsactive("1");
                                DaoUtils.getCollect_textDao(mContext).update(collect_text1);
                                collectLinkNet(userId, newsItem.getItem_id(), false);
                            }
                        } else {
                            holder.liveCollect.setImageResource(R.drawable.collected);
                            // 如果是第一次收藏
                            if (collect_text1 == null) {
                                CollectItem collectItem = DaoUtils.transNewsItemToCollectItem(newsItem, userId);
                                DaoUtils.insert_CollectText(mContext, collectItem,
                                        "0");

                                collectLinkNet(userId, newsItem.getItem_id(), true);
                            } else {
                                // 已经收藏过，再次变为收藏状态
                                if (collect_text1.getIsactive().equals("1")) {
                                    collect_text1.setIsactive("0");
                                    DaoUtils.getCollect_textDao(mContext).update(
                                            collect_text1);
                                }
                            }
                        }
                        DaoUtils.closeDB();
                    }
                }
            });

            /**
             * 分享
             */
            holder.liveShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ((TopicListActivity) mContext).showShareUI(newsItem);
                }
            });

        }

        return view;
    }

    /**
     * Builds the large-image row with a title, a cover, a description, a tag, a comment count and
     * a praise count.
     */
    @SuppressWarnings("unused")
    private View getBigView(int groupPosition, int position, View convertView) {
        BigItemHolder holder;
        View view = convertView;
        if (convertView == null) {
            holder = new BigItemHolder();

            view = mInflater.inflate(R.layout.newstype_big, null);

            holder.tv_big_title = (TextView) view.findViewById(R.id.tv_big_title);

            holder.mNewsIcon = (SimpleDraweeView) view.findViewById(R.id.newsIcon);

            holder.tv_big_description = (TextView) view.findViewById(R.id.tv_big_description);

            holder.tv_big_tag = (TextView) view.findViewById(R.id.tv_big_tag);

            holder.tv_big_comment = (TextView) view.findViewById(R.id.tv_big_comment);

            holder.tv_big_praise = (TextView) view.findViewById(R.id.tv_big_praise);

            view.setTag(holder);
        } else {
            holder = (BigItemHolder) convertView.getTag();
        }

        if (topicListBean != null) {
            NewsItem newsItem = topicListBean.getGroups().get(groupPosition).getData().get(position);
            ArrayList<ImageListItem> img = newsItem.getImage_list();

            holder.tv_big_title.setText(newsItem.getContent_title());

            // As in the live row, the cover is made visible only for a non-empty first URL, and it
            // is loaded only when showPicture is true.
            if (!CheckUtils.isEmptyList(img)) {
                String url = img.get(0).getUrl();

                if(!CheckUtils.isEmptyStr(url)){
                    holder.mNewsIcon.setVisibility(View.VISIBLE);
                    if(showPicture){
                        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                                .setAutoPlayAnimations(true)
                                .setUri(Uri.parse(url))
                                .build();
                        holder.mNewsIcon.setController(controller);
                    }
                }

            }

            // The description is set without a check, so a null or empty value simply shows no
            // text.
            holder.tv_big_description.setText(newsItem.getDescription());

            /**
             * 用户标签
             */
            String userTag = newsItem.getTags();
            if (!CheckUtils.isEmptyStr(userTag)) {
                holder.tv_big_tag.setVisibility(View.VISIBLE);

                holder.tv_big_tag.setText(userTag);
            } else {
                holder.tv_big_tag.setVisibility(View.GONE);
            }

            /**
             * 评论
             */
            int commentCount = newsItem.getComment_num();
            if (commentCount == 0) {
                holder.tv_big_comment.setVisibility(View.GONE);
            } else {
                holder.tv_big_comment.setVisibility(View.VISIBLE);

                holder.tv_big_comment.setText(commentCount + "评");
            }

            /**
             * 点赞数
             */
            String praiseCount = newsItem.getCrucial();
            if (!CheckUtils.isEmptyStr(praiseCount)) {
                holder.tv_big_praise.setVisibility(View.VISIBLE);

                holder.tv_big_praise.setText(praiseCount + "");
            } else {
                holder.tv_big_praise.setVisibility(View.GONE);

            }

        }
        return view;
    }

    /**
     * Builds the row for attribute 20 with a title, a description, a tag, a comment count, a
     * praise count and an icon.
     */
    @SuppressWarnings("unused")
    private View getMartyrsView(int groupPosition, int position, View convertView) {
        MartyrsItemHolder holder;
        View view = convertView;
        if (convertView == null) {
            holder = new MartyrsItemHolder();

            view = mInflater.inflate(R.layout.newstype_martyrs, null);

            holder.martyrsTitle = (TextView) view.findViewById(R.id.martyrsTitle);

            holder.martyrsDescription = (TextView) view.findViewById(R.id.martyrsDescription);

            holder.martyrsTag = (TextView) view.findViewById(R.id.martyrsTag);

            holder.martyrsComment = (TextView) view.findViewById(R.id.martyrsComment);

            holder.martyrsIcon = (SimpleDraweeView) view.findViewById(R.id.martyrsIcon);
            holder.martyrsPraise = (TextView) view.findViewById(R.id.martyrsPraise);

            view.setTag(holder);
        } else {
            holder = (MartyrsItemHolder) convertView.getTag();
        }
        if(topicListBean!=null){
            NewsItem newsItem = topicListBean.getGroups().get(groupPosition).getData().get(position);
            ArrayList<ImageListItem> img = newsItem.getImage_list();

            holder.martyrsTitle.setText(newsItem.getContent_title());
            holder.martyrsDescription.setText(newsItem.getDescription());

            String userTag = newsItem.getTags();
            if(!CheckUtils.isEmptyStr(userTag)){
                holder.martyrsTag.setText(userTag);
                holder.martyrsTag.setVisibility(View.VISIBLE);
            }else{
                holder.martyrsTag.setVisibility(View.GONE);
            }

            int commentCount = newsItem.getComment_num();
            // Any count at or below zero hides the label, so a negative value never shows as
            // "-1评".
            if(commentCount==0 || commentCount <= 0){
                holder.martyrsComment.setVisibility(View.GONE);
            }else{
                holder.martyrsComment.setVisibility(View.VISIBLE);
                holder.martyrsComment.setText(commentCount+"评");
            }

            /**
             * 点赞数
             */
            String praiseCount = newsItem.getCrucial();
            if (!CheckUtils.isEmptyStr(praiseCount)) {
                holder.martyrsPraise.setVisibility(View.VISIBLE);

                holder.martyrsPraise.setText(praiseCount + "");
            } else {
                holder.martyrsPraise.setVisibility(View.GONE);

            }

            // Unlike the other image rows, this one sets the image URI directly on the drawee
            // instead of building a controller.
            if(!CheckUtils.isEmptyList(img)){
                String url = img.get(0).getUrl();
                if(!CheckUtils.isEmptyStr(url)){
                    holder.martyrsIcon.setVisibility(View.VISIBLE);
                    if(showPicture){
                        holder.martyrsIcon.setImageURI(Uri.parse(url));
                    }
                }
            }
        }
        return view;
    }

    /**
     * Each holder caches the views of one layout. A holder is made once per inflated row and read
     * back from the view tag when the row is reused.
     */
    private class CommonItemHolder {
        SimpleDraweeView mNewsIcon;
        TextView mNewsTitle;
        TextView mNewsComment;
        TextView mNewsTag;
        TextView praiseCount;
    }

    /**
     * Used only by getThreePicView, which fills the three thumbnails from the first three images
     * in the list.
     */
    private class ThreePicHolder {
        TextView threePicTitle;        //标题

        SimpleDraweeView mNewsIcon1;   //第一张图片

        SimpleDraweeView mNewsIcon2;   //第二张图片

        SimpleDraweeView mNewsIcon3;   //第三张图片

        TextView threePicCount;        //图片个数

        TextView threePicCommentNum;   //评论数
        TextView tv_praise_count;          //点赞数

    }

    private class OnePicItemHolder {
        SimpleDraweeView mNewsIcon;
        TextView one_pic_item_title;
        TextView tv_pic_count;
        TextView tv_comment_count;
        TextView one_pic_praise_count;

    }

    /**
     * Holds the views of the video layout. The time and praise fields are looked up but not filled
     * by getVideoView.
     */
    private class VideoItemHolder {

        TextView video_item_title;

        RelativeLayout video_item_img_layout;

        JCVideoPlayerStandard video_item_img;

        ImageView video_item_share;

        ImageView video_item_collect;

        TextView video_item_comment;

        TextView video_item_time;

        TextView video_item_great;

    }

    private class LiveItemHolder {

        TextView live_item_title;

        SimpleDraweeView live_cover;
        ImageView liveCollect;
        ImageView liveShare;
        TextView liveTag;

        TextView liveComment;


    }

    private class LongTopicItemHolder {

        TextView tv_long_topic_title;
        SimpleDraweeView mNewsIcon;
        TextView tv_long_topic_tag;
        TextView tv_long_topic_comment;

    }

    private class BigItemHolder {

        TextView tv_big_title;
        TextView tv_big_description;
        SimpleDraweeView mNewsIcon;
        TextView tv_big_tag;
        TextView tv_big_comment;
        TextView tv_big_praise;

    }

    private class MartyrsItemHolder {

        TextView martyrsTitle;
        TextView martyrsDescription;
        TextView martyrsTag;
        TextView martyrsComment;
        SimpleDraweeView martyrsIcon;
        TextView martyrsPraise;

    }

    /**
     * Holds the group header views: the group title and the expand arrow.
     */
    private class GroupViewHolder {
        TextView sortTitle;
        ImageView expandImg;

    }

    /**
     * Returns zero while no bean is set, so the list asks for no rows and the unguarded getGroup
     * and getChild are not reached.
     */
    @Override
    public int getGroupCount() {
        if (topicListBean != null) {
            return topicListBean.getGroups().size();
        }
        return 0;
    }

    /**
     * The child count is the size of the group's data list; its items are the rows that the
     * builders bind.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        if (topicListBean != null) {
            return topicListBean.getGroups().get(groupPosition).getData().size();
        }
        return 0;
    }

    /**
     * Has no null guard, so it may only be called while the bean is set and the position is within
     * getGroupCount.
     */
    @Override
    public Object getGroup(int groupPosition) {
        return topicListBean.getGroups().get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int position) {
        return topicListBean.getGroups().get(groupPosition).getData().get(position);
    }

    /**
     * Group ids are the group positions themselves, and child ids are the positions within their
     * group. The base class combines them in getCombinedChildId.
     */
    @Override
    public long getGroupId(int groupPosition) {

        return groupPosition;
    }

    /**
     * Must be greater than the largest NEWSTYPE value, 20, because getChildType returns raw
     * attribute values from 0 to 20.
     */
    @Override
    public int getChildTypeCount() {
        return 21;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {

        return childPosition;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {

        // The item's attribute is used directly as the view type; values outside the type range
        // map to the common type. Views are recycled per type, so
        // a convertView passed back for a type was always built by the same builder, and the
        // holder cast from its tag matches.
        int attribute = ((NewsItem)getChild(groupPosition,childPosition)).getAttribute();
        // For example, attribute 6 stays 6 and goes to the three-picture builder, while 25 or -1
        // becomes 1 and gets the common row.
        return attribute >= 0 && attribute < getChildTypeCount() ? attribute : NEWSTYPE_COMMON;
    }

    /**
     * Builds or reuses the group header, shows the group title, and switches the arrow drawable to
     * match the expanded state.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpand, View convertView,
                             ViewGroup parent) {

        GroupViewHolder groupHolder;
        View groupView = convertView;
        if (convertView == null) {
            groupHolder = new GroupViewHolder();
            groupView = mInflater.inflate(R.layout.topic_group_item, null);
            groupHolder.sortTitle = (TextView) groupView.findViewById(R.id.sortTitle);
            groupHolder.expandImg = (ImageView) groupView.findViewById(R.id.expandImg);
            groupView.setTag(groupHolder);
        } else {
            groupHolder = (GroupViewHolder) convertView.getTag();
        }
        if (topicListBean != null) {
            String groupName = topicListBean.getGroups().get(groupPosition).getTitle();
            groupHolder.sortTitle.setText(groupName);
            // Up arrow when expanded, down arrow when collapsed. The value is set on each bind
            // because header views are reused.
            if (isExpand) {
                groupHolder.expandImg.setBackgroundResource(R.drawable.up_arrow);

            } else {
                groupHolder.expandImg.setBackgroundResource(R.drawable.down_arrow);
            }
        }

        return groupView;
    }

    /**
     * Every child row can be selected, so child clicks reach the list's listener.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        return true;
    }

    /**
     * Returning false makes the list ask whether each item is enabled, rather than assuming all
     * are.
     */
    @Override
    public boolean areAllItemsEnabled() {

        return false;
    }

    /**
     * Reports non-empty even when the bean is null or has no groups.
     */
    @Override
    public boolean isEmpty() {

        return false;
    }

    /**
     * Expanding or collapsing a group needs no extra work here; getGroupView redraws the arrow.
     */
    @Override
    public void onGroupExpanded(int groupPosition) {

    }

    @Override
    public void onGroupCollapsed(int groupPosition) {

    }

    /**
     * Defers to the base class, which packs the group and child ids into one long value.
     */
    @Override
    public long getCombinedChildId(long groupId, long childId) {

        return super.getCombinedChildId(groupId, childId);
    }

    @Override
    public long getCombinedGroupId(long groupId) {

        return super.getCombinedGroupId(groupId);
    }

    /**
     * 关联后台
     *
     * @param userId
     * @param itemId
     * @param isCollect
     */
    private void collectLinkNet(String userId, String itemId, boolean isCollect) {
        // The adapter passes itself as both the collect view and the uncollect view, so the same
        // object receives the result either way.
        CollectPresenter collectPresenter = new CollectPresenterImpl(this, this);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("userid", userId);
        map.put("itemid", itemId);
        collectPresenter.collect(map, isCollect);
        // Stored after the request is sent. The finish callbacks read this field, together with
        // the userId field, to find the local record.
        this.itemId = itemId;

        ((TopicListActivity) mContext).showDefaultDialog("\u540c\u6b65\u6536\u85cf\u4e2d\u2026\u2026");
    }

    /**
     * Called when a collect request succeeds. It closes the dialog and marks the record for the
     * stored user and item as synced by setting its state to "1".
     */
    @Override
    public void collectFinish() {
        ((TopicListActivity) mContext).dismissDefaultDialog();
        Collect_text collect_text = DaoUtils.getCollect_text(mContext, userId, itemId);
        if (collect_text != null) {
            // State "1" is what later makes an uncollect click call the server instead of only
            // deleting the local row.
            collect_text.setState("1");
            DaoUtils.getCollect_textDao(mContext).update(collect_text);
        }
        DaoUtils.closeDB();
    }

    /**
     * On a failed collect, the local record stays with state "0", so a later uncollect click only
     * deletes it locally.
     */
    @Override
    public void collectFailMsg(String err) {
        ((TopicListActivity) mContext).dismissDefaultDialog();
        ((TopicListActivity) mContext).toast(err);
    }

    /**
     * Called when an uncollect request succeeds. The record that was set inactive before the
     * request is now deleted locally.
     */
    @Override
    public void collectSubstractFinish() {
        ((TopicListActivity) mContext).dismissDefaultDialog();

        Collect_text collect_text = DaoUtils.getCollect_text(mContext, userId, itemId);
        // The lookup uses the stored userId and itemId from the last collectLinkNet call.
        DaoUtils.deleteCollect(mContext, collect_text);
    }

    /**
     * On a failed uncollect, the record stays inactive and synced; the dialog is closed and the
     * error text is shown as a toast.
     */
    @Override
    public void collectSubstractFailMsg(String err) {
        ((TopicListActivity) mContext).dismissDefaultDialog();
        ((TopicListActivity) mContext).toast(err);
    }
}
