/*
 * Fills a ListView with top-level comments. Each row shows an avatar, name, formatted time, like
 * icon and count, the comment text, and a nested list of replies driven by a new
 * CommentSecondAdapter. Login state is read once from preferences in the constructor: the stored
 * user id picks the heart icon, and the stored token decides whether reply and like taps act or
 * open the login screen. The adapter never changes its own data. Reply text and like requests
 * leave through OnItemClickListener, nested replies are forwarded through the same addComment
 * callback, and the caller can then hand fresh data to setCommentBean.
 */
package cn.gov.mivatra.daily.business.training.news;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.business.training.news.bean.CommentBean;
import cn.gov.mivatra.daily.manager.AppConfigManager;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.online.ui.activity.DefenseLoginActivity;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.KeyBoardUtils;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.gov.mivatra.utils.TimeUtils;
import cn.gov.mivatra.widget.EditMessageDialog;
import cn.gov.mivatra.widget.ListViewForScrollView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 评论列表
 */

public class CommentAdapter extends BaseAdapter {
    private Context mContext;
    private List<CommentBean.RecordBean> mRecordBeanList;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Token and user id are snapshots taken at construction, so a later login or logout is not
     * seen until a new adapter is built.
     */
    private String mToken = "";
    /**
     * -1 means no stored user id; getView treats that as logged out when choosing the heart icon.
     */
    private int mUserId = -1;

    public CommentAdapter(Context context, List<CommentBean.RecordBean> recordBeanList, OnItemClickListener onItemClickListener) {
        mContext = context;
        mToken = PreferenceUtils.getStringPreference("defenseUserIdentifier", "", mContext);
        mUserId = PreferenceUtils.getIntPreference("defenseUserId", -1, mContext);
        mRecordBeanList = recordBeanList;
        mOnItemClickListener = onItemClickListener;

    }

