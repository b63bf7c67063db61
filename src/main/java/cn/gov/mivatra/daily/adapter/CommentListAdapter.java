/*
 * Shows a list of comments with like buttons, each reply shown below its comment, and a whole-row
 * click callback. Callers swap the data with setCommentList, or append to it with
 * setMoreCommentList, passing the saved liked-comment ids each time. A like tap runs
 * setCommentSupport. That method checks both id lists, updates the row's icon and count in place,
 * adds the id to newCommentIdList and starts an upload through a presenter. onBindViewHolder reads
 * newCommentIdList again on every rebind, so a local like keeps its extra count until
 * setCommentList clears that list.
 */
package cn.gov.mivatra.daily.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.bean.CommentListBean;
import cn.gov.mivatra.daily.bean.UserItemBean;
import cn.gov.mivatra.daily.manager.UserManager;
import cn.gov.mivatra.daily.presenter.CommentPraisePresenter;
import cn.gov.mivatra.daily.presenter.impl.CommentPraisePresenterImpl;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.NetCheckUtil;
import cn.gov.mivatra.utils.TimeUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Binds comment rows. A comment can be liked once: by ids saved in mCommentIds, or by the ids of
 * comments liked since the comments were last replaced (newCommentIdList).
 */
public class CommentListAdapter extends RecyclerView.Adapter {
    /**
     * Comments shown. Both setters replace the reference, and setMoreCommentList builds a fresh
     * list, so the caller's list is never appended to here.
     */
    private ArrayList<CommentListBean> mCommentItem;
    private ArrayList<String> newCommentIdList = null;
    /**
     * Ids of liked comments as supplied by the caller. It may be null after a setter; every read
     * checks for that first.
     */
    private ArrayList<String> mCommentIds = new ArrayList<>();
    private Context mContext;
    /**
     * Item id sent with each like upload; it is null until setItemId is called.
     */
    private String itemId;

    public CommentListAdapter(Context context, ArrayList<CommentListBean> us) {
        mContext = context;
        mCommentItem = us;
        newCommentIdList = new ArrayList<>();
    }

    /**
     * Clearing newCommentIdList here drops the local +1 on counts, because the new data is taken
     * to carry its own like numbers and ids.
     */
    public void setCommentList(ArrayList<CommentListBean> us, ArrayList<String> mCommentIds) {
        this.mCommentItem = us;
        this.mCommentIds = mCommentIds;
        newCommentIdList.clear();
        notifyDataSetChanged();
    }

