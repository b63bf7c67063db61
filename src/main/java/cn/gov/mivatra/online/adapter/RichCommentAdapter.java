/*
 * Shows a list of comments in a RecyclerView, one rich_comment_item row per entry of the bean's
 * comment list, with the commenter's avatar, name, time, decoded text and a nested list of
 * replies. Tapping the avatar or the reply button first checks the stored login flag and sends a
 * logged-out user to the login screen. A reply typed in the dialog is sent through a new
 * CommentPresenterImpl. On success it is appended to the comment's children locally and the list
 * is redrawn, while a failure with code "1" logs the user out completely.
 */
package cn.gov.mivatra.online.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.online.bean.DefenseCommentBean;
import cn.gov.mivatra.online.db.MyDBManager;
import cn.gov.mivatra.online.presenter.CommentPresenter;
import cn.gov.mivatra.online.presenter.impl.CommentPresenterImpl;
import cn.gov.mivatra.online.ui.activity.DefenseLoginActivity;
import cn.gov.mivatra.online.ui.activity.UserActivity;
import cn.gov.mivatra.online.ui.view.CommentView;
import cn.gov.mivatra.utils.ActivityStackManager;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.KeyBoardUtils;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.gov.mivatra.utils.StringUtils;
import cn.gov.mivatra.utils.TimeUtils;
import cn.gov.mivatra.widget.EditMessageDialog;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.TIMManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 各版块评论列表的adapter
 */
public class RichCommentAdapter extends RecyclerView.Adapter {
    private ArrayList<Integer> newPositionList = null;
    /**
     * Holds the whole comment tree shown; getItemCount and onBindViewHolder read its comments
     * list, and setRichCommentList swaps it.
     */
    private DefenseCommentBean defenseCommentBean;
    private Context mContext;
    private ArrayList<String> mCommentIds = new ArrayList<>();
    /**
     * Article id, sent as "id" with each reply and handed to every nested reply adapter.
     */
    private String articleId;
    private int type;
    /**
     * Set through setOnCommentItemClickListener and read by every row when its item view is
     * tapped; may stay null.
     */
    private OnCommentItemClick onCommentItemClick;

    public RichCommentAdapter(Context context, DefenseCommentBean defenseCommentBean, String artId, int t) {
        mContext = context;
        this.defenseCommentBean = defenseCommentBean;
        articleId = artId;
        type = t;
        newPositionList = new ArrayList<>();
    }

