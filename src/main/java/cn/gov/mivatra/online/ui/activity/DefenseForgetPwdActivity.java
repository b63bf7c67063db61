/*
 * Password-recovery screen: the user requests a verification code for a phone number, then submits
 * the number, the code and a new password. Requesting a code starts a Timer that ticks once per
 * second and posts the remaining seconds to a main-thread Handler. The Handler shows a countdown
 * on the code button and unlocks the button at zero. A failed code request stops the countdown at
 * once, and a successful reset closes the screen. Both requests go to presenters created on each
 * tap, and those presenters answer through the four view callbacks.
 */
package cn.gov.mivatra.online.ui.activity;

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
import cn.gov.mivatra.online.presenter.impl.FindForgetPwdPresenterImpl;
import cn.gov.mivatra.online.presenter.impl.FindPwdCodePresenterImpl;
import cn.gov.mivatra.online.ui.view.FindForgetPwdView;
import cn.gov.mivatra.online.ui.view.FindPwdCodeView;
import cn.gov.mivatra.utils.CheckUtils;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class DefenseForgetPwdActivity extends BaseActivity implements FindForgetPwdView, FindPwdCodeView {

    @BindView(R.id.forgetPhoneET)
    EditText forgetPhoneET;
    @BindView(R.id.forgetCodeET)
    EditText forgetCodeET;
    @BindView(R.id.forgetGetCodeTV)
    TextView forgetGetCodeTV;
    @BindView(R.id.forgetNewPassword)
    EditText forgetNewPassword;


    /** 倒计时 **/
    private int waitingTime = 180;					//倒计时180秒
    private Timer timer;

    /**
     * Runs on the main thread, so the timer's ticks touch the code button only here; what == 1
     * marks a countdown tick, and arg1 carries the seconds left.
     */
    private Handler mHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // At zero the button is restored and the timer stopped. For example, starting from
                // 180 the ticks show 180, 179, … 1, and the tick carrying 0 arrives about 180
                // seconds after the first.
                if (msg.arg1 <= 0) {
                    forgetGetCodeTV.setClickable(true);
                    forgetGetCodeTV.setText("发送验证码");
                    timer.cancel();
                } else {
                    forgetGetCodeTV.setText("发送验证码" + msg.arg1);
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_defense_forget_pwd);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.forgetBack, R.id.forgetGetCodeTV, R.id.forgetLoginBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forgetBack:
                finish();
                break;
            case R.id.forgetGetCodeTV:
                doFindPwdCodeMethod();
                break;
            case R.id.forgetLoginBtn:
                doFindForgetPwdMethod();
                break;
        }
    }

    private void doFindPwdCodeMethod() {
        // The dialog appears before validation, so each early return below must dismiss it.
        showDefaultDialog("验证码获取中...");

        String phoneStr = forgetPhoneET.getText().toString().trim();

        if (CheckUtils.isEmptyStr(phoneStr)) {
            dismissDefaultDialog();
            toast("请先填写手机号");
            return;
        }

        // The countdown starts before the request is sent; FindPwdCodeErrorView cancels it if the
        // request fails.
        timerStart();

        HashMap<String,String> params = new HashMap<>();
        params.put("number", phoneStr);
        new FindPwdCodePresenterImpl(this).doFindPwdCode(params);
    }


    @Override
    public void FindPwdCodeSuccessView() {
        dismissDefaultDialog();
        toast("获取验证码成功");
    }

    @Override
    public void FindPwdCodeErrorView(String data) {
        dismissDefaultDialog();
        // Makes the button usable again at once instead of waiting out the countdown.
        resetTimeCount();
        toast(data);
    }

    private void doFindForgetPwdMethod() {
        showDefaultDialog("密码修改中...");

        String phoneStr = forgetPhoneET.getText().toString().trim();
        String codeStr = forgetCodeET.getText().toString().trim();
        String passwordStr = forgetNewPassword.getText().toString().trim();

        if (CheckUtils.isEmptyStr(phoneStr)) {
            dismissDefaultDialog();
            toast("请先填写手机号");
            return;
        }

        if (CheckUtils.isEmptyStr(codeStr)) {
            dismissDefaultDialog();
            toast("请先填写验证码");
            return;
        }

        if (CheckUtils.isEmptyStr(passwordStr)) {
            dismissDefaultDialog();
            toast("请先填写新密码");
            return;
        }

        HashMap<String,String> params = new HashMap<>();
        params.put("number", phoneStr);
        params.put("code", codeStr);
        params.put("newPassword", passwordStr);

        new FindForgetPwdPresenterImpl(this).doFindForgetPwd(params);
    }

    @Override
    public void findForgetPwdSuccessView() {
        dismissDefaultDialog();
        toast("密码成功找回，可以去登录了");
        finish();
    }

    @Override
    public void findForgetPwdErrorView(String data) {
        dismissDefaultDialog();
        toast(data);
    }

    /**
     * 启动计时器
     */
    private void timerStart(){
        // Disabling the button keeps a second tap from starting another Timer while this one runs.
        forgetGetCodeTV.setClickable(false);
        waitingTime = 180;

        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message msg = mHandler.obtainMessage();
                msg.what = 1;
                // Post-decrement sends the current value and then lowers it, so the first tick, at
                // delay 0, shows the full 180.
                msg.arg1 = waitingTime --;
                mHandler.sendMessage(msg);
            }
        }, 0, 1000);
    }

    private void resetTimeCount(){
        forgetGetCodeTV.setClickable(true);
        forgetGetCodeTV.setText("发送验证码");
        // Relies on timerStart having run first, since timer is assigned only there.
        timer.cancel();
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer and clearing pending messages keeps ticks from reaching the handler
        // after the views are gone.
        if (timer != null) {
            timer.cancel();
        }
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
