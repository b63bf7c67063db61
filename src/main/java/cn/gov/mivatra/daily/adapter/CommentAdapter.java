/*
 * Renders comments in a ListView, each row showing author, avatar, time, content, an optional
 * reply and a like counter with a like button. getView reuses rows through a ViewHolder kept in
 * the view's tag and binds the comment at that position. Tapping the like area calls
 * setCommentSupport, which updates the row in place and records the like in newCommentIdList and
 * likedItems. It then passes the id to UserManager.saveCommentId and sends it through
 * CommentPraisePresenterImpl. setCommentList replaces the rows and setMoreCommentList appends to
 * them, and both replace the saved liked ids; setItemId must be called before a like is sent,
 * because its value goes into the request.
 */
package cn.gov.mivatra.daily.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.bean.CommentListBean;
import cn.gov.mivatra.daily.bean.UserItemBean;
import cn.gov.mivatra.daily.manager.SettingManager;
import cn.gov.mivatra.daily.manager.UserManager;
import cn.gov.mivatra.daily.presenter.CommentPraisePresenter;
import cn.gov.mivatra.daily.presenter.impl.CommentPraisePresenterImpl;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.NetCheckUtil;
import cn.gov.mivatra.utils.TimeUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * Comment list with like buttons. Liked state comes from the saved comment ids plus the comments
 * liked in this adapter's lifetime.
 */
public class CommentAdapter extends BaseAdapter {
    /**
     * Sent as itemid with each like. It stays null until setItemId is called, and then itemId + ""
     * sends the text "null".
     */
    private String itemId;
    private Context context;
    private LayoutInflater mInflater;
    private ArrayList<CommentListBean> mList;
    /**
     * Ids of comments already liked, replaced wholesale by both list setters. It may be null,
     * which getView checks before use.
     */
    private ArrayList<String> mCommentIds;
    /**
     * Comments liked in this adapter's lifetime; it is checked before the network check, so a
     * repeat tap is refused even offline.
     */
    private ArrayList<String> newCommentIdList = new ArrayList<String>();
    /**
     * Identity-based, so only the exact bean object that was liked gets the extra count. An equal
     * bean from a later reload is not matched.
     */
    private Set<CommentListBean> likedItems = Collections.newSetFromMap(new IdentityHashMap<CommentListBean, Boolean>());

    public CommentAdapter(Context context, ArrayList<CommentListBean> mList) {
        this.context = context;
        this.mList = mList;
        mInflater = LayoutInflater.from(context);
        mCommentIds = new ArrayList<String>();
    }

    public void setCommentList(ArrayList<CommentListBean> list, ArrayList<String> commentIds) {
        mCommentIds = commentIds;
        mList = list;
        this.notifyDataSetChanged();
    }

