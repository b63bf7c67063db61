/*
 * Shows a gallery of pictures for one item in a swipeable pager, with a caption area the user can
 * drag and actions to download the current picture, comment, share and toggle a collect flag.
 * onCreate reads the item id and comment count from the Intent, then asks a presenter to load the
 * item; showPicDetailContent fills the pager and captions. A download waits for a runtime storage
 * permission. A comment first fetches an IP and then submits. Collecting updates a local DAO row
 * before server calls, and server replies update it again. Fields such as itemId, userId,
 * toUploadCommentContent and collect_text carry state between these callbacks.
 */
package cn.gov.mivatra.daily.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.adapter.PicDetailAdapter;
import cn.gov.mivatra.daily.adapter.ShareAdapter;
import cn.gov.mivatra.daily.bean.ImageListItem;
import cn.gov.mivatra.daily.bean.NewsItem;
import cn.gov.mivatra.daily.dao.collect.Collect_text;
import cn.gov.mivatra.daily.presenter.CollectPresenter;
import cn.gov.mivatra.daily.presenter.GetIpPresenter;
import cn.gov.mivatra.daily.presenter.PicDetailPresenter;
import cn.gov.mivatra.daily.presenter.SubmitCommentPresenter;
import cn.gov.mivatra.daily.presenter.impl.CollectPresenterImpl;
import cn.gov.mivatra.daily.presenter.impl.GetIpPresenterImpl;
import cn.gov.mivatra.daily.presenter.impl.PicDetailPresenterImpl;
import cn.gov.mivatra.daily.presenter.impl.SubmitCommentPresenterImpl;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.daily.ui.userInterface.CollectSubstractView;
import cn.gov.mivatra.daily.ui.userInterface.CollectView;
import cn.gov.mivatra.daily.ui.userInterface.GetIpView;
import cn.gov.mivatra.daily.ui.userInterface.PicDetailView;
import cn.gov.mivatra.daily.ui.userInterface.SubmitCommentView;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.DaoUtils;
import cn.gov.mivatra.utils.DeviceParameter;
import cn.gov.mivatra.utils.DeviceUtil;
import cn.gov.mivatra.utils.DownloadPicUtils;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.gov.mivatra.utils.ShareUtils;
import cn.gov.mivatra.widget.EditMessageDialog;
import cn.gov.mivatra.widget.MyViewPager;
import cn.gov.mivatra.widget.ZoomOutPageTransformer;

import com.zhy.m.permission.MPermissions;

import java.util.ArrayList;
import java.util.HashMap;

