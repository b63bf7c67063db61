/*
 * Registers a phone-number account in two stages. The first checks that the phone number and
 * password are present and the number passes the length check, then asks the server whether the
 * number is taken. If it is free, the form is swapped for a code panel and a six-digit code is
 * generated and sent with the number. A 60-second countdown blocks resending. Registration is
 * submitted only when the typed code equals the code stored in random.
 */
package cn.gov.mivatra.daily.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.presenter.RegisterPresenter;
import cn.gov.mivatra.daily.presenter.impl.RegisterPresenterImpl;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.daily.ui.userInterface.CheckRegisterView;
import cn.gov.mivatra.daily.ui.userInterface.RegisterView;
import cn.gov.mivatra.daily.ui.userInterface.VerificationCodeView;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.StringUtils;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class RegisterActivity extends BaseActivity implements CheckRegisterView, VerificationCodeView, RegisterView {
    @BindView(R.id.et_phoneNumber)
    EditText et_phoneNumber;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.ll_register)
    LinearLayout ll_register;
    @BindView(R.id.tv_phoneNumber)
    TextView tv_phoneNumber;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.ll_code)
    LinearLayout ll_code;
    @BindView(R.id.btn_timer)
    Button btn_timer;
    @BindView(R.id.btn_finish)
    Button btn_finish;
    /**
     * Latest code from getRandomNum. Each new request overwrites it, so only the last code sent is
     * accepted.
     */
    private String random;

    private RegisterPresenter registerPresenter;
    /**
     * Seconds left on the countdown. The timer thread decrements it and it is reset to 60 on every
     * start.
     */
    private int waitingTime = 60;
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registe);
        ButterKnife.bind(this);
        registerPresenter = new RegisterPresenterImpl(this, this, this);
    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }

    @OnClick(R.id.register)
    void register() {
        String phoneNumberStr = et_phoneNumber.getText().toString().trim();
        String passwordStr = et_password.getText().toString().trim();
        boolean emptyStr1 = CheckUtils.isEmptyStr(phoneNumberStr);
        boolean emptyStr2 = CheckUtils.isEmptyStr(passwordStr);
        if (!emptyStr1 && !emptyStr2) {
            boolean isPhoneNumber = StringUtils.checkPhoneNumberLen(phoneNumberStr);
            if (isPhoneNumber) {
                showDefaultDialog("正在检测注册信息……");
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("username", phoneNumberStr);
                registerPresenter.checkRegister(hashMap);
            } else {
                toast("请输入正确的手机号码");
            }
        } else {
            toast("对不起,用户名和密码不能为空");
        }
    }

    @OnClick(R.id.btn_sendVerificationCode)
    void getCode() {
        timerStart();
        getVerificationCode();
    }

    @OnClick(R.id.btn_finish)
    void registerDone() {
        String code = et_code.getText().toString().trim();
        // Until a code has been requested, random is null and equals() returns false, so the error
        // toast shows.
        if (code.equals(random)) {
            showDefaultDialog("注册中……");
            String phoneNumber = et_phoneNumber.getText().toString().trim();
            String password = et_password.getText().toString().trim();
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("username", phoneNumber);
            hashMap.put("password", password);
            registerPresenter.register(hashMap);
        } else {
            toast("验证码错误，请重新输入!");
        }
    }



    @Override
    public void hasBeenRegistered() {
        dismissDefaultDialog();
        toast("该账号已注册，请直接登录");
    }

    /**
     * The number is free: hide the form, echo the number, and start the countdown and code
     * request, just as tapping the send button does.
     */
    @Override
    public void notRegistered(String msg) {
        dismissDefaultDialog();
        ll_register.setVisibility(View.GONE);
        ll_code.setVisibility(View.VISIBLE);
        tv_phoneNumber.setText(et_phoneNumber.getText().toString().trim());
        timerStart();
        getVerificationCode();
    }

    @Override
    public void codeSubmitted() {
        dismissDefaultDialog();
        toast("获取验证码成功!");
        btn_finish.setVisibility(View.VISIBLE);
    }

    @Override
    public void codeFailure(String msg) {
        dismissDefaultDialog();
        toast(msg);
    }

    @Override
    public void registerSuccess() {
        dismissDefaultDialog();
        toast("注册成功!");
        finish();
    }

    @Override
    public void registerFailure(String msg) {
        dismissDefaultDialog();
        toast(msg);
    }

    private void getVerificationCode() {
        showDefaultDialog("验证码获取中……");
        String phoneNumberStr = et_phoneNumber.getText().toString().trim();
         random = getRandomNum();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("number", phoneNumberStr);
        hashMap.put("random", random);
        registerPresenter.upLoadCode(hashMap);
    }

    /**
     * Any running timer is cancelled first so two countdowns never share waitingTime. The task
     * fires at once and then every 1000 ms on the Timer's background thread.
     */
    private void timerStart() {
        btn_timer.setClickable(false);
        waitingTime = 60;
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = mHandler.obtainMessage();
                message.what = 1;
                // Sends the current value and then decrements it, so the button shows 60, 59 and
                // so on. When 0 arrives, the handler re-enables the button.
                message.arg1 = waitingTime--;
                mHandler.sendMessage(message);
            }
        }, 0, 1000);
    }

    /**
     * Created with the activity, so it handles messages on the main thread. Text changes from the
     * timer are posted through here rather than made from the timer thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // At zero the label returns to plain text and the timer is stopped, so waitingTime
                // does not go negative.
                if (msg.arg1 <= 0) {
                    btn_timer.setClickable(true);
                    btn_timer.setText("发送验证码");
                    timer.cancel();
                } else {
                    btn_timer.setText("发送验证码" + msg.arg1);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        // Drops countdown messages already queued so none reach the views after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    /**
     * 生成六位数字验证码
     */
    public static String getRandomNum() {
        Random random = new SecureRandom();
        String result = "";
        char w;
        do {
            // 48 is the code of '0', so each step adds one digit. For example, a nextInt of
            // 1234567 gives 7, which becomes '7'. The loop stops at six characters.
            w = (char) (48 + Math.abs(random.nextInt()) % 10);
            result = result + Character.toString(w);
        } while (result.length() < 6);

        return result;
    }

    @OnClick(R.id.tv_registrationAgreement)
    public void onClick() {
        Intent intent =new Intent(getApplicationContext(), UserAgreementActivity.class);
        startActivity(intent);
    }
}
