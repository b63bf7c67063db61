/*
 * Lets the user change their avatar and nickname. The stored id, icon and name are read from
 * preferences and shown. Tapping the photo asks for storage permission; once granted, an image is
 * picked (request 1), cropped to 200×200 into head.png (request 2), and uploaded with the user id.
 * Tapping Next sends the trimmed name to a nickname presenter. The presenters report back through
 * the EditNicknameView and UserPhotoChangeView callbacks, which update preferences and the screen.
 * The activity sits on ActivityStackManager's stack from onCreate to onDestroy.
 */
package cn.gov.mivatra.online.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.online.bean.DefenseUserBean;
import cn.gov.mivatra.online.presenter.impl.EditNicknamePresenterImpl;
import cn.gov.mivatra.online.presenter.impl.UserPhotoChangePresenterImpl;
import cn.gov.mivatra.online.ui.view.EditNicknameView;
import cn.gov.mivatra.online.ui.view.UserPhotoChangeView;
import cn.gov.mivatra.utils.ActivityStackManager;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.FileCache;
import cn.gov.mivatra.utils.MediaStoreUtils;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.gov.mivatra.widget.CircleImageView;
import cn.gov.mivatra.widget.camera.CropImageIntentBuilder;

import com.bumptech.glide.Glide;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.util.HashMap;

public class PhotoAndNameActivity extends BaseActivity implements EditNicknameView, UserPhotoChangeView {

    /**
     * This is the MPermissions request code, and the generated proxy matches on the same value.
     */
    private static final int REQUECT_CODE_SDCARD = 2;

    @BindView(R.id.photoImg)
    CircleImageView photoImg;
    @BindView(R.id.editName)
    EditText editName;
    @BindView(R.id.nextBtn)
    Button nextBtn;