    /**
     * Replaces the bean and redraws every row, since no finer-grained change is reported.
     */
    public void setRichCommentList(DefenseCommentBean defenseCommentBean) {
        this.defenseCommentBean = defenseCommentBean;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // An empty or absent comments list counts as zero rows, so onBindViewHolder is only
        // reached with a position inside the list.
        return CheckUtils.isEmptyList(defenseCommentBean.getComments()) ? 0 : defenseCommentBean.getComments().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one row type exists, so viewType is ignored.
        return new CommonCommentHolder(LayoutInflater.from(mContext).inflate(R.layout.rich_comment_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommonCommentHolder) {
            CommonCommentHolder commonHolder = (CommonCommentHolder) holder;
            // Bails out before touching any view when there is no data; a recycled row then keeps
            // whatever a previous bind put in its views.
            if (defenseCommentBean == null) {
                return;
            }
            List<DefenseCommentBean.CommentsBean> comments = defenseCommentBean.getComments();
            if (CheckUtils.isEmptyList(comments)) {
                return;
            }
            // position indexes the top-level comments only; replies are reached through
            // getChildren below.
            final DefenseCommentBean.CommentsBean commentsBean = comments.get(position);
            String hideIcon = commentsBean.getUserpic(); //头像
            String hideUserName = commentsBean.getUser_Name(); //用户名称
            final String commentId = commentsBean.getId();
            /**
             * 加载头像
             */
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setAutoPlayAnimations(true) //设置加载图片完成后是否直接进行播放
                    .setUri(Uri.parse(commentsBean.getUserpic()))
                    .build();
            // The controller built above loads the avatar from getUserpic as a URI, with animated
            // images playing on their own once loaded.
            commonHolder.commentUserPhoto.setController(controller);
            commonHolder.commentUserPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The login flag stored in preferences decides: logged-in users open the
                    // commenter's profile by identifier, others go to the login screen.
                    if (PreferenceUtils.getBoolPreference("defenseUserLogined", false, mContext)) {
                        Intent intent = new Intent(mContext, UserActivity.class);
                        intent.putExtra(UserActivity.IDENTIFIER, commentsBean.getIdentifier());
                        mContext.startActivity(intent);
                    } else {
                        toDFLoginAty();
                    }
                }
            });
            /**
             * 加载用户名
             */
            commonHolder.commentUserName.setText(commentsBean.getUser_Name());
            /**
             * 加载评论时间
             */
            commonHolder.commentTimeTV.setText(TimeUtils.formatYMDHM(commentsBean.getCreate_Time()));
            /**
             * 加载评论内容
             */
            String hideContent = StringUtils.parseUTF8(commentsBean.getContent()); //评论内容
            // Stored content is decoded with StringUtils.parseUTF8 before display; replies are
            // sent after StringUtils.getUTF8.
            commonHolder.commentContentTV.setText(hideContent);
            /**
             * 加载评论回复
             */
            final List<DefenseCommentBean.CommentsBean> children = commentsBean.getChildren();
            // Rows are recycled, so the reply list is hidden explicitly when there are no children
            // rather than left as a previous bind set it.
            if (CheckUtils.isEmptyList(children)) {
                commonHolder.commentReplyLV.setVisibility(View.GONE);
            } else {
                commonHolder.commentReplyLV.setVisibility(View.VISIBLE);
                // A new adapter is made on every bind; the trailing 10 is the same value that
                // sendComment receives below.
                CommentCommentAdapter adapter = new CommentCommentAdapter(mContext, children, commentsBean.getId(), commentsBean.getIdentifier(), articleId, 10);
                commonHolder.commentReplyLV.setAdapter(adapter);
            }
            // The reply button opens an input dialog for logged-in users; the reply is aimed at
            // this comment and its author.
            commonHolder.commentReplay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PreferenceUtils.getBoolPreference("defenseUserLogined", false, mContext)) {
                        final EditMessageDialog.Builder dialog = new EditMessageDialog.Builder(mContext);
                        // Both buttons only hide the keyboard and close the dialog; the typed text
                        // is delivered through the EditTextListener below.
                        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface di, int which) {
                                KeyBoardUtils.closeKeybord(dialog.et_message, mContext);
                                di.dismiss();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface di, int whichButton) {
                                KeyBoardUtils.closeKeybord(dialog.et_message, mContext);
                                di.dismiss();
                            }
                        }).setEditTextListener(new EditMessageDialog.Builder.EditTextListener() {
                            @Override
                            public void getMessage(final String message) {
                                // The text is converted with StringUtils.getUTF8 first, and the
                                // emptiness check runs on the converted result, so nothing is sent
                                // when it is empty.
                                String content = StringUtils.getUTF8(message); //评论内容
                                if (CheckUtils.isEmptyStr(content)) {
                                    Toast.makeText(mContext, "评论不能为空，请重新填写", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // A fresh presenter and callback are created per send; the
                                // callback captures this row's commentsBean and children, so its
                                // result updates the comment the dialog was opened from even if
                                // the row has since been rebound.
                                CommentPresenter commentPresenter = new CommentPresenterImpl(new CommentView() {
                                    @Override
                                    public void comntSuc() {
                                        Toast.makeText(mContext, "评论回复成功", Toast.LENGTH_SHORT).show();
                                        // On success, a local reply is appended so it shows
                                        // without reloading from the server. Its content is the
                                        // converted text sent to the server, as the reply rows
                                        // decode it.
                                        DefenseCommentBean.CommentsBean bean = new DefenseCommentBean.CommentsBean();
                                        // Fixed id for the local entry; the sender's identifier,
                                        // name and avatar come from the same preferences the
                                        // request uses.
                                        bean.setId("2");
                                        bean.setIdentifier(PreferenceUtils.getStringPreference("defenseUserIdentifier", "", mContext));
                                        bean.setUser_Name(PreferenceUtils.getStringPreference("defenseUserName", "", mContext));
                                        bean.setUserpic(PreferenceUtils.getStringPreference("defenseUserIcon", "", mContext));
                                        bean.setCreate_Time(System.currentTimeMillis());
                                        bean.setContent(content);
                                        // reply_identifier points at the parent comment's author,
                                        // matching the request's field of the same name.
                                        bean.setReply_identifier(commentsBean.getIdentifier());
                                        // children is the list captured at bind time, or a new
                                        // list if that was null.
                                        // notifyDataSetChanged rebinds the row, so the reply list
                                        // becomes visible once it has this entry.
                                        List<DefenseCommentBean.CommentsBean> replies = children != null ? children : new ArrayList<DefenseCommentBean.CommentsBean>();
                                        replies.add(bean);
                                        commentsBean.setChildren(replies);
                                        notifyDataSetChanged();
                                    }

                                    @Override
                                    public void comntFail(String code) {
                                        // Failure code "1" means the account is frozen: the user
                                        // is told so and fully logged out; any other code just
                                        // shows a generic failure.
                                        if (code.equals("1")) {
                                            Toast.makeText(mContext, "您的账号被冻结！", Toast.LENGTH_SHORT).show();
                                            quitLoginMethod();
                                        } else {
                                            Toast.makeText(mContext, "评论失败！", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                                // Request fields: id is the article, identifier, username and
                                // userpic describe the sender from preferences, Comment_sonID is
                                // the parent comment's id, and reply_name and reply_identifier
                                // name its author.
                                HashMap<String, String> params = new HashMap<>();
                                params.put("id", articleId);
                                params.put("identifier", PreferenceUtils.getStringPreference("defenseUserIdentifier", "", mContext));
                                params.put("content", content);
                                params.put("username", PreferenceUtils.getStringPreference("defenseUserName", "", mContext));
                                params.put("userpic", PreferenceUtils.getStringPreference("defenseUserIcon", "", mContext));
                                params.put("Comment_sonID", commentId);
                                params.put("reply_name", commentsBean.getUser_Name());
                                params.put("reply_identifier", commentsBean.getIdentifier());
                                // The result is reported through comntSuc or comntFail of the
                                // CommentView above.
                                commentPresenter.sendComment(params, 10);

                            }
                        }).create().show();
                    } else {
                        // Without the login flag the dialog is never shown.
                        toDFLoginAty();
                    }
                }
            });
        }
    }


    /**
     * Replaces any earlier listener; passing null turns item clicks off.
     */
    public void setOnCommentItemClickListener(OnCommentItemClick onCommentItemClick) {
        this.onCommentItemClick = onCommentItemClick;
    }

    /**
     * Holds one row's views, filled by ButterKnife.bind through the binding class of the same
     * name, and forwards taps on the whole row to the adapter's listener.
     */
    class CommonCommentHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.commentUserPhoto)
        SimpleDraweeView commentUserPhoto; //用户头像
        @BindView(R.id.commentUserName)
        TextView commentUserName; //用户昵称
        @BindView(R.id.commentTimeTV)
        TextView commentTimeTV; //评论时间
        @BindView(R.id.commentContentTV)
        TextView commentContentTV; //评论内容
        @BindView(R.id.commentReplay)
        TextView commentReplay; //评论回复
        /**
         * Nested list for the replies of this comment, shown only when it has children.
         */
        @BindView(R.id.commentReplyLV)
        ListView commentReplyLV;

        private CommonCommentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The holder itself listens for clicks on the item view; the avatar and reply button
            // get their own listeners at bind time.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onCommentItemClick != null) {
                // getLayoutPosition gives the position as currently laid out, which may differ
                // from the adapter position while updates are pending.
                onCommentItemClick.onItemClick(v, getLayoutPosition());
            }
        }
    }

    public interface OnCommentItemClick {
        void onItemClick(View view, int position);
    }

    //跳转到登录界面
    private void toDFLoginAty() {
        // Used from both the avatar and the reply button when the login flag is false.
        Intent intent = new Intent(mContext, DefenseLoginActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 退出登录
     */
    public void quitLoginMethod() {
        // Clears all saved preferences and the local database; first_use is written as false after
        // the wipe, so it survives it.
        PreferenceUtils.deleteAll(mContext);  //清空所有数据
        PreferenceUtils.saveBoolPreference("first_use", false, mContext);//默认为不是第一次使用
        MyDBManager myDBManager = new MyDBManager(mContext);
        myDBManager.deleteAll();

        // Each of the three social sign-ins is revoked only if ShareSDK reports a valid
        // authorization for it.
        Platform qqInfo = ShareSDK.getPlatform(QQ.NAME);
        if (qqInfo.isAuthValid()) { //如果有授权，就取消授权
            qqInfo.removeAccount(true);
        }
        Platform wechatInfo = ShareSDK.getPlatform(Wechat.NAME);
        if (wechatInfo.isAuthValid()) { //如果有授权，就取消授权
            wechatInfo.removeAccount(true);
        }
        Platform sinaInfo = ShareSDK.getPlatform(SinaWeibo.NAME);
        if (sinaInfo.isAuthValid()) { //如果有授权，就取消授权
            sinaInfo.removeAccount(true);
        }
        TIMManager.getInstance().logout(); //退出腾讯云
        // After the Tencent IM logout, the login screen is started before popAllActivitys runs on
        // the activity stack.
        mContext.startActivity(new Intent(mContext, DefenseLoginActivity.class));
        ActivityStackManager.getStackManager().popAllActivitys();
    }
}
