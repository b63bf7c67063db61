/*
 * Shows one comment with its replies: a header filled from the launching Intent, plus a paged
 * reply list. The list is fed through a presenter: refresh and loadMore send "Comment_sonID" and
 * an offset, and the refreshReCommentList and showReCommentList callbacks fill the adapter.
 * Posting a reply takes two steps: fetch the IP, then submit. On success the reply is inserted at
 * the top of the list. Praising the comment is checked against, and saved to, the id list kept by
 * UserManager.
 */
package cn.gov.mivatra.daily.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.adapter.CommentListAdapter;
import cn.gov.mivatra.daily.bean.CommentListBean;
import cn.gov.mivatra.daily.bean.UserItemBean;
import cn.gov.mivatra.daily.manager.UserManager;
import cn.gov.mivatra.daily.presenter.CommentPraisePresenter;
import cn.gov.mivatra.daily.presenter.GetIpPresenter;
import cn.gov.mivatra.daily.presenter.ReCommentListPresenter;
import cn.gov.mivatra.daily.presenter.impl.CommentPraisePresenterImpl;
import cn.gov.mivatra.daily.presenter.impl.GetIpPresenterImpl;
import cn.gov.mivatra.daily.presenter.impl.ReCommentPresenterImpl;
import cn.gov.mivatra.daily.presenter.impl.SubmitReCommentPresenterImpl;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.daily.ui.userInterface.GetIpView;
import cn.gov.mivatra.daily.ui.userInterface.ReCommentListView;
import cn.gov.mivatra.daily.ui.userInterface.SubmitReCommentView;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.NetCheckUtil;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.gov.mivatra.widget.EditMessageDialog;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;

