/*
 * Lets a logged-in user view and edit their profile, then send it to the server. onCreate binds
 * the views, fills them from stored preferences and builds three bottom pickers for height, weight
 * and sex. The pickers read lists that initData fills first, so initData must run before them. The
 * birthday comes from a DatePickerDialog and the school from a result sent back by another screen.
 * An avatar goes from camera or album to the system crop screen, then is decoded, saved as a local
 * JPEG and uploaded. Saving takes the trimmed text of every field, and a result code of 1 writes
 * those values back to preferences and closes the screen.
 */
package cn.gov.mivatra.online.ui.activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.online.bean.DefenseUserBean;
import cn.gov.mivatra.online.presenter.EditAllPersonalDataPresenter;
import cn.gov.mivatra.online.presenter.impl.EditAllPersonalDataPresenterImpl;
import cn.gov.mivatra.online.presenter.impl.UserPhotoChangePresenterImpl;
import cn.gov.mivatra.online.ui.view.EditAllPersonalDataView;
import cn.gov.mivatra.online.ui.view.UserPhotoChangeView;
import cn.gov.mivatra.utils.ActivityStackManager;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.FileCache;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.gov.mivatra.widget.CircleImageView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bumptech.glide.Glide;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.jaeger.library.StatusBarUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 *
 * 设置个人资料的界面
 */
public class SettingPersonalDataActivity extends BaseActivity implements EditAllPersonalDataView,UserPhotoChangeView {


    /**
     * ButterKnife fills these view fields during ButterKnife.bind in onCreate, so they are null
     * until then. heightET and weightET are plain TextViews whose text comes only from preferences
     * or from the pickers.
     */
    @BindView(R.id.userNameET)
    EditText userNameET;
    @BindView(R.id.birthdayTV)
    TextView birthdayTV;
    @BindView(R.id.heightET)
    TextView heightET;
    @BindView(R.id.weightET)
    TextView weightET;
    @BindView(R.id.schoolTV)
    TextView schoolTV;
    @BindView(R.id.signET)
    EditText signET;

    @BindView(R.id.personalDataToolbar)
    Toolbar personalDataToolbar;
    @BindView(R.id.userPhoto)
    CircleImageView userPhoto;

    /**
     * Set only when the user is logged in. It is sent as "id" by both the profile save and the
     * avatar upload.
     */
    private String myIdentifier;
    /**
     * The first six of these are copied from the views by saveChangePersonalData.
     * allPersonalDataChangeSuccess later reads them, so preferences get the values that were sent,
     * not later edits. userSex and userSchoolId are set instead by initData, the sex picker and
     * the school result.
     */
    private String userName,userBirthday,userHeight,userWeight,userSchool,userSign,userSchoolId,userSex;

