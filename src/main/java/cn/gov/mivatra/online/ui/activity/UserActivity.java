/*
 * Shows a user's profile page for the identifier passed in the launching intent. It fills the
 * header from a user-info request and builds four tab pages from fragments created for that
 * identifier. When that identifier equals the logged-in identifier stored in preferences, the
 * edit, settings and cover-change controls appear; otherwise a follow-status check runs and the
 * follow and chat buttons swap with its answer. The ViewPager and SlidingTabLayout are kept in
 * step by a listener on each. Changing the cover is a chain of activity results: camera or album,
 * then a system crop into a temp file, then decode, re-save as JPEG and upload.
 */
package cn.gov.mivatra.online.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.online.bean.DefenseUserBean;
import cn.gov.mivatra.online.bean.ReleaseIndicatorBean;
import cn.gov.mivatra.online.bean.UserBean;
import cn.gov.mivatra.online.presenter.CarePresenter;
import cn.gov.mivatra.online.presenter.UserinfoPresenter;
import cn.gov.mivatra.online.presenter.impl.CarePresenterImpl;
import cn.gov.mivatra.online.presenter.impl.UserCoverChangePresenterImpl;
import cn.gov.mivatra.online.presenter.impl.UserinfoPresenterImpl;
import cn.gov.mivatra.online.ui.fragment.MyArticleFragment;
import cn.gov.mivatra.online.ui.fragment.MyFansFragment;
import cn.gov.mivatra.online.ui.fragment.OtherUserStateFragment;
import cn.gov.mivatra.online.ui.fragment.care.MyCareFragment;
import cn.gov.mivatra.online.ui.view.CareOptView;
import cn.gov.mivatra.online.ui.view.UserCoverChangeView;
import cn.gov.mivatra.online.ui.view.UserInfoView;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.FileCache;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.gov.mivatra.utils.UserInfoUtils;
import cn.gov.mivatra.widget.CircleImageView;

