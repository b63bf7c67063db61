/*
 * Shows the comments of one article and lets the user post a new one. The article id comes from
 * the "itemId" extra, and the list is loaded through CommentListPresenter, with refreshCommentList
 * handling a reload and showCommentList handling a further page. Posting runs in stages: the
 * dialog supplies the text, GetIpPresenter is asked for an address, getIpSuccess builds the
 * request for SubmitCommentPresenter, and on success the comment is placed at the top of the list
 * locally instead of being reloaded. The login state and user fields are read once in onCreate and
 * used by the last two stages.
 */
package cn.gov.mivatra.daily.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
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
import cn.gov.mivatra.daily.presenter.CommentListPresenter;
import cn.gov.mivatra.daily.presenter.GetIpPresenter;
import cn.gov.mivatra.daily.presenter.SubmitCommentPresenter;
import cn.gov.mivatra.daily.presenter.impl.CommentPresenterImpl;
import cn.gov.mivatra.daily.presenter.impl.GetIpPresenterImpl;
import cn.gov.mivatra.daily.presenter.impl.SubmitCommentPresenterImpl;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.daily.ui.userInterface.CommentListView;
import cn.gov.mivatra.daily.ui.userInterface.GetIpView;
import cn.gov.mivatra.daily.ui.userInterface.SubmitCommentView;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.IntentUtils;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.gov.mivatra.widget.EditMessageDialog;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 文章评论列表页面，在文章详情页面点击“评论数”就可进入该页面
 */
public class CommentActivity extends BaseActivity implements CommentListView, GetIpView, SubmitCommentView {

    @BindView(R.id.commentRecycler)
    XRecyclerView mRecyclerView;
    @BindView(R.id.defaultText)
    TextView noCommentText;

    private CommentListAdapter commentListAdapter;
    private ArrayList<CommentListBean> commentListBean = new ArrayList<>();

    private CommentListPresenter commentListPresenter;
    /**
     * itemId is the article id, sent as "itemid" and as "docId". The sp fields hold the stored
     * user id, name and photo read from preferences.
     */
    private String itemId, spId, spName, spUserPic;

    // 存储已点赞的评论id列表
    private ArrayList<String> mCommentIds = null;

    //评论成功后，刷新时不清空已有评论列表
    private boolean isCommented = false;

    /**
     * Holds the dialog text, because submission happens later, in getIpSuccess.
     */
    private String toUploadCommentContent;
    private boolean isLogined;

    private GetIpPresenter getIpPresenter;
    private SubmitCommentPresenter submitCommentPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(CommentActivity.this);

        // getExtras() is read without a check, so the activity must be started with extras; a
        // missing "itemId" key gives "".
        itemId = getIntent().getExtras().getString("itemId", "");
        isLogined = PreferenceUtils.getBoolPreference("isLogin", false, getApplicationContext());
        spId = PreferenceUtils.getStringPreference("my_user_id", "", getApplicationContext());
        spName = PreferenceUtils.getStringPreference("my_user_name", "", getApplicationContext());
        spUserPic = PreferenceUtils.getStringPreference("my_user_photo", "", getApplicationContext());

        // Each presenter takes this activity as its view and reports back through the interface
        // methods below.
        commentListPresenter = new CommentPresenterImpl(this);
        getIpPresenter = new GetIpPresenterImpl(this);
        submitCommentPresenter = new SubmitCommentPresenterImpl(this);

        //初始化评论列表
        initView();
        refresh();