    /**
     * Kept apart from the camera, album and crop codes 1, 2 and 3, so onActivityResult can tell
     * the school result from the rest.
     */
    public static final int REQUEST_TO_CHOOSE_SCHOOL = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_personal_data);
        // Registers this screen with the stack manager, and onDestroy removes it again.
        ActivityStackManager.getStackManager().pushActivity(this);
        // Must come before any view access; initData and the pickers use the bound fields at once.
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this,this.getResources().getColor(R.color.status_bar),0);
        setToolBar();
        //初始化数据
        initData();
        //初始化高度原数据
        initCustomOptionPicker();
        //初始化体重原数据
        initWieghtOptionPicker();
        //初始化性别原数据
        initSexOptionPicker();
    }

    /**
     * sexList is filled first because the sex picker maps index 0 to 男 and index 1 to 女.
     */
    private void initData() {
        sexList.add("男");
        sexList.add("女");
        //初始化设置界面的个人基础信息数据
        if(PreferenceUtils.getBoolPreference("defenseUserLogined",this)){//如果用户已经登录，则显示用户个人资料信息
            myIdentifier = PreferenceUtils.getStringPreference("defenseUserIdentifier", "", this);
            String userPhotoURL = PreferenceUtils.getStringPreference("defenseUserIcon", "", this);
            Glide.with(this).load(userPhotoURL).error(R.drawable.moren_man).into(userPhoto);
            String defenseUserName = PreferenceUtils.getStringPreference("defenseUserName", "", this);
            userNameET.setText(defenseUserName);
            String defenseUserGender = PreferenceUtils.getStringPreference("defenseUserGender", "", this);
            // Any stored gender other than exactly 男, including an empty one, shows as 女. This way
            // userSex is always set for a logged-in user.
            if(TextUtils.equals(defenseUserGender,"男")){
                userSex = "男";
                tv_sex.setText("男");
            } else{
                userSex = "女";
                tv_sex.setText("女");
            }
            // The default is used only when the key is missing. A stored value is shown as it is,
            // in whatever format it was saved.
            String defenseUserBirthday = PreferenceUtils.getStringPreference("defenseUserBirthday", "2017/8/1", this);
            if(!TextUtils.isEmpty(defenseUserBirthday))
                birthdayTV.setText(defenseUserBirthday);
            // The field is filled only for positive values. A stored 0 leaves it empty, and saving
            // is then refused until a height is picked.
            int defenseUserHeight = PreferenceUtils.getIntPreference("defenseUserHeight", 175, this);
            if(defenseUserHeight > 0)
                heightET.setText(defenseUserHeight + "");
            int defenseUserWeight = PreferenceUtils.getIntPreference("defenseUserWeight", 55, this);
            if(defenseUserWeight > 0)
                weightET.setText(defenseUserWeight+"");
            String defenseUserSchool = PreferenceUtils.getStringPreference("defenseUserSchool", "请选择学校", this);
            schoolTV.setText(defenseUserSchool);
            // The numeric school id becomes a string, so a missing key gives "0".
            userSchoolId = PreferenceUtils.getIntPreference("schoolID",0,this) + "";
            String defenseUserSign = PreferenceUtils.getStringPreference("defenseUserSign", "有趣的签名可以吸引粉丝。", this);
            signET.setText(defenseUserSign);
        }
        // hightList holds 130 to 209, 80 entries, so picker index 45 gives 175. wightList holds 35
        // to 199, 165 entries. Both are filled before the pickers that read them are built.
        for(int i = 130;i < 210;i++){
            hightList.add(i);
        }
        for(int i = 35;i < 200;i++){
            wightList.add(i);
        }
    }

    /**
     * Back navigation closes the screen without saving. Only the saveEdit item is consumed; any
     * other item returns false and passes on.
     */
    private void setToolBar() {
        personalDataToolbar.setNavigationIcon(R.drawable.back_b);
        personalDataToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        personalDataToolbar.inflateMenu(R.menu.save_menu);
        personalDataToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                if (id == R.id.saveEdit) {
                    saveChangePersonalData();
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.rl_sex,R.id.rl_hight, R.id.rl_weight, R.id.birthdayTV,R.id.rl_birthday,R.id.schoolTV,R.id.accountAndSecurity,R.id.userPhoto})
    public void onViewClicked(View view) {
        // The birthdayTV and rl_birthday cases share one branch. The picker cases check for null
        // because the pickers are built after binding in onCreate.
        switch (view.getId()) {
            case R.id.rl_hight:
                //弹出身高选择器
                if(pvCustomOptions != null)
                    pvCustomOptions.show();
                break;
            case R.id.rl_weight:
                //弹出体重选择器
                if(wcCustomOptions != null)
                    wcCustomOptions.show();
                break;
            case R.id.accountAndSecurity://账号与安全
                Intent intent3 = new Intent(this,AccountSecurityActivity.class);
                startActivity(intent3);
                break;
            case R.id.birthdayTV:
            case R.id.rl_birthday:
                //弹出日期选择框
                showDateDialog();
                break;
            case R.id.schoolTV://选择学校
                Intent intent = new Intent(SettingPersonalDataActivity.this,SelectSchoolActivity.class);
                // The chosen school comes back to the REQUEST_TO_CHOOSE_SCHOOL branch of
                // onActivityResult.
                startActivityForResult(intent,REQUEST_TO_CHOOSE_SCHOOL);
                break;
            case R.id.userPhoto:
                // The order of these two labels matters: showDialog treats position 0 as camera
                // and position 1 as album.
                showDialog(new String[] {getString(R.string.userinfo_take_photo),getString(R.string.userinfo_choose_in_album)});
                break;
            case R.id.rl_sex:
                //弹出性别选择框
                if(sexCustomOptions != null)
                    sexCustomOptions.show();
                break;
        }
    }


    /**
     * Height picker. The list it reads starts at 130, so its row index is not the height itself.
     */
    private OptionsPickerView pvCustomOptions;
    private List<Integer> hightList = new ArrayList<>();

    private List<Integer> wightList = new ArrayList<>();
    private void initCustomOptionPicker() {//条件选择器初始化，自定义布局
        // setPicker was given a single list, so only options1 matters. It indexes hightList, and
        // index 0 shows "130".
        pvCustomOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String height = hightList.get(options1).toString();
                heightET.setText(height);
            }
        })
                .setLayoutRes(R.layout.layout_hight, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancel);


                        // returnData passes the highlighted row to the OnOptionsSelectListener
                        // above, which writes heightET. Cancel only dismisses, so the shown height
                        // stays as it was.
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.dismiss();
                            }
                        });

                    }
                })
                .isDialog(false)
                .build();


        // This binds the list filled by initData, which is why initData runs first in onCreate.
        pvCustomOptions.setPicker(hightList);//添加数据源


    }

    private OptionsPickerView wcCustomOptions;
    /**
     * Same structure as the height picker over wightList. Index 0 gives "35" and the last index,
     * 164, gives "199".
     */
    private void initWieghtOptionPicker() {//条件选择器初始化，自定义布局
        wcCustomOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String weight = wightList.get(options1).toString();
                weightET.setText(weight);
            }
        })
                .setLayoutRes(R.layout.layout_weight, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancel);


                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                wcCustomOptions.returnData();
                                wcCustomOptions.dismiss();
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                wcCustomOptions.dismiss();
                            }
                        });

                    }
                })
                .isDialog(false)
                .build();


        wcCustomOptions.setPicker(wightList);//添加数据源


    }

    /**
     * Declared far below its first use, but ButterKnife binds every annotated field in one bind
     * call. initData can therefore write tv_sex.
     */
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    private OptionsPickerView sexCustomOptions;
    private List<String> sexList = new ArrayList<>();

    private void initSexOptionPicker() {//条件选择器初始化，自定义布局
        sexCustomOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String sex = sexList.get(options1).toString();
                tv_sex.setText(sex);
                // Only the two known labels change userSex; any other text would leave the
                // previous value.
                if(sex.equals("男")){
                    userSex = "男";
                }else if (sex.equals("女")){
                    userSex = "女";
                }

            }
        })
                .setLayoutRes(R.layout.layout_sex, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                sexCustomOptions.returnData();
                                sexCustomOptions.dismiss();
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                sexCustomOptions.dismiss();
                            }
                        });

                    }
                })
                .isDialog(false)
                .build();


        sexCustomOptions.setPicker(sexList);//添加数据源


    }

    /**
     * The position reported for a tapped item is its index in menuData, which is how the switch
     * below picks camera or album.
     */
    private void showDialog(String[] menuData) {

        final ActionSheetDialog dialog = new ActionSheetDialog(this, menuData, null);
        dialog.isTitleShow(true).title(getString(R.string.userinfo_choose_load_mode)).titleTextSize_SP(15)
                .itemTextColor(getResources().getColor(R.color.blue)
                ).itemTextSize(15).cancelTextColor(getResources().getColor(R.color.blue)
        ).cancelText(R.string.userinfo_cancel).cancelTextSize(15).layoutAnimation(null).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The sheet is dismissed before acting, so it is not left over the camera or album
                // screen.
                dialog.dismiss();
                switch (position) {
                    case 0:
                        // Without the CAMERA permission, only the request with code
                        // CREAME_PERMISSION is made on this tap, and the camera is not started.
                        if (ContextCompat.checkSelfPermission(SettingPersonalDataActivity.this,
                                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            // 未授予相机权限时先请求权限
                            requestPermissions(new String[]{Manifest.permission.CAMERA}, CREAME_PERMISSION);
                        } else {
                            diaoCamera();
                        }
                        break;
                    case 1:
                        Intent openAlbumIntent = new Intent(
                                Intent.ACTION_PICK);
                        openAlbumIntent.setType("image/*");
                        startActivityForResult(openAlbumIntent, REQUEST_TO_PHOTOALBUM);
                        break;


                }
            }
        });
    }

    /**
     * The request code passed with the camera permission request.
     */
    private final int CREAME_PERMISSION = 120;

    private void diaoCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (isExistSd()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //这句作用是如果当前应用的版本SDK在24及以上的话，就由原来的直接访问file的uri地址，变为通过
                //FileProvider类，生成可以被外部访问的uri地址
                Uri contentUri = FileProvider.getUriForFile(this, "cn.gov.mivatra" + ".fileprovider", new File(Environment.getExternalStorageDirectory(), fileName));
                //指定拍照的输出位置
                intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
                //添加这一句表示有读写权限
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), fileName)));
            }
        }
        // Runs even when storage is not mounted. The intent then has no EXTRA_OUTPUT, and the
        // result branch reports the missing card.
        startActivityForResult(intent, REQUEST_TO_CAMERA);
    }

    /**
     * 调用系统相机请求码
     */
    private static final int REQUEST_TO_CAMERA = 1;
    /**
     * 选择相册的请求码
     */
    private static final int REQUEST_TO_PHOTOALBUM = 2;
    /**
     * 照片裁剪的请求码
     */
    private static final int REQUEST_TO_PHOTOCUTED = 3;
    /**
     * 拍照保存的文件名
     */
    private static final String fileName = "123.jpg";
    /**
     * 存放裁剪后照片的Uri
     */
    private Uri uritempFile;
    /**
     * Routes by request code. The camera branch rebuilds the same file and URI form that
     * diaoCamera used, so the crop screen opens the photo the camera wrote. The album branch acts
     * only when data is non-null. The crop branch reads uritempFile, which cutImage set before
     * starting the crop.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUEST_TO_CAMERA && resultCode == RESULT_OK){
            if(isExistSd()){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //这一句作用是通过FileProvider类获得可以被外部访问的uri路径
                    Uri contentUri = FileProvider.getUriForFile(this, "cn.gov.mivatra" + ".fileprovider", new File(Environment.getExternalStorageDirectory(), fileName));
                    // true adds the URI grant flags, which the content URI from FileProvider
                    // needs.
                    cutImage(contentUri,true);
                } else {
                    cutImage(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), fileName)),true);
                }
            }else{
                toast("未找到存储卡，无法存储照片！");
            }
        }else if(requestCode == REQUEST_TO_PHOTOALBUM){//相册
            if (data != null) {
                Uri oldUri = data.getData();
                cutImage(oldUri,false);
            }
        }else if (requestCode == REQUEST_TO_PHOTOCUTED && resultCode == RESULT_OK){
            // Opening, decoding, saving and uploading share one try. A failure at any step shows
            // the retry toast, and nothing is uploaded.
            try {
                //图片解析成Bitmap对象
                InputStream in = getContentResolver().openInputStream(uritempFile);
                Bitmap bit = BitmapFactory.decodeStream(in);
                in.close();
                userPhoto.setImageBitmap(bit);
                //保存到本地
                File file = saveFile(bit,FileCache.getImageDirectory(),"head.jpg");
                //请求修改头像
                HashMap<String, String> stringMap = new HashMap<>();
                stringMap.put("id",myIdentifier);
                HashMap<String, File> fileMap = new HashMap<>();
                fileMap.put("uploadedfile",file);
                // A new presenter is made per upload. The outcome comes back through
                // userPhotoChangeSuccess or userPhotoChangeFailed.
                new UserPhotoChangePresenterImpl(this).changeUserPhoto(stringMap, fileMap);
            } catch (Exception e) {
                e.printStackTrace();
                toast("头像处理失败，请重试");
            }
        }else if(REQUEST_TO_CHOOSE_SCHOOL == requestCode && data != null){//选择学校
            String school = data.getStringExtra("school");
            String schoolId = data.getStringExtra("schoolId");
            if(!CheckUtils.isEmptyStr(school)){
                schoolTV.setText(school);
            }else{
                toast("您未选择学校，请重新选择");
            }
            if(!CheckUtils.isEmptyStr(schoolId)){
                userSchoolId = schoolId;
            }
        }
    }

    /**
     * Writes the bitmap as JPEG at quality 80 and returns the file. mkdir creates only the last
     * folder of filePath. An existing file with the same name is overwritten. The finally closes
     * the stream even when compress or flush throws, and the IOException then reaches the caller.
     */
    public static File saveFile(Bitmap bm, String filePath, String fileName) throws IOException {
        //创建文件夹
        File existFile = new File(filePath);
        if (!existFile.exists()) {
            existFile.mkdir();
        }

        File myCaptureFile = new File(filePath, fileName);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
        try {
            bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
        } finally {
            bos.close();
        }
        return myCaptureFile;
    }

    /**
     * 判断sdCard是否存在
     */
    private boolean isExistSd() {
        // True only for MEDIA_MOUNTED, so storage mounted read-only counts as missing.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * 跳转到照片裁剪
     *
     */
    public void cutImage(Uri oldUri, boolean selectFromCamere) {
        // Asks the system crop activity for a 1:1 crop scaled to 150 by 150.
        Intent intent = new Intent("com.android.camera.action.CROP");
        if(selectFromCamere){
            // Only camera shots need these grants, because their URI is a FileProvider content URI
            // from this app.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.setDataAndType(oldUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        // The crop result goes to small.jpg at the external storage root. The URI is kept in the
        // field because the result intent is not read for it.
        uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/" + "small.jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // REQUEST_TO_PHOTOCUTED routes the result to the decoding branch in
        // onActivityResult.
        startActivityForResult(intent, REQUEST_TO_PHOTOCUTED);
    }




    /**
     * The dialog opens on today's date. Calendar months run from 0, so picking 5 March 1990 gives
     * month 2 and the text "1990-3-5".
     */
    private void showDateDialog() {
        Calendar calendar = Calendar.getInstance();
        int years = calendar.get(Calendar.YEAR);
        int months = calendar.get(Calendar.MONTH);
        int days = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(SettingPersonalDataActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                birthdayTV.setText(year+"-"+(month+1)+"-"+dayOfMonth);

                //判断设置的生日是否大于当前日期
                SimpleDateFormat format= new SimpleDateFormat("yyyy-MM-dd");
                Date birthDate=null;
                try {
                    // yyyy-MM-dd still parses single-digit fields such as "1990-3-5", so the
                    // unpadded text works here.
                    birthDate = format.parse(year+"-"+(month+1)+"-"+dayOfMonth);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Date nowDate = new Date(System.currentTimeMillis());

                long time1 = birthDate.getTime();
                long time2 = nowDate.getTime();
                // A future date only raises a toast. The text set above stays in birthdayTV and is
                // what a save would send.
                if(time1>time2){//出错
                    toast("生日设置错误！");
                }
            }
        }, years, months, days);
        datePickerDialog.show();
    }

    /**
     * Copies the trimmed fields into the snapshot members, then checks them in screen order. The
     * first empty one stops the save with its own toast. userSex and userSchoolId are sent without
     * a check.
     */
    public void saveChangePersonalData(){//保存个人其他资料信息
        userName = userNameET.getText().toString().trim();
        userBirthday = birthdayTV.getText().toString().trim();
        userHeight = heightET.getText().toString().trim();
        userWeight = weightET.getText().toString().trim();
        userSchool = schoolTV.getText().toString().trim();
        userSign = signET.getText().toString().trim();

        if(CheckUtils.isEmptyStr(userName)){
            toast("请先填写昵称");
            return;
        }
        if(CheckUtils.isEmptyStr(userBirthday)){
            toast("请先填写生日");
            return;
        }
        if(CheckUtils.isEmptyStr(userHeight)){
            toast("请先填写身高");
            return;
        }
        if(CheckUtils.isEmptyStr(userWeight)){
            toast("请先填写体重");
            return;
        }
        if(CheckUtils.isEmptyStr(userSchool)){
            toast("请先填写学校");
            return;
        }
        if(CheckUtils.isEmptyStr(userSign)){
            toast("请先填写签名");
            return;
        }
        // A new presenter is made per save. The server answer comes back through
        // allPersonalDataChangeSuccess or allPersonalDataChangeFailed.
        EditAllPersonalDataPresenter presenter = new EditAllPersonalDataPresenterImpl(this);
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id", myIdentifier);
        paramsMap.put("gender",userSex);
        paramsMap.put("weight",userWeight);
        // The server key for height is "stature".
        paramsMap.put("stature",userHeight);
        paramsMap.put("birthday",userBirthday);
        paramsMap.put("school",userSchool);
        paramsMap.put("school_id",userSchoolId);
        paramsMap.put("name",userName);
        paramsMap.put("sign", userSign);
        presenter.changeAllPersonalData(paramsMap);
    }

    /**
     * The work runs in runOnUiThread, so it reaches the views on the main thread whatever thread
     * the presenter calls from. Storing the new URL under defenseUserIcon lets initData show it
     * the next time this screen opens.
     */
    @Override
    public void userPhotoChangeSuccess(final DefenseUserBean defenseUserBean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissDefaultDialog();
                toast("修改头像成功！");
                String userPhotoURL = defenseUserBean.getPhoto();
                PreferenceUtils.saveStringPreference("defenseUserIcon",userPhotoURL,SettingPersonalDataActivity.this);
                Glide.with(SettingPersonalDataActivity.this).load(userPhotoURL).into(userPhoto);
            }
        });
    }

    @Override
    public void userPhotoChangeFailed(final String msg) {
        // Also posted to the main thread; the server message is shown as given.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissDefaultDialog();
                toast(msg);
            }
        });
    }

    @Override
    public void allPersonalDataChangeSuccess(int errorCodes) {
        // Only code 1 saves to preferences and closes the screen. Code 5 means the nickname is
        // taken, and any other code gives the generic failure toast.
        if(errorCodes==1){//修改个人资料成功
            toast("个人资料保存成功");
            PreferenceUtils.saveStringPreference("defenseUserName", userName, this);
            PreferenceUtils.saveStringPreference("defenseUserGender", this.userSex,this);
            PreferenceUtils.saveStringPreference("defenseUserBirthday", userBirthday,this);
            // "175" is stored as 175. A value that does not parse is stored as 0, which initData
            // then leaves blank. The finally saves the number in either case.
            Integer userHeight_I = 0;
            try {
                userHeight_I = Integer.valueOf(userHeight);
            } catch (Exception e) {
                userHeight_I = 0;
            } finally {
                PreferenceUtils.saveIntPreference("defenseUserHeight", userHeight_I, this);
            }

            Integer userWeight_I = 0;
            try {
                userWeight_I = Integer.valueOf(userWeight);
            } catch (Exception e) {
                userWeight_I = 0;
            } finally {
                PreferenceUtils.saveIntPreference("defenseUserWeight",userWeight_I,this);
            }
            PreferenceUtils.saveStringPreference("defenseUserSchool", userSchool, this);
            PreferenceUtils.saveIntPreference("schoolID", Integer.valueOf(userSchoolId), this);
            PreferenceUtils.saveStringPreference("defenseUserSign", userSign,this);
            finish();
        }else if(errorCodes == 5){
            toast("该用户昵称已存在，请换一个试试");
        } else{
            toast("修改个人资料失败");
        }
    }

    @Override
    public void allPersonalDataChangeFailed(final String msg) {
        // The screen stays open with its fields unchanged, so the user can save again.
        toast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches pushActivity in onCreate, so the stack manager drops this screen when it is
        // destroyed.
        ActivityStackManager.getStackManager().popActivity(this);
    }
}
