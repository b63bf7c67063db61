/*
 * Login screen offering phone-number-and-password login, plus third-party login through QQ, WeChat
 * or Sina Weibo via ShareSDK. Password login validates the inputs and sends them to one presenter.
 * Third-party login first fetches the platform user's id, records which platform was used, and
 * sends both to a second presenter. Both presenters answer through the view callbacks, which
 * branch on the message type in the returned user bean: they finish on success, open a profile or
 * add-phone screen, or show an error. The fields userId and authorizePlatform carry state from the
 * authorization callback to the add-phone step.
 */
package cn.gov.mivatra.online.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.online.bean.DefenseUserBean;
import cn.gov.mivatra.online.presenter.DefenseLoginPresenter;
import cn.gov.mivatra.online.presenter.DefenseLoginTripartitePresenter;
import cn.gov.mivatra.online.presenter.impl.DefenseLoginPresenterImpl;
import cn.gov.mivatra.online.presenter.impl.DefenseLoginTripartitePresenterImpl;
import cn.gov.mivatra.online.ui.view.DefenseLoginTripartiteView;
import cn.gov.mivatra.online.ui.view.DefenseLoginView;
import cn.gov.mivatra.utils.ActivityStackManager;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.StringUtils;
import cn.gov.mivatra.utils.UserUtils;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.blankj.utilcode.util.BarUtils;
import com.jaeger.library.StatusBarUtil;

import java.util.HashMap;

public class DefenseLoginActivity extends BaseActivity implements DefenseLoginView, DefenseLoginTripartiteView {

    @BindView(R.id.phoneNumET)
    EditText phoneNumET;
    @BindView(R.id.passwordET)
    EditText passwordET;
    @BindView(R.id.userLoginBtn)
    Button userLoginBtn;
    @BindView(R.id.ll_contentview)
    LinearLayout layout;

    /**
     * Both presenters are created once in onCreate and reused for every attempt.
     */
    private DefenseLoginPresenter defenseLoginPresenter;

    private DefenseLoginTripartitePresenter defenseLoginTripartitePresenter;

    /** 判断授权来源 3 微信   2 QQ 4 新浪 */
    private int authorizePlatform = 2;