    /**
     * Builds a new list instead of adding to mList, so the list passed in earlier is left
     * unchanged. mList must be non-null here. For example, 20 shown plus 10 loaded gives 30 rows.
     */
    public void setMoreCommentList(ArrayList<CommentListBean> list, ArrayList<String> commentIds) {
        mCommentIds = commentIds;
        ArrayList<CommentListBean> merged = new ArrayList<CommentListBean>();
        merged.addAll(mList);
        merged.addAll(list);
        mList = merged;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null or empty list reports zero rows, so getView is not asked for any.
        if (mList == null || mList.size() <= 0) {
            return 0;
        }
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setItemId(String id) {
        itemId = id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the row's own layout parameters from XML are not
            // applied.
            convertView = mInflater.inflate(R.layout.comment_list_item, null);
            holder = new ViewHolder();
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.text_comment_good_layout);
            holder.userName = (TextView) convertView.findViewById(R.id.user_name);
            holder.commentTime = (TextView) convertView.findViewById(R.id.comment_time);
            holder.commentNum = (TextView) convertView.findViewById(R.id.comment_num);
            holder.commentContent = (TextView) convertView.findViewById(R.id.comment_content);
            holder.userStatus = (ImageView) convertView.findViewById(R.id.user_status);
            holder.userAvatar = (SimpleDraweeView) convertView.findViewById(R.id.user_avatar);
            holder.replyContent = convertView.findViewById(R.id.reply_content);
            holder.replyTime= convertView.findViewById(R.id.reply_time);
            holder.replyName = convertView.findViewById(R.id.reply_name);
            holder.replyLayout =  (RelativeLayout) convertView.findViewById(R.id.reply_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (!CheckUtils.isEmptyList(mList)) {

            final CommentListBean item = mList.get(position);
            final String commentId = item.getComment_id();
            final UserItemBean info = item.getUser();
            final int like = item.getLike();
            // The user bean must be non-null; getPhoto is called on it unconditionally.
            String picAddress = info.getPhoto();

            if (info.getName() != null) {
                holder.userName.setText(info.getName() + "");
            } else {
                holder.userName.setText(context.getString(R.string.default_user_name));
            }

            // The reply block is hidden when the reply is empty, the literal text NULL or null, or
            // only whitespace.
            if (CheckUtils.isEmptyStr(item.getReplyContent())||"NULL".equals(item.getReplyContent())||"null".equals(item.getReplyContent())||"".equals(item.getReplyContent().trim())) {
                holder.replyLayout.setVisibility(View.GONE);
             }else{
                holder.replyLayout.setVisibility(View.VISIBLE);
                if (CheckUtils.isEmptyStr(item.getReplyTime())||"NULL".equals(item.getReplyTime())||"null".equals(item.getReplyTime())||"".equals(item.getReplyTime().trim())) {
                    holder.replyTime.setVisibility(View.GONE);
                }else{
                    holder.replyTime.setVisibility(View.VISIBLE);
                    holder.replyTime.setText(item.getReplyTime());
                }

                holder.replyContent.setText(item.getReplyContent());
                // Sets the reply time text even when the time view was just hidden.
                holder.replyTime.setText(item.getReplyTime());
                holder.replyName.setText(item.getReplyName());
            }

            // Avatars load unless the image-mode setting is on and the device is not on Wi-Fi. For
            // example, with image mode on and mobile data, the image is cleared with a null URI.
            boolean isImageMode = SettingManager.getImageMode(context);
            boolean isLoaderImage = false;
            if (!isImageMode || NetCheckUtil.isWifi()) {
                isLoaderImage = true;
            }

            if (!CheckUtils.isEmptyStr(picAddress) && isLoaderImage) {
                holder.userAvatar.setImageURI(Uri.parse(picAddress));
            } else {
                holder.userAvatar.setImageURI((Uri) null);
            }

            holder.commentTime.setText(TimeUtils.format(item.getTime()));
            // Shows the server count plus 1 if this very bean was liked here, so the like survives
            // rebinding. For example, like_num 4 and liked shows 5.
            holder.commentNum.setText((item.getLike_num() + (likedItems.contains(item) ? 1 : 0)) + "");
            holder.commentContent.setText(item.getContent() + "");
            if (like == 0) {
                holder.userStatus.setBackgroundResource(R.drawable.zan_normal);
            } else if (like == 1) {
                holder.userStatus.setBackgroundResource(R.drawable.zan_select);
            }

            // Runs after the like-flag branch and decides the final icon from mCommentIds alone.
            if(mCommentIds != null && mCommentIds.contains(commentId)) {
                holder.userStatus.setBackgroundResource(R.drawable.zan_select);
            }else {
                holder.userStatus.setBackgroundResource(R.drawable.zan_normal);
            }

            // A new listener is attached on each bind so it captures the current item and holder
            // rather than those of a recycled row.
            holder.layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    setCommentSupport(item, position, commentId, holder.commentNum, holder.userStatus);

                }
            });

        }

        return convertView;
    }

    /**
     * Checks run in order: already saved as liked, already liked in this session,
     * then the network. Any failure shows a toast and sends nothing.
     */
    private void setCommentSupport(CommentListBean item, int position, String commentId, TextView commentNum, ImageView userStatus) {
        if(!CheckUtils.isEmptyList(mCommentIds) && mCommentIds.contains(commentId)) { //检查是否点过赞
            Toast.makeText(context, "您已经赞过了，不用重复点赞", Toast.LENGTH_SHORT).show();
            return;
        }

        if (newCommentIdList.contains(commentId)) {
            Toast.makeText(context, "您已经赞过了，不用重复点赞", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!NetCheckUtil.isNetConnected()) {
            Toast.makeText(context, "请检查网络", Toast.LENGTH_SHORT).show();
            return;
        }

        // The row is updated here, before the upload, and shows like_num + 1, matching the +1
        // getView adds for likedItems.
        UserManager.saveCommentId(commentId, mCommentIds);
        userStatus.setBackgroundResource(R.drawable.zan_select);
        commentNum.setText((item.getLike_num() + 1) + "");
        Toast.makeText(context, "顶成功！", Toast.LENGTH_SHORT).show();

        // Guards this comment against a repeat like even if the saved ids are replaced later.
        newCommentIdList.add(commentId);
        likedItems.add(item);
        //上传到服务器
        CommentPraisePresenter uploadService = new CommentPraisePresenterImpl();
        //构建请求参数
        HashMap<String, String> map = new HashMap<String, String>();
        // Both values are stringified with + "", so a null id is sent as "null".
        map.put("itemid", itemId + "");
        map.put("commentid", commentId + "");
        // The row already shows the like before this call, whatever the upload's outcome.
        uploadService.uploadCommentPraise(map);
    }

    /**
     * Stored as the row view's tag so a recycled row skips the findViewById lookups.
     */
    static class ViewHolder {
        RelativeLayout layout;
        TextView commentNum;
        TextView commentContent;
        TextView userName;
        TextView commentTime;
        ImageView userStatus;
        SimpleDraweeView userAvatar;
        TextView replyContent;
        TextView replyTime;
        TextView replyName;
        RelativeLayout replyLayout;
    }

}
