/*
 * Binds feed posts (StateBean) into rows that show the author, text, like and comment counts, the
 * post time, and either a video cover or one or more images. Like state is not kept in the bean: a
 * row shows the liked icon when its id is in mPraiseIds, which set_states replaces together with
 * the post list and without redrawing. Taps are routed several ways: the avatar opens the author's
 * UserActivity, the share text calls MainActivity, the video cover opens VideoPreviewActivity, and
 * a grid image opens PicNoContentActivity. Taps on the row or on the grid also go to the optional
 * item listener.
 */
package cn.gov.mivatra.online.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.activity.PicNoContentActivity;
import cn.gov.mivatra.online.bean.StateBean;
import cn.gov.mivatra.online.ui.activity.MainActivity;
import cn.gov.mivatra.online.ui.activity.UserActivity;
import cn.gov.mivatra.online.ui.activity.VideoPreviewActivity;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.DateUtils;
import cn.gov.mivatra.utils.MyLogger;
import cn.gov.mivatra.utils.StringUtils;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class CircleAdapter extends RecyclerView.Adapter{

    //点赞的id集合
    private ArrayList<String> mPraiseIds = new ArrayList<>();
    //新加点赞的position
    private ArrayList<Integer> newPostionList = null;

    private Context mContext;
    private List<StateBean> _states;

    /**
     * Both lists are replaced by reference and nothing is notified, so the caller must redraw
     * afterwards.
     */
    public void set_states(List<StateBean> _states,ArrayList<String> mPraiseIds) {
        this._states = _states;
        this.mPraiseIds = mPraiseIds;
    }

    public CircleAdapter(Context mContext, List<StateBean> states) {
        this.mContext = mContext;
        this._states = states;
        newPostionList = new ArrayList<>();
    }

    /**
     * Row holder filled by the generated ButterKnife binding; taps on the whole row report the
     * holder's layout position.
     */
    class StateItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.sv_user_icon) SimpleDraweeView sv_user_icon;
        @BindView(R.id.tv_user_name) TextView tv_user_name;
        @BindView(R.id.tv_content_text) TextView tv_content_text;
        @BindView(R.id.rv_content_images) RecyclerView rv_content_images;
        @BindView(R.id.iv_content_image) ImageView iv_content_image;
        @BindView(R.id.rl_video) RelativeLayout rl_video;
        @BindView(R.id.sv_video) SimpleDraweeView sv_video;
        @BindView(R.id.iv_zan) ImageView iv_zan;
        @BindView(R.id.tv_zan) TextView tv_zan;
        @BindView(R.id.tv_ping) TextView tv_ping;
        @BindView(R.id.tv_share) TextView tv_share;
        @BindView(R.id.tv_time) TextView tv_time;

        private StateItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            MyLogger.d("itemView = " + itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            MyLogger.d("view = " + v);
            if (recyclerViewItemClickListener != null){
                recyclerViewItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StateItemHolder(LayoutInflater.from(mContext).inflate(R.layout.circle_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The post index is one less than the holder's adapter position: adapter position 3 binds
        // _states.get(2).
        final StateBean stateBean = _states.get(holder.getAdapterPosition() - 1);
        if (holder instanceof StateItemHolder){
            StateItemHolder stateItemHolder = (StateItemHolder) holder;
            //头像   识别码  发表动态的时间  动态文字内容   视频    图片  是否已被点赞
            final String userName = stateBean.getUser_name();
            final String userPhoto = stateBean.getUser_photo();
            // The text goes through StringUtils.parseUTF8 before display, and the empty check
            // below applies to the parsed result.
            final String textContent = StringUtils.parseUTF8(stateBean.getText_content());
            final String videoPaths = stateBean.getVideo_content();
            final ArrayList<String> imgs = stateBean.getImages();
            int praiseCount = stateBean.getGood();
            long GDtime = stateBean.getCreate_time();

            stateItemHolder.tv_user_name.setText(userName);

            // Fresco loads the avatar with animation autoplay, so animated images play; Uri.parse
            // needs a non-null photo string.
            AbstractDraweeController userPhotoController = Fresco.newDraweeControllerBuilder()
                    .setAutoPlayAnimations(true)
                    .setUri(Uri.parse(userPhoto))
                    .build();
            stateItemHolder.sv_user_icon.setController(userPhotoController);
            //点击头像进入个人空间
            stateItemHolder.sv_user_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent userIntent = new Intent(mContext, UserActivity.class);
                    // The author's identifier goes to UserActivity under its IDENTIFIER key.
                    userIntent.putExtra(UserActivity.IDENTIFIER,stateBean.getUser_identifier());
                    mContext.startActivity(userIntent);

                }
            });

            if (CheckUtils.isEmptyStr(textContent)) {
                stateItemHolder.tv_content_text.setVisibility(View.GONE);
            } else {
                stateItemHolder.tv_content_text.setVisibility(View.VISIBLE);
                stateItemHolder.tv_content_text.setText(textContent);
            }

            //点赞状态
            final String id = stateBean.getId();
            // A null mPraiseIds shows every post as not liked.
            if (mPraiseIds != null && mPraiseIds.contains(id)) {
                stateItemHolder.iv_zan.setImageResource(R.drawable.shouc_hong);
            } else {
                stateItemHolder.iv_zan.setImageResource(R.drawable.shouc_hui);
            }
            // Counts are set as text by joining them with an empty string, because setText with an
            // int would be read as a string resource id.
            stateItemHolder.tv_zan.setText(praiseCount + "");

            stateItemHolder.tv_ping.setText(stateBean.getComment_num() + "");

            // Sharing requires mContext to be a MainActivity because of the cast.
            stateItemHolder.tv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity) mContext).showShareUI_State(stateBean);
                }
            });
            stateItemHolder.tv_time.setText(DateUtils.fromToday(GDtime));
            // The media area has three exclusive states. With a video path, the video cover shows
            // and both image views are hidden. Without one, the image count picks none, one, or
            // the grid, and rl_video is hidden. Each branch sets the visibility of all three views
            // because holders are reused across posts with different media.
            if (CheckUtils.isEmptyStr(videoPaths)){
                stateItemHolder.rl_video.setVisibility(View.GONE);
                //单独处理图片
                if (CheckUtils.isEmptyList(imgs)) {
                    //未发图片
                    stateItemHolder.iv_content_image.setVisibility(View.GONE);
                    stateItemHolder.rv_content_images.setVisibility(View.GONE);
                } else if (imgs.size() == 1) {
                    //单张图片
                    stateItemHolder.iv_content_image.setVisibility(View.VISIBLE);
                    stateItemHolder.rv_content_images.setVisibility(View.GONE);
                    // A single image is center-cropped and given 4dp rounded corners, converted to
                    // pixels for the current screen density.
                    RequestOptions options = new RequestOptions()
                            .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(4))));
                    Glide.with(mContext).load(imgs.get(0)).apply(options).into(stateItemHolder.iv_content_image);
                } else {
                    //多张图片
                    stateItemHolder.iv_content_image.setVisibility(View.GONE);
                    stateItemHolder.rv_content_images.setVisibility(View.VISIBLE);
                    stateItemHolder.rv_content_images.setHasFixedSize(true);
                    // The grid lays images out three per row, so five images fill one full row and
                    // two cells of the next.
                    stateItemHolder.rv_content_images.setLayoutManager(new GridLayoutManager(mContext, 3));
                    stateItemHolder.rv_content_images.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // Only a finger lifting over a grid with a non-zero id counts, and it
                            // reports the outer holder's current adapter position, not the layout
                            // position used for row taps. Returning false leaves the event
                            // unconsumed, so the inner gallery can still handle image taps.
                            if (v.getId() != 0 && event.getAction() == MotionEvent.ACTION_UP) {
                                if (recyclerViewItemClickListener != null){
                                    recyclerViewItemClickListener.onItemClick(v, holder.getAdapterPosition());
                                }
                            }
                            return false;
                        }
                    });
                    // Each bind builds a new gallery adapter over this post's image list, and its
                    // click position indexes that same list, so the picture viewer opens on the
                    // tapped image.
                    HorizonGalleryAdapter imageAdapter = new HorizonGalleryAdapter(mContext, imgs);
                    imageAdapter.setRecyclerViewItemClickListener(new HorizonGalleryAdapter.OnRecyclerViewItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            MyLogger.d("onItemClick, view = "+ view + "; position" + position);
                            Intent imgsIntent = new Intent(mContext, PicNoContentActivity.class);
                            imgsIntent.putStringArrayListExtra("picList",imgs);
                            imgsIntent.putExtra("currentImg",imgs.get(position));
                            mContext.startActivity(imgsIntent);
                        }
                    });
                    stateItemHolder.rv_content_images.setAdapter(imageAdapter);
                }
            } else {
                //视频封面 单独处理
                stateItemHolder.rl_video.setVisibility(View.VISIBLE);
                stateItemHolder.rv_content_images.setVisibility(View.GONE);
                stateItemHolder.iv_content_image.setVisibility(View.GONE);
                // The first image doubles as the video cover; with no images the controller is
                // cleared, so a reused row does not keep a previous post's cover.
                if (!CheckUtils.isEmptyList(imgs)) {
                    String videoImg = imgs.get(0);
                    AbstractDraweeController videoImgController = Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true)
                            .setUri(Uri.parse(videoImg))
                            .build();
                    stateItemHolder.sv_video.setController(videoImgController);
                } else {
                    stateItemHolder.sv_video.setController(null);
                }
                stateItemHolder.sv_video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent videoIntent = new Intent(mContext, VideoPreviewActivity.class);
                        // The raw video path string is passed on under
                        // VideoPreviewActivity.VIDEOPATH.
                        videoIntent.putExtra(VideoPreviewActivity.VIDEOPATH,videoPaths);
                        mContext.startActivity(videoIntent);
                    }
                });
            }

        }
    }

    @Override
    public int getItemCount() {
        // The row count is the post list size, or 0 when CheckUtils.isEmptyList accepts the list.
        return CheckUtils.isEmptyList(_states) ? 0 : _states.size();
    }

    /**
     * Optional; it receives row taps with the layout position and grid taps with the adapter
     * position.
     */
    private OnRecyclerViewItemClickListener recyclerViewItemClickListener;

    public void setRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener){
        this.recyclerViewItemClickListener = listener;
    }

    public interface OnRecyclerViewItemClickListener{
        void onItemClick(View view, int position);
    }

}
