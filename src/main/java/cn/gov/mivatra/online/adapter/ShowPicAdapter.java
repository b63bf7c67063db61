/*
 * Shows a list of AuthoritativeBean items in the show_pic_item layout: a cover picture, title,
 * publish time, author name, avatar and a count with a heart icon. onBindViewHolder fills each
 * CommonViewHolder. The cover loads asynchronously, and its callback resizes the image to a fixed
 * width while keeping the picture's proportions. Tapping the avatar or name opens the user page if
 * a stored login flag is true, and the login screen otherwise. Tapping the whole row passes the
 * position to the optional listener held by the adapter.
 */
package cn.gov.mivatra.online.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.online.bean.AuthoritativeBean;
import cn.gov.mivatra.online.ui.activity.DefenseLoginActivity;
import cn.gov.mivatra.online.ui.activity.UserActivity;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.DeviceUtil;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.gov.mivatra.utils.StringUtils;
import cn.gov.mivatra.widget.CircleImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;

public class ShowPicAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * May be null or empty, in which case getItemCount reports 0 rows.
     */
    private List<AuthoritativeBean> showPicBeanList;
    private OnRecyclerItemClickListener onRecyclerItemClickListener;

    public ShowPicAdapter(Context context, List<AuthoritativeBean> showPicBeanList) {
        this.context = context;
        this.showPicBeanList = showPicBeanList;
    }

    /**
     * Replaces the list and redraws every visible row, because notifyDataSetChanged gives
     * RecyclerView no detail about which items changed.
     */
    public void setAuthoritativeDataList(List<AuthoritativeBean> showPicBeanList) {
        this.showPicBeanList = showPicBeanList;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // RecyclerView only asks for positions below this count, so onBindViewHolder's
        // get(position) stays in range.
        return CheckUtils.isEmptyList(showPicBeanList) ? 0 : showPicBeanList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so the layout params resolve, but attachToRoot is false because
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.show_pic_item, parent, false);
        return new CommonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // onCreateViewHolder only ever returns CommonViewHolder, so this check just guards the
        // cast.
        if (viewHolder instanceof CommonViewHolder) {
            final CommonViewHolder holder = (CommonViewHolder) viewHolder;
            if (!CheckUtils.isEmptyList(showPicBeanList)) {
                AuthoritativeBean authoritativeBean = showPicBeanList.get(position);
                String title = StringUtils.parseUTF8(authoritativeBean.getMobile_Title());
                String albumImg = authoritativeBean.getCover();
                authoritativeBean.getMedias();
                String userImg = authoritativeBean.getUser_pic();
                String showPicTime = authoritativeBean.getPublish_Time();
                String userName = authoritativeBean.getAuthors();
                String likeNum = authoritativeBean.getCrucial();
                // The count string must be a plain decimal integer; anything else, such as null or
                // an empty string, throws NumberFormatException here.
                final int isLike = Integer.parseInt(likeNum);
                // Integer half of the width reported by DeviceUtil.getImageWidth. For example,
                // 1061 gives 530.
                final int ivWidth = DeviceUtil.getImageWidth(context, 10) / 2;

                // Tags the ImageView with this row's bean, so the async load below can tell
                // whether the holder has since been rebound.
                holder.showPicImg.setTag(authoritativeBean);
                Glide.with(context).load(albumImg).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // Recycled holders may be rebound to another item before the image
                        // arrives. The reference comparison drops a result meant for the old item.
                        if (holder.showPicImg.getTag() != authoritativeBean) {
                            return;
                        }
                        Bitmap bitmap = ConvertUtils.drawable2Bitmap(resource);
                        // The cast requires the image view's parent in the layout to be a
                        // LinearLayout.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.showPicImg.getLayoutParams();
                        // Height-to-width ratio of the loaded picture. For example, a 800x600
                        // bitmap gives 0.75, so with ivWidth 530 the height becomes (int) 397.5 =
                        // 397.
                        float cof = (float) bitmap.getHeight() / bitmap.getWidth();
                        params.height = (int) (cof * ivWidth);
                        params.width = ivWidth;
                        holder.showPicImg.setLayoutParams(params);
                        holder.showPicImg.setImageBitmap(bitmap);
                    }
                });

                holder.showPicTime.setText(showPicTime);
                holder.showPicTitle.setText(title);
                holder.userName.setText(userName);
                holder.userPraise.setText(likeNum);
                // A positive count shows R.drawable.hongxin; zero or a negative count shows
                // R.drawable.huixin. Both are set on the left of the text.
                if (isLike > 0) {
                    Drawable drawable = context.getResources().getDrawable(R.drawable.hongxin);
                    holder.userPraise.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                } else {
                    Drawable drawable = context.getResources().getDrawable(R.drawable.huixin);
                    holder.userPraise.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                }
                Glide.with(context).load(userImg).into(holder.userImg);

                // The avatar and name listeners behave the same way. The login flag is read at tap
                // time, so a login made after binding takes effect.
                holder.userImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (PreferenceUtils.getBoolPreference("defenseUserLogined",false,context)) {
                            Intent intent = new Intent(context, UserActivity.class);
                            // UserActivity gets the bean's identifier under its IDENTIFIER key.
                            intent.putExtra(UserActivity.IDENTIFIER, authoritativeBean.getIdentifier());
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, DefenseLoginActivity.class);
                            context.startActivity(intent);
                        }
                    }
                });

                holder.userName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (PreferenceUtils.getBoolPreference("defenseUserLogined",false,context)) {
                            Intent intent = new Intent(context, UserActivity.class);
                            intent.putExtra(UserActivity.IDENTIFIER, authoritativeBean.getIdentifier());
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, DefenseLoginActivity.class);
                            context.startActivity(intent);
                        }
                    }
                });
            }
        }
    }

    /**
     * Stores the listener that CommonViewHolder.onClick calls for row taps. Passing null turns row
     * taps into no-ops.
     */
    public void setOnShareItemClickListener(OnRecyclerItemClickListener recyclerItemClickListener) {
        this.onRecyclerItemClickListener = recyclerItemClickListener;
    }


    public interface OnRecyclerItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * Non-static so that onClick can read the adapter's listener field.
     */
    class CommonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.showPicLayout)
        LinearLayout showPicLayout;
        @BindView(R.id.showPicTime)
        TextView showPicTime;
        @BindView(R.id.showPicImg)
        ImageView showPicImg;
        @BindView(R.id.userImg)
        CircleImageView userImg;
        @BindView(R.id.showPicTitle)
        TextView showPicTitle;
        @BindView(R.id.userName)
        TextView userName;
        @BindView(R.id.userPraise)
        TextView userPraise;

        public CommonViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; onBindViewHolder relies on them being set.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onRecyclerItemClickListener != null) {
                // The listener is checked at tap time, so a listener set after the rows were
                // created still receives clicks with the row's laid-out position.
                onRecyclerItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }

    }
}
