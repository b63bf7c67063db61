/*
 * Screen for creating an account by phone number: the user requests an SMS code, enters the code
 * and a password, and the activity hands maps of these values to a DefenseRegisterPresenter. The
 * presenter reports back through codeSubmitted, codeFailure, registerSuccess and registerFailure.
 * Requesting a code starts a Timer whose background ticks go through mHandler to the main thread,
 * showing a 180-second countdown on the send button and keeping it unclickable. The third-party
 * buttons instead fetch the user's profile through ShareSDK and pass the open id on to
 * AddPhoneNumberActivity. The activity is pushed on ActivityStackManager when created and popped
 * when destroyed.
 */
package cn.gov.mivatra.online.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.online.bean.DefenseUserBean;
import cn.gov.mivatra.online.presenter.DefenseRegisterPresenter;
import cn.gov.mivatra.online.presenter.impl.DefenseRegisterPresenterImpl;
import cn.gov.mivatra.online.ui.view.DefenseRegisterView;
import cn.gov.mivatra.online.ui.view.DefenseVerificationCodeView;
import cn.gov.mivatra.utils.ActivityStackManager;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.StringUtils;
import cn.gov.mivatra.utils.UserUtils;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class DefenseRegisterActivity extends BaseActivity implements DefenseVerificationCodeView, DefenseRegisterView {
    private DefenseRegisterPresenter defenseRegisterPresenter;
    @BindView(R.id.registerToolbar)
    Toolbar registerToolbar;
    @BindView(R.id.defensePhoneNumber)
    EditText defensePhoneNumber;
    @BindView(R.id.defenseCode)
    EditText defenseCode;
    @BindView(R.id.defenseGetCode)
    TextView defenseGetCode;
    @BindView(R.id.defensePassword)
    EditText defensePassword;
    String userNameStr;
    String passwordStr;
    String randomStr;
    private Timer timer;
    /**
     * Seconds left in the countdown: reset to 180 in timerStart and decremented on the Timer
     * thread, with each value sent to mHandler as arg1.
     */
    private int waitingTime = 180;
    /**
     * Created while the activity is constructed, so it handles messages on the main thread and may
     * touch views; only what == 1 is handled, and it carries the remaining seconds in arg1.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The tick that carries 0 ends the countdown: with waitingTime reset to 180,
                    // ticks show 180 down to 1 over the first 180 seconds, and the 181st restores
                    // the button and stops the timer.
                    if (msg.arg1 <= 0) {
                        defenseGetCode.setClickable(true);
                        // 按钮响应事件恢复
                        defenseGetCode.setText("发送验证码");
                        timer.cancel();
                    } else {
                        defenseGetCode.setText("发送验证码" + msg.arg1);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_defense_register);
        ActivityStackManager.getStackManager().pushActivity(this);
        // Must follow setContentView, since binding looks up the views in the layout that call
        // inflates.
        ButterKnife.bind(this);
        // The activity is passed as both arguments; it implements both DefenseVerificationCodeView
        // and DefenseRegisterView, and the presenter reports back through their methods.
        defenseRegisterPresenter = new DefenseRegisterPresenterImpl(this, this);
    }

    private void setToolBar() {
        registerToolbar.setNavigationIcon(R.drawable.back);
        registerToolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.toLogin, R.id.defenseGetCode, R.id.weChatRegister, R.id.tv_agreement, R.id.qqRegister, R.id.sinaRegister, R.id.defenseRegister})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toLogin:
                finish();
                break;
            case R.id.defenseGetCode:
                // Trimmed so that stray spaces do not fail the length check.
                String phoneStr = defensePhoneNumber.getText().toString().trim();
                if (StringUtils.checkPhoneNumberLen(phoneStr)) {
                    // The countdown starts before the request, so timer is already set by the time
                    // codeFailure cancels it.
                    timerStart();
                    getVerificationCode(phoneStr);
                } else {
                    toast("请输入正确的手机号码");
                }
                break;
            case R.id.tv_agreement:
                startActivity(new Intent(this, UserClauseActivity.class));
                break;
            case R.id.weChatRegister:
                authorize(new Wechat());
                break;
            case R.id.qqRegister:
                authorize(new QQ());
                break;
            case R.id.sinaRegister:
                authorize(new SinaWeibo());
                break;
            case R.id.defenseRegister:
                // The fields are checked in the order phone, code, password, and the first empty
                // one stops with a toast, so the dialog is shown and the presenter called only
                // when isEmptyStr rejects none of them.
                userNameStr = defensePhoneNumber.getText().toString().trim();
                passwordStr = defensePassword.getText().toString().trim();
                randomStr = defenseCode.getText().toString().trim();
                if (CheckUtils.isEmptyStr(userNameStr)) {
                    toast("手机号不能为空");
                    return;
                }
                if (CheckUtils.isEmptyStr(randomStr)) {
                    toast("验证码不能为空");
                    return;
                }
                if (CheckUtils.isEmptyStr(passwordStr)) {
                    toast("密码不能为空");
                    return;
                }
                showDefaultDialog("注册中……");
                HashMap<String, String> map = new HashMap<>();
                map.put("username", userNameStr);
                map.put("password", passwordStr);
                // The presenter receives the SMS code typed into defenseCode under the key random.
                map.put("random", randomStr);
                defenseRegisterPresenter.register(map);
                break;
        }
    }

    // 第三方QQ、新浪微信登录
    private void authorize(Platform plat) {
        // A null platform is ignored; otherwise the listener set below receives ShareSDK's result
        // for the showUser request.
        if (plat == null) return;

        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                // Only the user-info action is acted on; the platform's getDb().getUserId()
                // supplies the open id.
                if (action == Platform.ACTION_USER_INFOR) {
                    String openId = platform.getDb().getUserId();
                    int authorizePlatform;
                    // Platforms map to codes: Wechat 3, QQ 2, SinaWeibo 4, and any other name
                    // falls back to 2. The code is passed as a string extra, for example "3" for
                    // Wechat.
                    if (Wechat.NAME.equals(plat.getName())) {//微信
                        authorizePlatform = 3;
                    } else if (QQ.NAME.equals(plat.getName())) {//qq
                        authorizePlatform = 2;
                    } else if (SinaWeibo.NAME.equals(plat.getName())) {//新浪微博
                        authorizePlatform = 4;
                    } else {
                        authorizePlatform = 2;
                    }
                    Intent intent = new Intent(getApplicationContext(), AddPhoneNumberActivity.class);
                    intent.putExtra("openId", openId);
                    intent.putExtra("authorizePlatform", authorizePlatform + "");
                    startActivity(intent);
                }
            }

            @Override
            public void onError(final Platform platform, int action, Throwable throwable) {
                if (action == Platform.ACTION_USER_INFOR) {
                    // Errors and cancellations are shown via runOnUiThread, so the toast runs on
                    // the main thread whichever thread ShareSDK calls back on.
                    DefenseRegisterActivity.this.runOnUiThread(new Runnable() {
                        public void run() {
                            toast("授权操作遇到错误");
                        }
                    });
                }
            }

            @Override
            public void onCancel(Platform platform, int action) {
                if (action == Platform.ACTION_USER_INFOR) {
                    DefenseRegisterActivity.this.runOnUiThread(new Runnable() {
                        public void run() {
                            toast("授权操作已取消");
                        }
                    });
                }
            }
        });
        // sso验证
        plat.SSOSetting(false);
        // showUser(null) requests the signed-in user's profile, which is what makes the listener
        // fire with ACTION_USER_INFOR.
        plat.showUser(null);
    }

    // 获取验证码
    private void getVerificationCode(String phoneStr) {
        showDefaultDialog("验证码获取中……");
        HashMap<String, String> codeMap = new HashMap<>();
        // The phone is sent under the key number; the dialog shown above is dismissed by
        // codeSubmitted or codeFailure.
        codeMap.put("number", phoneStr);
        defenseRegisterPresenter.upLoadCode(codeMap);
    }

    private void loginSuccessAfter(DefenseUserBean defenseUserBean) {
        UserUtils.loginSuccessNextMethod(this, defenseUserBean);
        toast("登录成功");
    }

    // 验证码按钮定时
    private void timerStart() {
        // The button stays unclickable until the countdown reaches 0 or codeFailure re-enables it.
        defenseGetCode.setClickable(false);
        // 剩余的是多少秒
        waitingTime = 180;
        timer = new Timer();
        // First tick at delay 0, then one every 1000 ms until cancelled.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = mHandler.obtainMessage();
                message.what = 1;
                // Post-decrement: the message carries the current value and waitingTime drops by
                // one afterwards, so the first message shows 180.
                message.arg1 = waitingTime--;
                mHandler.sendMessage(message);
            }
        }, 0, 1000);
    }

    @Override
    public void codeSubmitted() {
        dismissDefaultDialog();
        toast("获取验证码成功!");
    }

    @Override
    public void codeFailure(String msg) {
        dismissDefaultDialog();
        // Undoes timerStart at once, so the user can request a new code without waiting out the
        // countdown.
        defenseGetCode.setClickable(true);
        // 按钮响应事件恢复
        defenseGetCode.setText("发送验证码");
        timer.cancel();
        toast(msg);
    }

    @Override
    public void registerSuccess(DefenseUserBean defensiveServiceBean) {
        dismissDefaultDialog();
        if (defensiveServiceBean != null) {
            // messageType chooses the outcome. 1 stores the returned user through UserUtils and
            // opens PhotoAndNameActivity; 3 and 4 tell the user to log in directly; 5 reports a
            // wrong code. Any other value, or a null bean, reports failure.
            switch (defensiveServiceBean.getMessageType()) {
                case 1:
                    registerSuccessAfter(defensiveServiceBean);
                    startActivity(new Intent(this, PhotoAndNameActivity.class));
                    break;
                case 3:
                    toast("您是解放军报用户，可直接登录");
                    break;
                case 4:
                    toast("您已经注册，可直接登录");
                    break;
                case 5:
                    toast("验证码错误");
                    break;
                default:
                    toast("注册失败");
                    break;
            }
        } else {
            toast("注册失败");
        }
    }

    @Override
    public void registerFailure(String msg) {
        dismissDefaultDialog();
        toast(msg);
    }

    private void registerSuccessAfter(DefenseUserBean defenseUserBean) {
        UserUtils.loginSuccessNextMethod(this, defenseUserBean);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer is null if no code was ever requested, hence the check.
        if (timer != null) {
            timer.cancel();
        }
        // Drops queued countdown ticks so that handleMessage never runs against the views of a
        // destroyed screen.
        mHandler.removeCallbacksAndMessages(null);
        // Mirrors the push in onCreate.
        ActivityStackManager.getStackManager().popActivity(this);
    }
}
