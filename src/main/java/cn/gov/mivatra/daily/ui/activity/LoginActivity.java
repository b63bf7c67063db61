/*
 * Signs the user in either with a phone number and password through LoginPresenter, or with QQ
 * through ShareSDK authorization followed by LoginTripartitePresenter. Both paths show a progress
 * dialog before the request, and each presenter callback dismisses it. On success, saveUser writes
 * the user to preferences, starts IM login and finishes with RESULT_LOGIN. Back, register and
 * password recovery go through the shared click handler.
 */
package cn.gov.mivatra.daily.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.gov.mivatra.R;
import cn.gov.mivatra.app.MyApplication;
import cn.gov.mivatra.daily.bean.UserItemBean;
import cn.gov.mivatra.daily.presenter.LoginPresenter;
import cn.gov.mivatra.daily.presenter.LoginTripartitePresenter;
import cn.gov.mivatra.daily.presenter.impl.LoginPresenterImpl;
import cn.gov.mivatra.daily.presenter.impl.LoginTripartitePresenterImpl;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.daily.ui.userInterface.CheckRegisterView;
import cn.gov.mivatra.daily.ui.userInterface.LoginTripartiteView;
import cn.gov.mivatra.daily.ui.userInterface.LoginView;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.gov.mivatra.utils.StringUtils;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import java.util.HashMap;

/**
 * 登录:手机号加密码,或QQ授权登录,并可前往注册、找回密码。成功后保存用户信息,以结果码 0x7 返回
 */
public class LoginActivity extends BaseActivity implements LoginView, CheckRegisterView, LoginTripartiteView {

    /**
     * Result code the caller checks after a successful login.
     */
    public static final int RESULT_LOGIN = 0x7;

    private EditText et_phoneNumber;
    private EditText et_password;

    private LoginPresenter loginPresenter;
    private LoginTripartitePresenter loginTripartitePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        et_phoneNumber = findViewById(R.id.et_phoneNumber);
        et_password = findViewById(R.id.et_password);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.iv_qqLogin).setOnClickListener(this);
        findViewById(R.id.toRegisterTV).setOnClickListener(this);
        findViewById(R.id.forgetPasswordTV).setOnClickListener(this);

        // The presenters report back through the view interfaces this activity implements.
        loginPresenter = new LoginPresenterImpl(this, this);
        loginTripartitePresenter = new LoginTripartitePresenterImpl(this);
    }

    @Override
    public void onClick(View view) {
        // Every view registered in onCreate lands here and is told apart by its id.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_login:
                doLogin();
                break;
            case R.id.iv_qqLogin:
                authorize(ShareSDK.getPlatform(QQ.NAME));
                break;
            case R.id.toRegisterTV:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.forgetPasswordTV:
                startActivity(new Intent(this, FindPasswordActivity.class));
                break;
            default:
                break;
        }
    }

    private void doLogin() {
        // Both inputs are trimmed, so an entry of only spaces counts as empty.
        String phoneNumber = et_phoneNumber.getText().toString().trim();
        String password = et_password.getText().toString().trim();
        if (CheckUtils.isEmptyStr(phoneNumber) || CheckUtils.isEmptyStr(password)) {
            toast("对不起,用户名和密码不能为空");
            return;
        }
        // Checks stop at the first failure, so an empty password is reported even when the number
        // is also malformed.
        if (!StringUtils.checkPhoneNumberLen(phoneNumber)) {
            toast("请输入正确的手机号码");
            return;
        }
        // The dialog stays up until loginSuccess or loginFailed dismisses it.
        showDefaultDialog("正在登录中，请稍后");
        HashMap<String, String> params = new HashMap<>();
        params.put("username", phoneNumber);
        params.put("password", password);
        loginPresenter.login(params);
    }

    private void authorize(Platform plat) {
        // A missing platform ends the tap silently, with no message.
        if (plat == null) {
            return;
        }
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                // Only the user-info action leads on to the server login; other completed actions
                // are ignored. The user id, name and icon from the platform's stored data become
                // openid, nickname and photo.
                if (action == Platform.ACTION_USER_INFOR) {
                    PlatformDb platDB = platform.getDb();
                    final HashMap<String, String> params = new HashMap<>();
                    params.put("openid", platDB.getUserId());
                    params.put("nickname", platDB.getUserName());
                    params.put("photo", platDB.getUserIcon());
                    // The dialog and the presenter call are moved onto the UI thread, since the
                    // listener is not bound to it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showDefaultDialog("正在登录中，请稍后");
                            loginTripartitePresenter.doTripartiteLogin(params);
                        }
                    });
                }
            }

            @Override
            public void onError(final Platform platform, int action, Throwable throwable) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Removing a still-valid authorization means the next tap asks the user to
                        // authorize again instead of reusing the earlier one.
                        if (platform.isAuthValid()) {
                            platform.removeAccount(true);
                        }
                        toast("授权操作遇到错误");
                    }
                });
            }

            @Override
            public void onCancel(final Platform platform, int action) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (platform.isAuthValid()) {
                            platform.removeAccount(true);
                        }
                        toast("授权操作已取消");
                    }
                });
            }
        });
        plat.SSOSetting(false);
        // Requesting user info reports through the listener set above, so that listener has to be
        // set before this call.
        plat.showUser(null);
    }

    /**
     * Stores the user as the other legacy screens read it, then returns to the caller.
     */
    private void saveUser(UserItemBean user, boolean isQQ) {
        // PersonalActivity reads these keys back. The id is stored as text through String.valueOf,
        // so an id of 42 becomes "42".
        PreferenceUtils.saveStringPreference("my_user_id", String.valueOf(user.getId()), this);
        PreferenceUtils.saveStringPreference("my_user_name", user.getName(), this);
        PreferenceUtils.saveStringPreference("my_user_photo", user.getPhoto(), this);
        PreferenceUtils.saveStringPreference("my_user_gender", user.getGender(), this);
        PreferenceUtils.saveStringPreference("my_user_province", user.getProvince(), this);
        PreferenceUtils.saveBoolPreference("isLogin", true, this);
        // Records which path was used: false for password and true for QQ.
        PreferenceUtils.saveBoolPreference("isQQLogin", isQQ, this);
        // IM login follows the account login, as UserUtils.loginSuccessNextMethod does; LiveActivity
        // checks it on return and SettingActivity's log out ends it.
        MyApplication.getInstance().startLoginTCIM();
        toast("登录成功");
        // The result must be set before finish for the caller to receive it.
        setResult(RESULT_LOGIN);
        finish();
    }

    @Override
    public void loginSuccess(UserItemBean userItemBean) {
        // Dismissed before saving, since saveUser finishes the activity.
        dismissDefaultDialog();
        saveUser(userItemBean, false);
    }

    @Override
    public void loginFailed(String msg) {
        dismissDefaultDialog();
        toast(msg);
    }

    @Override
    public void loginTripartiteSuccess(UserItemBean userItemBean) {
        dismissDefaultDialog();
        saveUser(userItemBean, true);
    }

    @Override
    public void loginTripartiteFailed(String msg) {
        dismissDefaultDialog();
        toast(msg);
    }

    @Override
    public void hasBeenRegistered() {
    }

    @Override
    public void notRegistered(String msg) {
    }
}
