/*
 * Shows a topic page: a header with the title, banner picture and description of the topic's hot
 * item, a list of grouped items with every group expanded, a bottom bar for the comment count,
 * sharing and writing a comment, and a slide-up share panel. onCreate binds views, reads the topic
 * id and comment count from the intent and builds the adapters. onStart asks the topic presenter
 * to load the topic, which reports back through showProgress, hideProgress and showTopicList.
 * Posting a comment takes two asynchronous steps: upLoadCommentContent first requests the client
 * IP, then getIpSuccess builds and submits the comment. The fields single, commentItemId and
 * toUploadCommentContent carry the dialog's choice and text across that callback.
 */
package cn.gov.mivatra.daily.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.adapter.ShareAdapter;
import cn.gov.mivatra.daily.adapter.TopicAdapter;
import cn.gov.mivatra.daily.bean.ImageListItem;
import cn.gov.mivatra.daily.bean.NewsItem;
import cn.gov.mivatra.daily.bean.TopicGroupBean;
import cn.gov.mivatra.daily.bean.TopicListBean;
import cn.gov.mivatra.daily.presenter.GetIpPresenter;
import cn.gov.mivatra.daily.presenter.SubmitCommentPresenter;
import cn.gov.mivatra.daily.presenter.TopicPresenter;
import cn.gov.mivatra.daily.presenter.impl.GetIpPresenterImpl;
import cn.gov.mivatra.daily.presenter.impl.SubmitCommentPresenterImpl;
import cn.gov.mivatra.daily.presenter.impl.TopicPresenterImpl;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.daily.ui.userInterface.GetIpView;
import cn.gov.mivatra.daily.ui.userInterface.SubmitCommentView;
import cn.gov.mivatra.daily.ui.userInterface.TopicView;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.DeviceParameter;
import cn.gov.mivatra.utils.IntentUtils;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.gov.mivatra.utils.ShareUtils;
import cn.gov.mivatra.widget.EditMessageDialog;
import cn.gov.mivatra.widget.jcplayer.JCVideoPlayer;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as the view for three presenters (topic loading, IP lookup and comment submission), each of
 * which calls back into the interface methods below.
 */
public class TopicListActivity extends BaseActivity implements TopicView, GetIpView, SubmitCommentView {

    @BindView(R.id.loadingProgressBar)
    ProgressBar progressBar;

    @BindView(R.id.topicTitle)
    TextView topicTitle;
    @BindView(R.id.singleTopicPic)
    SimpleDraweeView singleTopicPic;
    @BindView(R.id.singleTopicDes)
    TextView singleTopicDes;

    @BindView(R.id.expandableListView)
    ExpandableListView expandableListView;

    @BindView(R.id.shareLayout)
    RelativeLayout shareLayout;
    @BindView(R.id.commentNum)
    TextView commentNum;
    @BindView(R.id.commentBottomShare)
    ImageView commentBottomShare;
    @BindView(R.id.commentEditLayout)
    RelativeLayout commentEditLayout;

    /**
     * A single adapter serves both kinds of sharing; its click listener is swapped between the
     * topic-level and the item-level listener before the panel is shown.
     */
    private ShareAdapter shareAdapter;
    private GetIpPresenter getIpPresenter;
    private SubmitCommentPresenter submitCommentPresenter;
    /**
     * Read once in onCreate, so a login that happens while this activity is alive does not change
     * how comments are attributed.
     */
    private boolean isLogined;
    /**
     * Target document id for a comment started from a list item through submitComment.
     */
    private String commentItemId;
    /**
     * True when the pending comment targets commentItemId, false when it targets the topic's
     * itemId; getIpSuccess reads it and then resets it.
     */
    private boolean single;