import com.bumptech.glide.Glide;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jaeger.library.StatusBarUtil;
import com.tencent.TIMConversationType;
import com.tencent.qcloud.timchat.ui.ChatActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class UserActivity extends BaseActivity implements UserInfoView, CareOptView {


    /**
     * Views injected by ButterKnife.bind in onCreate; they stay null until that call, so initData
     * must run after it.
     */
    @BindView(R.id.ct_class_category)
    SlidingTabLayout ctClassCategory;
    @BindView(R.id.tv_editBgImg)
    TextView tv_editBgImg;
    @BindView(R.id.userBgImg)
    ImageView userBgImg;
    @BindView(R.id.sv_photo)
    CircleImageView svPhoto;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_grade)
    ImageView iv_grade;
    @BindView(R.id.genderImg)
    ImageView genderImg;
    @BindView(R.id.tv_time_count)
    TextView tv_time_count;
    @BindView(R.id.tv_care)
    TextView tv_care;
    @BindView(R.id.tv_fans)
    TextView tv_fans;
    @BindView(R.id.tv_article)
    TextView tv_article;
    @BindView(R.id.tv_state)
    TextView tv_state;

    @BindView(R.id.iv_settings)
    ImageView iv_settings;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.tv_chat_care)
    TextView tv_chat_care;
    @BindView(R.id.iv_chat_nocare)
    ImageView iv_chat_nocare;
    @BindView(R.id.rl_trends)
    RelativeLayout rl_trends;
    @BindView(R.id.rl_fans)
    RelativeLayout rl_fans;
    @BindView(R.id.rl_article)
    RelativeLayout rl_article;
    @BindView(R.id.rl_care)
    RelativeLayout rl_care;
    @BindView(R.id.iv_state_care)
    ImageView iv_state_care;
    @BindView(R.id.tv_care_nocare)
    TextView tv_care_nocare;
    @BindView(R.id.userViewPager)
    ViewPager userViewPager;
    /**
     * Pages in fixed order: state, fans, articles, care. The position extra and the rl_* click
     * cases index into this order.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Parallel arrays indexed 0..3 by the loop in initData; each must keep four entries or that
     * loop throws ArrayIndexOutOfBoundsException.
     */
    private String[] mTitles = {"动态", "粉丝", "国防号", "关注"};
    private ArrayList<CustomTabEntity> releaseIndicatorBean = new ArrayList<>();
    private int[] mIconUnSelectIds = {
            R.drawable.bottom_dubao_normal, R.drawable.bottom_home_normal,
            R.drawable.bottom_dubao_normal, R.drawable.bottom_dubao_normal};
    private int[] mIconSelectIds = {
            R.drawable.bottom_dubao_select, R.drawable.bottom_home_select,
            R.drawable.bottom_dubao_select, R.drawable.bottom_dubao_select};

    /**
     * Intent extra key under which callers pass the profile owner's identifier; read in
     * getIntentData.
     */
    public static String IDENTIFIER = "identifier";
    /**
     * Identifier of the profile being shown; getIntentData turns a missing or empty value into "",
     * so it is never null afterwards.
     */
    private String _identifier;

    /**
     * Logged-in user's identifier, read in initData with a "" default, so it is never null when
     * compared with _identifier.
     */
    private String myIdentifier;


    /**
     * 关注表示器
     */
    private CarePresenter carePresenter;


    /**
     * 是否关注
     */
    private boolean _followed;


    /**
     * 默认选项
     */
    private int position;
    /**
     * Request codes: CAMERA_PERMISSION tags the permission prompt, and the other three tag the
     * startActivityForResult calls so onActivityResult can route album, camera and crop results.
     */
    private final int CAMERA_PERMISSION = 200;
    private final static int REQUEST_TO_PHOTO_ALBUM = 201;
    private final static int REQUEST_TO_CAMERA = 202;
    /**
     * Crop output location, set by cutImage and read back under REQUEST_TO_PHOTOCUTED, so a crop
     * result is only usable after cutImage ran in this activity instance.
     */
    private Uri uriTempFile;
    private final static int REQUEST_TO_PHOTOCUTED = 203;
    /**
     * Name of the camera output file in the external storage root; callCamera and the
     * REQUEST_TO_CAMERA branch each build the same path from it and must agree.
     */
    private final static String fileName = "coverPic.jpg";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user);

        // Binding must come before getIntentData and initData, because initData reads the bound
        // views.
        ButterKnife.bind(this);
        getIntentData(getIntent());
        initData();
    }

    @Override
    protected void setStatusBar() {
        // Overrides the BaseActivity hook to make the status bar transparent over the cover image,
        // passing tv_editBgImg as the view to push below the status bar.
        StatusBarUtil.setTransparentForImageView(this, (TextView) findViewById(R.id.tv_editBgImg));
    }

    private void getIntentData(Intent intent) {
        // Defaults to 0, the first tab; there is no range check, so callers must pass 0 to 3.
        position = intent.getIntExtra("position", 0);
        _identifier = intent.getStringExtra(IDENTIFIER);
        // Normalizes a null or empty extra to "" so the equals call and the request maps below
        // never hold null.
        if (CheckUtils.isEmptyStr(_identifier)) _identifier = "";
    }

    private void initData() {
        myIdentifier=PreferenceUtils.getStringPreference("defenseUserIdentifier", "", this);
        UserinfoPresenter userinfoPresenter = new UserinfoPresenterImpl(this);
        HashMap<String, String> mapGetMap = new HashMap<>();
        mapGetMap.put("id", _identifier);
        // The answer arrives through onUserInfoGet or onUserInfoNotget; onResume sends the same
        // request again.
        userinfoPresenter.get(mapGetMap);
        // Own-profile mode. Example: with no stored identifier and no identifier extra, both sides
        // are "" and this branch is taken.
        if (myIdentifier.equals(_identifier)) {
            tv_editBgImg.setVisibility(View.VISIBLE);
            tv_edit.setVisibility(View.VISIBLE);
            iv_settings.setVisibility(View.VISIBLE);
            mFragments.add(OtherUserStateFragment.newInstance(myIdentifier));
            mFragments.add(MyFansFragment.newInstance(myIdentifier));
            mFragments.add(MyArticleFragment.newInstance(myIdentifier));
            mFragments.add(MyCareFragment.newInstance(myIdentifier));
        } else {
            tv_editBgImg.setVisibility(View.GONE);
            tv_edit.setVisibility(View.GONE);
            iv_settings.setVisibility(View.GONE);
            mFragments.add(OtherUserStateFragment.newInstance(_identifier));
            mFragments.add(MyFansFragment.newInstance(_identifier));
            mFragments.add(MyArticleFragment.newInstance(_identifier));
            mFragments.add(MyCareFragment.newInstance(_identifier));


            // The follow check runs only in the other-user branch, so carePresenter is created
            // here; onCareCheckSuccess then sets _followed and the button visibility.
            carePresenter = new CarePresenterImpl(this);
            HashMap<String, String> mapGetCheck = new HashMap<>();
            mapGetCheck.put("identifier", PreferenceUtils.getStringPreference("defenseUserIdentifier", "", this));
            mapGetCheck.put("queryIdentifier", _identifier);
            carePresenter.check(mapGetCheck);
        }

        // Loop bound 4 matches the length of the three parallel arrays.
        for (int i = 0; i < 4; i++) {
            releaseIndicatorBean.add(new ReleaseIndicatorBean(mTitles[i], mIconSelectIds[i], mIconUnSelectIds[i]));
        }

        // The adapter reads mFragments directly, so the list has to be filled before setAdapter.
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        userViewPager.setAdapter(adapter);
        // The page is selected before the listener is added, so this call does not reach
        // onPageSelected; the tab is set separately after setViewPager.
        userViewPager.setCurrentItem(position);
        userViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step when the user swipes pages.
                ctClassCategory.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Tabs are built from mTitles, whose count must equal the adapter's page count.
        ctClassCategory.setViewPager(userViewPager, mTitles);
        ctClassCategory.setCurrentTab(position);
        ctClassCategory.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tapping a tab moves the pager, which then calls onPageSelected and sets the same
                // tab index again.
                userViewPager.setCurrentItem(position);
            }


            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * 页卡
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * Serves pages straight from the activity's mFragments list, so getItem and getCount
         * follow that list's order and size.
         */
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }


        @Override
        public int getCount() {
            return mFragments.size();
        }
    }


    /**
     * One handler for all listed ids; an id listed without a matching case falls through the
     * switch and does nothing.
     */
    @OnClick({R.id.iv_back, R.id.tv_chat_care, R.id.iv_chat_nocare, R.id.rl_trends, R.id.rl_fans, R.id.rl_article, R.id.rl_care, R.id.tv_edit, R.id.iv_settings, R.id.tv_care_nocare, R.id.iv_state_care, R.id.tv_editBgImg})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_editBgImg:
                // The order of the two strings fixes the dialog positions: 0 opens the camera and
                // 1 opens the album.
                showSelectPicDialog(new String[]{getString(R.string.userinfo_take_photo), getString(R.string.userinfo_choose_in_album)});
                break;

            case R.id.iv_back://返回
                finish();
                break;
            case R.id.tv_chat_care:
            case R.id.iv_chat_nocare://私聊
                // Both chat controls open a one-to-one chat with the profile owner; the
                // follow-state callbacks show only one of them at a time.
                ChatActivity.navToChat(UserActivity.this,_identifier, TIMConversationType.C2C);
                break;
            case R.id.iv_settings://设置
                Intent intent = new Intent(this, SettingsActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_state_care:
            case R.id.tv_care_nocare://增加关注/取消关注
                // Sends !_followed, so each tap asks for the opposite of the current follow state;
                // the success callbacks flip _followed and the buttons, and a failure leaves them
                // unchanged.
                carePresenter = new CarePresenterImpl(this);
                HashMap<String, String> map = new HashMap<>();
                map.put("myId",myIdentifier);
                map.put("myCareId", _identifier);
                carePresenter.operate(map, !_followed);
                break;
            case R.id.rl_article:
                // The stat rows jump to tab indexes that match mFragments: 0 state, 1 fans, 2
                // articles, 3 care.
                ctClassCategory.setCurrentTab(2);
                userViewPager.setCurrentItem(2);
                break;
            case R.id.rl_care:
                ctClassCategory.setCurrentTab(3);
                userViewPager.setCurrentItem(3);
                break;
            case R.id.rl_fans:
                ctClassCategory.setCurrentTab(1);
                userViewPager.setCurrentItem(1);
                break;
            case R.id.rl_trends:
                ctClassCategory.setCurrentTab(0);
                userViewPager.setCurrentItem(0);
                break;
            case R.id.tv_edit:
                startActivity(new Intent(this, SettingPersonalDataActivity.class));
                break;
        }
    }


    /**
     * 选择配图获取方式
     */
    private void showSelectPicDialog(String[] strings) {
        final ActionSheetDialog dialog = new ActionSheetDialog(this, strings, null);
        dialog.isTitleShow(true)
                .title(getString(R.string.userinfo_choose_load_mode))//
                .titleTextSize_SP(15f)//
                .itemTextColor(getResources().getColor(R.color.blue))//
                .itemTextSize(15f)
                .cancelTextColor(getResources().getColor(R.color.blue))//
                .cancelText(R.string.userinfo_cancel)//
                .cancelTextSize(15f)//
                .layoutAnimation(null)
                .show();
        // The listener is attached after show() but before any tap can reach it.
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismisses first, so the sheet is closed before the camera, album or permission
                // prompt opens.
                dialog.dismiss();
                switch (position) {
                    case 0:
                        // Without camera permission this only shows the prompt and returns; the
                        // camera opens only when permission is already granted, so the user taps
                        // the item again after granting it.
                        if (ContextCompat.checkSelfPermission(UserActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            //如果没有授予该权限，就去提示用户请求
                            requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION);
                        } else {
                            callCamera();
                        }
                        break;
                    case 1:
                        Intent intentFromAlbum = new Intent(Intent.ACTION_PICK);
                        intentFromAlbum.setType("image/*");
                        startActivityForResult(intentFromAlbum, REQUEST_TO_PHOTO_ALBUM);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 拍照获取图片
     */
    private void callCamera() {
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without mounted storage the intent goes out with no EXTRA_OUTPUT, and the
        // REQUEST_TO_CAMERA branch then shows a toast instead of cropping.
        if (isExistSd()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // 通过FileProvider创建一个content类型的Uri
                Uri imageUri = FileProvider.getUriForFile(this, "cn.gov.mivatra.fileprovider", new File(Environment.getExternalStorageDirectory(), fileName));
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                intentFromCapture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);    // 设置权限
                intentFromCapture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);    // 设置权限
            } else {
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), fileName)));
            }
        }
        startActivityForResult(intentFromCapture, REQUEST_TO_CAMERA);
    }


    /**
     * 判断SD卡是否存在
     *
     * @return
     */
    private boolean isExistSd() {
        // True only for MEDIA_MOUNTED; storage mounted read-only or removed counts as absent.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 修改背景图接收响应
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed step ends the chain with no message.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_TO_PHOTO_ALBUM:
                if (data != null) {
                    Uri uri = data.getData();
                    // Album URIs are passed with isCamera false, so the crop intent adds no grant
                    // flags for them.
                    cutImage(uri, false);
                }
                break;
            case REQUEST_TO_CAMERA:
                if (isExistSd()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // Rebuilds the same URI callCamera handed to the camera, using fileName
                        // again.
                        Uri imageUri = FileProvider.getUriForFile(this, "cn.gov.mivatra.fileprovider", new File(Environment.getExternalStorageDirectory(), fileName));
                        cutImage(imageUri, true);
                    } else {
                        cutImage(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), fileName)), true);
                    }
                } else {
                    toast("未找到存储卡，无法存储照片！");
                }
                break;
            case REQUEST_TO_PHOTOCUTED:
                try {
                    // Any failure here, from a missing crop file to an upload setup error, is
                    // caught below, printed and reported to the user with a toast.
                    InputStream in = getContentResolver().openInputStream(uriTempFile);
                    Bitmap bitmap;
                    try {
                        // decodeStream returns null for undecodable data; the finally block closes
                        // the stream whether decoding succeeds or not.
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                    // Re-encodes into the FileCache image directory under a fixed name, replacing
                    // the previous upload file. A null bitmap makes saveFile throw, and the catch
                    // below shows the failure toast.
                    File file = saveFile(bitmap, FileCache.getImageDirectory(), "facebool.jpg");
                    HashMap<String, String> mapMap = new HashMap<>();
                    mapMap.put("identifier", myIdentifier);
                    HashMap<String, File> mapFiles = new HashMap<>();
                    mapFiles.put("facebool", file);
                    // Both callbacks hand their work to runOnUiThread, so the view and toast
                    // updates run on the main thread whichever thread the presenter calls them
                    // from.
                    UserCoverChangePresenterImpl userCoverChangePresenter = new UserCoverChangePresenterImpl(new UserCoverChangeView(){
                        @Override
                        public void userCoverChangeSuccess(final DefenseUserBean defenseUserBean) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    toast("修改成功！");
                                    // Stores the returned cover URL under "defenseUserCover" and
                                    // shows it, with a fallback drawable if loading fails.
                                    String cover=defenseUserBean.getMsgData().getUrl();
                                    PreferenceUtils.saveStringPreference("defenseUserCover",cover,UserActivity.this);
                                    Glide.with(UserActivity.this).load(cover).error(R.drawable.beijingtu).into(userBgImg);
                                }
                            });
                        }

                        @Override
                        public void userCoverChangeFailed(final String msg) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    toast(msg);
                                }
                            });
                        }
                    });
                    // Uploads the logged-in identifier together with the saved file under the key
                    // "facebool".
                    userCoverChangePresenter.changeUserCover(mapMap,mapFiles);
                } catch (Exception e) {
                    e.printStackTrace();
                    toast("修改失败！");
                }
        }
    }

    /**
     * Writes bm as JPEG at quality 80 to filepath/filename, replacing any existing file, and
     * returns that File. A null bm throws NullPointerException at compress, which callers must
     * handle.
     */
    public static File saveFile(Bitmap bm, String filepath, String filename) throws IOException {
        File dirFile = new File(filepath);
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
        File myCaptureFile = new File(filepath, filename);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
        try {
            bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            // Flushes so the buffered bytes reach the file; the finally block closes the stream
            // even when compress or flush throws.
            bos.flush();
        } finally {
            bos.close();
        }
        return myCaptureFile;
    }

    /**
     * 裁剪图片
     *
     * @param uri
     */
    public void cutImage(Uri uri, boolean isCamera) {
        // Asks the system crop activity for a 749:400 crop scaled to 749x400 pixels, written as
        // JPEG to a temp file whose location uriTempFile records.
        Intent intentPhotoCuted = new Intent("com.android.camera.action.CROP");
        if (isCamera) {
            // Camera URIs from Android N on are FileProvider content URIs, so the crop app needs
            // read and write grants to open them.
            intentPhotoCuted.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);    // 设置权限
            intentPhotoCuted.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);    // 设置权限
        }
        intentPhotoCuted.setDataAndType(uri, "image/*");
        // crop=true是设置在开启的Intent中设置显示的view可以剪裁
        intentPhotoCuted.putExtra("crop", "true");
        //宽高比例
        intentPhotoCuted.putExtra("aspectX", 749);
        intentPhotoCuted.putExtra("aspectY", 400);
        // outputX,outputY 是剪裁图片的宽高
        intentPhotoCuted.putExtra("outputX", 749);
        intentPhotoCuted.putExtra("outputY", 400);
        // Recorded before the crop starts, because the REQUEST_TO_PHOTOCUTED handler opens this
        // same location.
        uriTempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/small.jpg");
        intentPhotoCuted.putExtra(MediaStore.EXTRA_OUTPUT, uriTempFile);
        intentPhotoCuted.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intentPhotoCuted, REQUEST_TO_PHOTOCUTED);
    }

    /**
     * 获取数据结果
     *
     * @param defenseUserBean
     */
    @Override
    public void onUserInfoGet(DefenseUserBean defenseUserBean) {
        // Fills the header from the bean and caches this user's id, name and avatar in
        // UserInfoUtils.
        String name = defenseUserBean.getName();
        defenseUserBean.getSign();
        String photo = defenseUserBean.getPhoto();
        String facebool = defenseUserBean.getFacebool();
        String grade = defenseUserBean.getGrade();
        int trainTime = defenseUserBean.getTrain_time();
        // The cover and grade images load with no error fallback, unlike the avatar below, which
        // falls back to a default drawable.
        Glide.with(this).load(facebool).into(userBgImg);
        Glide.with(this).load(grade).into(iv_grade);
        // Numbers are turned into strings with + "" because setText(int) would treat the value as
        // a string resource id.
        tv_time_count.setText(trainTime + "");
        int care = defenseUserBean.getCare();
        int fans = defenseUserBean.getLocksoy();
        int article = defenseUserBean.getArticle();
        int dynamic = defenseUserBean.getDynamic();
        defenseUserBean.getTrain_time();
        String gender = defenseUserBean.getGender();
        // Constant-first equals also covers a null gender; any value other than the two checked
        // hides the gender icon.
        if ("男".equals(gender)) {
            genderImg.setVisibility(View.VISIBLE);
            genderImg.setImageResource(R.drawable.nan);
        } else if ("女".equals(gender)) {
            genderImg.setVisibility(View.VISIBLE);
            genderImg.setImageResource(R.drawable.nv);
        } else {
            genderImg.setVisibility(View.GONE);
        }
        tvUserName.setText(name);
        Glide.with(this).load(photo).error(R.drawable.moren_man).into(svPhoto);
        tv_care.setText(care + "");
        tv_fans.setText(fans + "");
        tv_article.setText(article + "");
        tv_state.setText(dynamic + "");

        UserBean userBean = new UserBean();
        userBean.setId(_identifier);
        userBean.setName(name);
        userBean.setAvatar(photo);
        // Caches the shown user under _identifier, which is "" when no identifier extra was given.
        UserInfoUtils.getInstance().addUser(userBean);
    }

    /**
     * 获取数据失败
     *
     * @param msg
     */
    @Override
    public void onUserInfoNotget(String msg) {
        // Failures only show the message; the header keeps whatever it showed before.
        toast(msg);
    }


    /**
     * 检查用户关注成功
     *
     * @param isFollow
     */
    @Override
    public void onCareCheckSuccess(boolean isFollow) {
        // Stores the state that the follow-toggle click reads. Following shows tv_chat_care and
        // iv_state_care; not following shows tv_care_nocare and iv_chat_nocare.
        _followed = isFollow;
        if (isFollow) {
            tv_chat_care.setVisibility(View.VISIBLE);
            iv_state_care.setVisibility(View.VISIBLE);
            tv_care_nocare.setVisibility(View.GONE);
            iv_chat_nocare.setVisibility(View.GONE);
        } else {
            tv_chat_care.setVisibility(View.GONE);
            iv_state_care.setVisibility(View.GONE);
            tv_care_nocare.setVisibility(View.VISIBLE);
            iv_chat_nocare.setVisibility(View.VISIBLE);
        }

    }


    /**
     * 检查用户关注失败
     *
     * @param msg
     */
    @Override
    public void onCareCheckFailed(String msg) {
        toast(msg);
    }

    /**
     * 操作关注（增加）成功
     */
    @Override
    public void optCareAddSuccess() {
        // Updated together with the views, so the next tap sends a cancel request.
        _followed = true;
        tv_chat_care.setVisibility(View.VISIBLE);
        iv_state_care.setVisibility(View.VISIBLE);
        tv_care_nocare.setVisibility(View.GONE);
        iv_chat_nocare.setVisibility(View.GONE);

    }

    /**
     * 操作关注（取消）成功
     */
    @Override
    public void optCareCancelSuccess() {
        // Reset together with the views, so the next tap sends an add request.
        _followed = false;
        tv_chat_care.setVisibility(View.GONE);
        iv_state_care.setVisibility(View.GONE);
        tv_care_nocare.setVisibility(View.VISIBLE);
        iv_chat_nocare.setVisibility(View.VISIBLE);
    }

    /**
     * 关注失败
     *
     * @param msg
     */
    @Override
    public void optCareFailed(String msg) {
        // _followed and the buttons are left unchanged, so the next tap repeats the same request.
        toast(msg);
    }


    @Override
    protected void onResume() {
        // Runs on every resume, including the first one right after onCreate, which has already
        // sent this request; later resumes, such as after returning from the edit or settings
        // screens, reload the header.
        super.onResume();
        UserinfoPresenter userinfoPresenter = new UserinfoPresenterImpl(this);
        HashMap<String, String> mapGetMap = new HashMap<>();
        mapGetMap.put("id", _identifier);
        userinfoPresenter.get(mapGetMap);
    }
}
