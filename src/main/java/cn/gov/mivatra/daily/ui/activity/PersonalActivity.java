/*
 * Shows and edits the signed-in user's profile: photo, nickname, gender and area, read from the
 * preference keys saved at login. Each edit opens a dialog or the image picker and sends the user
 * id and new value to its own presenter under a progress dialog. A success callback writes the
 * value to preferences and to the screen, and a failure only shows the message. The activity
 * implements all four result interfaces and holds one presenter for each.
 */
package cn.gov.mivatra.daily.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.bean.UserItemBean;
import cn.gov.mivatra.daily.presenter.UserAreaChangePresenter;
import cn.gov.mivatra.daily.presenter.UserGenderChangePresenter;
import cn.gov.mivatra.daily.presenter.UserIconChangePresenter;
import cn.gov.mivatra.daily.presenter.UserNameChangePresenter;
import cn.gov.mivatra.daily.presenter.impl.UserAreaChangePresenterImpl;
import cn.gov.mivatra.daily.presenter.impl.UserGenderChangePresenterImpl;
import cn.gov.mivatra.daily.presenter.impl.UserIconChangePresenterImpl;
import cn.gov.mivatra.daily.presenter.impl.UserNameChangePresenterImpl;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.daily.ui.userInterface.UserAreaChangeView;
import cn.gov.mivatra.daily.ui.userInterface.UserGenderChangeView;
import cn.gov.mivatra.daily.ui.userInterface.UserIconChangeView;
import cn.gov.mivatra.daily.ui.userInterface.UserNameChangeView;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.PreferenceUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

/**
 * 个人资料:头像、昵称、性别、地区、修改密码
 */