        //获取点赞过的评论id列表
        getCommentIds();
    }

    /**
     * 初始化xRecyclerView
     */
    private void initView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        //设置刷新和加载更多时的动画样式
        mRecyclerView.setRefreshProgressStyle(6);
        mRecyclerView.setLoadingMoreProgressStyle(25);

        commentListAdapter = new CommentListAdapter(getApplicationContext(), commentListBean);
        commentListAdapter.setOnCommentItemClickListener(onCommentItemClick);
        mRecyclerView.setAdapter(commentListAdapter);
        // 设置下拉刷新和上拉加载监听器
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
        // A null or empty result is replaced with a new empty list, so the adapter is never given
        // null.
        mCommentIds = UserManager.getCommentIdList();
        if (mCommentIds == null || mCommentIds.size() == 0)
            mCommentIds = new ArrayList<>();
    }

    private void refresh() {
        //刷新评论列表
        HashMap<String, String> params = new HashMap<>();
        params.put("itemid", itemId);
        // The flag is true here and false in loadMore; that flag is what separates a reload from a
        // further page.
        commentListPresenter.loadCommentList(params, true);
    }

    private void loadMore() {
        // Paging is keyed by the last loaded comment: with 20 comments, the id of
        // commentListBean.get(19) is sent as "maxid". With none loaded there is nothing to page
        // from, so the spinner is simply stopped.
        int size = commentListBean.size();
        if (size > 0) {
            String comment_id = commentListBean.get(size - 1).getComment_id();

            HashMap<String, String> params = new HashMap<>();
            params.put("itemid", itemId);
            params.put("maxid", comment_id);
            commentListPresenter.loadCommentList(params, false);
        } else {
            mRecyclerView.loadMoreComplete();
        }
    }

    @Override
    public void showCommentList(ArrayList<CommentListBean> commentList) {
        // A non-empty page is appended both to commentListBean and to the adapter, along with the
        // liked ids; an empty page only produces a toast. The load-more spinner is stopped in
        // either case.
        if (!CheckUtils.isEmptyList(commentList)) {
            commentListBean.addAll(commentList);
            commentListAdapter.setMoreCommentList(commentList, mCommentIds);
            commentListAdapter.setItemId(itemId);
        } else {
            toast("暂无更多评论");
        }
        mRecyclerView.loadMoreComplete();
    }

    @Override
    public void refreshCommentList(ArrayList<CommentListBean> commentList) {
        // Once this session has posted a comment, the current list is no longer cleared before a
        // reload.
        if (!CheckUtils.isEmptyList(commentListBean)) {
            if (!isCommented)
                commentListBean.clear();
        }
        if (!CheckUtils.isEmptyList(commentList)) {
            // The field now points to the received list itself, so later appends in
            // showCommentList and submitCommentSuccess go into that list.
            commentListBean = commentList;
            noCommentText.setVisibility(View.GONE);
            commentListAdapter.setCommentList(commentList, mCommentIds);
            commentListAdapter.setItemId(itemId);
        } else if (CheckUtils.isEmptyList(commentListBean)) {
            noCommentText.setVisibility(View.VISIBLE);
        }
        mRecyclerView.refreshComplete();
    }

    @Override
    public void showLoadFailMsg(String errorMsg) {
        // Both spinners are stopped because the failure may follow either a refresh or a load
        // more.
        toast(errorMsg);
        mRecyclerView.loadMoreComplete();
        mRecyclerView.refreshComplete();
    }

    // 评论内容item点击事件监听
    CommentListAdapter.OnCommentItemClick
            onCommentItemClick = (view, position) -> {

        // Position is treated as one past the list index, so position 1 opens
        // commentListBean.get(0).
        if (commentListBean.size() > 0) {
            IntentUtils.commentIntentAction(
                    itemId, commentListBean.get(position - 1), CommentActivity.this);
        }
    };

    @OnClick({R.id.commentBack, R.id.commentEditLayout})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commentBack:

                finish();
                break;
            case R.id.commentEditLayout:
                // Both dialog buttons only dismiss it; the text reaches the activity through
                // getMessage.
                new EditMessageDialog.Builder(this)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int witch) {
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int witch) {
                                dialog.dismiss();
                            }
                        })
                        .setEditTextListener(new EditMessageDialog.Builder.EditTextListener() {
                            @Override
                            public void getMessage(String message) {
                                toUploadCommentContent = message;
                                // Empty text gets a toast and sends no request.
                                if (!CheckUtils.isEmptyStr(toUploadCommentContent))
                                    upLoadCommentContent();
                                else
                                    toast("评论不能为空，请重新填写");
                            }
                        })
                        .create().show();
                break;
        }
    }

    private void upLoadCommentContent() {
        //获取ip地址再上传评论
        HashMap<String, String> params = new HashMap<>();
        // The address lookup runs first; the actual submission waits for getIpSuccess.
        params.put("ip", "myip");
        getIpPresenter.getIp(params);
    }

    @Override
    public void getIpSuccess(String ip) {
        HashMap<String, String> params = new HashMap<>();
        // Values are prefixed with "", so a null becomes the string "null" rather than a null map
        // value.
        params.put("docId", "" + itemId);
        params.put("content", "" + toUploadCommentContent);
        params.put("createTime", "" + System.currentTimeMillis()); // 获取当前时间作为评论时间
        params.put("messageType", "17");
        params.put("Comment_sonID", "");    // 发表直接评论时该项为空
        params.put("clientType", "2");      // 固定值2表示 Andorid 用户
        params.put("ip", ip);
        //当前用户已经是登录状态
        if (isLogined) {
            params.put("Appuserid", spId);
            params.put("userName", spName);
            params.put("Userpic", spUserPic);
        } else {
            // Without a login, the three user fields are still sent, as empty strings.
            params.put("Appuserid", "");
            params.put("userName", "");
            params.put("Userpic", "");
        }

        submitCommentPresenter.submitComment(params);

    }

    @Override
    public void getIpFailed(String errorMsg) {
        // A fixed toast is shown here instead of errorMsg.
        toast("评论失败");
    }

    @Override
    public void submitCommentSuccess(String tipMsg) {
        // Marks that the next refresh should keep the current list.
        isCommented = true;
        noCommentText.setVisibility(View.GONE);
        //显示刚提交的评论
        CommentListBean commentListBean_one = new CommentListBean();
        UserItemBean userItemBean = new UserItemBean();
        //当前用户已经是登录状态
        if (isLogined) {
            // spId is parsed as an int. If it is not numeric, the id and photo are left unset, but
            // the name is still set.
            try {
                userItemBean.setId(Integer.parseInt(spId));
                userItemBean.setPhoto(spUserPic);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            userItemBean.setName(spName);
        }
        commentListBean_one.setTime("" + System.currentTimeMillis());
        commentListBean_one.setContent("" + toUploadCommentContent);
        // The inserted comment gets a fixed id rather than one from the server. If the list was
        // empty, this comment becomes the last item, and loadMore would then send this id as
        // "maxid".
        commentListBean_one.setComment_id("1" + "_" + "1111");
        commentListBean_one.setUser(userItemBean);
        // Inserted at index 0 and announced with notifyItemInserted, so the new comment appears at
        // the top without the list being reloaded.
        commentListBean.add(0, commentListBean_one);
        commentListAdapter.notifyItemInserted(0);

        toast(tipMsg);
    }

    @Override
    public void submitCommentFailed(String errorMsg) {
        toast(errorMsg);
    }
}
