/*
 * Shows a user's collected items in a RecyclerView and picks one of five row layouts from each
 * item's attribute code. getItemViewType returns the raw attribute. onCreateViewHolder maps it to
 * a holder class, with unknown codes falling to the common layout, and onBindViewHolder picks a
 * branch by holder class to fill title, images and a formatted creation time. Images are requested
 * only when the image-mode setting is off or the device is on Wi-Fi. Row clicks and long clicks go
 * to listeners set through the two setters. The video row's thumbnail instead opens the item
 * itself and asks the context, cast to CollectActivity, to show a cancel dialog.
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

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.bean.CollectItem;
import cn.gov.mivatra.daily.bean.ImageListItem;
import cn.gov.mivatra.daily.manager.SettingManager;
import cn.gov.mivatra.daily.ui.activity.CollectActivity;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.DeviceUtil;
import cn.gov.mivatra.utils.IntentUtils;
import cn.gov.mivatra.utils.NetCheckUtil;
import cn.gov.mivatra.utils.TimeUtils;
import cn.gov.mivatra.widget.jcplayer.JCVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter uses the raw RecyclerView.Adapter type, so onBindViewHolder has to cast the holder
 * it receives back to the concrete holder class.
 */
public class CollectAdapter extends RecyclerView.Adapter {

    /**
     * mContext inflates rows, reads SettingManager, starts Glide loads and is passed to redirects.
     * Video long presses cast it to CollectActivity, so it must be that activity whenever a
     * video-type row is shown.
     */
    private final Context mContext;
    /**
     * The caller's list is stored as given, not copied, so later changes by the caller show up
     * here once RecyclerView is notified.
     */
    private final List<CollectItem> collectItemList;

    /**
     * 1 普通
     * 4 音频
     * 5 视频
     * 6 3图
     * 8 1图
     * 12 H5
     * 13 直播
     * 14 大图
     * 18 VR
     * 21 TC
     */
    private final int NEWSTYPE_COMMON = 1;
    private final int NEWSTYPE_AUDIO = 4;
    /**
     * Codes 5, 12, 13, 18 and 21 all share the video layout and VideoItemHolder in
     * onCreateViewHolder.
     */
    private final int NEWSTYPE_VIDEO = 5;
    private final int NEWSTYPE_THREEPIC = 6;
    private final int NEWSTYPE_ONEPIC = 8;
    private final int NEWSTYPE_H5 = 12;
    private final int NEWSTYPE_LIVE = 13;
    private final int NEWSTYPE_BIG = 14;
    private final int NEWSTYPE_VR = 18;
    private final int NEWSTYPE_TC = 21;

    /**
     * recyclerview的两个点击事件
     */
    public interface OnRecyclerViewItemClickListener {
        /**
         * The position passed is the holder's getLayoutPosition at click time.
         */
        void onItemClick(View view, int postion);
    }

    public interface OnRecyclerViewItemLongClickListener {
        void onItemLongClick(View view, int postion);
    }

    /**
     * Both listeners stay null until a setter is called. Holders check for null, so clicks are
     * ignored until then, but long clicks are still consumed.
     */
    private OnRecyclerViewItemClickListener recyclerViewItemClickListener;
    private OnRecyclerViewItemLongClickListener recyclerViewItemLongClickListener;

    /**
     * Nothing is loaded here. Rows are created and filled only when RecyclerView asks for them.
     */
    public CollectAdapter(Context context, List<CollectItem> collectItems) {
        this.mContext = context;
        this.collectItemList = collectItems;
    }