    /**
     * Loaded in initView. userId goes with both the nickname request and the avatar request.
     */
    private String userId, userImg, userName;
    private String newName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_and_name);
        ActivityStackManager.getStackManager().pushActivity(this);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Each value defaults to an empty string when nothing is stored.
        userId = PreferenceUtils.getStringPreference("defenseUserIdentifier", "", this);
        userImg = PreferenceUtils.getStringPreference("defenseUserIcon", "", this);
        userName = PreferenceUtils.getStringPreference("defenseUserName", "", this);
        // If loading the stored icon fails, the moren_man drawable is shown instead.
        Glide.with(this).load(userImg).error(R.drawable.moren_man).into(photoImg);
        editName.setText(userName);

        // Puts the cursor after the prefilled name. Any exception is printed and ignored.
        try {
            editName.setSelection(editName.getText().toString().length());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @OnClick({ R.id.nextBtn, R.id.photoImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.photoImg: {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("修改头像：");
                builder.setPositiveButton("打开相册", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The result comes back through onRequestPermissionsResult, which
                        // MPermissions routes to requestSdcardSuccess or requestSdcardFailed.
                        MPermissions.requestPermissions(PhotoAndNameActivity.this, REQUECT_CODE_SDCARD,
                                "android.permission.WRITE_EXTERNAL_STORAGE");
                    }
                });
                builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.show();
            }
            break;
            case R.id.nextBtn: {
                // Trimming means a name of only spaces becomes empty and is rejected with a toast.
                newName = editName.getText().toString().trim();
                if (!CheckUtils.isEmptyStr(newName)) {
                    editPhotoAndNameToNet(newName);

                } else {
                    toast("用户名不能为空");
                }
            }
            break;

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // This forwarding is what triggers the @PermissionGrant and @PermissionDenied handlers.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionGrant(REQUECT_CODE_SDCARD)
    public void requestSdcardSuccess() {
        // Request code 1 leads into the crop step in onActivityResult.
        startActivityForResult(MediaStoreUtils.getPickImageIntent(PhotoAndNameActivity.this), 1);
    }

    @PermissionDenied(REQUECT_CODE_SDCARD)
    public void requestSdcardFailed() {
        toast("请打开SD卡相关权限，否则无法修改头像");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // One fixed file serves as both the crop output and the upload source, so each new avatar
        // overwrites head.png.
        final File croppedImageFile = new File(FileCache.getImageDirectory(), "head.png");
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    Uri croppedImageUri = Uri.fromFile(croppedImageFile);
                    // The picked image from data.getData() is cropped to 200 by 200 and written to
                    // head.png. The result returns with request code 2.
                    CropImageIntentBuilder cropImage = new CropImageIntentBuilder(200,
                            200, croppedImageUri);
                    cropImage.setOutlineColor(0xFF03A9F4);
                    cropImage.setSourceImage(data.getData());
                    startActivityForResult(cropImage.getIntent(this), 2);
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    // The loading dialog is shown before the upload, and both photo callbacks
                    // dismiss it.
                    showDefaultDialog("头像修改中...");

                    HashMap<String, String> editAvatarMap = new HashMap<>();
                    editAvatarMap.put("id", userId);

                    HashMap<String, File> editAvatarFileMap = new HashMap<>();
                    // The cropped file is sent under the key "uploadedfile", next to the "id"
                    // field.
                    editAvatarFileMap.put("uploadedfile", croppedImageFile);

                    UserPhotoChangePresenterImpl userPhotoChangePresenter = new UserPhotoChangePresenterImpl(this);
                    userPhotoChangePresenter.changeUserPhoto(editAvatarMap, editAvatarFileMap);
                }else if(resultCode == RESULT_CANCELED){
                    dismissDefaultDialog();
                }
                break;
        }
    }

    /**
     * Builds the request with the "id" and "name" keys and creates a new presenter for each call.
     */
    private void editPhotoAndNameToNet(String newName){
        HashMap<String, String> editNicknameMap = new HashMap<>();
        editNicknameMap.put("id", userId);
        editNicknameMap.put("name", newName);

        EditNicknamePresenterImpl editNicknamePresenterImpl = new EditNicknamePresenterImpl(PhotoAndNameActivity.this);
        editNicknamePresenterImpl.changeUserName(editNicknameMap);
    }


    @Override
    public void userNameChangeSuccess(DefenseUserBean defenseUserBean) {
        dismissDefaultDialog();
        // messageType 1 means success: the returned name is saved and the personal data screen
        // opens. Type 3 means the name is taken. Any other type, or a null bean, is shown as a
        // failure.
        if (defenseUserBean != null) {
            switch (defenseUserBean.getMessageType()) {
                case 1:
                    toast("修改昵称成功！");
                    PreferenceUtils.saveStringPreference("defenseUserName", defenseUserBean.getName(), this);
                    startActivity(new Intent(this, EditPersonalDataActivity.class));
                    break;
                case 3:
                    toast("该昵称已存在，请换一个试试");
                    break;
                default:
                    toast("修改昵称失败");
                    break;
            }
        } else {
            toast("修改昵称失败");
        }
    }

    @Override
    public void userNameChangeFailed(String msg) {
        dismissDefaultDialog();
        toast(msg);
    }

    @Override
    public void userPhotoChangeSuccess(final DefenseUserBean defenseUserBean) {
        // Switches to the UI thread before touching the dialog, the toast and the image view.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissDefaultDialog();
                toast("修改头像成功！");
                String photo = defenseUserBean.getPhoto();

                // Saving the returned photo URL means initView shows the new avatar the next time
                // the screen opens.
                PreferenceUtils.saveStringPreference("defenseUserIcon", photo, PhotoAndNameActivity.this);

                Glide.with(PhotoAndNameActivity.this).load(photo).into(photoImg);
            }
        });
    }

    @Override
    public void userPhotoChangeFailed(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissDefaultDialog();
                toast(msg);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the pushActivity call in onCreate.
        ActivityStackManager.getStackManager().popActivity(this);
    }
}
