/*
 * Shows the detail page of one posted state (author header, text, image grid or video cover) and
 * lets the viewer like it, follow the author, comment, collect, share or delete it. onCreate binds
 * views, reads the intent extras, marks the collect icon from the local database and wires the
 * share panel, the send button and the scroll listener. onResume re-reads the logged-in identifier
 * and calls initData, which fills the header and media and sends the presenter requests (follow
 * check, supporter list, like check, first comment page). The presenters answer through the view
 * callbacks implemented here, which update the shared fields isSupport, supportCount, _followed,
 * isCollected, _commentBean and commentPagenum. getIntentData must run before anything that reads
 * _id, _table_id or _user_identifier.
 */
package cn.gov.mivatra.online.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.adapter.ShareAdapter;
import cn.gov.mivatra.daily.manager.AppConfigManager;
import cn.gov.mivatra.daily.manager.UserManager;
import cn.gov.mivatra.daily.ui.activity.PicNoContentActivity;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.online.adapter.DefenseCommentAdapter;
import cn.gov.mivatra.online.adapter.StatePicturesAdapter;
import cn.gov.mivatra.online.bean.CollectIdBean;
import cn.gov.mivatra.online.bean.DefenseCommentBean;
import cn.gov.mivatra.online.bean.Supporter;
import cn.gov.mivatra.online.db.MyDBManager;
import cn.gov.mivatra.online.presenter.CarePresenter;
import cn.gov.mivatra.online.presenter.CommentPresenter;
import cn.gov.mivatra.online.presenter.DefenseCommentPresenter;
import cn.gov.mivatra.online.presenter.DoOrCancelCollectPresenter;
import cn.gov.mivatra.online.presenter.StateDelPresenter;
import cn.gov.mivatra.online.presenter.StateSupportListPresenter;
import cn.gov.mivatra.online.presenter.StateSupportPresenter;
import cn.gov.mivatra.online.presenter.impl.CarePresenterImpl;
import cn.gov.mivatra.online.presenter.impl.CommentPresenterImpl;
import cn.gov.mivatra.online.presenter.impl.DefenseCommentPresenterImpl;
import cn.gov.mivatra.online.presenter.impl.DoOrCancelCollectPresenterImpl;
import cn.gov.mivatra.online.presenter.impl.StateDelPresenterImpl;
import cn.gov.mivatra.online.presenter.impl.StateSupportListPresenterImpl;
import cn.gov.mivatra.online.presenter.impl.StateSupportPresenterImpl;
import cn.gov.mivatra.online.ui.view.CareOptView;
import cn.gov.mivatra.online.ui.view.CommentView;
import cn.gov.mivatra.online.ui.view.DefenseCommentView;
import cn.gov.mivatra.online.ui.view.DoOrCancelCollectView;
import cn.gov.mivatra.online.ui.view.StateDelView;
import cn.gov.mivatra.online.ui.view.StateSupporView;
import cn.gov.mivatra.online.ui.view.StateSupportListView;
import cn.gov.mivatra.utils.ActivityStackManager;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.gov.mivatra.utils.ShareUtils;
import cn.gov.mivatra.utils.StringUtils;
import cn.gov.mivatra.widget.ListViewForScrollView;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jaeger.library.StatusBarUtil;
import com.tencent.TIMManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements seven presenter view interfaces, so every presenter built with `this` reports its
 * results back to the callback methods further down in this activity.
 */
