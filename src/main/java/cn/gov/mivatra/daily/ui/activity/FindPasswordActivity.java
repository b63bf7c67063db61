/*
 * Resets a password by phone number in three steps, driven by one presenter that reports back
 * through three view interfaces. getCode checks the number's length and asks whether it is
 * registered. hasBeenRegistered then requests an SMS code with a locally generated random value
 * and starts a 60-second countdown that locks the code button. findPassword compares the typed
 * code with that stored value before asking the presenter to reset the password. A Timer thread
 * feeds ticks to mHandler, which updates the button on the main thread, and onDestroy stops both.
 */
package cn.gov.mivatra.daily.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.presenter.FindPasswordPresenter;
import cn.gov.mivatra.daily.presenter.impl.FindPasswordPresenterImpl;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.daily.ui.userInterface.CheckRegisterView;
import cn.gov.mivatra.daily.ui.userInterface.FindPasswordView;
import cn.gov.mivatra.daily.ui.userInterface.VerificationCodeView;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.StringUtils;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class FindPasswordActivity extends BaseActivity implements CheckRegisterView, VerificationCodeView, FindPasswordView {

    @BindView(R.id.et_phoneNumber)
    EditText et_phoneNumber;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.btn_getCode)
    TextView btn_getCode;

    /**
     * 验证
     */
    private FindPasswordPresenter findPasswordPresenter;

    /**
     * 验证码随机数
     */
    private String random;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        ButterKnife.bind(this);

        // The activity is passed once for each view interface it implements, so every presenter
        // callback comes back here.
        findPasswordPresenter = new FindPasswordPresenterImpl(this, this, this);
    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }

    @OnClick(R.id.btn_getCode)
    void getCode() {
        String userName = et_phoneNumber.getText().toString().trim();
        if (!StringUtils.checkPhoneNumberLen(userName)) {
            toast("请输入正确的手机号码");
        } else {
            showDefaultDialog("正在检测注册信息……");
            HashMap<String, String> checkRegisterArgs = new HashMap<>();
            checkRegisterArgs.put("username", userName);
            findPasswordPresenter.checkRegister(checkRegisterArgs);
        }
    }

    @OnClick(R.id.btn_find)
    void findPassword() {
        if (CheckUtils.isEmptyStr(et_phoneNumber.getText().toString().trim())) {
            toast("账号不能为空");
            return;
        }
        if (CheckUtils.isEmptyStr(et_code.getText().toString().trim())) {
            toast("验证码不能为空");
            return;
        }
        // Compares against the value held in this activity; a new code request replaces it, so
        // only the latest code matches.
        if (et_code.getText().toString().trim().equals(random)) {
            showDefaultDialog("重置密码中……");
            /**
             * 用户手机号
             */
            String phoneNumber = et_phoneNumber.getText().toString().trim();
            HashMap<String, String> map = new HashMap<>();
            map.put("number", phoneNumber);
            findPasswordPresenter.findPassword(map);
        } else {
            toast("验证码错误，请重新输入!");
        }

    }


    @Override
    public void hasBeenRegistered() {
        dismissDefaultDialog();
        // getVerificationCode opens its own progress dialog right after this one is dismissed.
        getVerificationCode();
        timerStart();
    }

    @Override
    public void notRegistered(String error) {
        dismissDefaultDialog();
        toast(error);
    }


    @Override
    public void codeSubmitted() {
        dismissDefaultDialog();
        toast("获取验证码成功!");
        // Locks the number field so the reset request uses the same number the code was sent to.
        et_phoneNumber.setEnabled(false);
    }

    @Override
    public void codeFailure(String error) {
        dismissDefaultDialog();
        toast(error);
    }

    @Override
    public void findSuccess() {
        dismissDefaultDialog();
        toast("重置密码成功，请注意查收短信!");
        finish();
    }

    @Override
    public void findFailed(String error) {
        dismissDefaultDialog();
        toast(error);
    }


    /**
     * 重新获取验证码的倒计时
     */
    private Timer timer;

    /**
     * Shared between timer ticks and reset to 60 on each start.
     */
    private int waitingTime = 60;

    private void timerStart() {
        btn_getCode.setClickable(false);
        waitingTime = 60;
        timer = new Timer();
        // Ticks start at once and repeat every 1000 ms on the timer's own thread, so no view is
        // touched here; each tick sends the current value and then decrements it. For example, the
        // first message carries 60, the next 59, and the 61st carries 0.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message msg = mHandler.obtainMessage();
                msg.what = 1;
                msg.arg1 = waitingTime--;
                mHandler.sendMessage(msg);
            }
        }, 0, 1000);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // A value of 0 or less restores the label and clickability and cancels the
                    // timer; any higher value shows the seconds left after the label.
                    if (msg.arg1 <= 0) {
                        btn_getCode.setClickable(true);
                        btn_getCode.setText("获取验证码");
                        timer.cancel();
                    } else {
                        btn_getCode.setText("获取验证码" + msg.arg1);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        // Drops ticks still queued so none of them updates the button after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 获取短信验证码
     */
    private void getVerificationCode() {

        showDefaultDialog("验证码获取中……");
        String phoneNumber = et_phoneNumber.getText().toString().trim();
        // The same random value is sent with the number and kept for the comparison in
        // findPassword.
        random = RegisterActivity.getRandomNum();
        HashMap<String, String> switchRegisterArgs = new HashMap<>();
        switchRegisterArgs.put("number", phoneNumber);
        switchRegisterArgs.put("random", random);
        findPasswordPresenter.upLoadCode(switchRegisterArgs);
    }
}
