/*
 * Hosts the app's five bottom tabs, each backed by one fragment kept in a list whose order matches
 * the tab titles and icons, and switches between them by hiding and showing fragments instead of
 * replacing them. Child screens call back into the activity for two shared overlays: showShareUI
 * opens a share panel for a news item, and submitComment opens a text dialog. That text first goes
 * through an IP lookup presenter, and the comment presenter then posts it. An accelerometer
 * listener is registered only between onResume and onPause. Video players are released on every
 * tab select or reselect and on pause.
 */
package cn.gov.mivatra.daily.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.adapter.ShareAdapter;
import cn.gov.mivatra.daily.bean.HomeBottomBean;
import cn.gov.mivatra.daily.bean.NewsItem;
import cn.gov.mivatra.daily.presenter.GetIpPresenter;
import cn.gov.mivatra.daily.presenter.SubmitCommentPresenter;
import cn.gov.mivatra.daily.presenter.impl.GetIpPresenterImpl;
import cn.gov.mivatra.daily.presenter.impl.SubmitCommentPresenterImpl;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.daily.ui.fragment.MainTabFragment;
import cn.gov.mivatra.daily.ui.fragment.MineFragment;
import cn.gov.mivatra.daily.ui.fragment.PaperFragment;
import cn.gov.mivatra.daily.ui.fragment.VideoFragment;
import cn.gov.mivatra.daily.ui.fragment.base.BaseFragment;
import cn.gov.mivatra.daily.ui.userInterface.GetIpView;
import cn.gov.mivatra.daily.ui.userInterface.SubmitCommentView;
import cn.gov.mivatra.http.TagsSynchronize;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.gov.mivatra.utils.ShareUtils;
import cn.gov.mivatra.widget.EditMessageDialog;
import cn.gov.mivatra.widget.jcplayer.JCVideoPlayer;
import cn.gov.mivatra.widget.jcplayer.JCVideoPlayerStandard;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeActivity extends BaseActivity implements GetIpView,SubmitCommentView {

    /**
     * Assigned when ButterKnife.bind runs in onCreate, so it must not be used before that call.
     */
    @BindView(R.id.bottom_navigation_bar)
    CommonTabLayout bottomNavigationBar;

    /**
     * Overlay holding the share choices; onClick and onKeyDown read its visibility to decide
     * whether a tap or a back press closes it.
     */
    @BindView(R.id.shareLayout)
    RelativeLayout shareLayout;

    /**
     * Titles, selected icons and unselected icons are parallel arrays read at the same index i.
     * All three must keep the same length and order as listFragment, because a tab position is
     * used directly as an index into that list.
     */
    private String[] mTitles = {"首页", "军报", "军报每天读", "八一电视", "我的"};
    private int[] mIconSelectIds = {
            R.drawable.bottom_home_select, R.drawable.bottom_paper_select,
            R.drawable.bottom_dubao_select, R.drawable.bottom_video_select, R.drawable.bottom_mine_select};
    private int[] mIconUnSelectIds = {
            R.drawable.bottom_home_normal, R.drawable.bottom_paper_normal,
            R.drawable.bottom_dubao_normal, R.drawable.bottom_video_normal, R.drawable.bottom_mine_normal};

    /**
     * Filled once by initBottomTab; a second call would append another five entries.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Fragments in tab order; indexes 2 and 3 are two VideoFragment instances that differ only in
     * their columnId argument.
     */
    private List<BaseFragment> listFragment;
    /**
     * Fragment currently shown in layFrame; addFragment compares against it by reference to choose
     * between add, show or doing nothing.
     */
    private Fragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved state is always dropped; the tab fragments are rebuilt in initBottomTab()
        super.onCreate(savedInstanceState != null ? null : savedInstanceState);
        setContentView(R.layout.activity_home);
        // Binding has to follow setContentView because the binder looks views up in the window's
        // decor view; initBottomTab and initShareUI then rely on the bound fields.
        ButterKnife.bind(this);
        initBottomTab();
        initShareUI();
        // The sensor manager and listener are created here so that onResume, which runs after
        // onCreate, can register them.
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensorEventListener = new JCVideoPlayerStandard.JCAutoFullscreenListener();
        getNewTags();
    }

    /**
     * Builds the tab entries, creates all five fragments up front, shows the first one and
     * installs the tab listener. Every other fragment is attached to the container only the first
     * time its tab is selected.
     */
    private void initBottomTab() {
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new HomeBottomBean(mTitles[i], mIconSelectIds[i], mIconUnSelectIds[i]));
        }

        bottomNavigationBar.setTabData(mTabEntities);

        listFragment = new ArrayList<>();
        listFragment.add(new MainTabFragment());
        listFragment.add(new PaperFragment());

        // Both video tabs use the same fragment class; the columnId string in the argument bundle
        // is what sets them apart.
        Bundle bundle3 = new Bundle();
        bundle3.putString("columnId", "5");
        VideoFragment videoFragment1 = new VideoFragment();
        videoFragment1.setArguments(bundle3);
        videoFragment1.setPrepared(true);
        listFragment.add(videoFragment1);

        Bundle bundle4 = new Bundle();
        bundle4.putString("columnId", "4");
        VideoFragment videoFragment2 = new VideoFragment();
        videoFragment2.setArguments(bundle4);
        videoFragment2.setPrepared(true);
        listFragment.add(videoFragment2);

        listFragment.add(new MineFragment());

        addFragment(listFragment.get(0));
        bottomNavigationBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Releases every player before switching, because the old fragment is only hidden,
                // not removed, so its views stay alive.
                JCVideoPlayer.releaseAllVideos();
                addFragment(listFragment.get(position));
            }

            @Override
            public void onTabReselect(int position) {
                // Tapping the tab that is already selected releases players and asks that fragment
                // to refresh instead of switching.
                JCVideoPlayer.releaseAllVideos();
                BaseFragment baseFragment = listFragment.get(position);
                if (baseFragment != null) {
                    baseFragment.clickToRefresh();
                }
            }
        });
    }

    /**
     * Keeps each fragment attached after its first display and only toggles visibility. Example:
     * from tab 0, selecting tab 1 hides MainTabFragment and adds PaperFragment. Returning to tab 0
     * then hides PaperFragment and shows MainTabFragment, since it is already added. Passing the
     * current fragment does nothing.
     */
    private void addFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (mFragment == null) {
            mFragment = fragment;
            // commitAllowingStateLoss lets the transaction commit even after the activity state
            // has been saved, where commit would throw; the change may then be lost on restore.
            ft.add(R.id.layFrame, fragment).show(fragment).commitAllowingStateLoss();
        } else if (fragment != mFragment) {
            if (fragment.isAdded()) {
                ft.hide(mFragment).show(fragment).commitAllowingStateLoss();
            } else {
                ft.hide(mFragment).add(R.id.layFrame, fragment).commitAllowingStateLoss();
            }
            mFragment = fragment;
        }
    }


    /**
     * Shares the item last passed to showShareUI. The clicked position goes to ShareUtils
     * unchanged, so the adapter's item order decides which share target is used.
     */
    private ShareAdapter.OnShareItemClickListener mOnShareItemClickListener = new ShareAdapter.OnShareItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // _detailItem stays null until showShareUI has been called, so a click before that
            // only shows a failure toast.
            if (_detailItem != null) {
                ShareUtils.showShare(HomeActivity.this, position, _detailItem.getTitle(), _detailItem.getShare_url(), _detailItem.getDescription(), _detailItem.getCover());
                shareLayout.setVisibility(View.GONE);
            }else{
                toast("分享失败");
            }
        }
    };

    /**
     * Lays out the share choices in a horizontal row and routes their clicks to
     * mOnShareItemClickListener.
     */
    private void initShareUI(){
        RecyclerView shareRecyclerView = (RecyclerView) findViewById(R.id.shareRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        shareRecyclerView.setLayoutManager(linearLayoutManager);
        ShareAdapter shareAdapter = new ShareAdapter(this);
        shareRecyclerView.setAdapter(shareAdapter);
        shareAdapter.setOnShareItemClickListener(mOnShareItemClickListener);
    }

    /**
     * These two fields carry the pending comment across the asynchronous IP lookup and are read in
     * getIpSuccess. A second submitComment before that callback arrives overwrites the document id
     * that gets posted.
     */
    private String commentItemId;
    private String toUploadCommentContent;
    /**
     * Called by child screens: remembers docId and opens the edit dialog. Both dialog buttons only
     * dismiss it; the entered text reaches this class through the EditTextListener callback.
     */
    public void submitComment(String docId) {
        this.commentItemId = docId;
        new EditMessageDialog.Builder(HomeActivity.this).setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                }).setEditTextListener(new EditMessageDialog.Builder.EditTextListener() {
            @Override
            public void getMessage(String text) {
                toUploadCommentContent = text;
                // Empty input stops here with a toast, so no IP lookup or post is started.
                if(!CheckUtils.isEmptyStr(toUploadCommentContent)) {
                    upLoadCommentContent();
                }else{
                    toast("评论不能为空，请重新填写");
                }
            }
        }).create().show();
    }

    /**
     * First step of posting: asks the IP presenter for the client address. The comment itself is
     * built and sent in getIpSuccess, or dropped in getIpFailed.
     */
    private void upLoadCommentContent(){
        GetIpPresenter getIpPresenter = new GetIpPresenterImpl(this);
        HashMap<String, String> ipHashMap = new HashMap<>();
        ipHashMap.put("ip", "myip");
        getIpPresenter.getIp(ipHashMap);
    }

    /**
     * Item whose share panel was last opened; nothing here clears it, so it stays set after the
     * panel closes.
     */
    private NewsItem _detailItem;

    /**
     * Called by child screens to open the share panel for newsItem.
     */
    public void showShareUI(NewsItem newsItem){
        _detailItem = newsItem;
        shareLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Created in onCreate, registered for accelerometer updates in onResume and unregistered in
     * onPause.
     */
    private JCVideoPlayerStandard.JCAutoFullscreenListener sensorEventListener;
    private SensorManager sensorManager;

    /**
     * Runs the tag synchronisation off the main thread and passes the activity as context. The
     * thread is not kept or cancelled, so it can still be running after the activity finishes.
     */
    private void getNewTags() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> tags = new HashMap<>();
                tags.put("type", "2");
                TagsSynchronize.getNewTags(HomeActivity.this, tags);
            }
        }).start();
    }

    @Override
    @OnClick({R.id.shareCancel,R.id.shareBlack})
    public void onClick(View v){
        int id = v.getId();
        switch (id){
            case R.id.shareCancel:
                shareLayout.setVisibility(View.GONE);
                break;
            case R.id.shareBlack:
                if (shareLayout.getVisibility() == View.VISIBLE) {
                    shareLayout.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled in order: the video player first gets the chance to consume it, then an
        // open share panel is closed, and only then is the activity finished. Each branch returns
        // true, so the default back handling never runs for a back key-down.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (JCVideoPlayer.backPress()) {
                return true;
            }
            if (shareLayout.getVisibility() == View.VISIBLE) {
                shareLayout.setVisibility(View.GONE);
                return true;
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with unregisterListener in onPause, so accelerometer updates arrive only while
        // the activity is in the foreground.
        Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(sensorEventListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
        // Finds the index of the shown fragment and reselects that tab, so the bar matches the
        // visible fragment on return; position stays 0 if no fragment matches.
        int position = 0;
        for (int i = 0; i < listFragment.size(); i++) {
            if (mFragment == listFragment.get(i)) {
                position = i;
            }
        }
        bottomNavigationBar.setCurrentTab(position);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
        sensorManager.unregisterListener(sensorEventListener);
    }

    @Override
    public void getIpSuccess(String ip) {
        SubmitCommentPresenter presenter = new SubmitCommentPresenterImpl(this);
        HashMap<String, String> docCommentIn = new HashMap<>();
        docCommentIn.put("docId", commentItemId);
        docCommentIn.put("content", ""+ toUploadCommentContent);
        docCommentIn.put("createTime", ""+System.currentTimeMillis());
        docCommentIn.put("messageType", "17");
        docCommentIn.put("Comment_sonID", "");
        docCommentIn.put("clientType", "2");
        docCommentIn.put("ip", ip);
        if(PreferenceUtils.getBoolPreference("isLogin", false, this)) {
            String userId = PreferenceUtils.getStringPreference("my_user_id", "", getApplicationContext());
            String userName = PreferenceUtils.getStringPreference("my_user_name", "", getApplicationContext());
            String userPhoto = PreferenceUtils.getStringPreference("my_user_photo", "", getApplicationContext());
            docCommentIn.put("Appuserid", userId);
            docCommentIn.put("userName", userName);
            docCommentIn.put("Userpic", userPhoto);
        }else{
            docCommentIn.put("Appuserid", "");
            docCommentIn.put("userName", "");
            docCommentIn.put("Userpic", "");
        }
        presenter.submitComment(docCommentIn);
    }

    @Override
    public void getIpFailed(String errMsg) {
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
}
