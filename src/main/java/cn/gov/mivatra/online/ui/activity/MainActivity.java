/*
 * Runs the app's main screen: a five-slot bottom tab bar that switches between four fragments, a
 * publish menu laid over the content, and a share panel. onCreate builds the tabs and the share
 * list. It then starts background work: loading collected item ids into a local database, storing
 * the device IP in preferences, checking for an update through a ViewModel, and prompting the user
 * to enable notifications. Picture publishing sends the picker result through a sequential
 * compression chain before opening PublishActivity, while video publishing first asks for camera
 * and then microphone permission. The login state lives in preferences and is re-read in onResume,
 * which also re-syncs the highlighted tab with the fragment on screen.
 */
package cn.gov.mivatra.online.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gov.mivatra.R;
import cn.gov.mivatra.app.MyApplication;
import cn.gov.mivatra.daily.adapter.ShareAdapter;
import cn.gov.mivatra.daily.bean.HomeBottomBean;
import cn.gov.mivatra.daily.business.training.news.DefenseTrainFragment;
import cn.gov.mivatra.daily.business.welcome.bean.UpdateBean;
import cn.gov.mivatra.daily.business.welcome.vm.WelcomeViewModel;
import cn.gov.mivatra.daily.model.impl.GetIpModelImpl;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.daily.ui.fragment.base.BaseFragment;
import cn.gov.mivatra.online.bean.AuthoritativeBean;
import cn.gov.mivatra.online.bean.CollectIdBean;
import cn.gov.mivatra.online.bean.SqlCollectedBean;
import cn.gov.mivatra.online.bean.StateBean;
import cn.gov.mivatra.online.db.MyDBManager;
import cn.gov.mivatra.online.presenter.SqlCollectedPresenter;
import cn.gov.mivatra.online.presenter.impl.SqlCollectedPresenterImpl;
import cn.gov.mivatra.online.ui.fragment.DefenseFindFragment;
import cn.gov.mivatra.online.ui.fragment.DefenseMineFragment;
import cn.gov.mivatra.online.ui.fragment.DefenseShowFragment;
import cn.gov.mivatra.online.ui.view.SqlCollectedView;
import cn.gov.mivatra.utils.ActivityStackManager;
import cn.gov.mivatra.utils.DeviceUtil;
import cn.gov.mivatra.utils.IntentUtils;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.gov.mivatra.utils.ShareUtils;
import cn.gov.mivatra.utils.StringUtils;
import cn.gov.mivatra.widget.PushDialog;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jaeger.library.StatusBarUtil;
import com.mob.MobSDK;
import com.yanzhenjie.album.Album;
import com.zhy.m.permission.MPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class MainActivity extends BaseActivity implements SqlCollectedView {

    /**
     * Paths chosen in the picker; together with imageListCompressed and compressIndex this holds
     * the state of the compression chain started in onActivityResult.
     */
    private ArrayList<String> imageList;
    /**
     * Gets exactly one path per picked image, in picker order, so index i here matches index i in
     * imageList.
     */
    private ArrayList<String> imageListCompressed;
    /**
     * Index of the image being compressed right now; only compressLoop advances it.
     */
    private int compressIndex;

    /**
     * Request code given to the album picker in onClick and matched in onActivityResult.
     */
    private static int GET_PICTURES = 999;

    /**
     * True between onResume and onPause of this activity; because it is static, it can be read
     * without an instance.
     */
    public static boolean isForeground = false;
    /**
     * These are the codes the permission proxy switches on: 5 for camera and 6 for microphone.
     */
    private static final int REQUEST_CODE_CAMERA = 5;
    private static final int REQUEST_CODE_MIC = 6;

    @BindView(R.id.bottomTabLayout)
    CommonTabLayout bottomTabLayout;
    @BindView(R.id.rl_cover)
    RelativeLayout rl_cover;
    @BindView(R.id.iv_show)
    ImageView iv_show;
    @BindView(R.id.shareLayout)
    RelativeLayout shareLayout;

    /**
     * Fragment currently shown in fl_fragments; null until the first addFragment call.
     */
    private Fragment mFragment;
    private List<BaseFragment> listFragment;
    /**
     * Index into listFragment (0 to 3), not a tab position: tabs 3 and 4 map to fragments 2 and 3
     * because tab 2 is the placeholder.
     */
    private int _checkedId;

    private WelcomeViewModel welcomeViewModel;
    private UpdateBean mUpdateBean;
    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always just show the toast.
     */
    private long exitTime = 0;

    /**
     * Cached login flag, re-read from preferences in onCreate and onResume and checked by the
     * publish button.
     */
    private boolean defenseUserIsLogined;

    private String myIdentifier;

    /**
     * 1 shares authoritativeBean and 2 shares _stateBean; showItemShareUI or showShareUI_State
     * sets it before the panel opens.
     */
    private int _shareCat; // 根据操作分别控制

    private StateBean _stateBean;
    private AuthoritativeBean authoritativeBean;

    private PushDialog pushDialog;
    /**
     * Read from preferences once in onCreate; any click in the push dialog sets the preference to
     * true so the dialog stops appearing.
     */
    private boolean isFirstPush = false;

    //分类
    private String[] mTitles = {"训练", "秀场", "", "发现", "我的"};
    /**
     * The three arrays are parallel and indexed by tab position; slot 2 has an empty title and 0
     * icons, so it acts as an empty middle gap.
     */
    private int[] mIconSelectIds = {R.drawable.xunlian, R.drawable.xiuchang, 0,
            R.drawable.faxian, R.drawable.wo};
    private int[] mIconUnSelectIds = {R.drawable.xunlian_hui, R.drawable.xiuchang_hui, 0,
            R.drawable.faxian_hui, R.drawable.wo_hui};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The ternary yields null in both branches, so saved state is never passed up and the tabs
        // and fragments below are always built fresh.
        super.onCreate(savedInstanceState != null ? null : savedInstanceState);
        setContentView(R.layout.activity_main);
        ActivityStackManager.getStackManager().pushActivity(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.status_bar), 0);
        // Binding must happen before initBottomTab, which uses the bound bottomTabLayout.
        ButterKnife.bind(this);

        // Read before initCollect, which sends this identifier and later compares the reply
        // against it.
        myIdentifier = PreferenceUtils.getStringPreference("defenseUserIdentifier", "", this);

        MobSDK.init(this);

        initBottomTab();
        initShareUI();

        initCollect();

        defenseUserIsLogined = PreferenceUtils.getBoolPreference("defenseUserLogined", false, this);

        if (defenseUserIsLogined) {
            // 启动IMSDK
            MyApplication.getInstance().startLoginTCIM();
        }

        getVersionCode();

        getIp();

        isFirstPush = PreferenceUtils.getBoolPreference("is_push_first", getApplicationContext());

        // Every click path marks the dialog as answered; only the confirm button also opens the
        // notification settings.
        pushDialog = new PushDialog(this, new PushDialog.OptionListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tx_cancel:
                        pushDialog.dismiss();
                        PreferenceUtils.saveBoolPreference("is_push_first", true, getApplicationContext());
                        break;
                    case R.id.tx_confirm:
                        pushDialog.dismiss();
                        PreferenceUtils.saveBoolPreference("is_push_first", true, getApplicationContext());
                        goPushPage();
                        break;
                    default:
                        PreferenceUtils.saveBoolPreference("is_push_first", true, getApplicationContext());
                        break;
                }
            }
        });

        // Called after pushDialog is built, since checkPush may show it at once.
        checkPush();
    }

    private void checkPush() {
        //判断设备是否关闭通知
        boolean isOpenNotification = NotificationManagerCompat.from(this).areNotificationsEnabled();
        // The dialog shows only when notifications are off and the user has not answered it
        // before.
        if (!isOpenNotification) {
            if (!isFirstPush) {
                pushDialog.show();
            }
        }
    }

    private void goPushPage() {
        Intent intent = null;
        // Picks the settings screen by API level: 26 and up opens the app's notification settings,
        // 21 to 25 opens the app details page, and older versions open the general settings.
        if (Build.VERSION.SDK_INT >= 26) {
            // android 8.0引导
            intent = new Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, getPackageName());
        } else if (Build.VERSION.SDK_INT >= 21) {
            // android 5.0-7.0
            intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    .setData(Uri.fromParts("package", getPackageName(), null));
        } else {
            // 其他
            intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
        }
        startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    private void getIp() {
        // The single parameter is fixed; on success the returned IP is stored in preferences as
        // defenseUserIP, and a failure leaves any earlier value in place.
        final HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("ip", "myip");
        new GetIpModelImpl().getIp(hashMap, new GetIpModelImpl.getIpListener() {
            @Override
            public void onGetIpSuccess(String ip) {
                PreferenceUtils.saveStringPreference("defenseUserIP", ip, MainActivity.this);
            }

            @Override
            public void onGetIpFailure(String msg) {

            }
        });
    }

    private void initCollect() {
        // The presenter reports back through this activity's SqlCollectedView methods,
        // onSqlCollectedGet and onSqlCollectedNotget.
        SqlCollectedPresenter sqlCollectedPresenter = new SqlCollectedPresenterImpl(this);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("identifier", myIdentifier);
        sqlCollectedPresenter.get(hashMap);
    }

    /**
     * Init UI
     */
    private void initBottomTab() {
        // Builds one tab entry per title, so the three arrays must keep the same length.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new HomeBottomBean(mTitles[i], mIconSelectIds[i], mIconUnSelectIds[i]));
        }
        bottomTabLayout.setTabData(mTabEntities);

        // There are four fragments for five tabs; the placeholder tab has no fragment, which is
        // why tab positions and list indexes differ above 1.
        listFragment = new ArrayList<>();
        listFragment.add(DefenseTrainFragment.newInstance());
        listFragment.add(DefenseShowFragment.newInstance());
        listFragment.add(DefenseFindFragment.newInstance());
        listFragment.add(DefenseMineFragment.newInstance());

        // The training fragment is shown first, matching the initial _checkedId of 0.
        addFragment(listFragment.get(0));

        // Reaches into the tab layout's first child to disable the placeholder view; the catch
        // lets startup continue if that child is not a LinearLayout.
        try {
            LinearLayout tabs = (LinearLayout) bottomTabLayout.getChildAt(0);
            View placeholderTab = tabs.getChildAt(2);
            if (placeholderTab != null) {
                placeholderTab.setClickable(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        bottomTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Position 2 has no case, so selecting it does nothing here.
                switch (position) {
                    case 0:
                        _checkedId = 0;
                        addFragment(listFragment.get(_checkedId));
                        break;
                    case 1:
                        _checkedId = 1;
                        addFragment(listFragment.get(_checkedId));
                        break;
                    // The Find and Mine tabs need a login; without one, the bar is reset to the
                    // tab of the shown fragment and the login screen opens.
                    case 3:
                        if (PreferenceUtils.getBoolPreference("defenseUserLogined", false, MainActivity.this)) {
                            _checkedId = 2;
                            addFragment(listFragment.get(_checkedId));
                        } else {
                            // Converts the fragment index back to a tab position: 0 and 1 stay the
                            // same, while 2 and 3 become 3 and 4. For example, on fragment 2 the
                            // value is not below 2, so tab 3 is restored.
                            bottomTabLayout.setCurrentTab(_checkedId < 2 ? _checkedId : _checkedId + 1);
                            startActivity(new Intent(MainActivity.this, DefenseLoginActivity.class));
                        }
                        break;
                    case 4:
                        if (PreferenceUtils.getBoolPreference("defenseUserLogined", false, MainActivity.this)) {
                            _checkedId = 3;
                            addFragment(listFragment.get(_checkedId));
                        } else {
                            bottomTabLayout.setCurrentTab(_checkedId < 2 ? _checkedId : _checkedId + 1);
                            startActivity(new Intent(MainActivity.this, DefenseLoginActivity.class));
                        }
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {
                // Only the first tab refreshes when tapped again; here the position equals the
                // list index because 0 maps to 0.
                if (position == 0) {
                    BaseFragment f = listFragment.get(position);
                    if (f != null) {
                        f.clickToRefresh();
                    }
                }
            }
        });
    }

    /**
     * Shows one fragment at a time. The first call adds it, later calls hide the current fragment
     * and show or add the new one, and asking for the fragment already shown does nothing.
     * commitAllowingStateLoss lets a switch commit even after state has been saved, but that
     * change is then not saved.
     */
    private void addFragment(Fragment fragment) {
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        if (null == mFragment) {
            mFragment = fragment;
            fm.add(R.id.fl_fragments, fragment).show(fragment).commitAllowingStateLoss();
        } else {
            if (fragment != mFragment) {
                if (fragment.isAdded()) {
                    fm.hide(mFragment).show(fragment).commitAllowingStateLoss();
                } else {
                    fm.hide(mFragment).add(R.id.fl_fragments, fragment).commitAllowingStateLoss();
                }
                mFragment = fragment;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result of 999 with RESULT_OK means the picker returned a selection; any other result
        // is ignored.
        if (requestCode == GET_PICTURES && resultCode == RESULT_OK) {
            imageList = Album.parseResult(data);
            // Resets the chain state so paths from an earlier run do not mix in, then compresses
            // the first image; compressLoop starts the rest.
            compressIndex = 0;
            imageListCompressed = new ArrayList<>();
            showDefaultDialog("压缩图片中……");
            compress(new File(imageList.get(compressIndex)));
        }
    }

    private void compress(final File file) {
        final String absolutePath = file.getAbsolutePath();
        // Paths ending in gif skip compression and pass through unchanged.
        if(absolutePath.endsWith("gif")) {
            compressLoop(absolutePath);
        }else {
            // Compresses through Luban with a threshold of 5*1024 = 5120, below which the library
            // leaves a file as it is; every outcome calls compressLoop once, so the chain always
            // advances.
            Luban.with(this)
                    .load(file)
                    .ignoreBy(5*1024)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            // The path of the result file, not the source file, goes into the
                            // compressed list.
                            String absolutePath = file.getAbsolutePath();
                            compressLoop(absolutePath);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure the original path is recorded, so one bad image does not
                            // stop the chain.
                            compressLoop(absolutePath);
                        }
                    }).launch();
        }
    }

    /**
     * Each image adds exactly one entry; then either the next image starts or, after the last one,
     * the dialog closes and PublishActivity opens with both lists. With three images the index
     * runs 0, 1, 2, and after the third add, 2 equals size minus 1, so the activity starts.
     */
    private void compressLoop(String absolutePath) {
        imageListCompressed.add(absolutePath);
        if(compressIndex < imageList.size() - 1) {
            compressIndex++;
            compress(new File(imageList.get(compressIndex)));
        }else {
            dismissDefaultDialog();
            Intent intent = new Intent(this, PublishActivity.class);
            intent.putExtra("isCheckPics", true);
            intent.putExtra("imageList",imageList );
            intent.putExtra("imageListCompressed",imageListCompressed );
            startActivity(intent);
        }
    }

    @OnClick({R.id.rl_cover, R.id.rd_video, R.id.rd_pic, R.id.rd_article, R.id.iv_show, R.id.shareCancel, R.id.shareBlack})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_show:
                // Uses the cached flag, which onResume refreshes after returning from the login
                // screen.
                if (defenseUserIsLogined) {
                    rl_cover.setAnimation(AnimationUtils.loadAnimation(this, R.anim.pic_bottom_enter));
                    rl_cover.setVisibility(View.VISIBLE);
                } else {
                    Intent intent = new Intent(this, DefenseLoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_cover:
                rl_cover.setAnimation(AnimationUtils.loadAnimation(this, R.anim.pic_bottom_exit));
                rl_cover.setVisibility(View.GONE);
                break;
            case R.id.rd_pic:
                // Allows up to 9 pictures and the camera; the result comes back to
                // onActivityResult under GET_PICTURES.
                Album.album(this)
                        .requestCode(GET_PICTURES)
                        .toolBarColor(getResources().getColor(R.color.lightGreen))
                        .statusBarColor(getResources().getColor(R.color.status_bar))
                        .navigationBarColor(getResources().getColor(R.color.status_bar))
                        .selectCount(9)
                        .columnCount(4)
                        .camera(true)
                        .title("选择图片或拍照")
                        .start();
                rl_cover.setVisibility(View.GONE);
                break;
            case R.id.rd_video:
                // Starts the permission chain: the proxy calls requestCameraSuccess or
                // requestCameraFailed, and both go on to ask for the microphone.
                MPermissions.requestPermissions(this, REQUEST_CODE_CAMERA, Manifest.permission.CAMERA);
                break;
            case R.id.rd_article:
                // Reads the login flag from preferences here instead of using the cached field.
                if (PreferenceUtils.getBoolPreference("defenseUserLogined", this)) {
                    Intent intent = new Intent(this, WriteArticleActivity.class);
                    intent.putExtra("isDraft", false);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, DefenseLoginActivity.class);
                    startActivity(intent);
                }
                rl_cover.setAnimation(AnimationUtils.loadAnimation(this, R.anim.pic_bottom_exit));
                rl_cover.setVisibility(View.GONE);
                break;
            case R.id.shareCancel:
                shareLayout.setVisibility(View.GONE);
                break;
            case R.id.shareBlack:
                // Tapping the dim area closes the share panel only if it is showing.
                if (shareLayout.getVisibility() == View.VISIBLE) {
                    shareLayout.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // MPermissions dispatches the result through MainActivity$$PermissionProxy to the matching
        // success or failure method below, by request code.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void requestCameraSuccess() {
        // Camera granted: continue with the microphone request, code 6.
        MPermissions.requestPermissions(this, REQUEST_CODE_MIC, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * 相机权限申请失败
     */
    public void requestCameraFailed() {
        toast("已取消摄像头权限，无法使用拍摄功能");
        // Even when the camera is refused, the microphone is still requested, so the video screen
        // always opens at the end of the chain.
        MPermissions.requestPermissions(this, REQUEST_CODE_MIC, Manifest.permission.RECORD_AUDIO);
    }

    public void requestMICSuccess() {
        startVideo();
    }

    public void requestMICFailed() {
        toast("已取消MIC权限，无法使用音频录入功能");
        // Refusing the microphone still opens the video screen after the toast.
        startVideo();
    }

    private void startVideo() {
        Intent intent = new Intent(this, VideoActivity.class);
        startActivity(intent);
        // Closes the publish menu behind the new screen.
        rl_cover.setVisibility(View.GONE);
    }

    private void initShareUI() {
        // Horizontal list of share targets; the clicked position is passed to ShareUtils as the
        // target.
        RecyclerView mShareRecyclerView = findViewById(R.id.shareRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mShareRecyclerView.setLayoutManager(linearLayoutManager);
        ShareAdapter mShareAdapter = new ShareAdapter(this);
        mShareRecyclerView.setAdapter(mShareAdapter);
        mShareAdapter.setOnShareItemClickListener(mOnShareItemClickListener);
    }

    private ShareAdapter.OnShareItemClickListener mOnShareItemClickListener = new ShareAdapter.OnShareItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // _shareCat picks which bean to share; if neither show method was called it is 0, a
            // click does nothing, and the panel stays open.
            switch (_shareCat) {
                case 1:
                    if (authoritativeBean != null) {
                        ShareUtils.showShare(MainActivity.this, position, authoritativeBean.getTitle(), authoritativeBean.getShare_url(), authoritativeBean.getMobile_Summary(), authoritativeBean.getCover());
                        shareLayout.setVisibility(View.GONE);
                    } else {
                        shareLayout.setVisibility(View.GONE);
                        toast("分享失败");
                    }
                    break;
                case 2:
                    if (_stateBean != null) {
                        // The cover is the first comma-separated entry of the image field; for
                        // example, "a.jpg,b.jpg" gives "a.jpg", and a value without commas is used
                        // whole.
                        ShareUtils.showShare(MainActivity.this, position, _stateBean.getUser_name() + "发布了一条动态", _stateBean.getShare_url(), _stateBean.getText_content(), _stateBean.getImagex_content().split(",")[0]);
                        shareLayout.setVisibility(View.GONE);
                    } else {
                        shareLayout.setVisibility(View.GONE);
                        toast("分享失败");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Stores the bean and category before showing the panel, because the click listener reads
     * both.
     */
    public void showItemShareUI(AuthoritativeBean bean) {
        _shareCat = 1;
        authoritativeBean = bean;
        shareLayout.setVisibility(View.VISIBLE);
    }

    public void showShareUI_State(StateBean bean) {
        _shareCat = 2;
        _stateBean = bean;
        shareLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSqlCollectedGet(SqlCollectedBean bean) {
        MyDBManager dbManager = new MyDBManager(this);

        final List<String> list = Arrays.asList(bean.getAppitemids());

        // Ids are written only if the reply belongs to the identifier read at startup; each id is
        // passed to MyDBManager.add as its own CollectIdBean.
        if (bean.getIdentifier().equals(myIdentifier)) { // 判断身份标识符
            if (list.size() > 0) {
                for (String id : list) {
                    CollectIdBean collectIdBean = new CollectIdBean();
                    collectIdBean.setItemId(id);
                    dbManager.add(collectIdBean);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
        // Re-reads the login flag so the publish button reflects a login completed on another
        // screen.
        defenseUserIsLogined = PreferenceUtils.getBoolPreference("defenseUserLogined", false, this);
        // Maps the shown fragment back to its tab position, skipping 2, so the bar matches the
        // content after a tab was reset for a login redirect; with no fragment yet it stays 0.
        int tabIndex = 0;
        if (mFragment instanceof DefenseTrainFragment) {
            tabIndex = 0;
        } else if (mFragment instanceof DefenseShowFragment) {
            tabIndex = 1;
        } else if (mFragment instanceof DefenseFindFragment) {
            tabIndex = 3;
        } else if (mFragment instanceof DefenseMineFragment) {
            tabIndex = 4;
        }
        bottomTabLayout.setCurrentTab(tabIndex);
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the publish menu first, then the share panel, and only then counts toward
        // exiting.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (rl_cover.getVisibility() == View.VISIBLE) {
                rl_cover.setAnimation(AnimationUtils.loadAnimation(this, R.anim.pic_bottom_exit));
                rl_cover.setVisibility(View.GONE);
                return true;
            } else if (shareLayout.getVisibility() == View.VISIBLE) {
                shareLayout.setVisibility(View.GONE);
                return true;
            } else if ((System.currentTimeMillis() - exitTime) > 2000) {
                toast(getString(R.string.app_exit_notify_text));
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void getVersionCode() {
        // The observer is tied to this activity's lifecycle; each new value from the update
        // request replaces mUpdateBean and runs the version check.
        welcomeViewModel = ViewModelProviders.of(this).get(WelcomeViewModel.class);
        welcomeViewModel.update();
        welcomeViewModel.mUpdateBean.observe(this, new Observer<UpdateBean>() {
            @Override
            public void onChanged(UpdateBean updateBean) {
                mUpdateBean = updateBean;
                showVersionDialog();
            }
        });
    }

    private void showVersionDialog() {
        // A prompt needs data, a download URL, notify equal to 1 and a compare result of exactly
        // -1; anything else shows nothing.
        if (mUpdateBean.getData() != null) {
            UpdateBean.DataBean d = mUpdateBean.getData();
            int forceUpdate = d.getForceUpdate();
            int notice = d.getNotify();
            String version = d.getVersion();
            if (d.getDownloadUrl() != null && notice == 1) {
                // 如果后台返回apk版本比当前版本高则提示更新
                if (StringUtils.compare(DeviceUtil.getAppVersionName(MainActivity.this), version) == -1) {
                    createUpdateDialog(d.getDownloadUrl(), forceUpdate);
                }
            }
        }
    }

    private void createUpdateDialog(final String down_url, int force_update) {
        String cancel = "";
        // A force_update of 1 leaves the cancel label empty; any other value gives a cancel label.
        if (force_update == 1) {
            cancel = "";
        } else {
            cancel = "取消";
        }
        com.bigkoo.alertview.AlertView dialog = new AlertView("请更新版本", "发现新版本，请到应用市场下载", cancel, new String[]{"确定"}, null, this,
                null,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Cancel does nothing; position 0, the only other button, opens the
                        // download URL in the system browser.
                        if (position == AlertView.CANCELPOSITION) {

                        } else if (position == 0) {
                            IntentUtils.callSystemBrowser(down_url, MainActivity.this);
                        }
                    }
                });
        dialog.show();
    }

    @Override
    public void onSqlCollectedNotget(String msg) {

    }
}
