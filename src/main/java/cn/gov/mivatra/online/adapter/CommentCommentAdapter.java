/*
 * Lists the replies under one parent comment in a ListView and lets a logged-in user reply to any
 * of them. getView builds each row's text from clickable name spans. It uses a short
 * "name：content" form when the reply targets the parent comment's author, and a
 * "name：回复@target:content" form otherwise. Tapping a row's reply view opens either the login
 * screen or, if replies are enabled, a text dialog whose message is sent through
 * CommentPresenterImpl.sendComment. Success appends a local copy to the shared list and refreshes
 * the view, while a failure code of "1" logs the user out through quitLoginMethod.
 */
package cn.gov.mivatra.online.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.manager.AppConfigManager;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.online.bean.DefenseCommentBean;
import cn.gov.mivatra.online.db.MyDBManager;
import cn.gov.mivatra.online.presenter.CommentPresenter;
import cn.gov.mivatra.online.presenter.impl.CommentPresenterImpl;
import cn.gov.mivatra.online.ui.activity.DefenseLoginActivity;
import cn.gov.mivatra.online.ui.view.CommentView;
import cn.gov.mivatra.utils.ActivityStackManager;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.KeyBoardUtils;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.gov.mivatra.utils.StringUtils;
import cn.gov.mivatra.utils.TimeUtils;
import cn.gov.mivatra.widget.EditMessageDialog;
import cn.gov.mivatra.widget.UserClickableSpan;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.tencent.TIMManager;

import java.util.HashMap;
import java.util.List;

