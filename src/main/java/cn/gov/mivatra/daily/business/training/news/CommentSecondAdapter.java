/*
 * Lists the replies under one top-level comment. Each row shows the time and the text "nickName 回复
 * pNickName" followed by the colon-prefixed comment, plus a reply button. Tapping reply with a
 * stored token and replies enabled opens an edit dialog. Non-empty text is then reported through
 * OnItemClickListener with the tapped reply's own comment id, the parent row position and the
 * reply's index. Without a token the tap opens the login screen instead.
 */
package cn.gov.mivatra.daily.business.training.news;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.business.training.news.bean.CommentBean;
import cn.gov.mivatra.daily.manager.AppConfigManager;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.online.ui.activity.DefenseLoginActivity;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.KeyBoardUtils;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.gov.mivatra.utils.StringUtils;
import cn.gov.mivatra.utils.TimeUtils;
import cn.gov.mivatra.widget.EditMessageDialog;

import java.util.List;

public class CommentSecondAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<CommentBean.SubCommentVosBean> mSubCommentVosBeanList;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Parent comment id passed in by CommentAdapter.
     */
    private String mPid; // 父id
    /**
     * Position of the parent comment in the outer list, sent back with every reply so the caller
     * can locate the parent row.
     */
    private int mParentPosition; // 父位置
    /**
     * Read once at construction. Because CommentAdapter builds a new instance on each bind of its
     * row, this reflects preferences at that bind.
     */
    private String mToken = "";

    public CommentSecondAdapter(Context context, List<CommentBean.SubCommentVosBean> subCommentVosBeanList, String pid, int parentPosition, OnItemClickListener onItemClickListener) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mToken = PreferenceUtils.getStringPreference("defenseUserIdentifier", "", mContext);
        mSubCommentVosBeanList = subCommentVosBeanList;
        mPid = pid;
        mOnItemClickListener = onItemClickListener;
        mParentPosition = parentPosition;
    }


    @Override
    public int getCount() {
        // A null or empty list gives zero rows.
        if (!CheckUtils.isEmptyList(mSubCommentVosBeanList)) {
            return mSubCommentVosBeanList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // No bounds or null check, so the position must be below getCount.
        return mSubCommentVosBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentSecondViewHolder viewHolder;
        // The three views are looked up once per inflated row and cached in the tag for reuse.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_comment_comment, null);
            viewHolder = new CommentSecondViewHolder();
            viewHolder.tv_comment_c_content = (TextView) convertView.findViewById(R.id.tv_comment_c_content);
            viewHolder.tv_comment_c_time = (TextView) convertView.findViewById(R.id.tv_comment_c_time);
            viewHolder.tv_comment_c_replay = (TextView) convertView.findViewById(R.id.tv_comment_c_replay);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CommentSecondViewHolder) convertView.getTag();
        }

        final CommentBean.SubCommentVosBean subCommentVosBean = mSubCommentVosBeanList.get(position);
        String nickName = subCommentVosBean.getNickName();
        // Concatenating with "" turns a null parent nickname into the text "null" instead of
        // throwing.
        String pNickName = "" + subCommentVosBean.getPnickName();
        // The colon is added before parseUTF8 runs, so the separator is part of the parsed text.
        String comment = StringUtils.parseUTF8(":" + subCommentVosBean.getComment());

        String time = TimeUtils.timeStamp2Date(subCommentVosBean.getInsertDt(), "yyyy-MM-dd HH:mm");
        viewHolder.tv_comment_c_time.setText(time);
        // Clearing first matters because the appends below would otherwise stack onto the text
        // left by a recycled row.
        viewHolder.tv_comment_c_content.setText("");
        viewHolder.tv_comment_c_content.append(nickName);
        viewHolder.tv_comment_c_content.append(" 回复 ");
        viewHolder.tv_comment_c_content.append(pNickName);
        viewHolder.tv_comment_c_content.append(comment);
        // LinkMovementMethod lets any clickable spans in the appended text respond to taps.
        viewHolder.tv_comment_c_content.setMovementMethod(LinkMovementMethod.getInstance());


        // A new listener is set on each bind, so the captured subCommentVosBean and position match
        // the row currently shown.
        viewHolder.tv_comment_c_replay.setOnClickListener(new View.OnClickListener() {//二级回复
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mToken)) { //已登录


                    // As in CommentAdapter, a disabled flag casts mContext to BaseActivity, so the
                    // context must be such an activity.
                    if (AppConfigManager.getInstance().getConfig().isEnableReply) {
                        final EditMessageDialog.Builder builder = new EditMessageDialog.Builder(mContext);
                        builder
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Both buttons only hide the keyboard and dismiss the
                                        // dialog. The text arrives through the EditTextListener
                                        // below.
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
                                    public void getMessage(String replayContent) {
                                        if (!CheckUtils.isEmptyStr(replayContent)) { //不为空
                                            if (mOnItemClickListener != null) {
                                                // Example: text typed on the first reply under the
                                                // third top-level comment reaches CommentAdapter's
                                                // listener as (text, that reply's commentId, 2, 0).
                                                mOnItemClickListener.addComment(replayContent, subCommentVosBean.getCommentId(), mParentPosition, position);
                                            }
                                        } else { //为空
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
                    Intent intent = new Intent(mContext, DefenseLoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    /**
     * Mirrors CommentAdapter's addComment so the parent adapter can forward calls unchanged.
     */
    public interface OnItemClickListener {
        //添加评论
        void addComment(String comment, String commentId, int parentPosition, int position);
    }

    /**
     * Filled by findViewById in getView and stored as the row's tag.
     */
    class CommentSecondViewHolder {
        TextView tv_comment_c_content;
        TextView tv_comment_c_time;
        TextView tv_comment_c_replay;
    }

}