public class PicDetailActivity extends BaseActivity implements PicDetailView, GetIpView,
        SubmitCommentView, View.OnTouchListener,CollectView,CollectSubstractView {

    @BindView(R.id.picViewPager)
    MyViewPager picViewPager;
    @BindView(R.id.commentNum)
    TextView commentNum;
    @BindView(R.id.picContent)
    TextView picContent;
    @BindView(R.id.picProgressBar)
    ProgressBar picProgressBar;
    @BindView(R.id.picTitle)
    TextView picTitle;
    @BindView(R.id.picCount)
    TextView picCount;
    @BindView(R.id.bottomLayout)
    RelativeLayout mBottomLayout;
    @BindView(R.id.topLayout)
    RelativeLayout mTopLayout;
    @BindView(R.id.contentLayout)
    LinearLayout mContentLayout;

    private PicDetailAdapter picDetailAdapter;
    private PicDetailPresenter picDetailPresenter;
    private String itemId;
    /**
     * Starts empty so the adapter has a list before loading finishes; showPicDetailContent
     * replaces it, and this class only reads element 0, whose image list backs the pages.
     */
    private ArrayList<NewsItem> picNewsItem = new ArrayList<>();
    private int commentNumber;
    /**
     * Null until showPicDetailContent runs; while it is null the like button does nothing and
     * sharing only shows a failure toast.
     */
    private NewsItem _detailItem;

    @BindView(R.id.shareLayout)
    RelativeLayout shareLayout;
    private ShareAdapter shareAdapter;

    /**
     * Index of the page last selected in the pager, 0 until a swipe happens; requestSdcardSuccess
     * downloads the image at this index.
     */
    private int mCurrentPosition;
    /**
     * The permission proxy matches on the same value 2, so both places must change together.
     */
    private static final int REQUECT_CODE_SDCARD = 2;

    private String userId; // 用户ID
    private CollectPresenter collectPresenter;
    @BindView(R.id.picDetailLike)
    ImageView picDetailLike;
    /**
     * Local collect row last loaded by isCollected or collectFinish; collectSubstractFinish
     * deletes whatever this field holds at that moment.
     */
    private Collect_text collect_text;

    private int screenHeight;
    private int screenWidth;
    /**
     * Raw Y of the previous touch event, so each move shifts the caption area by the change since
     * the last event rather than since the first touch.
     */
    private int lastY;
    private int firsY = 1;
    /**
     * Largest top edge the dragged caption area may keep when released; set once in
     * getScreenParam.
     */
    private int distanceHeight;
    /**
     * Read only in onCreate, so a login made elsewhere while this screen stays open is not seen
     * here.
     */
    private boolean isLogined;

    //#############  评论  #############
    private String toUploadCommentContent;
    private GetIpPresenter getIpPresenter;
    private SubmitCommentPresenter submitCommentPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_detail);
        // Binding must come before getIntentData, which writes the comment count into the bound
        // commentNum view.
        ButterKnife.bind(this);

        isLogined = PreferenceUtils.getBoolPreference("isLogin", false, getApplicationContext());
        userId = PreferenceUtils.getStringPreference("my_user_id", "", this);

        // Runs before initView because isCollected there looks up the local row by itemId.
        getIntentData(getIntent());
        initView();
        initShareUI();
        getScreenParam();
        picDetailPresenter = new PicDetailPresenterImpl(this);
        getIpPresenter = new GetIpPresenterImpl(this);
        submitCommentPresenter = new SubmitCommentPresenterImpl(this);
        // Results come back through the PicDetailView callbacks, chiefly showPicDetailContent,
        // plus showProgress and hideProgress around the load.
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("itemid", itemId);
        picDetailPresenter.loadPicDetail(requestParams);
    }

    private void initView() {
        // The like icon keeps its layout default and switches to collected only for a logged-in
        // user whose local row is active.
        if (isLogined && isCollected()) {
            picDetailLike.setImageResource(R.drawable.collected);
        }

        // Touches on the caption area go to onTouch, which drags it vertically.
        mContentLayout.setOnTouchListener(this);

        // The adapter is created over the still-empty list; showPicDetailContent later hands it
        // the loaded list.
        picDetailAdapter = new PicDetailAdapter(this, picNewsItem);
        picViewPager.setAdapter(picDetailAdapter);
        picViewPager.setPageTransformer(true, new ZoomOutPageTransformer());

        picViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Captions follow the selected page: for position 2 of a 10-image list the counter
                // reads 3 / 10, and title and description come from that image entry.
                mCurrentPosition = position;
                if (!CheckUtils.isEmptyList(picNewsItem)) {
                    ArrayList<ImageListItem> image_list = picNewsItem.get(0).getImage_list();
                    if (!CheckUtils.isEmptyList(image_list)) {
                        String title = image_list.get(position).getTitle();
                        String countItem = "" + (position + 1) + " / " + image_list.size();
                        String content = image_list.get(position).getDescription();
                        picCount.setText(countItem);
                        picTitle.setText(title);
                        picContent.setText(content);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Sets up the horizontal row of share targets; its click listener is attached when the share
     * panel is opened.
     */
    private void initShareUI() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.shareRecyclerView);
        LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(this);
        linearlayoutmanager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearlayoutmanager);
        shareAdapter = new ShareAdapter(this);
        recyclerView.setAdapter(shareAdapter);
    }

    /**
     * Looks up the local row for this user and item, keeps it in collect_text, closes the
     * database, and returns true only when the row exists with isactive equal to "0", the value
     * this class treats as collected.
     */
    private boolean isCollected() {
        collect_text = DaoUtils.getCollect_text(this, userId, itemId);
        DaoUtils.closeDB();
        if (collect_text != null && collect_text.getIsactive().equals("0")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * distanceHeight is the screen height minus 150dp plus 40dp in pixels; on a 1920px screen, if
     * those convert to 300 and 80 pixels, it is 1920 − 380 = 1540.
     */
    private void getScreenParam() {
        screenWidth = DeviceParameter.getIntScreenWidth();
        screenHeight = DeviceParameter.getIntScreenHeight();

        int bottomLayoutHeight = DeviceUtil.dip2px(getApplicationContext(), 150) + DeviceUtil.dip2px(getApplicationContext(), 40);
        distanceHeight = screenHeight - bottomLayoutHeight;
    }

    private void getIntentData(Intent intent) {
        // Missing extras leave itemId null and the count at 0; the count is shown at once, before
        // the detail loads.
        itemId = intent.getStringExtra("itemId");
        commentNumber = intent.getIntExtra("commentNum", 0);
        commentNum.setText(commentNumber + "");
    }

    @Override
    @OnClick({R.id.picDetailBack, R.id.picDetailDown, R.id.shareBlack, R.id.commentShare, R.id.commentNum,
            R.id.shareCancel, R.id.picDetailLike, R.id.commentEditLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.picDetailBack:
                finish();
                break;
            case R.id.picDetailDown:
                // The download itself starts only when the permission answer reaches
                // requestSdcardSuccess; a denial goes to requestSdcardFailed.
                MPermissions.requestPermissions(this, REQUECT_CODE_SDCARD, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.commentEditLayout:
                // Both buttons only dismiss the dialog; the typed text arrives through getMessage,
                // which stores it and starts the two-step upload only for non-empty text.
                new EditMessageDialog.Builder(this)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                        .setEditTextListener(new EditMessageDialog.Builder.EditTextListener() {
                            @Override
                            public void getMessage(String getContent) {
                                toUploadCommentContent = getContent;
                                if (!CheckUtils.isEmptyStr(toUploadCommentContent)) {
                                    upLoadCommentContent();
                                } else {
                                    toast("评论不能为空，请重新填写");
                                }
                            }
                        }).create().show();
                break;
            case R.id.commentNum:
                // Opens the comment list for the same item, passing the id under the same "itemId"
                // key this screen reads.
                Intent intent = new Intent(getApplicationContext(), CommentActivity.class);
                intent.putExtra("itemId", itemId);
                startActivity(intent);
                break;
            case R.id.commentShare:
                // 显示分享界面
                shareLayout.setVisibility(View.VISIBLE);
                shareAdapter.setOnShareItemClickListener(mOnShareItemClickListener);
                break;
            case R.id.shareBlack:
                if (shareLayout.getVisibility() == View.VISIBLE) {
                    shareLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.shareCancel:
                shareLayout.setVisibility(View.GONE);
                break;
            case R.id.picDetailLike:
                // Toggling needs a logged-in user and a loaded detail; it re-reads the local row
                // here instead of using the collect_text field.
                if (isLogined) {
                    if (_detailItem != null) {
                        Collect_text collect_text = DaoUtils.getCollect_text(this, userId, itemId);
                        // An active row (isactive "0") is being un-collected. A row whose state is
                        // still "0" has no server confirmation recorded, so it is only deleted
                        // locally; otherwise it is marked inactive and the server is told to
                        // remove it.
                        if (collect_text != null && collect_text.getIsactive().equals("0")) {
                            picDetailLike.setImageResource(R.drawable.collect);
                            if (collect_text.getState().equals("0")) {
                                DaoUtils.deleteCollect(PicDetailActivity.this, collect_text);
                            } else {
                                collect_text.setIsactive("1");
                                DaoUtils.getCollect_textDao(PicDetailActivity.this).insertOrReplace(collect_text);
                                collectPresenter = new CollectPresenterImpl(PicDetailActivity.this, PicDetailActivity.this);
                                HashMap<String, String> params = new HashMap<>();
                                params.put("userid", userId);
                                params.put("itemid", itemId);
                                collectPresenter.collect(params, false); //false为取消收藏
                            }
                        } else {
                            // No active row: when none exists a new one is built from _detailItem
                            // and inserted, and the server is asked to collect; an inactive row is
                            // switched back to "0" locally with no server call.
                            picDetailLike.setImageResource(R.drawable.collected);
                            if (collect_text == null) {
                                cn.gov.mivatra.daily.bean.CollectItem collect = DaoUtils.transNewsItemToCollectItem(_detailItem, userId);
                                DaoUtils.insert_CollectText(this, collect, "0");
                                collectPresenter = new CollectPresenterImpl(PicDetailActivity.this, PicDetailActivity.this);
                                HashMap<String, String> params = new HashMap<>();
                                params.put("userid", userId);
                                params.put("itemid", itemId);
                                collectPresenter.collect(params, true); //true为收藏
                            } else {
                                if (collect_text.getIsactive().equals("1")) {
                                    collect_text.setIsactive("0");
                                    DaoUtils.getCollect_textDao(PicDetailActivity.this).insertOrReplace(collect_text);
                                }
                            }
                        }
                    // Closes the database for every branch above, after all DAO use in this click.
                    DaoUtils.closeDB();
                    }
                } else {
                    toast(R.string.collect_toast);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to MPermissions, whose proxy for this class calls requestSdcardSuccess
        // or requestSdcardFailed for code 2.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Saves the image of the current page. Nothing happens if the item or its image list has not
     * loaded or the URL is empty; otherwise a progress dialog stays up until either callback
     * dismisses it.
     */
    public void requestSdcardSuccess() {
        if (!CheckUtils.isEmptyList(picNewsItem)) {
            ArrayList<ImageListItem> image_list = picNewsItem.get(0).getImage_list();
            String downUrl = CheckUtils.isEmptyList(image_list) ? null : image_list.get(mCurrentPosition).getUrl();
            if (!CheckUtils.isEmptyList(image_list) && !CheckUtils.isEmptyStr(downUrl)) {
                showDefaultDialog("正在下载中...");
                DownloadPicUtils.downloadPicture(downUrl, new DownloadPicUtils.DownloadCallBack() {
                    @Override
                    public void downloadSuccess(final String result) throws Exception {
                        // Both callbacks move to the UI thread before touching the dialog or
                        // showing a toast, so they work whatever thread the downloader calls them
                        // on.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissDefaultDialog();
                                toast(result);
                            }
                        });
                    }

                    @Override
                    public void downloadFailure(final String error) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissDefaultDialog();
                                toast(error);
                            }
                        });
                    }
                });
            }
        }
    }

    public void requestSdcardFailed() {
        // Reached through the permission proxy when request code 2 is denied; no download is
        // attempted.
        toast("您没有授权SD卡写权限，保存图片失败");
    }

    /**
     * Shares the loaded item's title, share URL, description and cover to the target at poi;
     * before the item loads it only closes the panel and reports failure.
     */
    private ShareAdapter.OnShareItemClickListener mOnShareItemClickListener
            = new ShareAdapter.OnShareItemClickListener() {
        @Override
        public void onItemClick(View view, int poi) {
            if (_detailItem != null) {
                ShareUtils.showShare(PicDetailActivity.this, poi,
                        _detailItem.getTitle(),
                        _detailItem.getShare_url(),
                        _detailItem.getDescription(),
                        _detailItem.getCover());
                shareLayout.setVisibility(View.GONE);
            } else {
                shareLayout.setVisibility(View.GONE);
                toast("分享失败");
            }
        }
    };

    /**
     * First step of commenting: requests the client IP; getIpSuccess then sends the text held in
     * toUploadCommentContent.
     */
    private void upLoadCommentContent() {
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("ip", "myip");
        getIpPresenter.getIp(requestParams);
    }

    @Override
    public void showPicDetailContent(ArrayList<NewsItem> picNewsItem) {
        if (!CheckUtils.isEmptyList(picNewsItem)) {
            this.picNewsItem = picNewsItem;
            _detailItem = picNewsItem.get(0);
            picDetailAdapter.setPicDetailItem(this, picNewsItem);
            picDetailAdapter.notifyDataSetChanged();

            ArrayList<ImageListItem> image_list = picNewsItem.get(0).getImage_list();
            if (!CheckUtils.isEmptyList(image_list)) {
                String title = image_list.get(0).getTitle();
                String countItem = "" + 1 + " / " + image_list.size();
                String content = image_list.get(0).getDescription();
                picCount.setText(countItem);
                picTitle.setText(title);
                picContent.setText(content);
            }
        }
    }

    @Override
    public void showProgress() {
        picProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        picProgressBar.setVisibility(View.GONE);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = (int) motionEvent.getRawY();
                if(firsY == 1){
                    firsY = lastY;
                }
                break;

            case MotionEvent.ACTION_MOVE:

                int dy = (int) motionEvent.getRawY() - lastY;
                // Left, right and bottom stay pinned to the screen edges; only the top edge
                // follows the finger.
                view.layout(0, view.getTop() + dy, screenWidth, screenHeight);
                lastY = (int) motionEvent.getRawY();
                break;

            case MotionEvent.ACTION_UP:
                int topArea = view.getTop();
                if (topArea > distanceHeight) {
                    view.layout(0, distanceHeight, screenWidth, screenHeight);
                } else if (topArea < 0){
                    view.layout(0, 150, screenWidth, screenHeight);
                }
                break;

            default:
                // Other actions, such as cancel, are not consumed and go on to normal handling.
                return false;
        }
        return true;
    }

    @Override
    public void getIpSuccess(String ip) {
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("docId", itemId + "");
        requestParams.put("content", toUploadCommentContent + "");
        requestParams.put("createTime", System.currentTimeMillis() + "");
        requestParams.put("messageType", "17");
        requestParams.put("Comment_sonID", "");
        requestParams.put("clientType", "2");
        requestParams.put("ip", ip);

        //登录的用户
        if (isLogined) {
            // User details are read fresh from preferences here, while isLogined was read in
            // onCreate; the guest branch sends empty strings for the same three keys.
            String UserId = PreferenceUtils.getStringPreference("my_user_id", "", getApplicationContext());
            String Username = PreferenceUtils.getStringPreference("my_user_name", "", getApplicationContext());
            String Userpic = PreferenceUtils.getStringPreference("my_user_photo", "", getApplicationContext());
            requestParams.put("Appuserid", UserId);
            requestParams.put("userName", Username);
            requestParams.put("Userpic", Userpic);
        } else {
            //非登录用户
            requestParams.put("Appuserid", "");
            requestParams.put("userName", "");
            requestParams.put("Userpic", "");
        }
        submitCommentPresenter.submitComment(requestParams);
    }

    @Override
    public void getIpFailed(String error) {
        // The comment text is not sent when the IP lookup fails, and the user has to type it
        // again.
        toast("评论失败");
    }

    @Override
    public void submitCommentSuccess(String msg) {
        toast(msg);
    }

    @Override
    public void submitCommentFailed(String msg) {
        toast(msg);
    }

    public void singleClick() {
        // Toggles the top bar, bottom bar and caption area, each from its own current visibility.
        // The top bar slides up by its full height to hide and slides in from 70% of its height
        // above to show; fill-after keeps it at the end position.
        if (mTopLayout.getVisibility() == View.VISIBLE) {
            TranslateAnimation mHiddenAction = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, -1.0f);
            mHiddenAction.setInterpolator(new LinearInterpolator());
            mHiddenAction.setDuration(250);
            mHiddenAction.setFillAfter(true);
            mTopLayout.startAnimation(mHiddenAction);
            // Visibility is set right after the animation starts, and the check at the top of the
            // next call reads this value.
            mTopLayout.setVisibility(View.INVISIBLE);
        } else {
            TranslateAnimation mShowAction = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF, -0.7f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            mShowAction.setInterpolator(new LinearInterpolator());
            mShowAction.setDuration(250);
            mShowAction.setFillAfter(true);
            mTopLayout.startAnimation(mShowAction);
            mTopLayout.setVisibility(View.VISIBLE);
        }

        // The bottom bar and caption area use the pic_bottom_exit and pic_bottom_enter animation
        // resources instead of a built translation.
        if (mBottomLayout.getVisibility() == View.VISIBLE) {
            mBottomLayout.setAnimation(AnimationUtils
                    .loadAnimation(PicDetailActivity.this, R.anim.pic_bottom_exit));
            mBottomLayout.setVisibility(View.INVISIBLE);
        } else {
            mBottomLayout.setAnimation(AnimationUtils
                    .loadAnimation(PicDetailActivity.this, R.anim.pic_bottom_enter));
            mBottomLayout.setVisibility(View.VISIBLE);
        }
        if (mContentLayout.getVisibility() == View.VISIBLE) {
            mContentLayout.setAnimation(AnimationUtils
                    .loadAnimation(PicDetailActivity.this, R.anim.pic_bottom_exit));
            mContentLayout.setVisibility(View.INVISIBLE);
        } else {
            mContentLayout.setAnimation(AnimationUtils
                    .loadAnimation(PicDetailActivity.this, R.anim.pic_bottom_enter));
            mContentLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void collectSubstractFinish() {
        // After the server confirms removal, deletes the local row held in the collect_text field.
        DaoUtils.deleteCollect(PicDetailActivity.this, collect_text);
    }

    @Override
    public void collectSubstractFailMsg(String msg) {
        toast(msg);
    }

    @Override
    public void collectFinish() {
        // The row inserted on collect is marked if it still exists. Setting state "1" makes a later
        // un-collect go through the server.
        collect_text = DaoUtils.getCollect_text(this, userId, itemId);
        if (collect_text != null) {
            collect_text.setState("1");
            DaoUtils.getCollect_textDao(PicDetailActivity.this).update(collect_text);
        }
        // Closes the database whether or not the row was found.
        DaoUtils.closeDB();
    }

    @Override
    public void collectFailMsg(String msg) {
        toast(msg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open share panel and finishes the activity only when the panel is
        // already hidden; the back key-down is consumed either way.
        int action = event.getAction();
        if(keyCode == KeyEvent.KEYCODE_BACK && action == KeyEvent.ACTION_DOWN){
            if(shareLayout.getVisibility() == View.VISIBLE){
                shareLayout.setVisibility(View.GONE);
            }else {
                finish();
            }
            return true;
        }
        // Other keys go on to the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