    /** 第三方登陆成功后返回的用户唯一标识 */
    private String userId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_defense_login);

        // Registers this screen with the shared activity stack manager before the views are bound.
        ActivityStackManager.getStackManager().pushActivity(this);
        ButterKnife.bind(this);
        //设置布局内容边距
        layout.setPadding(0,
                BarUtils.getStatusBarHeight(), 0, 0);

        defenseLoginPresenter = new DefenseLoginPresenterImpl(this);
        defenseLoginTripartitePresenter = new DefenseLoginTripartitePresenterImpl(this);
    }

    @Override
    protected void setStatusBar() {
        // Makes the status bar transparent over the content layout; the top padding set in
        // onCreate, equal to the status bar height, keeps the content from sliding under it.
        StatusBarUtil.setTransparentForImageView(this, layout);
    }

    @OnClick({R.id.defenseLoginBack, R.id.forgetPasswordTV,
            R.id.userLoginBtn, R.id.toRegisterTV, R.id.loginQQIV,
            R.id.loginWechatIV, R.id.loginSinaIV})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.defenseLoginBack:
                finish();
                break;
            case R.id.forgetPasswordTV:
                startActivity(new Intent(this, DefenseForgetPwdActivity.class));
                break;
            case R.id.userLoginBtn:
                doPhoneNumberLogin();
                break;
            case R.id.toRegisterTV:
                startActivity(new Intent(this, DefenseRegisterActivity.class));
                break;
            case R.id.loginQQIV:
                authorize(new QQ());
                break;
            case R.id.loginWechatIV:
                authorize(new Wechat());
                break;
            case R.id.loginSinaIV:
                authorize(new SinaWeibo());
                break;

        }
    }

    private void doPhoneNumberLogin() {
        String phoneNum = phoneNumET.getText().toString().trim();
        String password = passwordET.getText().toString().trim();

        // Whitespace-only input is rejected too, because both values are trimmed before the check.
        if (CheckUtils.isEmptyStr(phoneNum) || CheckUtils.isEmptyStr(password)) {
            toast("对不起,用户名和密码不能为空");
            return;
        }

        if (!StringUtils.checkPhoneNumberLen(phoneNum)) {
            toast("请输入正确的手机号码");
            return;
        }

        // The loading dialog appears only after both checks pass, so the early returns above need
        // not dismiss it.
        showDefaultDialog("正在登录中，请稍后");
        HashMap<String, String> params = new HashMap<>();
        params.put("username", phoneNum);
        params.put("password", password);
        defenseLoginPresenter.login(params);
    }

    private void authorize(Platform plat) {
        if (plat == null) {
            return;
        }

        PlatformActionListener paListener = new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                // Only the user-info action is handled; results for any other action are ignored.
                if (action == Platform.ACTION_USER_INFOR) {
                    PlatformDb platDB = platform.getDb();              //获取平台数据DB
                    //通过DB获取各种数据
                    userId = platDB.getUserId();
                    // plat is the platform passed to authorize; its name picks the code sent as
                    // platform, and authorizePlatform keeps its previous value if no name matches.
                    if (Wechat.NAME.equals(plat.getName())) {
                        authorizePlatform = 3;
                    } else if (QQ.NAME.equals(plat.getName())) {
                        authorizePlatform = 2;
                    } else if (SinaWeibo.NAME.equals(plat.getName())) {
                        authorizePlatform = 4;
                    }

                    final HashMap<String, String> params = new HashMap<>();
                    params.put("openid", userId);
                    // The platform code is sent as a decimal string, e.g. "3" after a WeChat
                    // login.
                    params.put("platform", authorizePlatform + "");
                    defenseLoginTripartitePresenter.doTripartiteLogin(params);
                }
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                if (action == Platform.ACTION_USER_INFOR) {
                    // Work is posted with runOnUiThread so the toast runs on the main thread
                    // whatever thread delivers the callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A still-valid authorization is removed so the next tap starts a
                            // fresh authorization.
                            if (platform.isAuthValid()) {
                                platform.removeAccount(true);
                            }
                            toast("授权操作遇到错误");
                        }
                    });
                }
            }

            @Override
            public void onCancel(Platform platform, int action) {
                if (action == Platform.ACTION_USER_INFOR) {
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
            }
        };

        // showUser(null) requests the authorized user's own info, and that request produces the
        // ACTION_USER_INFOR results handled above.
        plat.setPlatformActionListener(paListener);
        plat.SSOSetting(false);
        plat.showUser(null);
    }

    @Override
    public void loginSuccess(DefenseUserBean data) {
        dismissDefaultDialog();

        if (data != null) {
            // Type 1 logs in and closes the screen. Type 6 also logs in, but it opens
            // PhotoAndNameActivity and leaves this screen on the stack. Type 3 asks the user to
            // register, and any other type is reported as a wrong account or password. A null bean
            // does nothing beyond dismissing the dialog.
            switch (data.getMessageType()) {
                case 1:
                    loginSuccessAfter(data);
                    finish();
                    break;
                case 3:
                    toast("您还没有注册，请先注册");
                    break;
                case 6:
                    loginSuccessAfter(data);

                    startActivity(new Intent(getApplicationContext(), PhotoAndNameActivity.class));
                    break;
                default:
                    toast("账号或密码错误");
                    break;
            }
        }
    }

    @Override
    public void loginFailed(String data) {
        dismissDefaultDialog();
        toast(data);
    }

    @Override
    public void loginTripartiteSuccess(DefenseUserBean data) {

        if (data != null) {
            // Type 1 logs in as in password login, and types 4 and 5 both go to the add-phone
            // screen; a null bean or any other type shows an error toast.
            switch (data.getMessageType()) {
                case 1:
                    loginSuccessAfter(data);
                    finish();
                    break;
                case 4:
                    toAddPhoneMethod();
                    break;
                case 5:
                    toAddPhoneMethod();
                    break;
                    default:
                        toast("账号或密码错误");
                        break;
            }
        } else {
            toast("登录失败");
        }
    }

    private void toAddPhoneMethod() {
        // The stored authorization of all three platforms is cleared, not just the one used,
        // before moving to the add-phone screen.
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        Platform wx = ShareSDK.getPlatform(Wechat.NAME);
        Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
        if (qq.isAuthValid()) {
            qq.removeAccount(true);
        }
        if (wx.isAuthValid()) {
            wx.removeAccount(true);
        }
        if (sina.isAuthValid()) {
            sina.removeAccount(true);
        }

        Intent intent = new Intent(getApplicationContext(), AddPhoneNumberActivity.class);
        // userId and authorizePlatform are the values set by the last onComplete, passed on as
        // strings.
        intent.putExtra("openId", userId);
        intent.putExtra("authorizePlatform", authorizePlatform + "");
        startActivity(intent);
    }

    @Override
    public void loginTripartiteFailed(String data) {
        dismissDefaultDialog();
        toast(data);
    }

    /**
     * 登陆成功后的相关操作
     */
    private void loginSuccessAfter(DefenseUserBean data) {
        // Login state handling is delegated to UserUtils; every successful branch in both login
        // paths goes through here.
        UserUtils.loginSuccessNextMethod(this, data);
        toast("登录成功");
    }
}