    /**
     * 根据数据源区分类别
     */
    @Override
    public int getItemViewType(int position) {
        // The attribute code becomes the view type directly. RecyclerView pools holders per view
        // type, so codes 5 and 12 recycle separately even though both inflate newstype_video.
        return collectItemList.get(position).getAttribute();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View heardView;
        // Inflating with the parent and false gives the row the parent's layout params without
        // attaching it, which RecyclerView does itself later.
        switch (viewType) {
            case NEWSTYPE_BIG:
                heardView = LayoutInflater.from(mContext).inflate(R.layout.newstype_big, viewGroup, false);
                return new BigItemHolder(heardView);
            case NEWSTYPE_VIDEO:
            case NEWSTYPE_H5:
            case NEWSTYPE_LIVE:
            case NEWSTYPE_VR:
            case NEWSTYPE_TC:
                heardView = LayoutInflater.from(mContext).inflate(R.layout.newstype_video, viewGroup, false);
                return new VideoItemHolder(heardView);
            case NEWSTYPE_THREEPIC:
                heardView = LayoutInflater.from(mContext).inflate(R.layout.newstype_threepic, viewGroup, false);
                return new ThreePicItemHolder(heardView);
            case NEWSTYPE_ONEPIC:
                heardView = LayoutInflater.from(mContext).inflate(R.layout.newstype_onepic, viewGroup, false);
                return new OnePicItemHolder(heardView);
            // Audio, common and any code not listed above, for example 7, all get the common
            // layout.
            case NEWSTYPE_AUDIO:
            case NEWSTYPE_COMMON:
            default:
                heardView = LayoutInflater.from(mContext).inflate(R.layout.newstype_common, viewGroup, false);
                return new CommonItemHolder(heardView);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        final boolean isInit;
        // isInit is false only when image mode is on and Wi-Fi is off. With image mode on and
        // mobile data, no image request is made in any branch below.
        if (SettingManager.getImageMode(mContext) && !NetCheckUtil.isWifi()) {
            isInit = false;
        } else {
            isInit = true;
        }
        final CollectItem collectItem = collectItemList.get(position);
        // image_list is read for every row, but the three-picture branch checks it before use.
        final ArrayList<ImageListItem> image_list = collectItem.getImage_list();
        // The branch is chosen by holder class, not by attribute, so every code mapped to one
        // holder in onCreateViewHolder is bound the same way.
        if (holder instanceof CommonItemHolder) {
            CommonItemHolder commonHolder = (CommonItemHolder) holder;
            commonHolder.mNewsTitle.setText(collectItem.getApptitle());
            // An empty cover hides the icon entirely. A non-empty cover shows it and loads it only
            // when isInit allows.
            if (!CheckUtils.isEmptyStr(collectItem.getCover())) {
                commonHolder.mNewsIcon.setVisibility(View.VISIBLE);
                if (isInit) {
                    AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true)
                            .setUri(Uri.parse(collectItem.getCover()))
                            .build();
                    commonHolder.mNewsIcon.setController(draweeController);
                }
            } else {
                commonHolder.mNewsIcon.setVisibility(View.GONE);
            }
            // The audio marker is the only difference between audio and common rows, because both
            // use CommonItemHolder.
            if (collectItem.getAttribute() == NEWSTYPE_AUDIO) {
                commonHolder.iv_cover.setVisibility(View.VISIBLE);
            } else {
                commonHolder.iv_cover.setVisibility(View.GONE);
            }
            // newsComment holds the formatted creation time, not a comment count.
            commonHolder.newsComment.setText(TimeUtils.getFormatNumTime(collectItem.getAppcreatetime()));
        } else if (holder instanceof ThreePicItemHolder) {
            ThreePicItemHolder threePicHolder = (ThreePicItemHolder) holder;
            threePicHolder.tv_title.setText(collectItem.getApptitle());
            // At least three images are required. With five images, the first three fill the slots
            // and the label reads "5图".
            if (CheckUtils.isEmptyList(image_list) == false && image_list.size() > 2) {
                String url1 = image_list.get(0).getUrl();
                String url2 = image_list.get(1).getUrl();
                String url3 = image_list.get(2).getUrl();
                if (!CheckUtils.isEmptyStr(url1) && isInit) {
                    AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true)
                            .setUri(Uri.parse(url1))
                            .build();
                    threePicHolder.mNewsIcon1.setController(draweeController);
                }
                if (!CheckUtils.isEmptyStr(url2) && isInit) {
                    AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true)
                            .setUri(Uri.parse(url2))
                            .build();
                    threePicHolder.mNewsIcon2.setController(draweeController);
                }
                if (!CheckUtils.isEmptyStr(url3) && isInit) {
                    threePicHolder.mNewsIcon3.setImageURI(url3);
                    AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true)
                            .setUri(Uri.parse(url3))
                            .build();
                    threePicHolder.mNewsIcon3.setController(draweeController);
                }
                // size counts the whole list, not only the three images shown.
                int size = image_list.size();
                threePicHolder.tv_pic_count.setVisibility(View.VISIBLE);
                threePicHolder.tv_pic_count.setText(size + "图");
            } else {
                // With fewer than three images only the count label is hidden. The three image
                // views are not reset.
                threePicHolder.tv_pic_count.setVisibility(View.GONE);
            }
            // tv_comment_count also shows the creation time.
            threePicHolder.tv_comment_count.setText(TimeUtils.getFormatNumTime(collectItem.getAppcreatetime()));
        } else if (holder instanceof OnePicItemHolder) {
            OnePicItemHolder onePicHolder = (OnePicItemHolder) holder;
            onePicHolder.one_pic_item_title.setText(collectItem.getApptitle());
            // The one-picture row uses the item's cover, not image_list, for its single image.
            String url1 = collectItem.getCover();
            if (!CheckUtils.isEmptyStr(url1)) {
                if (isInit) {
                    AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true)
                            .setUri(Uri.parse(url1))
                            .build();
                    onePicHolder.mNewsIcon.setController(draweeController);
                }
                // The count label comes from image_list and is set only when a cover exists.
                onePicHolder.tv_pic_count.setText(image_list.size() + "图");
            }
        } else if (holder instanceof VideoItemHolder) {
            VideoItemHolder videoHolder = (VideoItemHolder) holder;
            // Share, collect and comment are hidden on every bind, and collect time is shown, so
            // collected video rows show only title, thumbnail and time.
            videoHolder.video_item_share.setVisibility(View.GONE);
            videoHolder.video_item_collect.setVisibility(View.GONE);
            videoHolder.video_item_comment.setVisibility(View.GONE);
            videoHolder.video_item_title.setText(collectItem.getApptitle());
            videoHolder.video_item_collect_time.setVisibility(View.VISIBLE);
            videoHolder.video_item_collect_time.setText(TimeUtils.getFormatNumTime(collectItem.getAppcreatetime()));
            //获取图片宽高
            int imageWidth = DeviceUtil.getImageWidth(mContext, 28);
            int imageHeight = imageWidth * 9 / 16;
            //设置父容器 宽高
            LinearLayout.LayoutParams rl_params = new LinearLayout.LayoutParams(imageWidth, imageHeight);
            videoHolder.video_item_img_layout.setLayoutParams(rl_params);
            //设置JC播放控件宽高
            RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
            // CENTER_HORIZONTAL centers the player inside video_item_img_layout.
            videoParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            videoHolder.video_item_img.setLayoutParams(videoParams);
            String cover = collectItem.getCover();
            // Glide draws the cover into the player's thumbnail view rather than into a separate
            // image view.
            if (!CheckUtils.isEmptyStr(cover) && isInit) {
                Glide.with(mContext).load(cover).into(videoHolder.video_item_img.thumbImageView);
            }
            // The start button is made unclickable and setUp receives an empty URL, so the
            // thumbnail click below is what acts on this row.
            videoHolder.video_item_img.startButton.setClickable(false);
            videoHolder.video_item_img.setUp("", 1, "");
            // collectItem is captured at bind time. The click opens the item that was bound, even
            // if the list has changed since without a rebind.
            videoHolder.video_item_img.thumbImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtils.collectRedirect(collectItem, mContext);
                }
            });
            // getAdapterPosition is read at press time, so the dialog gets the item's current
            // position after any moves. It returns false, so the long press is left unconsumed.
            videoHolder.video_item_img.thumbImageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ((CollectActivity) mContext).showCancelCollectDialog(holder.getAdapterPosition());
                    return false;
                }
            });
        } else if (holder instanceof BigItemHolder) {
            BigItemHolder bigHolder = (BigItemHolder) holder;
            // The big row's title and description come from apptitle and appcontent, and
            // tv_big_comment gets the creation time. tv_big_tag is left as the layout defines it.
            bigHolder.tv_big_title.setText(collectItem.getApptitle());
            String url1 = collectItem.getCover();
            if (!CheckUtils.isEmptyStr(url1)) {
                bigHolder.mNewsIcon.setVisibility(View.VISIBLE);
                if (isInit) {
                    AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true)
                            .setUri(Uri.parse(url1))
                            .build();
                    bigHolder.mNewsIcon.setController(draweeController);
                }
            }
            bigHolder.tv_big_description.setText(collectItem.getAppcontent());
            bigHolder.tv_big_comment.setText(TimeUtils.getFormatNumTime(collectItem.getAppcreatetime()));
        }
    }


    @Override
    public int getItemCount() {

        // An empty list reports zero rows, so RecyclerView never calls the methods that index into
        // the list.
        return CheckUtils.isEmptyList(collectItemList) ? 0 : collectItemList.size();
    }

    /**
     * Holders read the listener field at click time, so a listener set after rows exist still
     * applies to them.
     */
    public void setRecyclerViewItemClickListener(OnRecyclerViewItemClickListener recyclerViewItemClickListener) {
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }

    public void setRecyclerViewItemLongClickListener(OnRecyclerViewItemLongClickListener recyclerViewItemLongClickListener) {
        this.recyclerViewItemLongClickListener = recyclerViewItemLongClickListener;
    }

    /**
     * The holders are inner, non-static classes so they can read the adapter's listener fields.
     * Each one binds its annotated fields through ButterKnife in its constructor.
     */
    class VideoItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        @BindView(R.id.video_item_great)
        TextView video_item_great;
        @BindView(R.id.video_item_time)
        TextView video_item_time;
        @BindView(R.id.video_item_title)
        TextView video_item_title;
        @BindView(R.id.video_item_collect)
        ImageView video_item_collect;
        @BindView(R.id.video_item_share)
        ImageView video_item_share;
        @BindView(R.id.video_item_comment)
        TextView video_item_comment;
        @BindView(R.id.video_item_img)
        JCVideoPlayerStandard video_item_img;
        @BindView(R.id.video_item_bottom)
        RelativeLayout video_item_bottom;
        @BindView(R.id.video_item_img_layout)
        RelativeLayout video_item_img_layout;
        @BindView(R.id.video_item_collect_time)
        TextView video_item_collect_time;

        private VideoItemHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind must run before any field is used. Click and long-click listeners
            // go on the whole row, while the thumbnail gets its own listeners in onBindViewHolder.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (recyclerViewItemClickListener != null) {
                // getLayoutPosition gives the position as currently laid out, which can differ
                // from the adapter position while updates are pending.
                recyclerViewItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (recyclerViewItemLongClickListener != null) {
                recyclerViewItemLongClickListener.onItemLongClick(v, getLayoutPosition());
            }
            // Returning true consumes the long press even without a listener, so no click is
            // delivered after it.
            return true;
        }
    }

    class OnePicItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        @BindView(R.id.newsIcon)
        SimpleDraweeView mNewsIcon;
        @BindView(R.id.tv_pic_count)
        TextView tv_pic_count;

        @BindView(R.id.one_pic_item_title)
        TextView one_pic_item_title;

        @BindView(R.id.tv_comment_count)
        TextView tv_comment_count;

        private OnePicItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (recyclerViewItemClickListener != null) {
                recyclerViewItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (recyclerViewItemLongClickListener != null) {
                recyclerViewItemLongClickListener.onItemLongClick(v, getLayoutPosition());
            }
            return true;
        }
    }

    class ThreePicItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {


        @BindView(R.id.newsIcon1)
        SimpleDraweeView mNewsIcon1;
        @BindView(R.id.newsIcon2)
        SimpleDraweeView mNewsIcon2;
        @BindView(R.id.newsIcon3)
        SimpleDraweeView mNewsIcon3;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_pic_count)
        TextView tv_pic_count;

        @BindView(R.id.tv_comment_count)
        TextView tv_comment_count;

        private ThreePicItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            //改变SimpleDraweeView的宽高比
            mNewsIcon1.setAspectRatio(1.33f);
            itemView.setOnClickListener(this);
            // Row-level clicks use the shared listeners. The three image views have no listeners
            // of their own.
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (recyclerViewItemClickListener != null) {
                recyclerViewItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (recyclerViewItemLongClickListener != null) {
                recyclerViewItemLongClickListener.onItemLongClick(v, getLayoutPosition());
            }
            return true;
        }
    }

    class BigItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        @BindView(R.id.newsIcon)
        SimpleDraweeView mNewsIcon;

        @BindView(R.id.tv_big_title)
        TextView tv_big_title;

        @BindView(R.id.tv_big_description)
        TextView tv_big_description;

        @BindView(R.id.tv_big_tag)
        TextView tv_big_tag;

        @BindView(R.id.tv_big_comment)
        TextView tv_big_comment;

        private BigItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (recyclerViewItemClickListener != null) {
                recyclerViewItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (recyclerViewItemLongClickListener != null) {
                recyclerViewItemLongClickListener.onItemLongClick(v, getLayoutPosition());
            }
            return true;
        }
    }

    class CommonItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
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

        private CommonItemHolder(View itemView) {
            // CommonItemHolder serves audio rows and every unrecognized attribute code, so its
            // layout must contain all five bound ids.
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (recyclerViewItemClickListener != null) {
                recyclerViewItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (recyclerViewItemLongClickListener != null) {
                recyclerViewItemLongClickListener.onItemLongClick(v, getLayoutPosition());
            }
            return true;
        }
    }
}