public class StateDetailActivity extends BaseActivity implements StateSupportListView,
        StateSupporView, CareOptView, DefenseCommentView, StateDelView, DoOrCancelCollectView,CommentView {
    /**
     * Intent extra keys that callers fill in. getIntentData reads each of them once in onCreate.
     */
    public static String ID = "id";
    public static String TABLE_ID = "table_id";
    public static String USER_IDENTIFIER = "user_identifier";
    public static String USER_PHOTO = "user_photo";
    public static String USER_NAME = "user_name";
    public static String WHEN = "when";
    public static String CONTENT = "content";
    public static String IMAGES = "images";
    public static String VIDEOURL = "videoUrl";
    public static String SHARE_URL = "shareUrl";
    public static String STATE_TYPE = "state_type";
    public static String TARGET_ID = "target_id";

    /**
     * Used only when state_type is not 0. target_id then replaces _id for like and supporter
     * requests, and its part before the first underscore becomes the table id, e.g. "12_345" gives
     * table "12" and data id "345".
     */
    private String target_id;
    private int state_type;

    @BindView(R.id.rv_gallery)
    RecyclerView rvGallery;
    @BindView(R.id.tv_support)
    TextView tvSupport;
    @BindView(R.id.sv_user_icon)
    SimpleDraweeView svUserIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_time)
    TextView tvUserTime;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.sv_video)
    SimpleDraweeView svVideo;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;


    /**
     * Six avatar slots, in order. Slots 0 to 4 receive supporter photos. Slot 5 (the "more" view)
     * is only made visible and never gets an image; see StateSupportGet.
     */
    @BindViews({R.id.iv_support_1, R.id.iv_support_2, R.id.iv_support_3, R.id.iv_support_4, R.id.iv_support_5,R.id.iv_support_more})
    List<SimpleDraweeView> iv_supports;
    @BindView(R.id.rl_person)
    RelativeLayout rlPerson;
    @BindView(R.id.iv_care)
    ImageView ivCare;
    @BindView(R.id.ll_support)
    LinearLayout ll_support;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.rl_delete_cover)
    RelativeLayout rl_delete_cover;
    @BindView(R.id.topReLayout)
    Toolbar topReLayout;
    @BindView(R.id.iv_support)
    ImageView ivSupport;
    @BindView(R.id.rl_no_comment)
    LinearLayout rl_no_comment;
    @BindView(R.id.lv_state_comment)
    ListViewForScrollView lv_state_comment;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.detailScrollViewLayout)
    ScrollView detailScrollViewLayout;
    @BindView(R.id.iv_state_share)
    ImageView ivStateShare;
    @BindView(R.id.shareLayout)
    RelativeLayout shareLayout;
    @BindView(R.id.iv_state_collect)
    ImageView ivStateCollect;
    @BindView(R.id.imgReport)
    ImageView imgReport;
    /**
     * Holds the last trimmed text sent from tv_commit. etInput is cleared before the request, so
     * comntSuc rebuilds the local comment from this field.
     */
    private String input = "";
    private String _id;
    private String _table_id;
    private String _user_identifier;
    private String _user_photo;
    private String _user_name;
    private String _when;
    private String _content;
    private ArrayList<String> _images;
    private String _videoUrl;
    private String _shareUrl;

    /**
     * Follow state of the author as last reported by the care callbacks. The iv_care click sends
     * its negation, so a successful call always flips it.
     */
    private boolean _followed;
    private StateSupportPresenter stateSupportPresenter;
    private CarePresenter carePresenter;
    private DefenseCommentPresenter defenseCommentPresenter;
    /**
     * The loaded comments. It stays null until the first non-empty refresh or the first successful
     * comment. Load-more appends to its list in place.
     */
    private DefenseCommentBean _commentBean;
    private DefenseCommentAdapter defenseCommentAdapter;

    /**
     * Cached comment ids handed to the adapter. After getCommentIds it is never null.
     */
    private ArrayList<String> mCommentIds = null;
    /**
     * Number of the next comment page to request. The value 1 means there is no further page, and
     * loadMoreComment then refuses. A full first page sets it to 2.
     */
    private int commentPagenum = 1;

    /**
     * Like count from the last supporter list. Like and unlike success move it by one locally,
     * without fetching the list again.
     */
    private int supportCount;
    /**
     * Set by the like-check callbacks and by like or unlike success. It decides whether an
     * ll_support tap sends an unlike or a like.
     */
    private boolean isSupport;
    /**
     * The viewer's identifier from preferences. It is an empty string when none is stored, and
     * onResume reloads it before initData.
     */
    private String myIdentifier;

    /**
     * Local store of collected item ids. queryListID is a snapshot taken once in onCreate, and
     * collectIdBean is reused for every add and delete.
     */
    private MyDBManager myDBManager;
    private List<CollectIdBean> queryListID;
    private CollectIdBean collectIdBean;
    private boolean isCollected = false;

    private ArrayList<Supporter> _supporters;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_state_detail);
        // Keeps the keyboard closed when the page opens, even though etInput is on screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this,getResources().getColor(R.color.status_bar),0);
        setToolBar();

        // Queried only here. Later collect changes update isCollected and the database directly,
        // never this list.
        myDBManager = new MyDBManager(this);
        queryListID = myDBManager.query();
        collectIdBean = new CollectIdBean();

        StatusBarUtil.setColor(this, getResources().getColor(R.color.status_bar),0);

        // Must come before stateIsCollected and initData, because both read _id and the other
        // extras.
        getIntentData();
        myIdentifier = PreferenceUtils.getStringPreference("defenseUserIdentifier","", this);

        stateIsCollected();
        initShareUI();
        setSendButtonBg();
        // Enables loading more comments when a drag ends at the bottom of the page; see
        // TouchListenerImpl.
        detailScrollViewLayout.setOnTouchListener(new TouchListenerImpl());
    }

    /**
     * Back arrow finishes the activity. The delete menu item only shows the confirmation cover,
     * and the real delete happens on btn_delete. onResume decides whether the delete item is
     * visible.
     */
    private void setToolBar() {
        topReLayout.setNavigationIcon(R.drawable.back_b);
        topReLayout.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topReLayout.inflateMenu(R.menu.state_detail_menu);
        topReLayout.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()){
                    case R.id.menu_delete:
                        rl_delete_cover.setVisibility(View.VISIBLE);
                        return true;
                    case R.id.menu_report:
                        Intent intent = new Intent(StateDetailActivity.this, ReportActivity.class);
                        startActivity(intent);
                        return true;
                    default:
                        return false;
                }
            }
        });
        // The report menu entry is hidden here, and nothing in this class shows it again.
        topReLayout.getMenu().findItem(R.id.menu_report).setVisible(false);
    }

    /**
     * Scans the local ids in order. Each non-matching entry sets the uncollected state and icon,
     * and the first match sets the collected state and stops. Example: ids ["7","9"] with _id "9"
     * set uncollected and then collected. With an empty list the loop never runs, so isCollected
     * stays false and the icon keeps its layout default.
     */
    private void stateIsCollected() {
        for (int i = 0; i < queryListID.size(); i++) {
            if (queryListID.get(i).getItemId().equals(_id)){
                isCollected = true;
                ivStateCollect.setImageResource(R.drawable.shoucang_hong);
                break;
            }else {
                isCollected =false;
                ivStateCollect.setImageResource(R.drawable.shoucang);
            }
        }
    }

    /**
     * tv_commit starts unclickable. ButterKnife's click binding is already attached at this point,
     * so the button stays inert until the watcher sees text. Each edit then switches between gray
     * and unclickable, or red and clickable.
     */
    private void setSendButtonBg() {
        tvCommit.setClickable(false);
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reads the field's full text rather than the changed slice, so the state always
                // reflects the whole input.
                if (CheckUtils.isEmptyStr(etInput.getText().toString())) {
                    tvCommit.setClickable(false);
                    tvCommit.setTextColor(Color.parseColor("#666666"));
                    tvCommit.setBackgroundResource(R.drawable.shape_round_detail_send_gray);
                } else {
                    tvCommit.setClickable(true);
                    tvCommit.setTextColor(Color.parseColor("#FFFFFF"));
                    tvCommit.setBackgroundResource(R.drawable.shape_round_detail_send_red);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Any missing extra comes back null, except state_type, which defaults to 0 and means the
     * state itself (_id and _table_id) is the target. Later code calls methods on _id and
     * _user_identifier, so callers must supply ID and USER_IDENTIFIER.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        _id = intent.getStringExtra(ID);
        _table_id = intent.getStringExtra(TABLE_ID);
        _user_identifier = intent.getStringExtra(USER_IDENTIFIER);
        _user_photo = intent.getStringExtra(USER_PHOTO);
        _user_name = intent.getStringExtra(USER_NAME);
        _when = intent.getStringExtra(WHEN);
        _content = intent.getStringExtra(CONTENT);
        _images = intent.getStringArrayListExtra(IMAGES);
        _videoUrl = intent.getStringExtra(VIDEOURL);
        _shareUrl = intent.getStringExtra(SHARE_URL);

        target_id = intent.getStringExtra(TARGET_ID);
        state_type = intent.getIntExtra(STATE_TYPE, 0);
    }

    /**
     * Every action that needs an account calls this whenever the "defenseUserLogined" preference
     * is false.
     */
    private void toLoginAty(){
        startActivity(new Intent(this, DefenseLoginActivity.class));
    }

    /**
     * Runs on every onResume. Each return to the screen therefore refills the header and media,
     * hides the avatars again and repeats all network requests with new presenter instances.
     */
    private void initData() {
        // Both branches fill the same header. Only when someone else wrote the state does the
        // header open that user's profile and trigger a follow check.
        if (_user_identifier.equals(myIdentifier)) {
            rlPerson.setVisibility(View.VISIBLE);
            AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                    .setAutoPlayAnimations(true)
                    .setUri(Uri.parse(_user_photo))
                    .build();
            svUserIcon.setController(draweeController);
            tvUserName.setText(_user_name);
            tvUserTime.setText(_when);
        } else {
            rlPerson.setVisibility(View.VISIBLE);
            AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                    .setAutoPlayAnimations(true)
                    .setUri(Uri.parse(_user_photo))
                    .build();
            svUserIcon.setController(draweeController);
            tvUserName.setText(_user_name);
            tvUserTime.setText(_when);
            rlPerson.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening a profile needs a login; otherwise the login screen opens instead.
                    if (PreferenceUtils.getBoolPreference("defenseUserLogined", false, StateDetailActivity.this)) {
                        Intent intent = new Intent(StateDetailActivity.this, UserActivity.class);
                        intent.putExtra(UserActivity.IDENTIFIER, _user_identifier);
                        startActivity(intent);
                    } else {
                        toLoginAty();
                    }
                }
            });

            // The follow check uses the keys identifier and queryIdentifier. The answer arrives in
            // onCareCheckSuccess or onCareCheckFailed.
            carePresenter = new CarePresenterImpl(this);
            HashMap<String, String> params3 = new HashMap<>();
            params3.put("identifier", myIdentifier);
            params3.put("queryIdentifier", _user_identifier);
            carePresenter.check(params3);
        }

        // parseUTF8 turns the content extra into display text. If the result is empty, the
        // description view is removed from the layout.
        String firstUnicode = StringUtils.parseUTF8(_content);
        if (CheckUtils.isEmptyStr(firstUnicode)){
            tvDescription.setVisibility(View.GONE);
        }else {
            tvDescription.setVisibility(View.VISIBLE);
            tvDescription.setText(firstUnicode);
        }

        // A video takes precedence. With no video URL the image grid is shown, or hidden when
        // there are no images. With a video the grid is hidden and the first image becomes the
        // cover.
        if(CheckUtils.isEmptyStr(_videoUrl)){
            rlVideo.setVisibility(View.GONE);
            if (CheckUtils.isEmptyList(_images)) {
                rvGallery.setVisibility(View.GONE);
            }else {
                rvGallery.setVisibility(View.VISIBLE);

                rvGallery.setHasFixedSize(true);
                StatePicturesAdapter statePicturesAdapter = new StatePicturesAdapter(this, _images);
                int i = _images.size();
                // Column count by image count: 1 image gives 1 column; 2 or 4 give 2 columns (2x1
                // or 2x2); any other count gives 3. For example, 5 images give 3 columns, laid out
                // as rows of 3 and 2.
                switch (i) {
                    case 1:
                        rvGallery.setLayoutManager(new GridLayoutManager(StateDetailActivity.this, 1));
                        break;
                    case 2:
                    case 4:
                        rvGallery.setLayoutManager(new GridLayoutManager(StateDetailActivity.this, 2));
                        break;
                    default:
                        rvGallery.setLayoutManager(new GridLayoutManager(StateDetailActivity.this, 3));
                        break;
                }
                rvGallery.setAdapter(statePicturesAdapter);

                statePicturesAdapter.setRecyclerViewItemClickListener(new StatePicturesAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Passes the whole list plus the tapped image's URL to the viewer.
                        Intent intent = new Intent(StateDetailActivity.this, PicNoContentActivity.class);
                        intent.putStringArrayListExtra("picList", _images);
                        intent.putExtra("currentImg", _images.get(position));
                        startActivity(intent);
                    }
                });
            }
        }else {
            rlVideo.setVisibility(View.VISIBLE);
            rvGallery.setVisibility(View.GONE);

            // Without images the cover stays empty, but the click listener below is still set and
            // still opens the video.
            if (!CheckUtils.isEmptyList(_images)){
                String s = _images.get(0);
                AbstractDraweeController drawcontroller = Fresco.newDraweeControllerBuilder()
                        .setAutoPlayAnimations(true)
                        .setUri(Uri.parse(s))
                        .build();
                svVideo.setController(drawcontroller);
            }

            svVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(StateDetailActivity.this, VideoPreviewActivity.class);
                    intent.putExtra(VideoPreviewActivity.VIDEOPATH, _videoUrl);
                    startActivity(intent);
                }
            });
        }

        // Hides all six avatar slots before the request. StateSupportGet then reveals as many as
        // it receives, so a rerun on resume starts from a clean row.
        for (int ik = 0; ik < iv_supports.size(); ik++) {
            iv_supports.get(ik).setVisibility(View.GONE);
        }
        getSupportList();

        defenseCommentPresenter = new DefenseCommentPresenterImpl(this);
        refreshComments();
        stateSupportPresenter = new StateSupportPresenterImpl(this);

        // Like-check parameters. table_id and data_id come from the same target choice as
        // getSupportList. Example: state_type 1 with target_id "12_345" sends table_id "12" and
        // data_id "345". With state_type 0 and _id "345" it sends _table_id and "345".
        HashMap<String, String> params = new HashMap<>();
        params.put("identifier", myIdentifier);
        String compareId;
        String tableId;
        if (state_type == 0) {
            compareId = _id;
            tableId = _table_id;
        } else {
            compareId = target_id;
            // split always yields at least one element, so a target_id without an underscore, such
            // as "345", becomes its own table id "345".
            String[] split = target_id.split("_");
            tableId = split[0];
        }
        params.put("table_id", tableId);
        // Only the second segment is kept, so "12_345_6" sends "345".
        if (compareId.contains("_")) {
            String[] split = compareId.split("_");
            params.put("data_id", split[1]);
        } else {
            params.put("data_id", compareId);
        }
        // The answer comes back through hasSupport or nothasSupport, which set isSupport for the
        // ll_support click.
        stateSupportPresenter.checkSup(params);

        //获取评论ids
        getCommentIds();
    }


    /**
     * 从缓存中要评论的ids
     */
    private void getCommentIds() {
        // A null or empty cache is replaced by a new empty list, so the adapter always receives a
        // non-null list.
        mCommentIds = UserManager.getCommentIdList();

        if (mCommentIds == null || mCommentIds.size() == 0) {
            mCommentIds = new ArrayList<>();
        }
    }

    /**
     * Builds the share panel as a horizontal list. Tapping an entry shares at that position and
     * closes the panel. This view is looked up directly rather than through ButterKnife.
     */
    private void initShareUI() {
        RecyclerView shareRecyclerView = (RecyclerView) findViewById(R.id.shareRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        shareRecyclerView.setLayoutManager(linearLayoutManager);
        ShareAdapter shareAdapter = new ShareAdapter(this);
        shareRecyclerView.setAdapter(shareAdapter);
        shareAdapter.setOnShareItemClickListener(mOnShareItemClickListener);
    }

    /**
     * The adapter position goes straight to shareArticle as the platform index, the same index
     * space the direct share buttons use with 0, 1 and 4.
     */
    private ShareAdapter.OnShareItemClickListener mOnShareItemClickListener = new ShareAdapter.OnShareItemClickListener() {
        @Override
        public void onItemClick(View view, int pos) {
            shareArticle(pos);
            shareLayout.setVisibility(View.GONE);
        }
    };

    /**
     * Requests the supporter list with id and table_id. The result arrives in StateSupportGet.
     * Both ownership branches send the same id: the part after the underscore when there is one,
     * otherwise the whole id.
     */
    private void getSupportList() {
        StateSupportListPresenter stateSupportListPresenter = new StateSupportListPresenterImpl(this);
        HashMap<String, String> params = new HashMap<>();
        String compareId;
        String tableId;
        if (state_type == 0) {
            compareId = _id;
            tableId = _table_id;
        } else {
            compareId = target_id;
            String[] split = target_id.split("_");
            tableId = split[0];
        }

        if (_user_identifier.equals(myIdentifier)) {
            if (compareId.contains("_")) {
                String[] split = compareId.split("_");
                params.put("id", split[1]);
            } else {
                params.put("id", compareId);
            }
        } else {
            if (compareId.contains("_")) {
                String[] split = compareId.split("_");
                params.put("id", split[1]);
            } else {
                params.put("id", compareId);
            }
        }
        params.put("table_id", tableId);
        stateSupportListPresenter.getPhotos(params);
    }

    private void refreshComments() {
        // 刷新评论时，默认页码为1
        commentPagenum = 1;
        HashMap<String, String> params = new HashMap<>();
        // Both branches send the same dynamic_id. tabid is always _table_id, even when state_type
        // points at target_id.
        if (_user_identifier.equals(myIdentifier)) {
            if (_id.contains("_")) {
                String[] split = _id.split("_");
                params.put("dynamic_id", split[1]);
            } else {
                params.put("dynamic_id", _id);
            }
        } else {
            if (_id.contains("_")) {
                String[] split = _id.split("_");
                params.put("dynamic_id", split[1]);
            } else {
                params.put("dynamic_id", _id);
            }
        }
        params.put("tabid", _table_id);
        // The true flag selects the refresh path, whose result comes back in
        // refreshDefenseCommentList.
        defenseCommentPresenter.loadDefenseComment(params, true);
    }

    /**
     * Only runs when the previous page was full (commentPagenum of 2 or more). It sends that page
     * number with the false flag, so the result lands in loadMoreDefenseCommentList. Otherwise it
     * only shows a toast.
     */
    private void loadMoreComment() {
        if (commentPagenum >= 2) {
            HashMap<String, String> params = new HashMap<>();
            if (_id.contains("_")) {
                String[] split = _id.split("_");
                params.put("dynamic_id", split[1]);
            } else {
                params.put("dynamic_id", _id);
            }
            params.put("tabid", _table_id);
            params.put("pagenum", commentPagenum + "");
            defenseCommentPresenter.loadDefenseComment(params, false);
        } else {
            toast("没有更多~");
        }
    }

    /**
     * A single ButterKnife handler serves every listed view and dispatches on the view id.
     */
    @OnClick({R.id.ll_support, R.id.iv_care, R.id.iv_share_wechat,
            R.id.iv_share_moments, R.id.iv_share_sina, R.id.iv_state_collect,R.id.btn_cancel,
            R.id.tv_commit, R.id.iv_support, R.id.rl_support, R.id.btn_delete,R.id.iv_state_share,
            R.id.shareBlack, R.id.shareCancel,R.id.imgReport})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_care:
                // The follow request uses the keys myId and myCareId. Passing !_followed means it
                // adds a follow when not following and cancels one otherwise. Success arrives in
                // optCareAddSuccess or optCareCancelSuccess.
                if (PreferenceUtils.getBoolPreference("defenseUserLogined", false, this)) {
                    carePresenter = new CarePresenterImpl(this);
                    HashMap<String, String> params2 = new HashMap<>();
                    params2.put("myId", myIdentifier);
                    params2.put("myCareId", _user_identifier);
                    carePresenter.operate(params2, !_followed);
                } else {
                    toLoginAty();
                }
                break;
            case R.id.iv_share_wechat:
                // Fixed platform indexes for ShareUtils.showShare: 0, 1 and 4.
                shareArticle(0);
                break;
            case R.id.iv_share_moments:
                shareArticle(1);
                break;
            case R.id.iv_share_sina:
                shareArticle(4);
                break;
            case R.id.ll_support:
                // Likes or unlikes depending on isSupport. Both requests send only the data id
                // (the part after an underscore) and the viewer's identifier, and they differ in
                // the type value.
                if (isSupport) {
                    if (PreferenceUtils.getBoolPreference("defenseUserLogined", false, StateDetailActivity.this)) {
                        stateSupportPresenter = new StateSupportPresenterImpl(this);
                        HashMap<String, String> params = new HashMap<>();
                        String compareId;
                        if (state_type == 0) {
                            compareId = _id;
                        } else {
                            compareId = target_id;
                        }

                        if (compareId.contains("_")) {
                            String[] split = compareId.split("_");
                            params.put("id", split[1]);
                        } else {
                            params.put("id", compareId);
                        }
                        params.put("identifier", myIdentifier);
                        params.put("type", "47");
                        stateSupportPresenter.unsup(params);
                    } else {
                        toLoginAty();
                    }
                } else {
                    if (PreferenceUtils.getBoolPreference("defenseUserLogined", false, StateDetailActivity.this)) {
                        stateSupportPresenter = new StateSupportPresenterImpl(this);
                        HashMap<String, String> params = new HashMap<>();
                        String compareId;
                        if (state_type == 0) {
                            compareId = _id;
                        } else {
                            compareId = target_id;
                        }

                        if (compareId.contains("_")) {
                            String[] split = compareId.split("_");
                            params.put("id", split[1]);
                        } else {
                            params.put("id", compareId);
                        }
                        params.put("identifier", myIdentifier);
                        params.put("type", "34");
                        stateSupportPresenter.sup(params);
                    } else {
                        toLoginAty();
                    }
                }
                break;
            case R.id.iv_support:
                break;
            case R.id.rl_support:
                Intent intent = new Intent(StateDetailActivity.this, SupportActivity.class);
                // SupportActivity only opens once a non-empty supporter list has arrived.
                // Otherwise the intent is built and dropped, and the tap does nothing.
                if ((_supporters != null) && (!_supporters.isEmpty())) {
                    intent.putParcelableArrayListExtra(SupportActivity.SUPPORTERS, _supporters);
                    startActivity(intent);
                }
                break;
            case R.id.tv_commit:
                if (PreferenceUtils.getBoolPreference("defenseUserLogined", false, StateDetailActivity.this)) {
                    // The app config can forbid replies. This check returns before the input is
                    // read, so the typed text stays in the box.
                    if(!AppConfigManager.getInstance().getConfig().isEnableReply){
                        toast("禁止评论");
                        return;
                    }
                    input = etInput.getText().toString().trim();
                    if (TextUtils.isEmpty(input)) {
                        toast("说点什么吧");
                    } else {
                        // The box is cleared before the request is sent. `input` keeps the text
                        // for comntSuc, and on failure the text is not put back.
                        etInput.setText("");

                        String uniCode = StringUtils.getUTF8(input);

                        CommentPresenter commentPresenter = new CommentPresenterImpl(this);
                        HashMap<String, String> param = new HashMap<>();
                        // The comment id must take the "table_data" form. _id "12_345" is sent as
                        // is, while "345" with table "12" becomes "12_345". An _id with two
                        // underscores, such as "a_b_c", gets the prefix as well: "12_a_b_c".
                        if (_id.contains("_") && _id.split("_").length == 2) {
                            param.put("id", _id);
                        } else {
                            param.put("id", _table_id + "_" + _id);
                        }
                        param.put("identifier", myIdentifier);
                        param.put("content", uniCode);
                        param.put("username", PreferenceUtils.getStringPreference("defenseUserName", "", StateDetailActivity.this));
                        param.put("userpic", PreferenceUtils.getStringPreference("defenseUserIcon", "", StateDetailActivity.this));
                        // The value 7 here is the same one passed to the comment adapter and sent
                        // as appmessageType when collecting.
                        commentPresenter.sendComment(param, 7);
                    }
                } else {
                    toLoginAty();
                }
                break;
            case R.id.btn_delete:
                // Reached only through the confirmation cover, and onResume shows its menu entry
                // only for the viewer's own state. It sends the data id part and the viewer's
                // identifier, and delSuc closes the page.
                StateDelPresenter stateDelPresenter = new StateDelPresenterImpl(this);
                HashMap<String, String> params1 = new HashMap<>();
                if (_id.contains("_")){
                    String[] split = _id.split("_");
                    params1.put("id", split[1]);
                }else{
                    params1.put("id", _id);
                }
                params1.put("identifier",myIdentifier);
                stateDelPresenter.del(params1);
                break;

            case R.id.iv_state_share:
                shareLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.shareBlack:
                // Tapping the dimmed background behind the share panel closes the panel.
                if (shareLayout.getVisibility() == View.VISIBLE) {
                    shareLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_cancel:
                rl_delete_cover.setVisibility(View.GONE);
                break;
            case R.id.shareCancel:
                shareLayout.setVisibility(View.GONE);
                break;
            case R.id.iv_state_collect:
                // Collecting needs a login. doOrCancelCollectMethod decides the direction from
                // isCollected.
                if (PreferenceUtils.getBoolPreference("defenseUserLogined", false, StateDetailActivity.this)) {
                    doOrCancelCollectMethod();
                } else {
                    toLoginAty();
                }
                break;
            case R.id.imgReport:
                // Opens a fixed web page in WebActivity.
                Intent intent2 = new Intent(this, WebActivity.class);
                intent2.putExtra("url", "http://www.81.cn/jwdy/wfhblxxjb/index.html");
                startActivity(intent2);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes the delete confirmation, then the share panel, and only then finishes.
        // Other keys are left to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if(rl_delete_cover.getVisibility() == View.VISIBLE){
                rl_delete_cover.setVisibility(View.GONE);
                return true;
            }
            if (shareLayout.getVisibility() == View.VISIBLE) {
                shareLayout.setVisibility(View.GONE);
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shares the decoded content, the share URL, the author name and the first image. The image
     * argument is null when there are no images.
     */
    private void shareArticle(int platformIndex) {
        String firstUnicode = StringUtils.parseUTF8(_content);
        ShareUtils.showShare(this, platformIndex, firstUnicode, _shareUrl, _user_name,
                CheckUtils.isEmptyList(_images) ? null : _images.get(0));
    }

    /**
     * 事件收藏操作
     */
    private void doOrCancelCollectMethod() {
        // Any _id that already contains an underscore is sent unchanged. Otherwise the table
        // prefix is added, e.g. "345" with table "12" becomes "12_345".
        DoOrCancelCollectPresenter doOrCancelCollectPresenter = new DoOrCancelCollectPresenterImpl(this);
        HashMap<String, String> params = new HashMap<>();
        if (_id.contains("_")) {
            params.put("id", _id);
        } else {
            params.put("id", _table_id + "_" + _id);
        }
        params.put("identifier", myIdentifier);
        params.put("appmessageType", "7");
        // When not yet collected, true requests a collect; when collected, false requests a
        // cancel. The success callbacks flip isCollected and update the local database.
        if (!isCollected) {
            doOrCancelCollectPresenter.doOrCancelCollect(params, true);
        } else {
            doOrCancelCollectPresenter.doOrCancelCollect(params, false);
        }
    }

    /**
     * Stores the count and list for later taps. The label changes only when the count is positive,
     * so 0 leaves the layout's default text. At most six slots are revealed, and slot 5 is shown
     * without a photo. Example: 8 supporters give photos in slots 0 to 4 plus a visible slot 5; 3
     * supporters give photos in slots 0 to 2.
     */
    @Override
    public void StateSupportGet(int count, ArrayList<Supporter> supporters) {
        supportCount = count;
        _supporters = supporters;
        if (count > 0) {
            tvSupport.setText("赞  " + count);
        }

        if (CheckUtils.isEmptyList(supporters)){
            return;
        }

        int size = supporters.size();
        if (size == 0){
            return;
        }
        if (size > 6){
            size = 6;
        }

        for (int ij =0;ij < size;ij++){
            iv_supports.get(ij).setVisibility(View.VISIBLE);
            if (ij == 5) continue;

            AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                    .setAutoPlayAnimations(true)
                    .setUri(Uri.parse(supporters.get(ij).getUser_photo()))
                    .build();
            iv_supports.get(ij).setController(draweeController);
        }
    }

    @Override
    public void StateSupportNotGet(String msg) {
        toast(msg);
    }

    @Override
    public void onCareCheckSuccess(boolean isFollowed) {
        // Records the server's answer so the next iv_care tap sends the opposite operation.
        _followed = isFollowed;
        if (isFollowed) {
            ivCare.setBackgroundResource(R.drawable.yiguanzhu);
        } else {
            ivCare.setBackgroundResource(R.drawable.jiaguanzhu);
        }
    }

    @Override
    public void onCareCheckFailed(String errorMsg) {
        toast(errorMsg);
    }

    @Override
    public void optCareAddSuccess() {
        // Flips the local follow state so that the next tap cancels the follow.
        _followed = true;
        ivCare.setBackgroundResource(R.drawable.yiguanzhu);
    }

    @Override
    public void optCareCancelSuccess() {
        // Flips the local follow state so that the next tap follows again.
        _followed = false;
        ivCare.setBackgroundResource(R.drawable.jiaguanzhu);
    }

    @Override
    public void optCareFailed(String errorMsg) {
        toast(errorMsg);
    }

    //获得评论列表成功
    @Override
    public void refreshDefenseCommentList(DefenseCommentBean defenseCommentBean) {
        // Each refresh replaces the adapter with a new one. The count label uses the server's
        // count. An empty result shows the no-comment view and keeps any earlier _commentBean.
        List<DefenseCommentBean.CommentsBean> comments = defenseCommentBean.getComments();
        if (!CheckUtils.isEmptyList(comments)) {
            lv_state_comment.setVisibility(View.VISIBLE);
            rl_no_comment.setVisibility(View.GONE);

            _commentBean = defenseCommentBean;
            tvCommentCount.setText("评论（" + _commentBean.getCount() + "）");
            String comntId;
            // The adapter gets the same "table_data" id that tv_commit sends, built the same way.
            if (_id.contains("_")) {
                comntId = _id;
            } else {
                comntId = _table_id + "_" + _id;
            }
            defenseCommentAdapter = new DefenseCommentAdapter(this, _commentBean, comntId, 7);
            defenseCommentAdapter.setDefenseCommentBeen(_commentBean, mCommentIds);
            lv_state_comment.setAdapter(defenseCommentAdapter);
            defenseCommentAdapter.notifyDataSetChanged();
        } else {
            lv_state_comment.setVisibility(View.GONE);
            rl_no_comment.setVisibility(View.VISIBLE);
        }

        // A page of exactly 20 comments means more may exist, so the next load asks for page 2.
        // Fewer comments leave the 1 that refreshComments set, so load-more refuses.
        if (comments != null && comments.size() == 20) {
            commentPagenum = 2;
        }
    }

    //加载更多评论列表成功
    @Override
    public void loadMoreDefenseCommentList(DefenseCommentBean defenseCommentBean) {
        List<DefenseCommentBean.CommentsBean> comments = defenseCommentBean.getComments();
        if (CheckUtils.isEmptyList(comments)) {
            toast("没有更多~");
        } else {
            // Appends in place to the list built by the refresh. A page number of 2 or more is
            // only set after a non-empty refresh has created _commentBean and the adapter.
            _commentBean.getComments().addAll(comments);
            defenseCommentAdapter.setDefenseCommentBeen(_commentBean, mCommentIds);
            defenseCommentAdapter.notifyDataSetChanged();
        }

        // Example: a refresh returns 20, so the next page is 2. Page 2 also returns 20, so the
        // next page is 3. Page 3 returns 7, so the counter resets to 1 and further scrolls only
        // show a toast.
        if (comments != null && comments.size() == 20) {
            commentPagenum = commentPagenum + 1;
        } else {
            commentPagenum = 1;
        }
    }

    //获得评论列表失败
    @Override
    public void onGetDefenseCommentListFailure(String errorMsg) {
        toast(errorMsg);
    }

    @Override
    public void delSuc() {
        // A deleted state has nothing left to show, so the page closes.
        toast("已删除");
        finish();
    }

    @Override
    public void delFail(String msg) {
        toast(msg);
    }

    @Override
    public void hasSupport() {
        // Result of checkSup: the state is already liked, so the next ll_support tap sends an
        // unlike.
        ivSupport.setImageResource(R.drawable.zan_hong);
        isSupport = true;
    }

    @Override
    public void nothasSupport() {
        // Result of checkSup: the state is not liked yet, so the next ll_support tap sends a like.
        ivSupport.setImageResource(R.drawable.zan);
        isSupport = false;
    }

    @Override
    public void supportSuc() {
        // Updates the count locally. For example, a supportCount of 3 shows 4 on the label and
        // then becomes 4.
        toast("点赞成功");
        ivSupport.setImageResource(R.drawable.zan_hong);
        tvSupport.setText("赞  " + (supportCount +1));
        supportCount++;
        isSupport = true;
    }

    /**
     * Left empty; this screen receives its supporter data through StateSupportGet.
     */
    @Override
    public void loadLikePersonList(int count, ArrayList<Supporter> supporters) {

    }

    @Override
    public void loadLikePersonListFailure(String msg) {

    }

    @Override
    public void supportFail(String msg) {
        toast(msg);
    }

    @Override
    public void unsupportSuc() {
        // Mirrors supportSuc: the label shows supportCount minus one, then the field is
        // decremented to match.
        toast("取消点赞成功");
        ivSupport.setImageResource(R.drawable.zan);
        tvSupport.setText("赞  " + (supportCount -1));
        supportCount--;
        isSupport = false;
    }

    @Override
    public void unsupportFail(String msg) {
        toast(msg);
    }

    @Override
    public void doCollectSuccessView() {
        // Records the raw _id locally, the same form stateIsCollected compares against when the
        // page opens again.
        isCollected = true;
        toast("收藏成功");
        ivStateCollect.setImageResource(R.drawable.shoucang_hong);

        collectIdBean.setItemId(_id);
        myDBManager.add(collectIdBean);
    }

    @Override
    public void cancelCollectSuccessView() {
        // Removes the raw _id from the local store so a later visit shows the page as not
        // collected.
        isCollected =false;
        toast("取消收藏成功");
        ivStateCollect.setImageResource(R.drawable.shoucang);

        collectIdBean.setItemId(_id);
        myDBManager.deleteOldCollectId(collectIdBean);
    }

    @Override
    public void doOrCancelCollectFailedView(String msg) {
        toast(msg);
    }

    /**
     * 评论成功后把新评论插到列表最前面
     */
    @Override
    public void comntSuc() {
        toast("评论成功");

        hideKeyboard();

        etInput.setText("");

        // Builds the new comment locally from `input` and the stored profile preferences, with the
        // current time, instead of reloading the comments from the server.
        DefenseCommentBean.CommentsBean commentsBean = new DefenseCommentBean.CommentsBean();
        commentsBean.setId("1");
        commentsBean.setIdentifier(PreferenceUtils.getStringPreference("defenseUserIdentifier", "", StateDetailActivity.this));
        commentsBean.setUser_Name(PreferenceUtils.getStringPreference("defenseUserName", "", StateDetailActivity.this));
        commentsBean.setUserpic(PreferenceUtils.getStringPreference("defenseUserIcon", "", this));
        commentsBean.setCreate_Time(System.currentTimeMillis());
        commentsBean.setContent(StringUtils.getUTF8(input));
        commentsBean.setChildren(new ArrayList<>());
        commentsBean.setReply_identifier(_user_identifier);

        // If nothing has loaded yet, a one-item bean and a new adapter are created; this adapter
        // is not given mCommentIds. Otherwise the comment goes to index 0 of the existing list.
        if (_commentBean == null) {
            _commentBean = new DefenseCommentBean();
            List<DefenseCommentBean.CommentsBean> commontsBeenList = new ArrayList<>();
            commontsBeenList.add(commentsBean);
            _commentBean.setComments(commontsBeenList);

            String comntId;
            if (_id.contains("_")) {
                comntId = _id;
            } else {
                comntId = _table_id + "_" + _id;
            }
            defenseCommentAdapter = new DefenseCommentAdapter(this, _commentBean, comntId, 7);
            lv_state_comment.setAdapter(defenseCommentAdapter);
        } else {
            _commentBean.getComments().add(0, commentsBean);
            defenseCommentAdapter.setDefenseCommentBeen(_commentBean, mCommentIds);
        }
        rl_no_comment.setVisibility(View.GONE);
        lv_state_comment.setVisibility(View.VISIBLE);
        defenseCommentAdapter.notifyDataSetChanged();
    }

    @Override
    public void comntFail(String msg) {
        // A message equal to "1" is handled as a frozen account: a full logout, then the page
        // closes. Any other failure shows a generic toast and hides the keyboard.
        if (msg.equals("1")){
            toast("您的账号被冻结！");
            quitLoginMethod();
            finish();
        }else{
            toast("评论失败！");
            hideKeyboard();
        }
    }

    /**
     * Clears every preference, then saves first_use as false again. It also wipes the local
     * database, which includes the collected ids, and removes QQ, WeChat and Sina Weibo
     * authorizations only where they are valid. It then logs out of TIMManager, opens the login
     * screen and finally pops every activity on the stack.
     */
    public void quitLoginMethod(){
        PreferenceUtils.deleteAll(this);
        PreferenceUtils.saveBoolPreference("first_use", false, this);
        MyDBManager myDBManager = new MyDBManager(this);
        myDBManager.deleteAll();
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        if (qq.isAuthValid()) {
            qq.removeAccount(true);
        }
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        if (wechat.isAuthValid()) {
            wechat.removeAccount(true);
        }
        Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
        if (sina.isAuthValid()) {
            sina.removeAccount(true);
        }
        TIMManager.getInstance().logout();
        startActivity(new Intent(this, DefenseLoginActivity.class));
        ActivityStackManager.getStackManager().popAllActivitys();
    }

    /**
     * HIDE_NOT_ALWAYS asks the input method to close a keyboard that was not shown explicitly by
     * the user.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read here so that a login finished in DefenseLoginActivity takes effect as soon as
        // the user comes back.
        myIdentifier = PreferenceUtils.getStringPreference("defenseUserIdentifier", "", this);
        initData();

        // The delete menu entry is offered only when the viewer wrote this state.
        if (_user_identifier.equals(myIdentifier)){
            topReLayout.getMenu().findItem(R.id.menu_delete).setVisible(true);
        }else {
            topReLayout.getMenu().findItem(R.id.menu_delete).setVisible(false);
        }
    }

    /**
     * Counts MOVE events during a touch. On UP after at least one move, it loads more comments
     * when the view is scrolled to the bottom, meaning the child's height is at most scrollY plus
     * the view height. Example: a child 2000 high, a view 800 high and scrollY 1200 give 2000 ≤
     * 2000, so more comments load. A plain tap with no move never triggers loading.
     */
    private class TouchListenerImpl implements View.OnTouchListener {
        int count = 0;
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    count++;
                    break;
            }

            if (event.getAction() == MotionEvent.ACTION_UP && count > 0) {
                count = 0;
                ScrollView scrollView = (ScrollView) v;
                int scrollViewMeasuredHeight = scrollView.getChildAt(0).getMeasuredHeight();
                int scrollViewHeight = scrollView.getScrollY() + scrollView.getHeight();
                if (scrollViewMeasuredHeight <= scrollViewHeight) {
                    loadMoreComment();
                }
            }
            // Returning false leaves the event to the ScrollView, so normal scrolling still works.
            return false;
        }
    }

}
