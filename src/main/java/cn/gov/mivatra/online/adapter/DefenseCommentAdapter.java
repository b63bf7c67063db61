/*
 * Shows a list of top-level comments, each row with avatar, name, time, content, like count, a
 * nested list of replies and a menu button. getView binds a recycled or newly inflated row and
 * hooks its click handlers. Each handler reads a login flag from preferences, then opens the user
 * page, sends a reply through CommentPresenterImpl or sends a like through
 * StateSupportPresenterImpl. Liked state comes from two sources: the comment ids passed into
 * setDefenseCommentBeen and the positions liked during this adapter's life in newPostionList. A
 * successful reply is appended to the comment's children and the whole list is redrawn. A reply
 * failure with code "1" runs quitLoginMethod, which clears local login data and returns to the
 * login screen.
 */
package cn.gov.mivatra.online.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.manager.AppConfigManager;
import cn.gov.mivatra.daily.manager.UserManager;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.online.bean.DefenseCommentBean;
import cn.gov.mivatra.online.db.MyDBManager;
import cn.gov.mivatra.online.presenter.CommentPresenter;
import cn.gov.mivatra.online.presenter.StateSupportPresenter;
import cn.gov.mivatra.online.presenter.impl.CommentPresenterImpl;
import cn.gov.mivatra.online.presenter.impl.StateSupportPresenterImpl;
import cn.gov.mivatra.online.ui.activity.DefenseLoginActivity;
import cn.gov.mivatra.online.ui.activity.ReportActivity;
import cn.gov.mivatra.online.ui.activity.UserActivity;
import cn.gov.mivatra.online.ui.view.CommentView;
import cn.gov.mivatra.online.ui.view.StateSupporView;
import cn.gov.mivatra.utils.ActivityStackManager;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.KeyBoardUtils;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.gov.mivatra.utils.StringUtils;
import cn.gov.mivatra.utils.TimeUtils;
import cn.gov.mivatra.widget.EditMessageDialog;
import cn.gov.mivatra.widget.ListViewForScrollView;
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

public class DefenseCommentAdapter extends BaseAdapter {
    /**
     * Whole page of comments; rows index into its getComments list by position.
     */
    private DefenseCommentBean defenseCommentBeen;
    /**
     * Ids of comments the user has already liked; a row shows the red heart when its id is in this
     * list, and a like tap on such a row is refused.
     */
    private ArrayList<String> mCommentIds = new ArrayList<>();

    private Context mContext;
    /**
     * _id is sent as the id of every reply request; _type goes to sendComment and to each nested
     * CommentCommentAdapter.
     */
    private String _id;
    private int _type;
    /**
     * Holds the positions liked through this adapter instance. setDefenseCommentBeen clears it
     * when the data is replaced.
     */
    private ArrayList<Integer> newPostionList = null;//点赞记录

    public DefenseCommentAdapter(Context context, DefenseCommentBean defenseCommentBeen, String _id, int _type) {
        this.mContext = context;
        this.defenseCommentBeen = defenseCommentBeen;
        this._id = _id;
        this._type = _type;
        newPostionList = new ArrayList<>();
    }


    /**
     * Replaces the data and the liked ids together and clears newPostionList, because positions
     * recorded for the old list would otherwise block likes on whatever comments now sit at those
     * positions. For example, after liking the comment at position 2 and loading new data, the new
     * comment at position 2 can be liked again.
     */
    public void setDefenseCommentBeen(DefenseCommentBean data, ArrayList<String> commentIds) {
        defenseCommentBeen = data;
        this.mCommentIds = commentIds;
        newPostionList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Zero when CheckUtils reports the comments list empty, otherwise its size.
        return CheckUtils.isEmptyList(defenseCommentBeen.getComments()) ? 0 : defenseCommentBeen.getComments().size();
    }