    /**
     * Unlike setCommentList, this keeps newCommentIdList, so likes made before loading more
     * comments still block repeats and still add one to the count.
     */
    public void setMoreCommentList(ArrayList<CommentListBean> us, ArrayList<String> mCommentIds) {
        ArrayList<CommentListBean> temp = new ArrayList<>();
        temp.addAll(mCommentItem);
        temp.addAll(us);
        mCommentItem = temp;
        this.mCommentIds = mCommentIds;
        notifyDataSetChanged();
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    @Override
    public int getItemCount() {
        // Whatever CheckUtils treats as an empty list gives a count of 0 rather than calling
        // size().
        return CheckUtils.isEmptyList(mCommentItem) ? 0 : mCommentItem.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommonCommentHolder(LayoutInflater.from(mContext).inflate(R.layout.comment_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommonCommentHolder) {
            final CommonCommentHolder commonCommentHolder = (CommonCommentHolder) holder;
            if (CheckUtils.isEmptyList(mCommentItem)) return;
            final CommentListBean commentItem = mCommentItem.get(holder.getAdapterPosition() - 1);
            final String commentId = commentItem.getComment_id();
            UserItemBean userItemBean = commentItem.getUser();
            String userName = userItemBean.getName();
            int isSupport = commentItem.getLike();
            String headerImgUrl = userItemBean.getPhoto();
            if (userName != null) {
                commonCommentHolder.userName.setText("" + userName);
            } else {
                commonCommentHolder.userName.setText(mContext.getString(R.string.default_user_name));
            }
            commonCommentHolder.commentTime.setText(TimeUtils.format(commentItem.getTime()));
            // The count is the bean's like_num plus one for a like made since the last full
            // replace. For example, like_num 5 after a local like shows 6.
            commonCommentHolder.commentNum.setText("" + (commentItem.getLike_num() + (newCommentIdList.contains(commentId) ? 1 : 0)));
            commonCommentHolder.commentContent.setText("" + commentItem.getContent());

            if (!CheckUtils.isEmptyStr(headerImgUrl)) {
                commonCommentHolder.userAvatar.setImageURI(Uri.parse(headerImgUrl));
            } else {
                commonCommentHolder.userAvatar.setImageURI(Uri.parse("res://cn.defense/2131231208"));
            }
            if (isSupport == 0) {
                commonCommentHolder.userStatus.setBackgroundResource(R.drawable.zan_normal);
            } else if (isSupport == 1) {
                commonCommentHolder.userStatus.setBackgroundResource(R.drawable.zan_select);
            }
            // This check overrides the icon chosen from isSupport just above. The final icon is
            // selected only when the saved ids contain this comment.
            if (mCommentIds != null && mCommentIds.contains(commentId)) {
                commonCommentHolder.userStatus.setBackgroundResource(R.drawable.zan_select);
            } else {
                commonCommentHolder.userStatus.setBackgroundResource(R.drawable.zan_normal);
            }
            // A reply counts as absent when CheckUtils calls it empty, when it is the literal text
            // "NULL" or "null", or when it is only whitespace. trim() runs last, after the cheaper
            // checks.
            if (CheckUtils.isEmptyStr(commentItem.getReplyContent()) || "NULL".equals(commentItem.getReplyContent()) || "null".equals(commentItem.getReplyContent()) || "".equals(commentItem.getReplyContent().trim())) {
                commonCommentHolder.replyLayout.setVisibility(View.GONE);
            } else {
                commonCommentHolder.replyLayout.setVisibility(View.VISIBLE);
                commonCommentHolder.replyContent.setText(commentItem.getReplyContent());
                // Reply time follows the same absent rules, but it only hides the time. The reply
                // name is still set whenever the reply content is shown.
                if (CheckUtils.isEmptyStr(commentItem.getReplyTime()) || "NULL".equals(commentItem.getReplyTime()) || "null".equals(commentItem.getReplyTime()) || "".equals(commentItem.getReplyTime().trim())) {
                    commonCommentHolder.replyTime.setVisibility(View.GONE);
                } else {
                    commonCommentHolder.replyTime.setVisibility(View.VISIBLE);
                    commonCommentHolder.replyTime.setText(commentItem.getReplyTime());
                }
                commonCommentHolder.replyName.setText(commentItem.getReplyName());
            }
            // Without a comment id there is nothing to send, so the like area is hidden.
            if (commentId == null) {
                commonCommentHolder.textCommentGoodLayout.setVisibility(View.GONE);
            } else {
                commonCommentHolder.textCommentGoodLayout.setVisibility(View.VISIBLE);
            }

            // The listener is set again on every bind so that it captures this row's comment and
            // id. The position is read at click time, not bind time.
            commonCommentHolder.textCommentGoodLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCommentSupport(commentItem, holder.getAdapterPosition() - 1, commentId, commonCommentHolder.commentNum, commonCommentHolder.userStatus);
                }
            });
        }
    }

    /**
     * Refuses a repeat like by saved id or by an id liked here. With no network it returns before
     * changing anything. Otherwise the id is saved and the icon, count and liked ids are updated
     * before the upload starts.
     */
    private void setCommentSupport(CommentListBean commentItem, int position, String commentId, TextView commentNum, ImageView userStatus) {
        // && binds tighter than ||, so a tap is refused when the saved ids are non-empty and
        // contain the id, or when the id was liked here already.
        if (!CheckUtils.isEmptyList(mCommentIds) && mCommentIds.contains(commentId)
                || newCommentIdList.contains(commentId)) {
            Toast.makeText(mContext, "您已经赞过了，不用重复点赞", Toast.LENGTH_SHORT).show();
        } else {
            if (!NetCheckUtil.isNetConnected()) {
                Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();
                return;
            }
            UserManager.saveCommentId(commentItem.getComment_id(), mCommentIds);
            userStatus.setBackgroundResource(R.drawable.zan_select);
            // The count is computed from the bean's like_num plus one, not from the current text.
            // Setting it twice gives the same value.
            commentNum.setText("" + (commentItem.getLike_num() + 1));
            Toast.makeText(mContext, "顶成功！", Toast.LENGTH_SHORT).show();
            // Records the comment so a second tap on it is refused, even if the saved ids do not
            // list it.
            newCommentIdList.add(commentId);
            // A new presenter is created for each accepted tap.
            CommentPraisePresenter commentPraisePresenter = new CommentPraisePresenterImpl();
            // String concatenation turns a null itemId or commentId into the text "null" in the
            // request map.
            HashMap praiseMap = new HashMap<>();
            praiseMap.put("itemid", itemId + "");
            praiseMap.put("commentid", commentId + "");
            commentPraisePresenter.uploadCommentPraise(praiseMap);
        }
    }

    /**
     * Holder for one comment row. Its annotated fields are filled by the generated binding class
     * called from the constructor.
     */
    class CommonCommentHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.textCommentGoodLayout)
        RelativeLayout textCommentGoodLayout;
        @BindView(R.id.userAvatar)
        SimpleDraweeView userAvatar;
        @BindView(R.id.userName)
        TextView userName;
        @BindView(R.id.commentTime)
        TextView commentTime;
        @BindView(R.id.userStatus)
        ImageView userStatus;
        @BindView(R.id.commentNum)
        TextView commentNum;
        @BindView(R.id.commentContent)
        TextView commentContent;
        @BindView(R.id.replyLayout)
        RelativeLayout replyLayout;
        @BindView(R.id.replyName)
        TextView replyName;
        @BindView(R.id.replyTime)
        TextView replyTime;
        @BindView(R.id.replyContent)
        TextView replyContent;

        private CommonCommentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole row reports clicks through onClick below. The like area has its own
            // listener, set in onBindViewHolder.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no listener registered, row clicks are ignored. The position passed on is the
            // layout position, unchanged.
            if (onCommentItemClick != null) {
                onCommentItemClick.onItemClick(v, getLayoutPosition());
            }
        }
    }

    /**
     * Can be set at any time. Holders read the field on each click, so existing rows pick up the
     * new listener.
     */
    public void setOnCommentItemClickListener(OnCommentItemClick onCommentItemClick) {
        this.onCommentItemClick = onCommentItemClick;
    }

    public interface OnCommentItemClick {
        public void onItemClick(View view, int position);
    }

    private OnCommentItemClick onCommentItemClick;
}
