/*
 * Shows the account and security settings. The bound phone number is read from preferences on
 * create and again on restart. Taps on the rows open the change-phone, change-password, agreement
 * and cancel-account screens; logout asks for confirmation first. A confirmed logout wipes
 * preferences and the local database, removes QQ, WeChat and Sina Weibo authorizations, logs out
 * through TIMManager, and starts MainActivity before clearing the tracked activity stack. The
 * activity registers itself with ActivityStackManager in onCreate and removes itself in onDestroy.
 */
package cn.gov.mivatra.online.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.business.welcome.CancelAccountActivity;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.online.db.MyDBManager;
import cn.gov.mivatra.utils.ActivityStackManager;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.jaeger.library.StatusBarUtil;
import com.tencent.TIMManager;

/**
 * 账号与安全设置
 */
public class AccountSecurityActivity extends BaseActivity {

    @BindView(R.id.securityToolbar)
    Toolbar securityToolbar;
    @BindView(R.id.phoneNumTV)
    TextView phoneNumTV;

    private MyDBManager dbManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tracked in the shared stack so that popAllActivitys during logout covers this screen as
        // well; onDestroy pops it again.
        ActivityStackManager.getStackManager().pushActivity(this);
        setContentView(R.layout.activity_account_security);
        // Binding must follow setContentView, because the generated binding searches the window's
        // decor view. Without it, securityToolbar and phoneNumTV would still be null when
        // setToolBar and initData use them.
        ButterKnife.bind(this);
        dbManager = new MyDBManager(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.status_bar), 0);//状态栏颜色
        setToolBar();
        initData();
    }

    private void initData() {
        //手机号
        String phone = PreferenceUtils.getStringPreference("defenseUserPhone", "", this);
        phoneNumTV.setText(phone);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onCreate does not run again when the user returns, so re-reading here picks up a phone
        // number stored while another screen was in front.
        initData();
    }

    /**
     * 设置 ToolBar
     */
    private void setToolBar() {
        securityToolbar.setNavigationIcon(R.drawable.back_b);
        securityToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only finishes this activity; its stack entry is removed later in onDestroy.
                finish();
            }
        });
    }

    @OnClick({R.id.changePhoneLayout, R.id.changePwdLayout, R.id.agreementLayout, R.id.exitLayout,R.id.cancelLayout})
    public void onViewClicked(View view) {
        // Only the five ids listed in @OnClick reach this method, and each has a case, so every
        // tap leads to exactly one action.
        switch (view.getId()) {
            case R.id.changePhoneLayout:
                //换绑手机号
                startActivity(new Intent(this, ChangePhoneActivity.class));
                break;
            case R.id.changePwdLayout:
                //修改密码
                startActivity(new Intent(this, ChangePwdActivity.class));
                break;
            case R.id.agreementLayout:
                //用户协议
                startActivity(new Intent(this, UserClauseActivity.class));
                break;
            case R.id.cancelLayout:
                startActivity(new Intent(this, CancelAccountActivity.class));
                break;
            case R.id.exitLayout:  //退出登录
                exit();
                break;
        }
    }

    /**
     * 退出登录
     */
    private void exit() {
        // 创建退出对话框
        AlertView dialog = new AlertView("确定退出？", null, "取消", new String[]{"确定"}, null, this, null, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Cancel reports AlertView.CANCELPOSITION and does nothing. The only other button
                // is "确定" at index 0 of the String array, so position 0 is the confirmation.
                if (position == AlertView.CANCELPOSITION) {
                    // 相当于点击取消按钮默认 index 为 -1
                } else {
                    switch (position) {
                        case 0:  // "确定"
                            quitLoginMethod();
                            break;
                    }
                }
            }
        });
        // 显示退出对话框
        dialog.show();
    }

    /**
     * 退出登录的逻辑：清空本地偏好设置，清掉数据库的数据，退出QQ、微信、新浪微博的登录，退出IM，
     * 清空activity堆栈
     */
    public void quitLoginMethod() {
        // 清空本地偏好设置
        PreferenceUtils.deleteAll(this);
        // Written right after deleteAll, so first_use ends up explicitly false rather than absent.
        PreferenceUtils.saveBoolPreference("first_use", false, this);

        // 清空数据库
        dbManager.deleteAll();
        //退出QQ，微信，新浪等登录
        // QQ
        Platform qq_plat = ShareSDK.getPlatform(QQ.NAME);
        // removeAccount is called only for platforms whose authorization is currently valid; the
        // same check repeats for WeChat and Weibo below.
        if (qq_plat.isAuthValid()) {
            qq_plat.removeAccount(true);
        }
        // 微信
        Platform wechat_plat = ShareSDK.getPlatform(Wechat.NAME);
        if (wechat_plat.isAuthValid()) {
            wechat_plat.removeAccount(true);
        }
        // 新浪微博
        Platform weibo_plat = ShareSDK.getPlatform(SinaWeibo.NAME);
        if (weibo_plat.isAuthValid()) {
            weibo_plat.removeAccount(true);
        }
        // 退出IM登录
        TIMManager.getInstance().logout();
        // 回到主界面,清空堆栈里的Activity
        startActivity(new Intent(this, MainActivity.class));
        // MainActivity is started before the tracked activities are popped, so the app is not left
        // without a screen in between.
        ActivityStackManager.getStackManager().popAllActivitys();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the push in onCreate, so the stack manager does not keep a reference to a
        // destroyed activity.
        ActivityStackManager.getStackManager().popActivity(this);
    }
}
