/*
 * Shows StateBean posts in the state_item layout: time, author name, avatar, optional text, like
 * and comment counts with matching icons, and either a video cover or a three-column grid of
 * images. A video URL takes priority. When one is present the grid is hidden, the first image
 * becomes the cover, and tapping the cover opens VideoPreviewActivity. Tapping a grid image opens
 * PicNoContentActivity with the whole image list. Row taps and touch releases on the grid go to
 * one optional listener held by the adapter.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.activity.PicNoContentActivity;
import cn.gov.mivatra.online.bean.StateBean;
import cn.gov.mivatra.online.ui.activity.VideoPreviewActivity;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.MyLogger;
import cn.gov.mivatra.utils.StringUtils;
import cn.gov.mivatra.utils.TimeUtils;
import cn.gov.mivatra.widget.CircleImageView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class StateAdapter extends RecyclerView.Adapter {
    private Context mContext;

    /**
     * Replaces the list without notifying RecyclerView, so the shown rows change only after the
     * caller triggers a refresh.
     */
    public void set_states(List<StateBean> _states) {
        this._states = _states;
    }

    /**
     * May be null or empty; getItemCount then returns 0.
     */
    private List<StateBean> _states ;

    public StateAdapter(Context context, List<StateBean> _states) {
        mContext = context;
        this._states = _states;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StateItemHolder(LayoutInflater.from(mContext).inflate(R.layout.state_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, int position) {
        // Read before the holder type check, so position must be within the list for any holder
        // type.
        StateBean bean = _states.get(position);
        if (viewHolder instanceof StateItemHolder) {
            StateItemHolder holder = (StateItemHolder) viewHolder;
            long createTime = bean.getCreate_time();
            // create_time is a long, turned into display text by TimeUtils.formatYMDHM.
            String formatYMDHM = TimeUtils.formatYMDHM(createTime);
            holder.tv_item_time.setText(formatYMDHM);

            String userName = bean.getUser_name();
            holder.userNameTV.setText(userName);

            String textContent = bean.getText_content();
            final String comment = StringUtils.parseUTF8(textContent);
            String userUrl = bean.getUser_photo();
            // If the avatar URL fails to load, R.drawable.moren_man is shown instead.
            Glide.with(mContext)
                    .load(userUrl)
                    .error(R.drawable.moren_man)
                    .into(holder.userImgIV);


            // A positive like count picks the hongxin icon, otherwise huixin. The comment icon
            // below follows the same rule with its own drawables.
            int heartNum = bean.getGood();
            if (heartNum > 0) {
                holder.img_heart.setImageResource(R.drawable.hongxin);
            } else {
                holder.img_heart.setImageResource(R.drawable.huixin);
            }

            int msgNum = bean.getComment_num();
            if (msgNum > 0) {
                holder.img_message.setImageResource(R.drawable.liuyan_hong_new);
            } else {
                holder.img_message.setImageResource(R.drawable.liuyan_new);
            }

            // The text is hidden when it is empty after parseUTF8, and made visible again
            // otherwise, since recycled rows may carry the previous state.
            if (CheckUtils.isEmptyStr(comment)) {
                holder.tv_content_text.setVisibility(View.GONE);
            } else {
                holder.tv_content_text.setVisibility(View.VISIBLE);
                holder.tv_content_text.setText(comment);
            }

            int likeNum = bean.getGood();
            // Concatenation turns the int into a string, because TextView.setText(int) would treat
            // the number as a string resource id.
            holder.tv_like_sum.setText(likeNum + "");

            int commentNum = bean.getComment_num();
            holder.tv_comment_sum.setText(commentNum + "");

            final String videoUrl = bean.getVideo_content();
            final ArrayList<String> images = bean.getImages();
            // No video means the row shows either the image grid or nothing; a video URL shows the
            // cover instead.
            if (CheckUtils.isEmptyStr(videoUrl)) {
                holder.rl_video.setVisibility(View.GONE);
                if (CheckUtils.isEmptyList(images)) {
                    holder.rv_content_images.setVisibility(View.GONE);
                } else {
                    holder.rv_content_images.setVisibility(View.VISIBLE);
                    holder.rv_content_images.setHasFixedSize(true);
                    // Each bind installs a fresh three-column GridLayoutManager and, below, a
                    // fresh HorizonGalleryAdapter for this post's images.
                    holder.rv_content_images.setLayoutManager(new GridLayoutManager(mContext, 3));
                    holder.rv_content_images.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            // Only a touch release on a grid whose id is not 0 reaches the
                            // listener. The outer row's adapter position is passed. Returning
                            // false lets the grid still handle the touch for scrolling and its own
                            // item clicks.
                            if (view.getId() != 0x00000000) {
                                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                                    if (recyclerViewItemClickListener != null) {
                                        recyclerViewItemClickListener.onItemClick(view, viewHolder.getAdapterPosition());
                                    }
                                }
                            }
                            return false;
                        }
                    });
                    HorizonGalleryAdapter contentAdapter = new HorizonGalleryAdapter(mContext, images);
                    contentAdapter.setRecyclerViewItemClickListener(new HorizonGalleryAdapter.OnRecyclerViewItemClickListener() {
                        @Override
                        public void onItemClick(View view, int layoutPosition) {
                            MyLogger.d("onItemClick222, view = " + view);
                            Intent intent = new Intent(mContext, PicNoContentActivity.class);
                            // The gallery position indexes into the same images list. The viewer
                            // receives the whole list plus the tapped URL.
                            intent.putStringArrayListExtra("picList", images);
                            intent.putExtra("currentImg", images.get(layoutPosition));
                            mContext.startActivity(intent);

                        }
                    });
                    holder.rv_content_images.setAdapter(contentAdapter);
                }
            } else {
                holder.rl_video.setVisibility(View.VISIBLE);
                holder.rv_content_images.setVisibility(View.GONE);
                // The first image is the video cover. With no images the controller is set to
                // null, which clears a cover left by a previously bound item.
                if (!CheckUtils.isEmptyList(images)) {
                    String imgUri = images.get(0);
                    // setAutoPlayAnimations lets an animated cover play without extra calls.
                    AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true)
                            .setUri(Uri.parse(imgUri))
                            .build();
                    holder.sv_video.setController(draweeController);
                } else {
                    holder.sv_video.setController(null);
                }
                holder.sv_video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, VideoPreviewActivity.class);
                        // videoUrl is captured from this bind, so the tap opens the video of the
                        // item shown when the listener was set.
                        intent.putExtra(VideoPreviewActivity.VIDEOPATH, videoUrl);
                        mContext.startActivity(intent);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        boolean emptyList = CheckUtils.isEmptyList(_states);
        return emptyList ? 0 : _states.size();
    }

    /**
     * Shared by row taps and grid touch releases. When null, both are ignored.
     */
    private OnRecyclerViewItemClickListener recyclerViewItemClickListener;

    public void setRecyclerViewItemClickListener(OnRecyclerViewItemClickListener recyclerViewItemClickListener) {
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * Non-static so that onClick can reach the adapter's listener field.
     */
    class StateItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_item_time)
        TextView tv_item_time;
        @BindView(R.id.userImgIV)
        CircleImageView userImgIV;
        @BindView(R.id.userNameTV)
        TextView userNameTV;
        @BindView(R.id.tv_content_text)
        TextView tv_content_text;
        @BindView(R.id.rv_content_images)
        RecyclerView rv_content_images;
        @BindView(R.id.rl_video)
        RelativeLayout rl_video;
        @BindView(R.id.sv_video)
        SimpleDraweeView sv_video;
        @BindView(R.id.tv_comment_sum)
        TextView tv_comment_sum;
        @BindView(R.id.tv_like_sum)
        TextView tv_like_sum;
        @BindView(R.id.img_heart)
        ImageView img_heart;
        @BindView(R.id.img_message)
        ImageView img_message;

        /**
         * Private, so only StateAdapter's onCreateViewHolder creates holders.
         */
        private StateItemHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            if (recyclerViewItemClickListener != null) {
                // getLayoutPosition gives the row's position as currently laid out. The listener
                // is looked up at tap time.
                recyclerViewItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }
}
