/*
 * Shows the account-cancellation notice screen: it reads the stored user phone number, displays it
 * in the form StringUtils.changPhoneNumber returns, and makes links in the notice text clickable.
 * The toolbar's back icon closes the screen, and tapping the agreement view opens
 * CancelVerifyActivity, where the cancellation is confirmed by code.
 */
package cn.gov.mivatra.daily.business.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.gov.mivatra.utils.StringUtils;

import com.jaeger.library.StatusBarUtil;

/**
 * 注销须知
 */
public class CancelAccountActivity extends BaseActivity {

    @BindView(R.id.cancelToolbar)
    Toolbar cancelToolbar;
    @BindView(R.id.tv_url)
    TextView tv_url;
    @BindView(R.id.tx_phone)
    TextView tx_phone;

    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_account);
        // Views must be bound before the status bar, toolbar and text setup below, since those
        // steps use the bound fields.
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.status_bar), 0);
        setToolBar();
        // LinkMovementMethod is what lets link spans in tv_url respond to taps.
        tv_url.setMovementMethod(LinkMovementMethod.getInstance());
        // An empty string is used when no phone number is stored.
        phone = PreferenceUtils.getStringPreference("defenseUserPhone", "", CancelAccountActivity.this);
        tx_phone.setText("当前账号："+StringUtils.changPhoneNumber(phone));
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

    @OnClick({R.id.tv_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_agreement:
                startActivity(new Intent(CancelAccountActivity.this,CancelVerifyActivity.class));
                break;
        }
    }

}