public class ReCommentActivity extends BaseActivity implements ReCommentListView, GetIpView, SubmitReCommentView {
    @BindView(R.id.commentContent)
    TextView commentContent;
    @BindView(R.id.commentTime)
    TextView commentTime;
    @BindView(R.id.reCommentRecycler)
    XRecyclerView mRecyclerView;
    @BindView(R.id.reDefaultText)
    TextView noCommentText;
    @BindView(R.id.userName)    TextView userNameStr;
    @BindView(R.id.zanCount)
    TextView zanCount;
    @BindView(R.id.userStatus)
    ImageView userStatus;
    @BindView(R.id.userAvatar)
    SimpleDraweeView userAvatar;
    private ReCommentListPresenter reCommentListPresenter;
    private String userId;
    private String userName;
    private String userPic;
    private boolean isLogined;
    private CommentListAdapter commentListAdapter;
    /**
     * Handed to the adapter when it is built. A refresh replaces this reference, load-more appends
     * to it, and a posted reply is inserted at position 0.
     */
    private ArrayList<CommentListBean> commentListBean = new ArrayList<>();
    private String itemId;
    /**
     * Ids of comments this user has already praised. getCommentIds swaps a null or empty result
     * for a new empty list, so later contains() calls never see null.
     */
    private ArrayList<String> mCommentIds = null;
    private int zanCountNumber;
    /**
     * Set only on a successful post and never reset, so every later refresh keeps the existing
     * items instead of clearing them first.
     */
    private boolean isCommented = false;// 判断评论列表是否展示后又上传新的评论
    /**
     * Number of replies received so far, sent as "first" so each load-more asks for the next page.
     * refresh resets it to 0.
     */
    private int index = 0;
    private String commentId;
    private SubmitReCommentPresenterImpl submitCommentPresenter;
    private GetIpPresenter getIpPresenter;
    private String toUploadCommentContent;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_re_comment);
        ButterKnife.bind(this);
        // Must run before getIntentData, which reads mCommentIds to choose the praise icon.
        getCommentIds();
        getIpPresenter = new GetIpPresenterImpl(this);
        submitCommentPresenter = new SubmitReCommentPresenterImpl(this);
        isLogined = PreferenceUtils.getBoolPreference("isLogin", false, getApplicationContext());
        userId = PreferenceUtils.getStringPreference("my_user_id", "", getApplicationContext());
        userName = PreferenceUtils.getStringPreference("my_user_name", "", getApplicationContext());
        userPic = PreferenceUtils.getStringPreference("my_user_photo", "", getApplicationContext());
        reCommentListPresenter = new ReCommentPresenterImpl(this);
        // Needs ButterKnife.bind above because it writes into the bound header views. initView
        // then attaches the adapter before refresh asks for the first page.
        getIntentData(getIntent());
        initView();
        refresh();
    }

    /**
     * Copies the parent comment's name, time, text, avatar and praise count from the extras into
     * the header. It also stores itemId, commentId and zanCountNumber for later requests.
     */
    private void getIntentData(Intent intent) {
        String name = intent.getStringExtra("name");
        String time = intent.getStringExtra("time");
        String content = intent.getStringExtra("content");
        String userPic = intent.getStringExtra("userPhoto");
        itemId = intent.getStringExtra("itemId");
        zanCountNumber = intent.getIntExtra("zanCount", 0);
        commentId = intent.getStringExtra("commentId");

        userNameStr.setText(name);
        commentTime.setText(time);
        zanCount.setText("" + zanCountNumber);
        commentContent.setText(content);
        // The filled icon shows only if this commentId is in the saved praised list.
        if (mCommentIds != null && mCommentIds.contains(commentId)) {
            userStatus.setBackgroundResource(R.drawable.zan_select);
        } else {
            userStatus.setBackgroundResource(R.drawable.zan_normal);
        }
        if (!CheckUtils.isEmptyStr(userPic)) {
            userAvatar.setImageURI(Uri.parse(userPic));
        } else {
            // With no photo extra, the avatar falls back to a fixed resource URI.
            userAvatar.setImageURI(Uri.parse("res://cn.defense/2131231208"));
        }
    }

    private void initView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecyclerView.setRefreshProgressStyle(6);
        mRecyclerView.setLoadingMoreProgressStyle(25);
        commentListAdapter = new CommentListAdapter(getApplicationContext(), commentListBean);
        mRecyclerView.setAdapter(commentListAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
    }

    private void getCommentIds() {
        mCommentIds = UserManager.getCommentIdList();
        if (mCommentIds == null || mCommentIds.size() == 0) {
            mCommentIds = new ArrayList<>();
        }
    }

    /**
     * Starts over from offset 0. For example, if the first page returns 10 replies, index becomes
     * 10 and the next loadMore sends first=10.
     */
    private void refresh() {
        index = 0;
        HashMap map = new HashMap();
        String id = "";
        try {
            // The id sent is the part after the first underscore: "a_b_c" gives "b". If commentId
            // is null or has no underscore, the exception is caught and an empty id is sent.
            id = commentId.split("_")[1];
        } catch (Exception e) {
        }
        map.put("Comment_sonID", id);
        map.put("first", index + "");
        // The second argument separates a refresh (true) from a load-more (false) for the
        // presenter.
        reCommentListPresenter.loadReCommentList(map, true);
    }

    /**
     * Unlike refresh, also sends "itemid" and keeps the current index as the offset.
     */
    private void loadMore() {
        HashMap map = new HashMap();
        map.put("itemid", itemId);
        String id = "";
        try {
            id = commentId.split("_")[1];
        } catch (Exception e) {
        }
        map.put("Comment_sonID", id);
        map.put("first", index + "");
        reCommentListPresenter.loadReCommentList(map, false);

    }

    /**
     * Appends one page and moves index past it. An empty page only shows a toast. loadMoreComplete
     * runs in both cases so the footer spinner stops.
     */
    @Override public void showReCommentList(ArrayList<CommentListBean> reCommentList) {
        if (!CheckUtils.isEmptyList(reCommentList)) {
            index += reCommentList.size();
            commentListBean.addAll(reCommentList);
            commentListAdapter.setMoreCommentList(reCommentList, mCommentIds);
            commentListAdapter.setItemId(itemId);
        } else {
            toast("暂无更多评论");
        }
        mRecyclerView.loadMoreComplete();
    }

    @Override public void refreshReCommentList(ArrayList<CommentListBean> reCommentList) {
        // Old items are dropped only if no reply has been posted here. Otherwise they stay, so the
        // empty check below still sees the locally added reply.
        if (!CheckUtils.isEmptyList(commentListBean) && !isCommented) {
            commentListBean.clear();
        }
        if (!CheckUtils.isEmptyList(reCommentList)) {
            index += reCommentList.size();
            // Replaces the field with the presenter's list rather than copying into it;
            // setCommentList is also given that list.
            commentListBean = reCommentList;
            noCommentText.setVisibility(View.GONE);
            commentListAdapter.setCommentList(reCommentList, mCommentIds);
            commentListAdapter.setItemId(itemId);
        } else {
            // The "no comments" text appears only when the result is empty and nothing is held
            // locally.
            if (CheckUtils.isEmptyList(commentListBean)) {
                noCommentText.setVisibility(View.VISIBLE);
            }
        }
        mRecyclerView.refreshComplete();
    }

    /**
     * A failure may come from either a refresh or a load-more, so both indicators are stopped.
     */
    @Override public void showLoadReCommentFailMsg(String msg) {
        toast(msg);
        mRecyclerView.loadMoreComplete();
        mRecyclerView.refreshComplete();
    }

    @OnClick({R.id.reCommentBack, R.id.reCommentEditLayout, R.id.textCommentGoodLayout})
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reCommentBack:
                finish();
                break;
            case R.id.reCommentEditLayout:
                // Both dialog buttons only dismiss it. The typed text arrives through getMessage,
                // and empty text is rejected there before any request.
                new EditMessageDialog.Builder(this).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setEditTextListener(new EditMessageDialog.Builder.EditTextListener() {
                    @Override
                    public void getMessage(String msg) {
                        toUploadCommentContent = msg;
                        if (!CheckUtils.isEmptyStr(toUploadCommentContent)) {
                            upLoadCommentContent();
                        } else {
                            toast("评论不能为空，请重新填写");
                        }
                    }
                }).create().show();
                break;
            case R.id.textCommentGoodLayout:
                zanComment(commentId, zanCount, userStatus);
                break;
        }
    }

    /**
     * Posting starts by asking for the client IP. The actual submit happens in getIpSuccess, which
     * reads the text saved in toUploadCommentContent.
     */
    private void upLoadCommentContent() {
        HashMap<String, String> para = new HashMap<>();
        para.put("ip", "myip");
        getIpPresenter.getIp(para);
    }

    /**
     * Builds the reply request: document id, text, current time in epoch milliseconds, the same id
     * derived from commentId as in refresh, the IP, and the user fields read from preferences in
     * onCreate.
     */
    @Override public void getIpSuccess(String ip) {
        String id = "";
        try {
            id = commentId.split("_")[1];
        } catch (Exception e) {
        }
        HashMap hashMap = new HashMap();
        hashMap.put("docId", itemId + "");
        hashMap.put("content", toUploadCommentContent + "");
        hashMap.put("createTime", System.currentTimeMillis() + "");
        hashMap.put("messageType", "17");
        hashMap.put("Comment_sonID", id);
        hashMap.put("clientType", "2");
        hashMap.put("ip", ip);
        hashMap.put("Appuserid", userId);
        hashMap.put("userName", userName);
        hashMap.put("Userpic", userPic);
        submitCommentPresenter.submitReComment(hashMap);
    }

    @Override public void getIpFailed(String msg) {
        toast("评论失败");
    }

    /**
     * Builds a local item from the posted text and the current time and inserts it at the top, so
     * the reply shows without reloading.
     */
    @Override public void submitReCommentSuccess(String msg) {
        isCommented = true;
        noCommentText.setVisibility(View.GONE);
        CommentListBean commentListBean = new CommentListBean();
        UserItemBean user = new UserItemBean();
        // User fields are filled only when logged in. If userId is not a number, parseInt throws
        // before setPhoto, which leaves id and photo unset while the name is still set.
        if (isLogined) {
            try {
                user.setId(Integer.parseInt(userId));
                user.setPhoto(userPic);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            user.setName(userName);
        }
        commentListBean.setTime(System.currentTimeMillis() + "");
        commentListBean.setContent(toUploadCommentContent + "");
        commentListBean.setUser(user);
        this.commentListBean.add(0, commentListBean);
        commentListAdapter.notifyItemInserted(0);
        toast(msg);
    }

    @Override public void submitReCommentFailed(String msg) {
        toast(msg);
    }

    /**
     * Praises the parent comment once per saved id, and only when the network check passes.
     */
    private void zanComment(String commentId, final TextView zanCount, final ImageView zanImageView) {
        if (!CheckUtils.isEmptyList(mCommentIds) && mCommentIds.contains(commentId)) {
            toast("对不起已经顶过了，不能重复顶！");
        } else {
            if (!NetCheckUtil.isNetConnected()) {
                toast("请检查网络");
            } else {
                // The id is saved and the icon and count updated before the upload is sent,
                // without waiting for any result. zanCountNumber itself is not changed, so
                // repeated displays always show the Intent count plus one, e.g. 5 becomes 6.
                UserManager.saveCommentId(commentId, mCommentIds);
                zanImageView.setBackgroundResource(R.drawable.zan_select);
                zanCount.setText("" + (zanCountNumber + 1));
                toast("顶成功！");
                CommentPraisePresenter commentPraisePresenter = new CommentPraisePresenterImpl();
                HashMap map = new HashMap();
                map.put("itemid", itemId + "");
                map.put("commentid", commentId + "");
                commentPraisePresenter.uploadCommentPraise(map);
            }
        }
    }

}
