/*
 * Lets a user who signed in through QQ, WeChat or Weibo finish registering by entering a phone
 * number and an SMS code. The open id and platform name arrive as intent extras. Tapping get-code
 * validates the number, starts a 180-second countdown and requests a code through a presenter. The
 * countdown runs on a Timer thread, and a Handler on the main thread updates the button text.
 * Next-step sends the open id, phone, code and platform to the register presenter, whose reply
 * type picks the next screen. Leaving by the back arrow or the back key clears any valid
 * authorization on all three platforms.
 */
package cn.gov.mivatra.online.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.online.bean.DefenseUserBean;
import cn.gov.mivatra.online.presenter.DefenseRegisterTripartitePresenter;
import cn.gov.mivatra.online.presenter.impl.DefenseRegisterTripartitePresenterImpl;
import cn.gov.mivatra.online.presenter.impl.FindPwdCodePresenterImpl;
import cn.gov.mivatra.online.ui.view.DefenseRegisterTripartiteView;
import cn.gov.mivatra.online.ui.view.FindPwdCodeView;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.StringUtils;
import cn.gov.mivatra.utils.UserUtils;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class AddPhoneNumberActivity extends BaseActivity implements DefenseRegisterTripartiteView {

    /**
     * Intent extra keys a caller must fill; getIntentData reads both, and a missing extra leaves
     * its field null.
     */
    public static final String AUTHORIZE_PLATFORM = "authorizePlatform";
    public static final String OPEN_ID = "openId";

    @BindView(R.id.phoneNumber)
    EditText phoneNumber;
    @BindView(R.id.phoneCode)
    EditText phoneCode;
    @BindView(R.id.phoneGetCode)
    TextView phoneGetCode;

    private String openIdStr;
    private String authorizePlatformStr;
    private String phoneNum;
    private String codeStr;
    private Timer timer;
    /**
     * Countdown seconds. timerStart sets it back to 180, and the timer thread decrements it once
     * per tick.
     */
    private int waitingTime = 180;//定时任务累减时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_phone_number);

        ButterKnife.bind(this);

        // Extras are read once at creation; a null value is later put into the register map as is.
        getIntentData(getIntent());
    }

    private void getIntentData(Intent intent) {
        openIdStr = intent.getStringExtra(OPEN_ID);
        authorizePlatformStr = intent.getStringExtra(AUTHORIZE_PLATFORM);
    }


    /**
     * Clicks on the two input fields are bound too, but their cases do nothing.
     */
    @OnClick({R.id.addPhoneBack, R.id.phoneNumber, R.id.phoneCode, R.id.phoneGetCode, R.id.nextStep})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.addPhoneBack:
                removeAuthorize();

                break;
            case R.id.phoneNumber:
                break;

            case R.id.phoneCode:
                break;

            case R.id.phoneGetCode:
                // The number is trimmed before its length check, so surrounding spaces don't make
                // a valid number fail.
                phoneNum = phoneNumber.getText().toString().trim();
                if (!StringUtils.checkPhoneNumberLen(phoneNum)) {
                    toast("请输入正确的手机号码");
                    return;
                }
                // The countdown starts before the request so the button is disabled at once; if
                // the request fails, FindPwdCodeErrorView calls resetTimeCount to enable it again.
                timerStart();
                getVerificationCode(phoneNum);
                break;

            case R.id.nextStep:

                // The progress dialog is shown before validation, so each early return must
                // dismiss it again.
                showDefaultDialog("注册中……");
                phoneNum = phoneNumber.getText().toString().trim();
                codeStr = phoneCode.getText().toString().trim();
                if (!StringUtils.checkPhoneNumberLen(phoneNum)) {
                    dismissDefaultDialog();
                    toast("请输入正确的手机号码");
                    return;
                } else if (CheckUtils.isEmptyStr(codeStr)) {
                    dismissDefaultDialog();
                    toast("请输入验证码");
                    return;
                }

                // A new presenter is made on each tap; its result comes back through
                // registerTripartiteSuccess or registerTripartiteFailed.
                DefenseRegisterTripartitePresenter defenseRegisterTripartitePresenter = new DefenseRegisterTripartitePresenterImpl(this);
                HashMap<String, String> maps = new HashMap<>();
                maps.put("openid", openIdStr);
                maps.put("phone", phoneNum);
                maps.put("code", codeStr);
                maps.put("platform", authorizePlatformStr);

                defenseRegisterTripartitePresenter.doRegisterTripartite(maps);
                break;
        }
    }


    private void getVerificationCode(String phoneNum) {

        showDefaultDialog("验证码获取中...");
        HashMap<String, String> phoneMaps = new HashMap<>();
        phoneMaps.put("number", phoneNum);
        // On success the countdown keeps running; on error it is stopped so the user can ask for a
        // code again right away.
        FindPwdCodePresenterImpl findPwdCodePresenter = new FindPwdCodePresenterImpl(new FindPwdCodeView() {
            @Override
            public void FindPwdCodeSuccessView() {
                dismissDefaultDialog();
                toast("获取验证码成功");
            }

            @Override
            public void FindPwdCodeErrorView(String message) {
                dismissDefaultDialog();
                resetTimeCount();
                toast(message);
            }
        });
        findPwdCodePresenter.doFindPwdCode(phoneMaps);
    }

    @Override
    public void registerTripartiteSuccess(DefenseUserBean defenseUserBean) {
        dismissDefaultDialog();
        if (defenseUserBean != null) {
            // Types 9 and 1 both store the login through addPhoneSuccessAfter and close this
            // screen, but 9 opens MainActivity and 1 opens PhotoAndNameActivity. Every other type
            // only shows a toast and keeps the screen open for a retry.
            switch (defenseUserBean.getMessageType()) {

                case 9:
                    dismissDefaultDialog();//取消进度对话框
                    addPhoneSuccessAfter(defenseUserBean);
                    startActivity(new Intent(this, MainActivity.class));//跳转到主界面
                    finish();
                    break;

                case 5://验证码错误
                    toast("验证码错误");
                    break;

                case 1://注册成功
                    dismissDefaultDialog();//取消进度对话框
                    addPhoneSuccessAfter(defenseUserBean);
                    startActivity(new Intent(this, PhotoAndNameActivity.class));//跳转到个人头像和姓名页面
                    finish();
                    break;

                case 3://三方用户Id已存在
                    toast("三方用户已存在");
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
    public void registerTripartiteFailed(String message) {
        dismissDefaultDialog();
        toast(message);
    }

    private void addPhoneSuccessAfter(DefenseUserBean defenseUserBean) {
        UserUtils.loginSuccessNextMethod(AddPhoneNumberActivity.this, defenseUserBean);
        toast("注册成功");
    }

    /**
     * Created during construction on the main thread, so handleMessage runs there and may touch
     * views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 1:
                    // Ticks carry 180, 179, … 0, so the button shows "发送验证码180" first, and the
                    // tick carrying 0, about 180 s after the start, resets it.
                    if (message.arg1 <= 0) {//累减计时，记录的时间为：180s
                        resetTimeCount();//累减计时结束后重置
                    } else {
                        phoneGetCode.setText("发送验证码" + message.arg1);//在view上显示累减计时的变化过程
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void timerStart() {
        phoneGetCode.setClickable(false);
        waitingTime = 180;//定时任务累减时间

        //定时任务，用于表示短信运行时间
        timer = new Timer();
        // Delay 0 and period 1000 ms, so the first tick fires at once; the post-decrement sends
        // the current value and then lowers it.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = mHandler.obtainMessage();
                message.what = 1;
                message.arg1 = waitingTime--;//传递累减计时数值
                mHandler.sendMessage(message);//定义一个消息传到主线程消息池，使用handle更新ui
            }
        }, 0, 1000);//定时任务执行
    }

    //重置倒计时，恢复获取验证码按钮
    private void resetTimeCount() {
        phoneGetCode.setClickable(true);
        phoneGetCode.setText("发送验证码");
        // This relies on timerStart having run, because timer is assigned only there; both callers
        // act after a countdown has started.
        timer.cancel();
    }

    /**
     * Each platform is logged out only if its authorization is still valid; removeAccount(true)
     * drops the stored account, and the screen then closes.
     */
    private void removeAuthorize() {
        //清除三方平台授权信息
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        if (qq.isAuthValid()) {
            qq.removeAccount(true);
        }
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        if (wechat.isAuthValid()) {
            wechat.removeAccount(true);
        }
        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        if (weibo.isAuthValid()) {
            weibo.removeAccount(true);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // timer is still null if no code was ever requested.
        if (timer != null) {
            timer.cancel();
        }
        // Drops tick messages that are already queued so the handler does not update views after
        // destroy.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // removeAuthorize already calls finish; the super call still runs the default back
        // handling.
        removeAuthorize();
        super.onBackPressed();
    }

}