    @Override
    public Object getItem(int position) {
        return defenseCommentBeen.getComments().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        final DefenseCommentAdapter.CommentItemViewHolder holder;
        // A new row is inflated only when there is no view to recycle; the holder is kept in the
        // view tag so a recycled row skips the id lookups.
        if(null == convertView) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_defense_comment,null);
            holder = new DefenseCommentAdapter.CommentItemViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (CommentItemViewHolder) view.getTag();
        }
        if(null != defenseCommentBeen ) {
            List<DefenseCommentBean.CommentsBean> comments = defenseCommentBeen.getComments();
            if(!CheckUtils.isEmptyList(comments)) {
                final DefenseCommentBean.CommentsBean commentsBean = comments.get(position);
                // Fresco loads the avatar from the comment's picture URL, and animated images play
                // on their own once loaded.
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setUri(Uri.parse(commentsBean.getUserpic())).build();
                holder.defenseCommentIcon.setController(controller);
                // Listeners are set again on every bind, so a recycled row's closures point at
                // this position's comment and not at the one it showed before.
                holder.defenseCommentIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Login state is read at click time rather than bind time, so a login made
                        // after the row was drawn is seen.
                        boolean hasLogined = PreferenceUtils.getBoolPreference("defenseUserLogined", false, mContext);
                        if(hasLogined) {
                            Intent intent1 = new Intent(mContext, UserActivity.class);
                            intent1.putExtra(UserActivity.IDENTIFIER, commentsBean.getIdentifier());
                            mContext.startActivity(intent1);
                        } else {
                            toDFLoginAty();
                        }

                    }
                });
                holder.defenseCommentName.setText(commentsBean.getUser_Name());
                holder.defenseCommentTime.setText(TimeUtils.formatYMDHM(commentsBean.getCreate_Time()));
                final String commentId = commentsBean.getId();
                final int relDataId = commentsBean.getRel_Data_ID();
                final int relTableId = commentsBean.getRel_Table_ID();

                // The heart is red only for ids in mCommentIds; a null list leaves every heart
                // grey.
                if(null != mCommentIds && mCommentIds.contains(commentId)) {
                    holder.iv_defenseComment_support.setImageResource(R.drawable.hongxin);
                } else {
                    holder.iv_defenseComment_support.setImageResource(R.drawable.huixin);
                }

                // Appending an empty string turns the int count into text; setText with a bare int
                // would be taken as a resource id.
                holder.tv_defenseCommentPraise.setText(commentsBean.getGood() + "");

                String utf8Content = commentsBean.getContent();
                // Content goes through StringUtils.parseUTF8 before display, the counterpart of
                // the StringUtils.getUTF8 applied to outgoing replies.
                String parseUTF8 = StringUtils.parseUTF8(utf8Content);
                holder.defenseCommentContent.setText(parseUTF8);

                //评论下的评论
                final List<DefenseCommentBean.CommentsBean> children = commentsBean.getChildren();

                // Rows without replies hide the nested list; otherwise a fresh
                // CommentCommentAdapter is built on every bind, so the redraw after a new reply
                // shows it.
                if(CheckUtils.isEmptyList(children)) {
                    holder.lv_comment_comment.setVisibility(View.GONE);
                } else {
                    holder.lv_comment_comment.setVisibility(View.VISIBLE);
                    CommentCommentAdapter commentAdapter = new CommentCommentAdapter(mContext, children, commentsBean.getId(), commentsBean.getIdentifier(), _id, _type);
                    holder.lv_comment_comment.setAdapter(commentAdapter);
                }

                // The menu opens the bottom popup for this row.
                holder.defenseCommentMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPopwindow(commentsBean, children, commentId);
                    }
                });

                holder.defenseCommentReplay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean hasLogined = PreferenceUtils.getBoolPreference("defenseUserLogined", false, mContext);
                        if(hasLogined) {
                            // Replies need both a login and isEnableReply in the app config; with
                            // replies disabled a toast is shown through BaseActivity, which needs
                            // mContext to be a BaseActivity.
                            if(AppConfigManager.getInstance().getConfig().isEnableReply) {
                                final EditMessageDialog.Builder dialog = new EditMessageDialog.Builder(mContext);
                                dialog.setPositiveButton("确定",
                                        new android.content.DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface di, int which) {
                                                // Both buttons only hide the keyboard and dismiss;
                                                // sending happens in getMessage below.
                                                KeyBoardUtils.closeKeybord(dialog.et_message, mContext);
                                                di.dismiss();
                                            }
                                        }).setNegativeButton("取消",
                                        new android.content.DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface di, int which) {
                                                KeyBoardUtils.closeKeybord(dialog.et_message, mContext);
                                                di.dismiss();
                                            }
                                        }).setEditTextListener(new EditMessageDialog.Builder.EditTextListener() {
                                    @Override
                                    public void getMessage(final String message) {
                                        //回复评论
                                        String msg = StringUtils.getUTF8(message);
                                        // Text that is empty after StringUtils.getUTF8 is rejected
                                        // with a toast and no request is sent.
                                        if(!CheckUtils.isEmptyStr(msg)) {
                                            CommentPresenter commentPresenter = new CommentPresenterImpl(new CommentView() {
                                                @Override
                                                public void comntSuc() {
                                                    Toast.makeText(mContext, "评论回复成功", Toast.LENGTH_SHORT).show();
                                                    // On success a local reply bean is built from the
                                                    // stored user profile and the current time and added
                                                    // to the parent's children, so the reply shows
                                                    // without reloading the comments.
                                                    DefenseCommentBean.CommentsBean bean = new DefenseCommentBean.CommentsBean();
                                                    bean.setId("2");
                                                    bean.setIdentifier(PreferenceUtils.getStringPreference("defenseUserIdentifier", "", mContext));
                                                    bean.setUser_Name(PreferenceUtils.getStringPreference("defenseUserName", "", mContext));
                                                    bean.setUserpic(PreferenceUtils.getStringPreference("defenseUserIcon", "", mContext));
                                                    bean.setCreate_Time(System.currentTimeMillis());
                                                    bean.setContent(msg);
                                                    bean.setReply_identifier(commentsBean.getIdentifier());
                                                    children.add(bean);
                                                    commentsBean.setChildren(children);
                                                    DefenseCommentAdapter.this.notifyDataSetChanged();
                                                }

                                                @Override
                                                public void comntFail(String message) {
                                                    // Failure code "1" shows an account-frozen toast and
                                                    // forces a full logout; any other message gives a
                                                    // generic failure toast.
                                                    if(message.equals("1")) {
                                                        Toast.makeText(mContext, "您的账号被冻结！", Toast.LENGTH_SHORT).show();
                                                        quitLoginMethod();
                                                    } else {
                                                        Toast.makeText(mContext, "评论失败！", Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            });

                                            // Comment_sonID ties the reply to the parent comment,
                                            // and reply_name and reply_identifier name the author
                                            // being answered.
                                            HashMap<String, String> map = new HashMap<>();
                                            map.put("id", _id);
                                            map.put("identifier", PreferenceUtils.getStringPreference("defenseUserIdentifier", "", mContext));
                                            map.put("username", PreferenceUtils.getStringPreference("defenseUserName", "", mContext));
                                            map.put("userpic", PreferenceUtils.getStringPreference("defenseUserIcon", "", mContext));
                                            map.put("content", msg);
                                            map.put("Comment_sonID", commentId);
                                            map.put("reply_name", commentsBean.getUser_Name());
                                            map.put("reply_identifier", commentsBean.getIdentifier());

                                            commentPresenter.sendComment(map, _type);
                                        } else {
                                            Toast.makeText(mContext, "评论不能为空，请重新填写", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }).create().show();
                            } else {
                                ((BaseActivity) mContext).toast("禁止回复");
                            }
                        } else {
                            toDFLoginAty();
                        }
                    }
                });

                // The callbacks write to this holder only while its row is still bound to this
                // comment.
                final CommentItemViewHolder holder1 = holder;
                // The tag holds this row's bean so the async callbacks below can tell, by
                // identity, whether the row was recycled for another comment before the reply
                // arrived.
                holder.iv_defenseComment_support.setTag(commentsBean);
                holder.iv_defenseComment_support.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean hasLogined = PreferenceUtils.getBoolPreference("defenseUserLogined", false, mContext);
                        if(hasLogined) {
                            // && binds tighter than ||, so a tap is refused when the id is in a
                            // non-empty mCommentIds or the position is in newPostionList; the
                            // second check covers likes made since the last setDefenseCommentBeen.
                            if(!CheckUtils.isEmptyList(mCommentIds) && mCommentIds.contains(commentId) || (null != newPostionList && newPostionList.size() > 0 && newPostionList.contains(position))) {
                                Toast.makeText(mContext, "您已经赞过了，不用重复点赞", Toast.LENGTH_SHORT).show();
                            } else {
                                StateSupportPresenter presenter = new StateSupportPresenterImpl(new StateSupporView() {
                                    @Override
                                    public void hasSupport() {
                                        if(holder1.iv_defenseComment_support.getTag() == commentsBean) {
                                            holder1.iv_defenseComment_support.setImageResource(R.drawable.hongxin);
                                        }
                                    }

                                    @Override
                                    public void nothasSupport() {
                                        if(holder1.iv_defenseComment_support.getTag() == commentsBean) {
                                            holder1.iv_defenseComment_support.setImageResource(R.drawable.huixin);
                                        }
                                    }

                                    @Override
                                    public void supportSuc() {
                                        Toast.makeText(mContext, "点赞成功", Toast.LENGTH_SHORT).show();
                                        // The bean count is bumped, e.g. good 5 becomes 6, and the
                                        // row shows it while still bound to this comment.
                                        commentsBean.setGood(commentsBean.getGood() + 1);
                                        if(holder1.iv_defenseComment_support.getTag() == commentsBean) {
                                            holder1.iv_defenseComment_support.setImageResource(R.drawable.hongxin);
                                            holder1.tv_defenseCommentPraise.setText(commentsBean.getGood() + "");
                                        }
                                        // The id is saved through UserManager together with
                                        // mCommentIds, and the position is recorded so a second
                                        // tap is refused before the next data reload.
                                        UserManager.saveCommentId(commentId, mCommentIds);//保存评论id
                                        newPostionList.add(position);
                                    }

                                    @Override
                                    public void unsupportSuc() {
                                    }

                                    @Override
                                    public void supportFail(String message) {
                                        // The presenter's failure message is shown as it is.
                                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void unsupportFail(String message) {
                                    }
                                });
                                // table_data joins the table and data ids with an underscore, for
                                // example table 3 and data 42 give "3_42"; type is always "16".
                                HashMap<String, String> map = new HashMap<>();
                                map.put("id", commentId);//评论id
                                map.put("identifier", PreferenceUtils.getStringPreference("defenseUserIdentifier", "", mContext));//用户标识
                                map.put("table_data", relTableId + "_" + relDataId);
                                map.put("type", "16");
                                presenter.sup(map);
                            }
                        } else {
                            toDFLoginAty();
                        }
                    }
                });
            }
        }


        return view;
    }


    /**
     * Opens the login screen; every click handler that needs a login falls back here.
     */
    private void toDFLoginAty() {
        Intent intent = new Intent(mContext, DefenseLoginActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Clears all preferences and only then writes first_use back as false, so that flag survives
     * the wipe. It then empties the local database, drops any valid QQ, WeChat and Weibo
     * authorizations, and logs out of the Tencent IM manager. Last, it starts the login screen and
     * pops every activity off the app's stack.
     */
    public void quitLoginMethod() {
        PreferenceUtils.deleteAll(mContext);
        PreferenceUtils.saveBoolPreference("first_use", false, mContext);
        MyDBManager mDBManager = new MyDBManager(mContext);
        mDBManager.deleteAll();

        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        if(qq.isAuthValid()) {
            qq.removeAccount(true);
        }

        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        if(wechat.isAuthValid()) {
            wechat.removeAccount(true);
        }

        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        if(weibo.isAuthValid()) {
            weibo.removeAccount(true);
        }
        // 腾讯IM登出
        TIMManager.getInstance().logout();
        mContext.startActivity(new Intent(mContext, DefenseLoginActivity.class));
        ActivityStackManager.getStackManager().popAllActivitys();
    }

    /**
     * Created by showPopwindow and reused by openPopWindow.
     */
    private PopupWindow popupWindow;

    /**
     * Fields are package-private because the generated ViewBinding class assigns them directly.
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
        TextView defenseCommentMenu;

        CommentItemViewHolder(View view) {
            // ButterKnife finds this holder's generated binding class and fills every annotated
            // field from view.
            ButterKnife.bind(this, view);
        }
    }

    private void showPopwindow(final DefenseCommentBean.CommentsBean commentsBean, final List<DefenseCommentBean.CommentsBean> children, final String commentId) {
        View popView = LayoutInflater.from(mContext).inflate(R.layout.pop, null);
        // Full screen width, as tall as its content.
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // A background drawable together with setOutsideTouchable lets a tap outside the popup
        // dismiss it, and setFocusable lets it take key input.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);

        // Report closes the popup, then opens ReportActivity with no extras.
        Button buttonReport = (Button) popView.findViewById(R.id.button_report);
        buttonReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("aa", "onClick:report ");
                popupWindow.dismiss();
                Intent intent = new Intent(mContext, ReportActivity.class);
                mContext.startActivity(intent);
            }
        });

        Button buttonReturn = (Button) popView.findViewById(R.id.button_return);
        buttonReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("aa", "onClick:return ");
                popupWindow.dismiss();
            }
        });
        // Shown at the bottom of the screen with no offset, using the animation style set above.
        popupWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0);
    }

    public void openPopWindow(View view) {
        // Needs showPopwindow to have run first, since only that method assigns popupWindow; the
        // freshly inflated view serves only as the parent argument, and the popup keeps the
        // content it was built with.
        View popView = LayoutInflater.from(mContext).inflate(R.layout.pop, null);
        popupWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0);
    }

}
