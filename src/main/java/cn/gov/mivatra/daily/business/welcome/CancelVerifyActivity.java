/*
 * Confirms account cancellation by SMS code. Tapping the get-code view starts a 180-step countdown
 * and asks WelcomeViewModel to send a code to the stored phone number, and tapping the agreement
 * view submits a six-character code for deletion. Results come back through three LiveData
 * observers: a failed code result or error message resets the countdown, and a deletion result of
 * message type "1" logs the user out. A Timer thread produces each countdown tick and posts it
 * through mHandler so the text view is only touched on the main thread. quitLoginMethod clears
 * preferences, database rows, third-party authorisations and the TIMManager session before
 * returning to MainActivity.
 */
package cn.gov.mivatra.daily.business.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.business.welcome.bean.DeleteAccountBean;
import cn.gov.mivatra.daily.business.welcome.bean.DeleteCodeBean;
import cn.gov.mivatra.daily.business.welcome.vm.WelcomeViewModel;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.online.db.MyDBManager;
import cn.gov.mivatra.online.ui.activity.MainActivity;
import cn.gov.mivatra.utils.ActivityStackManager;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.gov.mivatra.utils.StringUtils;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.jaeger.library.StatusBarUtil;
import com.tencent.TIMManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 验证码验证
 */
public class CancelVerifyActivity extends BaseActivity {

    @BindView(R.id.cancelToolbar)
    Toolbar cancelToolbar;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.edit_code)
    EditText edit_code;

    private String phone;
    // 等待时间
    private int waitingTime = 180;
    /**
     * Replaced by each timerStart call and cancelled on failure, at zero and in onDestroy.
     */
    private Timer timer;

    private WelcomeViewModel welcomeViewModel;
    private DeleteAccountBean mDeleteAccountBean;
    private DeleteCodeBean mDeleteCodeBean;
    private String returnMsg;
    private MyDBManager dbManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_verify);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.status_bar), 0);
        setToolBar();
        dbManager = new MyDBManager(this);
        phone = PreferenceUtils.getStringPreference("defenseUserPhone", "", CancelVerifyActivity.this);
        tv_phone.setText(StringUtils.changPhoneNumber(phone));
        // The view model is scoped to this activity, and the observers below are tied to its
        // lifecycle, so results are delivered only while it is active.
        welcomeViewModel = ViewModelProviders.of(this).get(WelcomeViewModel.class);

        welcomeViewModel.mDeleteAccountBean.observe(this, new Observer<DeleteAccountBean>() {
            @Override
            public void onChanged(@Nullable DeleteAccountBean deleteAccountBean) {
                mDeleteAccountBean = deleteAccountBean;
                // Only message type "1" counts as success; it triggers the full logout.
                if (mDeleteAccountBean.getMessageType().equals("1")) {
                    toast("注销成功");
                    quitLoginMethod();
                } else {
                    toast("注销失败");
                }
            }
        });

        welcomeViewModel.mDeleteCodeBean.observe(this, new Observer<DeleteCodeBean>() {
            @Override
            public void onChanged(@Nullable DeleteCodeBean deleteCodeBean) {
                mDeleteCodeBean = deleteCodeBean;
                // A non-zero result means the code was not sent, so the countdown stops and the
                // view returns to its clickable initial text; the server message is shown when
                // present.
                if (mDeleteCodeBean.getResult() != 0) {// 获取失败
                    dismissDefaultDialog();
                    timer.cancel();
                    tv_get_code.setClickable(true);
                    tv_get_code.setText("发送验证码");
                    toast(TextUtils.isEmpty(mDeleteCodeBean.getErrmsg()) ? "获取验证码失败" : mDeleteCodeBean.getErrmsg());
                } else {
                    dismissDefaultDialog();
                    toast("获取验证码成功");
                }
            }
        });

        welcomeViewModel.returnMsg.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // Only these two strings are acted on; any other message is ignored.
                if (s.equals("注销失败")) {// 注销失败
                    toast(s);
                } else if(s.equals("获取验证码失败")){
                    dismissDefaultDialog();
                    timer.cancel();
                    tv_get_code.setClickable(true);
                    tv_get_code.setText("发送验证码");
                    toast(s);
                }
            }
        });
    }

    //初始化顶部
    private void setToolBar() {
        cancelToolbar.setNavigationIcon(R.drawable.back_b);//设置导航栏图标
        cancelToolbar.setNavigationOnClickListener(new View.OnClickListener() {//设置导航栏图标的点击事件
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @OnClick({R.id.tv_get_code, R.id.tv_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                // The countdown starts before the request, so the view stays unclickable while the
                // code is being fetched.
                timerStart();
                showDefaultDialog("验证码获取中……");
                welcomeViewModel.getDeleteCode(phone);
                break;
            case R.id.tv_agreement:
                // The code is submitted only when it is exactly six characters; otherwise the tap
                // does nothing.
                if (!TextUtils.isEmpty(edit_code.getText().toString())&&edit_code.getText().toString().length()==6){
                    welcomeViewModel.deleteAccount(phone,edit_code.getText().toString());
                }
                break;
        }
    }

    private Handler mHandler = new Handler() {
        //这个函数会在 Handler 绑定的线程里执行。
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // At zero the view becomes clickable again; for example, the first tick carries
                // 180 and the 181st carries 0, which ends the countdown.
                if (msg.arg1 <= 0) {
                    tv_get_code.setClickable(true);
                    tv_get_code.setText("发送验证码");
                    timer.cancel();
                } else {
                    tv_get_code.setText("发送验证码" + msg.arg1);
                }
            }
        }
    };

    /**
     * 开始计时
     */
    private void timerStart() {
        tv_get_code.setClickable(false);
        waitingTime = 180;
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                //这个函数在 Timer 线程里执行，通过 handler 更新界面。
                Message message = mHandler.obtainMessage();
                message.what = 1;
                // Post-decrement sends the current value and then lowers it, so the ticks show 180
                // down to 0.
                message.arg1 = waitingTime--;
                mHandler.sendMessage(message);
            }
        }, 0, 1 * 1000);
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        // Removing queued messages keeps ticks already posted from touching views after the
        // activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 退出登录
     */
    public void quitLoginMethod() {
        PreferenceUtils.deleteAll(this);//清空SharedPreferences中的保存的数据
        // After all preferences are cleared, first_use is written back as false.
        PreferenceUtils.saveBoolPreference("first_use", false, this);
        dbManager.deleteAll();// 删除数据库的记录
        //第三方登录退出
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        // Each of the QQ, WeChat and Weibo platforms has its stored authorisation removed only if
        // it is currently valid.
        if (qq.isAuthValid()) {
            //如果授权就删除授权资料
            qq.removeAccount(true);
        }
        Platform wx = ShareSDK.getPlatform(Wechat.NAME);
        if (wx.isAuthValid()) {
            //如果授权就删除授权资料
            wx.removeAccount(true);
        }
        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        if (weibo.isAuthValid()) {
            //如果授权就删除授权资料
            weibo.removeAccount(true);
        }
        TIMManager.getInstance().logout();
        startActivity(new Intent(this, MainActivity.class));
        ActivityStackManager.getStackManager().popAllActivitys();
    }
}