public class PersonalActivity extends BaseActivity implements UserIconChangeView, UserNameChangeView,
        UserGenderChangeView, UserAreaChangeView {

    /**
     * Identifies the picker result in onActivityResult.
     */
    private static final int REQUEST_PICK_IMAGE = 0x11;

    /**
     * Dialog item positions index this array, so the tapped position picks the string sent to the
     * server.
     */
    private static final String[] GENDERS = {"男", "女"};

    @BindView(R.id.iv_icon)
    SimpleDraweeView iv_icon;
    @BindView(R.id.tv_userName)
    TextView tv_userName;
    @BindView(R.id.tv_gender)
    TextView tv_gender;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.rl_rePassword)
    RelativeLayout rlRePassword;

    private UserIconChangePresenter userIconChangePresenter;
    private UserNameChangePresenter userNameChangePresenter;
    private UserGenderChangePresenter userGenderChangePresenter;
    private UserAreaChangePresenter userAreaChangePresenter;

    /**
     * Values sent with the last change request, stored once the server accepts them.
     */
    private String newName;
    private String newGender;
    private String newArea;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        // Binding must follow setContentView, since the views are looked up in the layout set
        // there.
        ButterKnife.bind(this);
        userIconChangePresenter = new UserIconChangePresenterImpl(this);
        userNameChangePresenter = new UserNameChangePresenterImpl(this);
        userGenderChangePresenter = new UserGenderChangePresenterImpl(this);
        userAreaChangePresenter = new UserAreaChangePresenterImpl(this);
        // The screen starts from the stored copy, not from the server.
        showUser();
    }

    private void showUser() {
        String photo = PreferenceUtils.getStringPreference("my_user_photo", "", this);
        // An empty photo leaves the image view as it is.
        if (!TextUtils.isEmpty(photo)) {
            iv_icon.setImageURI(Uri.parse(photo));
        }
        tv_userName.setText(PreferenceUtils.getStringPreference("my_user_name", "", this));
        tv_gender.setText(PreferenceUtils.getStringPreference("my_user_gender", "", this));
        tv_area.setText(PreferenceUtils.getStringPreference("my_user_province", "", this));
    }

    private String getMyUserId() {
        return PreferenceUtils.getStringPreference("my_user_id", "", this);
    }

    void back() {
        finish();
    }

    void editIcon() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        try {
            // Starting the picker can throw when no app handles the request, and that case ends in
            // a toast.
            startActivityForResult(intent, REQUEST_PICK_IMAGE);
        } catch (Exception e) {
            toast("无法打开相册");
        }
    }

    void reName() {
        final EditText editText = new EditText(this);
        editText.setSingleLine(true);
        // The field starts with the current name, so the user edits it instead of retyping it.
        editText.setText(tv_userName.getText());
        new AlertDialog.Builder(this)
                .setTitle("修改昵称")
                .setView(editText)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = editText.getText().toString().trim();
                        // An empty or blank entry stops here; the dialog still closes and nothing
                        // is sent.
                        if (CheckUtils.isEmptyStr(name)) {
                            toast("昵称不能为空");
                            return;
                        }
                        // Set before the request is sent so userNameChangeSuccess has it when the
                        // reply arrives.
                        newName = name;
                        showDefaultDialog("正在修改……");
                        HashMap<String, String> params = new HashMap<>();
                        params.put("id", getMyUserId());
                        params.put("nickname", name);
                        userNameChangePresenter.changeUserName(params);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    void resetGender() {
        new AlertDialog.Builder(this)
                .setTitle("修改性别")
                .setItems(GENDERS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped position, for example 1 picks the second entry of
                        // GENDERS.
                        newGender = GENDERS[which];
                        showDefaultDialog("正在修改……");
                        HashMap<String, String> params = new HashMap<>();
                        params.put("id", getMyUserId());
                        params.put("gender", newGender);
                        userGenderChangePresenter.changeUserGender(params);
                    }
                })
                .show();
    }

    void resetArea() {
        final EditText editText = new EditText(this);
        editText.setSingleLine(true);
        editText.setText(tv_area.getText());
        new AlertDialog.Builder(this)
                .setTitle("修改地区")
                .setView(editText)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String area = editText.getText().toString().trim();
                        // Same rule as the nickname: a blank area sends nothing.
                        if (CheckUtils.isEmptyStr(area)) {
                            toast("地区不能为空");
                            return;
                        }
                        newArea = area;
                        showDefaultDialog("正在修改……");
                        HashMap<String, String> params = new HashMap<>();
                        params.put("id", getMyUserId());
                        params.put("province", area);
                        userAreaChangePresenter.changeUserArea(params);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    void rePassword() {
        startActivity(new Intent(this, ChangePasswordActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or a result without a content address, skips the upload.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The picked item is a content address, not a file path, so it is copied to a real
            // file first.
            File file = copyToCache(data.getData());
            if (file == null) {
                toast("读取图片失败");
                return;
            }
            showDefaultDialog("正在上传头像……");
            HashMap<String, String> params = new HashMap<>();
            params.put("id", getMyUserId());
            HashMap<String, File> files = new HashMap<>();
            // The copy is sent under the key image alongside the user id.
            files.put("image", file);
            userIconChangePresenter.changeUserIcon(params, files);
        }
    }

    /**
     * Copies the picked picture into the app's cache so it can be uploaded as a file.
     */
    private File copyToCache(Uri uri) {
        // The timestamp gives each pick a new name, so an earlier copy is not overwritten.
        File file = new File(getCacheDir(), "user_icon_" + System.currentTimeMillis() + ".jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            // The resolver can return null, which counts as a failed read.
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB blocks until read returns -1 at the end of the stream, and each write
            // covers only len bytes. For example, 20000 bytes go as 8192, 8192 and 3616.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file;
        } catch (Exception e) {
            // A failure midway removes the partial file, so only complete copies stay in the
            // cache.
            file.delete();
            return null;
        } finally {
            // Closing runs on both the success and the failure path; errors while closing are
            // dropped.
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (Exception ignored) {
            }
        }
    }

    // The icon upload answers from a background thread, so its results are moved to the UI thread.
    @Override
    public void userIconChangeSuccess(final UserItemBean bean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissDefaultDialog();
                String photo = bean.getPhoto();
                // The stored and shown photo change only when the reply carries a non-empty
                // address; otherwise only the toast appears.
                if (!TextUtils.isEmpty(photo)) {
                    PreferenceUtils.saveStringPreference("my_user_photo", photo, PersonalActivity.this);
                    iv_icon.setImageURI(Uri.parse(photo));
                }
                toast("头像修改成功");
            }
        });
    }

    @Override
    public void userIconChangeFailed(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissDefaultDialog();
                toast(msg);
            }
        });
    }

    @Override
    public void userNameChangeSuccess(UserItemBean bean) {
        dismissDefaultDialog();
        // Saves the value that was sent, not anything from the reply, keeping the preference and
        // the label in step.
        PreferenceUtils.saveStringPreference("my_user_name", newName, this);
        tv_userName.setText(newName);
        toast("昵称修改成功");
    }

    @Override
    public void userNameChangeFailed(String msg) {
        dismissDefaultDialog();
        // Stored values stay as they were; only the message is shown.
        toast(msg);
    }

    @Override
    public void userGenderChangeSuccess(UserItemBean bean) {
        dismissDefaultDialog();
        // Same pattern as the name: the sent gender is stored and shown.
        PreferenceUtils.saveStringPreference("my_user_gender", newGender, this);
        tv_gender.setText(newGender);
        toast("性别修改成功");
    }

    @Override
    public void userGenderChangeFailed(String msg) {
        dismissDefaultDialog();
        toast(msg);
    }

    @Override
    public void userAreaChangeSuccess(UserItemBean bean) {
        dismissDefaultDialog();
        // Same pattern as the name: the sent area is stored and shown.
        PreferenceUtils.saveStringPreference("my_user_province", newArea, this);
        tv_area.setText(newArea);
        toast("地区修改成功");
    }

    @Override
    public void userAreaChangeFailed(String msg) {
        dismissDefaultDialog();
        toast(msg);
    }
}