    /**
     * Comment text kept from the dialog until the IP lookup returns.
     */
    private String toUploadCommentContent;
    private TopicAdapter topicAdapter;
    private TopicPresenter topicPresenter;
    /**
     * Stays null until showTopicList receives data; the share and child-click listeners read it.
     */
    private TopicListBean topicListBean;
    private String topicId;
    /**
     * Taken from the intent and shown as it is; posting a comment here does not change it.
     */
    private int commentNumber;
    /**
     * Item id of the topic's hot item, set in showTopicList; it is both the topic-level comment
     * target and the id passed to CommentActivity.
     */
    private String itemId;
    /**
     * List item stored by showShareUI for the item-level share listener.
     */
    private NewsItem _detailItem;

    /**
     * Shares the topic's hot item, with the tapped position choosing the channel passed to
     * ShareUtils; the panel is hidden whether or not sharing starts.
     */
    private ShareAdapter.OnShareItemClickListener mOnShareItemClickListener = new ShareAdapter.OnShareItemClickListener() {
        @Override
        public void onItemClick(View view, int postion) {

            if (topicListBean.getHot() != null) {
                NewsItem hot = topicListBean.getHot();
                ShareUtils.showShare(TopicListActivity.this, postion, hot.getTitle(), hot.getShare_url(), hot.getDescription(), hot.getCover());
                shareLayout.setVisibility(View.GONE);
            } else {
                shareLayout.setVisibility(View.GONE);
                toast("分享失败");
            }
        }
    };