    /**
     * Swapping the list reference and calling notifyDataSetChanged redraws the visible rows from
     * the new data. A null or empty list gives a count of zero.
     */
    public void setCommentBean(List<CommentBean.RecordBean> recordBeanList) {
        mRecordBeanList = recordBeanList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return CheckUtils.isEmptyList(mRecordBeanList) ? 0 : mRecordBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        // No bounds or null check here, so callers must pass a position below getCount.
        return mRecordBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CommentItemViewHolder viewHolder;
        // Recycled rows reuse the holder kept in the tag. Every view below must therefore be set
        // for each position, or a row would show data left over from an earlier comment.
        if (convertView == null) {
            // Inflating with a null parent means the row root's layout params are not resolved
            // against the ListView.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_defense_comment, null);
            viewHolder = new CommentItemViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CommentItemViewHolder) convertView.getTag();
        }
        if (mRecordBeanList != null && !CheckUtils.isEmptyList(mRecordBeanList)) {
            CommentBean.RecordBean recordBean = mRecordBeanList.get(position);
            String icon = recordBean.getAvatar();
            // A null or empty avatar URL loads the default drawable directly. A URL that fails to
            // load falls back to the same drawable through error().
            if (!TextUtils.isEmpty(icon)) {
                Glide.with(mContext).load(icon).error(R.drawable.moren_man).into(viewHolder.defenseCommentIcon);
            } else {
                Glide.with(mContext).load(R.drawable.moren_man).into(viewHolder.defenseCommentIcon);
            }
            viewHolder.defenseCommentName.setText(recordBean.getNickName());
            String time = TimeUtils.timeStamp2Date(recordBean.getInsertDt(), "yyyy-MM-dd HH:mm");
            viewHolder.defenseCommentTime.setText(time);

            // The icon depends on mUserId, while the tap handlers below check mToken. With no
            // stored user id the grey heart shows even when thumbStatus is true.
            if (mUserId != -1) { //已经登录 绑定登录状态
                if (recordBean.isThumbStatus()) {
                    viewHolder.iv_defenseComment_support.setImageResource(R.drawable.hongxin);
                } else {
                    viewHolder.iv_defenseComment_support.setImageResource(R.drawable.huixin);
                }
            } else { //未登录
                viewHolder.iv_defenseComment_support.setImageResource(R.drawable.huixin);
            }
            // Appending "" turns the count into a string. Passing a bare int to setText would be
            // read as a resource id.
            viewHolder.tv_defenseCommentPraise.setText(recordBean.getThumbCount() + "");
            viewHolder.defenseCommentContent.setText(recordBean.getComment()); //设置评论内容

            //评论的评论
            if (CheckUtils.isEmptyList(recordBean.getSubCommentVos())) {
                viewHolder.lv_comment_comment.setVisibility(View.GONE);
            } else {
                viewHolder.lv_comment_comment.setVisibility(View.VISIBLE);
                CommentSecondAdapter secondAdapter = new CommentSecondAdapter(mContext, recordBean.getSubCommentVos(), recordBean.getCommentId(), position, new CommentSecondAdapter.OnItemClickListener() {
                    @Override
                    public void addComment(String comment, String pid, int parentPosition, int position) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.addComment(comment, pid, parentPosition, position);
                        }
                    }
                });
                viewHolder.lv_comment_comment.setAdapter(secondAdapter);
            }


            // A new listener is set on each bind, replacing the one from a recycled row, so the
            // captured recordBean and position always match the row on screen.
            viewHolder.defenseCommentReplay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(mToken)) { //已登录
                        // Replies are gated by the isEnableReply config flag. When it is false,
                        // mContext is cast to BaseActivity, so the adapter must be built with such
                        // an activity or this tap throws.
                        if (AppConfigManager.getInstance().getConfig().isEnableReply) {
                            final EditMessageDialog.Builder builder = new EditMessageDialog.Builder(mContext);
                            builder
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Both buttons only hide the keyboard and dismiss the
                                            // dialog. The typed text reaches this adapter only
                                            // through the EditTextListener below.
                                            KeyBoardUtils.closeKeybord(builder.et_message, mContext);
                                            dialog.dismiss();
                                        }
                                    })
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            KeyBoardUtils.closeKeybord(builder.et_message, mContext);
                                            dialog.dismiss();
                                        }
                                    })
                                    .setEditTextListener(new EditMessageDialog.Builder.EditTextListener() {
                                        @Override
                                        public void getMessage(String message) {
                                            // Non-empty text is sent with this comment's id as the
                                            // parent id, its row position, and -1 as the reply
                                            // position, marking a reply to the top-level comment
                                            // itself.
                                            if (!CheckUtils.isEmptyStr(message)) { //不为空
                                                if (mOnItemClickListener != null)
                                                    mOnItemClickListener.addComment(message, recordBean.getCommentId(), position, -1);
                                            } else {
                                                Toast.makeText(mContext, "评论不能为空，请重新填写", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    })
                                    .create()
                                    .show();

                        } else { //禁止回复
                            ((BaseActivity) mContext).toast("禁止回复");
                        }
                    } else { //未登录状态
                        toDFLoginAty();
                    }
                }
            });


            viewHolder.iv_defenseComment_support.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!TextUtils.isEmpty(mToken)) { //已登录
                        // Example: thumbStatus true gives eventType 0 (remove like), false gives 1
                        // (like). Icon and count are not flipped here; they change only when new
                        // data is bound.
                        int eventType = 1;
                        if (!recordBean.isThumbStatus()) {
                            eventType = 1;// 未点赞
                        } else {
                            eventType = 0;// 取消点赞
                        }
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.commentPraise(recordBean.getCommentId(), position, eventType);
                        }
                    } else { //未登录
                        toDFLoginAty();
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Fields are filled from the row view by the generated binding class when ButterKnife.bind
     * runs in the constructor.
     */
    class CommentItemViewHolder {
        @BindView(R.id.defenseCommentIcon)
        SimpleDraweeView defenseCommentIcon;
        @BindView(R.id.defenseCommentName)
        TextView defenseCommentName;
        @BindView(R.id.defenseCommentTime)
        TextView defenseCommentTime;
        @BindView(R.id.defenseCommentReplay)
        TextView defenseCommentReplay;
        @BindView(R.id.iv_defenseComment_support)
        ImageView iv_defenseComment_support;
        @BindView(R.id.tv_defenseCommentPraise)
        TextView tv_defenseCommentPraise;
        @BindView(R.id.defenseCommentContent)
        TextView defenseCommentContent;
        @BindView(R.id.lv_comment_comment)
        ListViewForScrollView lv_comment_comment;
        @BindView(R.id.defenseCommentMenu)
        TextView defenseCommentMenu; //菜单

        CommentItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }


    /**
     * 是否点赞
     */
    private boolean isThumb(int position) {
        // Returns true at the first thumb entry whose userId equals mUserId. A null or empty thumb
        // list gives false.
        List<CommentBean.ThumbUserBean> commentThumbUserList = mRecordBeanList.get(position).getThumbUserList();
        boolean status = false;
        if (!CheckUtils.isEmptyList(commentThumbUserList) && commentThumbUserList.size() > 0) {
            for (int i = 0; i < commentThumbUserList.size(); i++) {
                if (commentThumbUserList.get(i).getUserId() == mUserId) { //查询到 当前用户已经点赞过了
                    status = true;
                    break;
                }
            }
        }
        return status;
    }


    /**
     * Opens the login screen from mContext. It is shared by the reply and like taps when no token
     * is stored.
     */
    private void toDFLoginAty() {
        Intent intent = new Intent(mContext, DefenseLoginActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * addComment receives the text, the parent comment id, the row position and the reply index
     * (-1 for a direct reply). commentPraise receives the comment id, the row position and an
     * eventType of 1 to like or 0 to unlike.
     */
    public interface OnItemClickListener {
        //添加评论
        void addComment(String comment, String pid, int parentPosition, int position);

        //点赞 eventType=1点赞，eventType=0取消点赞
        void commentPraise(String pid, int position, int eventType);

    }
}