public class CommentCommentAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Shared with the caller by reference; each successful reply is appended to this list
     * directly.
     */
    private List<DefenseCommentBean.CommentsBean> _commentsBeanArrayList;
    /**
     * Sent as Comment_sonID with every reply made from this adapter.
     */
    private String _parentID;
    /**
     * Sent as the id field of every reply.
     */
    private String _id;
    /**
     * Passed unchanged to sendComment as the comment type.
     */
    private int _type;
    /**
     * Compared with each row's reply identifier to choose between the two row formats.
     */
    private String _parentIdentifier;

    public CommentCommentAdapter(Context context, List<DefenseCommentBean.CommentsBean> commentsBeanArrayList, String parentID, String parentIdentifier, String id, int type){
        mInflater = LayoutInflater.from(context);
        mContext = context;
        _commentsBeanArrayList = commentsBeanArrayList;
        _parentID = parentID;
        _id = id;
        _type = type;
        _parentIdentifier = parentIdentifier;
    }

    @Override
    public int getCount() {
        // getItem and getView index the list directly, without this emptiness check.
        if(!CheckUtils.isEmptyList(_commentsBeanArrayList))
            return _commentsBeanArrayList.size();
        else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        return _commentsBeanArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever items are inserted before a row.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The three TextViews are kept in a holder stored as the row's tag, so findViewById runs
        // only when a row is first inflated and never when convertView is reused.
        CommnetCommentViewHolder holder = null;
        if(convertView == null ){
            // With a null parent, the layout's root layout params are ignored when inflating.
            convertView = mInflater.inflate(R.layout.item_comment_comment, null);
            holder = new CommnetCommentViewHolder();
            holder.tv_comment_c_content = (TextView) convertView.findViewById(R.id.tv_comment_c_content);
            holder.tv_comment_c_time = (TextView) convertView.findViewById(R.id.tv_comment_c_time);
            holder.tv_comment_c_replay = (TextView) convertView.findViewById(R.id.tv_comment_c_replay);

            convertView.setTag(holder);
        }else{
            holder = (CommnetCommentViewHolder) convertView.getTag();
        }

        final DefenseCommentBean.CommentsBean commentsBean = _commentsBeanArrayList.get(position);

        // A reply addressed to the parent comment's author gets the short form. For example, user
        // A answering the parent author with "hi" shows "A：hi", and only "A" is clickable.
        if(commentsBean.getReply_identifier().equals(_parentIdentifier)){
            String user_name = commentsBean.getUser_Name();
            String colon = "：" + commentsBean.getContent();
            String c_content = StringUtils.parseUTF8(colon);
            SpannableString sp_user_name = new SpannableString(user_name);
            UserClickableSpan foregroundColorSpan_user_name_span = new UserClickableSpan(user_name, commentsBean.getIdentifier(), mContext);
            // The span covers exactly the name characters, from 0 to the name's length, so only
            // the name is clickable; the exclusive end keeps the appended content outside the
            // span.
            sp_user_name.setSpan(foregroundColorSpan_user_name_span, 0, user_name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            // The text is cleared first because a recycled row still holds its previous item's
            // text, and append would otherwise add to it.
            holder.tv_comment_c_content.setText("");
            holder.tv_comment_c_content.append(sp_user_name);
            holder.tv_comment_c_content.append(c_content);
            // Without LinkMovementMethod, the UserClickableSpan regions would not respond to taps.
            holder.tv_comment_c_content.setMovementMethod(LinkMovementMethod.getInstance());
        }else{
            String user_name = commentsBean.getUser_Name();
            String reply_name = "@" + commentsBean.getReply_name();
            String colon = ":" + commentsBean.getContent();
            String c_content = StringUtils.parseUTF8(colon);
            SpannableString sp_user_name = new SpannableString(user_name);
            SpannableString sp_reply_name = new SpannableString(reply_name);
            UserClickableSpan foregroundColorSpan_user_name_span = new UserClickableSpan(user_name, commentsBean.getIdentifier(), mContext);
            UserClickableSpan foregroundColorSpan_reply_name_span = new UserClickableSpan(reply_name, commentsBean.getReply_identifier(), mContext);

            sp_user_name.setSpan(foregroundColorSpan_user_name_span, 0, user_name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            sp_reply_name.setSpan(foregroundColorSpan_reply_name_span, 0, reply_name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.tv_comment_c_content.setText("");
            holder.tv_comment_c_content.append(sp_user_name);
            holder.tv_comment_c_content.append("：回复");
            holder.tv_comment_c_content.append(sp_reply_name);
            holder.tv_comment_c_content.append(c_content);
            holder.tv_comment_c_content.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // Replies echoed locally store System.currentTimeMillis() here, so they pass through the
        // same formatter as server data.
        holder.tv_comment_c_time.setText(TimeUtils.formatYMDHM(commentsBean.getCreate_Time()));
        // A new listener is set on every bind so that it captures this row's commentsBean,
        // replacing the listener from the row's previous use.
        holder.tv_comment_c_replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login state comes from the defenseUserLogined preference; without it, the tap
                // only opens DefenseLoginActivity.
                if(PreferenceUtils.getBoolPreference("defenseUserLogined", false, mContext)){
                    // When the app config disables replies, a toast is shown and nothing else
                    // happens. mContext is cast to BaseActivity for that toast, so the adapter
                    // needs a context of that type.
                    if (!AppConfigManager.getInstance().getConfig().isEnableReply) {
                        ((BaseActivity) mContext).toast("禁止回复");
                        return;
                    }
                    // The Builder is final so that both button listeners can reach its et_message
                    // to hide the keyboard. The buttons only close the keyboard and dismiss, and
                    // the reply itself is handled by the EditTextListener set below.
                    final EditMessageDialog.Builder dialog = new EditMessageDialog.Builder(mContext);
                    dialog.setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog1,
                                                    int which) {
                                    KeyBoardUtils.closeKeybord(dialog.et_message, mContext);
                                    dialog1.dismiss();
                                }
                            });
                    dialog.setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog1, int which) {
                                    KeyBoardUtils.closeKeybord(dialog.et_message, mContext);
                                    dialog1.dismiss();
                                }
                            });
                    dialog.setEditTextListener(new EditMessageDialog.Builder.EditTextListener() {
                        @Override
                        public void getMessage(final String message) {
                            // Emptiness is checked on the converted text, which is also what gets
                            // sent; the local echo below stores the same converted text.
                            final String messageNew = StringUtils.getUTF8(message);
                            if(!CheckUtils.isEmptyStr(messageNew)){
                                // A fresh presenter is created for each reply. Its callback closes
                                // over this row's commentsBean and the converted message.
                                CommentPresenter commentPresenter = new CommentPresenterImpl(new CommentView() {
                                    @Override
                                    public void comntSuc() {
                                        Toast.makeText(mContext, "回复成功", Toast.LENGTH_SHORT).show();
                                        // The local echo mirrors what was sent: author fields come
                                        // from the same preferences, and the reply target is set
                                        // to this row's author. getView therefore shows it in the
                                        // "回复@" form unless that author is the parent's.
                                        DefenseCommentBean.CommentsBean commentsBean1 = new DefenseCommentBean.CommentsBean();
                                        commentsBean1.setId("3");
                                        commentsBean1.setIdentifier(PreferenceUtils.getStringPreference("defenseUserIdentifier", "", mContext));
                                        commentsBean1.setUser_Name(PreferenceUtils.getStringPreference("defenseUserName", "", mContext));
                                        commentsBean1.setUserpic(PreferenceUtils.getStringPreference("defenseUserIcon", "", mContext));
                                        commentsBean1.setCreate_Time(System.currentTimeMillis());
                                        commentsBean1.setContent(messageNew);
                                        commentsBean1.setReply_identifier(commentsBean.getIdentifier());
                                        commentsBean1.setReply_name(commentsBean.getUser_Name());
                                        // Appending to the shared list and notifying shows the
                                        // reply at once without a reload.
                                        _commentsBeanArrayList.add(commentsBean1);
                                        notifyDataSetChanged();
                                    }

                                    @Override
                                    public void comntFail(String error) {
                                        // An error string of "1" shows a frozen-account toast and
                                        // forces logout through quitLoginMethod; any other string
                                        // shows a general failure toast.
                                        if(error.equals("1")){
                                            Toast.makeText(mContext, "您的账号被冻结！", Toast.LENGTH_SHORT).show();
                                            quitLoginMethod();
                                        }else {
                                            Toast.makeText(mContext, "评论失败！", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                                // The request names this adapter's _id and parent id, the
                                // logged-in user from preferences, and the row's author as
                                // reply_name and reply_identifier.
                                HashMap<String, String> stringMap = new HashMap<>();
                                stringMap.put("id", _id);
                                stringMap.put("identifier", PreferenceUtils.getStringPreference("defenseUserIdentifier", "", mContext));
                                stringMap.put("username", PreferenceUtils.getStringPreference("defenseUserName", "", mContext));
                                stringMap.put("userpic", PreferenceUtils.getStringPreference("defenseUserIcon", "", mContext));
                                stringMap.put("content", messageNew);
                                stringMap.put("Comment_sonID", _parentID);
                                stringMap.put("reply_name", commentsBean.getUser_Name());
                                stringMap.put("reply_identifier", commentsBean.getIdentifier());
                                // The type passed here is the _type given to the constructor.
                                commentPresenter.sendComment(stringMap, _type);
                            }else{
                                Toast.makeText(mContext, "评论不能为空，请重新填写", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    dialog.create().show();
                }else{
                    Intent intent = new Intent(mContext, DefenseLoginActivity.class);
                    mContext.startActivity(intent);
                }

            }
        });
        return convertView;
    }

    /**
     * Clears the local session and sends the user back to login. deleteAll wipes every preference,
     * first_use is then saved again as false, and the local database is cleared. Next, any valid
     * QQ, WeChat or Weibo authorisation is removed and the IM session is logged out. Finally,
     * DefenseLoginActivity is started and all activities on the stack are popped.
     */
    public void quitLoginMethod(){
        PreferenceUtils.deleteAll(mContext);
        PreferenceUtils.saveBoolPreference("first_use", false, mContext);
        MyDBManager dbManager = new MyDBManager(mContext);
        dbManager.deleteAll();
        Platform plat_qq = ShareSDK.getPlatform(QQ.NAME);
        // isAuthValid is checked so that removeAccount only runs for platforms that currently hold
        // an authorisation.
        if (plat_qq.isAuthValid())
            plat_qq.removeAccount(true);
        Platform plat_wechat = ShareSDK.getPlatform(Wechat.NAME);
        if (plat_wechat.isAuthValid())
            plat_wechat.removeAccount(true);
        Platform plat_weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        if (plat_weibo.isAuthValid())
            plat_weibo.removeAccount(true);
        TIMManager.getInstance().logout();
        Intent intent = new Intent(mContext, DefenseLoginActivity.class);
        mContext.startActivity(intent);
        ActivityStackManager.getStackManager().popAllActivitys();
    }

    /**
     * Built once per inflated row and stored as its tag; getView reads it back whenever a row is
     * reused.
     */
    static class CommnetCommentViewHolder {
        TextView tv_comment_c_content;
        TextView tv_comment_c_time;
        TextView tv_comment_c_replay;
    }
}
