/*
 * Lets the user change the phone number on their account by requesting a verification code and
 * then submitting number and code. Text changes toggle the submit button; a get-code click checks
 * the number and asks DefenseRegisterPresenter to send a code; success starts a 180-second
 * countdown in which a Timer thread posts ticks to mHandler on the main thread. Submitting checks
 * again and passes identifier, phone and code to ChangePhonePresenter, whose callbacks close the
 * dialog, toast, and on success store the new number and finish.
 */
package cn.gov.mivatra.online.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import cn.gov.mivatra.online.presenter.ChangePhonePresenter;
import cn.gov.mivatra.online.presenter.DefenseRegisterPresenter;
import cn.gov.mivatra.online.presenter.impl.ChangePhonePresenterImpl;
import cn.gov.mivatra.online.presenter.impl.DefenseRegisterPresenterImpl;
import cn.gov.mivatra.online.ui.view.ChangePhoneView;
import cn.gov.mivatra.online.ui.view.DefenseRegisterView;
import cn.gov.mivatra.online.ui.view.DefenseVerificationCodeView;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.gov.mivatra.utils.StringUtils;

import com.jaeger.library.StatusBarUtil;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class ChangePhoneActivity extends BaseActivity implements ChangePhoneView,DefenseVerificationCodeView,DefenseRegisterView {

    @BindView(R.id.changePhoneToolbar)
    Toolbar changePhoneToolbar;
    @BindView(R.id.changePhoneET)
    EditText changePhoneET;
    @BindView(R.id.changePhCodeET)
    EditText changePhCodeET;
    @BindView(R.id.getCodeTV)
    TextView getCodeTV;
    @BindView(R.id.changePhoneBtn)
    TextView changePhoneBtn;

    /**
     * phoneNum is reread from the input on each click, so the number saved on success is the one
     * that was submitted.
     */
    private String phoneNum,codeStr,userId;
    /**
     * Seconds left on the get-code countdown, reset to 180 on each start and decremented on the
     * timer thread.
     */
    private int waitingTime = 180;
    private Timer timer;
    private DefenseRegisterPresenter defenseRegisterPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        ButterKnife.bind(this);
        timer = new Timer();
        // Empty string when no identifier is stored; it is sent unchanged in the change request.
        userId = PreferenceUtils.getStringPreference("defenseUserIdentifier", "", this);

        changePhoneBtn.setBackgroundResource(R.drawable.bg_btn_login_disable);
        // The submit button starts disabled and only becomes clickable through onTextChanged.
        changePhoneBtn.setClickable(false);
        changePhoneET.addTextChangedListener(this);
        changePhCodeET.addTextChangedListener(this);

        StatusBarUtil.setColor(this, getResources().getColor(R.color.status_bar), 0);
        setToolBar();

        defenseRegisterPresenter = new DefenseRegisterPresenterImpl(this, this);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);

        // Both fields must be non-empty after trimming; input made only of spaces keeps the button
        // disabled.
        if (!TextUtils.isEmpty(changePhoneET.getText().toString().trim()) && !TextUtils.isEmpty(changePhCodeET.getText().toString().trim())) {
            changePhoneBtn.setBackgroundResource(R.drawable.bg_btn_login);
            changePhoneBtn.setClickable(true);
        } else {
            changePhoneBtn.setBackgroundResource(R.drawable.bg_btn_login_disable);
            changePhoneBtn.setClickable(false);
        }
    }

    private void setToolBar() {
        changePhoneToolbar.setNavigationIcon(R.drawable.back_b);
        changePhoneToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The two inputs are bound here as well, but the switch has no case for their ids, so clicking
     * them does nothing more.
     */
    @OnClick({R.id.changePhoneET, R.id.changePhCodeET, R.id.getCodeTV, R.id.changePhoneBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.changePhoneBtn:
                // The dialog is shown before the checks, so each early return has to close it
                // again.
                showDefaultDialog("修改中……");
                phoneNum = changePhoneET.getText().toString().trim();
                codeStr = changePhCodeET.getText().toString().trim();

                if (!StringUtils.checkPhoneNumberLen(phoneNum)) {
                    dismissDefaultDialog();
                    toast("请输入正确的手机号码");
                    return;
                }
                if (CheckUtils.isEmptyStr(codeStr)) {
                    dismissDefaultDialog();
                    toast("请输入验证码");
                    return;
                }
                doChangePhoneMethod();
                break;
            case R.id.getCodeTV:
                phoneNum = changePhoneET.getText().toString().trim();
                if (!StringUtils.checkPhoneNumberLen(phoneNum)) {
                    toast("请输入正确的手机号码");
                    return;
                }
                getVerificationCode(phoneNum);
                break;
        }
    }

    private void getVerificationCode(String phoneNum) {
        showDefaultDialog("验证码获取中……");
        HashMap<String, String> map = new HashMap<>();
        map.put("number", phoneNum);
        defenseRegisterPresenter.upLoadCode(map);
    }

    private void doChangePhoneMethod() {
        ChangePhonePresenter changePhonePresenter = new ChangePhonePresenterImpl(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("identifier", userId);
        map.put("phone", phoneNum);
        map.put("code", codeStr);

        changePhonePresenter.doChangePhone(map);
    }

    /********** 改电话号相关接口 **********/
    @Override
    public void ChangePhoneSuccessView() {
        dismissDefaultDialog();
        toast("修改手机号成功");
        PreferenceUtils.saveStringPreference("defenseUserPhone", phoneNum, this);
        finish();
    }

    @Override
    public void ChangePhoneFailedView(String msg) {
        dismissDefaultDialog();
        toast(msg);
    }

    /********** 验证码相关接口 **********/
    @Override
    public void codeSubmitted() {
        // The countdown starts only once the code request has succeeded.
        dismissDefaultDialog();
        toast("获取验证码成功");
        timerStart();
    }

    @Override
    public void codeFailure(String err) {
        toast(err);
        // resetTimeCount also closes the dialog opened by getVerificationCode, re-enables get-code
        // and cancels whatever timer is current.
        resetTimeCount();
    }

    /********** 注册成功与否 **********/
    @Override
    public void registerSuccess(DefenseUserBean user) {

    }

    @Override
    public void registerFailure(String err) {

    }

    private void timerStart() {
        // Get-code stays unclickable until resetTimeCount runs, blocking repeat requests during
        // the countdown.
        getCodeTV.setClickable(false);
        waitingTime = 180;
        // a cancelled Timer cannot be reused
        timer = new Timer();
        // Fires at once and then every second; run executes on the Timer thread, so it only posts
        // a message and leaves view changes to mHandler.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message msg = mHandler.obtainMessage();
                msg.what = 1;
                // Post-decrement sends the current value first: ticks carry 180, 179 and so on,
                // and the tick carrying 0 arrives about 180 seconds after the start.
                msg.arg1 = waitingTime--;
                mHandler.sendMessage(msg);
            }
        }, 0, 1000);
    }

    private void resetTimeCount() {
        dismissDefaultDialog();
        getCodeTV.setClickable(true);
        getCodeTV.setText("发送验证码");
        timer.cancel();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled first so no new ticks are queued, then pending ticks are removed
        // so none reaches the views after destruction.
        timer.cancel();
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Built without a looper argument, it is tied to the thread that constructs the activity, so
     * handleMessage runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Any count at or below zero ends the countdown, which also covers a tick that
                // slips in before cancel takes effect.
                if (msg.arg1 <= 0) {
                    resetTimeCount();
                } else {
                    getCodeTV.setText("发送验证码" + msg.arg1);
                }
            }
        }
    };
}