    /**
     * Shares the item that showShareUI stored last; if none is stored, it only shows a failure
     * toast.
     */
    private ShareAdapter.OnShareItemClickListener mOnShareItemClickListener2 = new ShareAdapter.OnShareItemClickListener() {
        @Override
        public void onItemClick(View view, int postion) {
            if (_detailItem != null) {
                ShareUtils.showShare(TopicListActivity.this, postion,
                        _detailItem.getTitle(), _detailItem.getShare_url(), _detailItem.getDescription(), _detailItem.getCover());
                shareLayout.setVisibility(View.GONE);
            } else {
                toast("分享失败");
            }
        }
    };
    /**
     * Maps the group and child position to the matching entry in topicListBean and lets
     * IntentUtils.redirect open it; returning false leaves the click unconsumed.
     */
    private ExpandableListView.OnChildClickListener mOnItemClickListener = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            TopicGroupBean topicGroupBean = topicListBean.getGroups().get(groupPosition);
            IntentUtils.redirect(topicGroupBean.getData().get(childPosition), TopicListActivity.this);
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_list);
        ButterKnife.bind(this);
        // The bottom bar stays disabled until showTopicList has a hot item, so share and comment
        // never run without itemId and topicListBean.
        commentBottomShare.setClickable(false);
        commentNum.setClickable(false);
        commentEditLayout.setClickable(false);
        isLogined = PreferenceUtils.getBoolPreference("isLogin", false, getApplicationContext());
        getIntentData(getIntent());
        // topicListBean is still null here; showTopicList later supplies the data through
        // setTopicList.
        topicAdapter = new TopicAdapter(this, topicListBean);
        getIpPresenter = new GetIpPresenterImpl(this);
        submitCommentPresenter = new SubmitCommentPresenterImpl(this);
        // Passing null removes the default expand/collapse arrow from each group.
        expandableListView.setGroupIndicator(null);
        expandableListView.setAdapter(topicAdapter);
        expandableListView.setOnChildClickListener(mOnItemClickListener);
        // Must run in onCreate because the share click paths call shareAdapter.
        initShareUI();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new load is issued each time the activity starts, so returning to this page refreshes
        // the topic.
        topicPresenter = new TopicPresenterImpl(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("topicid", topicId);
        params.put("type", "1");
        topicPresenter.loadTopic(params);
    }

    @Override
    @OnClick({R.id.topicBack, R.id.shareCancel, R.id.shareBlack, R.id.commentNum, R.id.commentBottomShare,
            R.id.commentEditLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topicBack:
                finish();
                break;
            case R.id.shareCancel:
                shareLayout.setVisibility(View.GONE);
                break;
            case R.id.shareBlack:
                if (shareLayout.getVisibility() == View.VISIBLE)
                    shareLayout.setVisibility(View.GONE);
                break;
            case R.id.commentNum:
                Intent intent = new Intent(getApplicationContext(), CommentActivity.class);
                intent.putExtra("itemId", itemId);
                startActivity(intent);
                break;
            case R.id.commentBottomShare:
                shareLayout.setVisibility(View.VISIBLE);
                // The listener is rebound here because showShareUI may have swapped in the
                // item-level one.
                shareAdapter.setOnShareItemClickListener(mOnShareItemClickListener);
                break;
            case R.id.commentEditLayout:
                // Marks the comment as targeting the topic's hot item rather than a list item.
                single = false;
                new EditMessageDialog.Builder(this)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setEditTextListener(new EditMessageDialog.Builder.EditTextListener() {
                            @Override
                            public void getMessage(String content) {
                                toUploadCommentContent = content;
                                // Empty text is rejected before any network request is made.
                                if (!CheckUtils.isEmptyStr(toUploadCommentContent)) {
                                    upLoadCommentContent();
                                } else {
                                    toast("评论不能为空，请重新填写");
                                }
                            }
                        })
                        .create().show();
                break;
        }
    }

    /**
     * 显示新闻列表的分享界面
     */
    public void showShareUI(NewsItem item) {
        _detailItem = item;
        shareAdapter.setOnShareItemClickListener(mOnShareItemClickListener2);
        shareLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Item的评论功能
     *
     * @param itemId
     */
    public void submitComment(String itemId) {
        // Both fields are set before the dialog opens because they are read only later, when the
        // IP callback arrives.
        single = true;
        commentItemId = itemId;
        new EditMessageDialog.Builder(this)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setEditTextListener(new EditMessageDialog.Builder.EditTextListener() {
                    @Override
                    public void getMessage(String content) {
                        toUploadCommentContent = content;
                        if (!CheckUtils.isEmptyStr(toUploadCommentContent)) {
                            upLoadCommentContent();
                        } else {
                            toast("评论不能为空，请重新填写");
                        }
                    }
                })
                .create().show();
    }

    /**
     * First step of posting: it requests the client IP, and submission continues in getIpSuccess,
     * or stops with a toast in getIpFailed.
     */
    private void upLoadCommentContent() {
        HashMap<String, String> params = new HashMap<>();
        params.put("ip", "myip");
        getIpPresenter.getIp(params);
    }

    @Override
    public void getIpSuccess(String ip) {
        HashMap<String, String> params = new HashMap<>();
        if (single) {
            // Concatenating with an empty string turns a null id into the text "null" instead of
            // throwing.
            params.put("docId", "" + commentItemId);
        } else {
            params.put("docId", "" + itemId);
        }
        // Resetting the flag here makes the next bottom-bar comment target the topic again.
        single = false;
        params.put("content", "" + toUploadCommentContent);
        // Creation time in epoch milliseconds, taken on the client.
        params.put("createTime", "" + System.currentTimeMillis());
        params.put("messageType", "17");
        params.put("Comment_sonID", "");
        params.put("clientType", "2");
        params.put("ip", ip);
        // The user keys are always sent; they hold empty strings when nobody is logged in.
        if (isLogined) {
            String userId = PreferenceUtils.getStringPreference("my_user_id", "", getApplicationContext());
            String userName = PreferenceUtils.getStringPreference("my_user_name", "", getApplicationContext());
            String userPhoto = PreferenceUtils.getStringPreference("my_user_photo", "", getApplicationContext());
            params.put("Appuserid", userId);
            params.put("userName", userName);
            params.put("Userpic", userPhoto);
        } else {
            params.put("Appuserid", "");
            params.put("userName", "");
            params.put("Userpic", "");
        }
        submitCommentPresenter.submitComment(params);
    }

    @Override
    public void getIpFailed(String message) {
        toast("评论失败");
    }

    @Override
    public void submitCommentSuccess(String message) {
        toast(message);
    }

    @Override
    public void submitCommentFailed(String message) {
        toast(message);
    }

    private void getIntentData(Intent intent) {
        topicId = intent.getStringExtra("topicId");
        // The comment count defaults to 0 when the extra is missing, and topicId stays null in
        // that case.
        commentNumber = intent.getIntExtra("commentNum", 0);
    }

    private void initShareUI() {
        RecyclerView shareRecyclerView = (RecyclerView) findViewById(R.id.shareRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The share channels scroll horizontally in one row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        shareRecyclerView.setLayoutManager(layoutManager);
        shareAdapter = new ShareAdapter(this);
        shareRecyclerView.setAdapter(shareAdapter);
        // The item-level listener is the initial default until the bottom share button swaps it.
        shareAdapter.setOnShareItemClickListener(mOnShareItemClickListener2);
    }

    @Override
    public void showTopicList(TopicListBean topicListBean) {
        if (topicListBean != null) {
            this.topicListBean = topicListBean;
            if (!CheckUtils.isEmptyList(topicListBean.getGroups())) {
                // Expands every group so the list always opens fully expanded.
                for (int i = 0; i < topicListBean.getGroups().size(); i++) {
                    expandableListView.expandGroup(i);
                }
            } else {
                expandableListView.expandGroup(0);
            }
        } else {
            expandableListView.expandGroup(0);
        }

        //------------------------专题顶部大图---------------------------
        int screenWidth = DeviceParameter.getIntScreenWidth();
        // The banner height is 4/15 of the screen width with integer division; a 1080 px width
        // gives 4320 / 15 = 288 px.
        int showHeight = screenWidth * 4 / 15;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, showHeight);
        singleTopicPic.setLayoutParams(layoutParams);
        singleTopicPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The header and bottom bar are filled only when a hot item exists; otherwise the user
        // sees an error toast.
        if (topicListBean != null && topicListBean.getHot() != null) {
            NewsItem newsItem = topicListBean.getHot();
            String title;
            ArrayList<ImageListItem> image_list;
            String description;
            title = newsItem.getTitle();
            image_list = newsItem.getImage_list();
            description = newsItem.getDescription();

            itemId = newsItem.getItem_id();
            topicTitle.setText(title);
            if (!CheckUtils.isEmptyList(image_list)) {
                // Only the first image of the hot item is used for the banner.
                String picUrl = image_list.get(0).getUrl();
                singleTopicPic.setImageURI(Uri.parse(picUrl));
            } else {
                singleTopicPic.setVisibility(View.GONE);
            }
            if (!CheckUtils.isEmptyStr(description)) {
                singleTopicDes.setText(description);
            } else {
                singleTopicDes.setVisibility(View.GONE);
            }
            commentNum.setText(commentNumber + "");
            // The adapter receives the loaded data only on this path, so the list stays empty when
            // the hot item is missing.
            topicAdapter.setTopicList(topicListBean);
            // Enabling the bar last means that itemId and the adapter data are already in place
            // when it becomes clickable.
            commentBottomShare.setClickable(true);
            commentNum.setClickable(true);
            commentEditLayout.setClickable(true);
        } else {
            toast("数据异常!");
        }
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases all video players so that playback stops when this page leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled in order: a video player may consume it first, then an open share panel
        // is closed, and only after that does the activity finish.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (JCVideoPlayer.backPress()) {
                return true;
            } else {
                if (shareLayout.getVisibility() == View.VISIBLE) {
                    shareLayout.setVisibility(View.GONE);
                    return true;
                } else {
                    finish();
                    return true;
                }
            }
        }
        // Other keys go to the base class.
        return super.onKeyDown(keyCode, event);
    }
}
