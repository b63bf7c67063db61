/*
 * Fills a RecyclerView with comments. Each row shows the commenter's avatar and name, the decoded
 * comment text, the time, and the first picture of the dynamic being commented on.
 * onCreateViewHolder inflates a CommentItemHolder that binds its views and makes the row
 * clickable, and onBindViewHolder fills it for a position. A tap on the avatar opens UserActivity
 * for the commenter, and other taps on the row go to the optional listener set through
 * setRecyclerViewItemClickListener.
 */
package cn.gov.mivatra.online.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.online.bean.DefenseCommentBean;
import cn.gov.mivatra.online.bean.StateBean;
import cn.gov.mivatra.online.ui.activity.UserActivity;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.StringUtils;
import cn.gov.mivatra.utils.TimeUtils;
import cn.gov.mivatra.widget.CircleImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class MyMsgCommentAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Stored by reference and not copied; null or empty counts as zero items, and swapping it with
     * the setter does not refresh the view by itself.
     */
    private ArrayList<DefenseCommentBean.CommentsBean> _commentsBeanArrayList;

    /**
     * Only replaces the list reference; the view is not refreshed here.
     */
    public void set_commentsBeanArrayList(ArrayList<DefenseCommentBean.CommentsBean> _commentsBeanArrayList) {
        this._commentsBeanArrayList = _commentsBeanArrayList;
    }

    public MyMsgCommentAdapter(Context context, ArrayList<DefenseCommentBean.CommentsBean> commentsBeanArrayList) {
        this.mContext = context;
        this._commentsBeanArrayList = commentsBeanArrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_mymsg_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        DefenseCommentBean.CommentsBean _commentsBean = _commentsBeanArrayList.get(position);
        if (holder instanceof CommentItemHolder) {
            final CommentItemHolder _h = (CommentItemHolder) holder;

            String user_icon = _commentsBean.getUserpic();
            // A null or empty URL is loaded as null and shows the default icon, as a failed load
            // does.
            Glide.with(mContext)
                    .load(CheckUtils.isEmptyStr(user_icon) ? null : user_icon)
                    .error(R.drawable.moren_man)
                    .into(_h.sv_user_icon);
            // Captured as final so the avatar listener opens the profile of the commenter bound
            // here, not that of a later item on this recycled row.
            final String user_identifier = _commentsBean.getIdentifier();
            _h.sv_user_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent mIntent = new Intent(mContext, UserActivity.class);
                    mIntent.putExtra(UserActivity.IDENTIFIER, user_identifier);
                    mContext.startActivity(mIntent);
                }
            });
            StateBean _stateBean = _commentsBean.getDynamic();
            // With no dynamic, iv_pic shows gfdy_v.
            if (_stateBean != null) {
                String _image = _stateBean.getImagex_content();
                // Of the comma-separated images only the first is loaded ("x.jpg,y.jpg" gives
                // x.jpg), and gfdy_v shows if that load fails.
                if (!CheckUtils.isEmptyStr(_image)) {
                    String[] arr_images = _image.split(",");
                    Glide.with(mContext)
                            .load(arr_images[0])
                            .error(R.mipmap.gfdy_v)
                            .into(_h.iv_pic);
                } else {
                    _h.iv_pic.setImageResource(R.mipmap.gfdy_v);
                }
            } else {
                // Going through Glide instead of setImageResource also replaces any request still
                // attached to this recycled view.
                Glide.with(mContext)
                        .load((String) null)
                        .error(R.mipmap.gfdy_v)
                        .into(_h.iv_pic);
            }
            String _user_name = _commentsBean.getUser_Name();
            // The comment text is passed through parseUTF8 before display, as the post text is in
            // MissionShowListAdapter.
            String _txt = StringUtils.parseUTF8(_commentsBean.getContent());
            long _pub_time = _commentsBean.getCreate_Time();
            _h.tv_user_name.setText(_user_name);
            _h.tv_content.setText(_txt);
            // The time is shown down to minutes through formatYMDHM.
            _h.tv_time.setText(TimeUtils.formatYMDHM(_pub_time));

        }
    }

    @Override
    public int getItemCount() {
        return CheckUtils.isEmptyList(_commentsBeanArrayList) ? 0 : _commentsBeanArrayList.size();
    }

    /**
     * Null until set, and row clicks are ignored until then.
     */
    private OnRecyclerViewItemClickListener recyclerViewItemClickListener;

    public void setRecyclerViewItemClickListener(OnRecyclerViewItemClickListener recyclerViewItemClickListener) {
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    class CommentItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.sv_user_icon)
        CircleImageView sv_user_icon;

        @BindView(R.id.iv_pic)
        ImageView iv_pic;

        @BindView(R.id.tv_user_name)
        TextView tv_user_name;

        @BindView(R.id.tv_content)
        TextView tv_content;

        @BindView(R.id.tv_time)
        TextView tv_time;

        private CommentItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The whole row is clickable, while the avatar keeps its own listener, which is set on
            // each bind.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (recyclerViewItemClickListener != null) {
                // getLayoutPosition is the position as currently laid out, which can differ from
                // the bound position after items change.
                recyclerViewItemClickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }

}
