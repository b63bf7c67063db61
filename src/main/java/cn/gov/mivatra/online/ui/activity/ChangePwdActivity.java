/*
 * Screen where a signed-in user changes their password by entering the old and the new one. The
 * submit button stays greyed and unclickable until both trimmed fields have text. The activity
 * itself watches both fields and re-evaluates the button on every edit. Tapping submit checks both
 * fields again, builds a map from the stored user id and both passwords, and hands it to a new
 * presenter. The presenter answers through changePwdSuccessView, which closes the screen, or
 * changePwdFailedView, which shows the returned message and keeps the screen open.
 */
package cn.gov.mivatra.online.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.online.presenter.ChangePwdPresenter;
import cn.gov.mivatra.online.presenter.impl.ChangePwdPresenterImpl;
import cn.gov.mivatra.online.ui.view.ChangePwdView;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.PreferenceUtils;

import com.jaeger.library.StatusBarUtil;

import java.util.HashMap;

public class ChangePwdActivity extends BaseActivity implements ChangePwdView {

    @BindView(R.id.changePwdToolbar)
    Toolbar changePwdToolbar;
    @BindView(R.id.oldPwdET)
    EditText oldPwdET;
    @BindView(R.id.newPwdET)
    EditText newPwdET;
    @BindView(R.id.changePwdBtn)
    Button changePwdBtn;

    /**
     * Read once in onCreate and sent as the id parameter with every change request; it is empty
     * when no id was stored under that preference key.
     */
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        ButterKnife.bind(this);

        StatusBarUtil.setColor(this, getResources().getColor(R.color.status_bar), 0);

        setToolBar();

        userId = PreferenceUtils.getStringPreference("defenseUserIdentifier", "", this);

        // Starts disabled because both fields are empty on a fresh screen; onTextChanged enables
        // it later.
        changePwdBtn.setBackgroundResource(R.drawable.bg_btn_login_disable);
        changePwdBtn.setClickable(false);

        // The activity is the watcher for both fields, so an edit in either one runs
        // onTextChanged, which always reads both fields whichever one changed.
        oldPwdET.addTextChangedListener(this);
        newPwdET.addTextChangedListener(this);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);

        String addressStr = oldPwdET.getText().toString().trim();
        String addressDetailStr = newPwdET.getText().toString().trim();

        // Whitespace-only input counts as empty because of the trims above, e.g. "  " in the old
        // field keeps the button disabled.
        if (!TextUtils.isEmpty(addressStr) && !TextUtils.isEmpty(addressDetailStr)) {
            changePwdBtn.setBackgroundResource(R.drawable.bg_btn_login);
            changePwdBtn.setClickable(true);
        } else {
            changePwdBtn.setBackgroundResource(R.drawable.bg_btn_login_disable);
            changePwdBtn.setClickable(false);
        }
    }

    private void setToolBar() {
        changePwdToolbar.setNavigationIcon(R.drawable.back_b);
        changePwdToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @OnClick(R.id.changePwdBtn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.changePwdBtn:
                doChangePwdMethod();
                break;
        }
    }

    public void doChangePwdMethod() {
        String oldPwd = oldPwdET.getText().toString().trim();
        String newPwd = newPwdET.getText().toString().trim();

        // Repeats the emptiness check that the button state already enforces, so a call that
        // bypasses the button still cannot send a blank password.
        if (CheckUtils.isEmptyStr(oldPwd)) {
            toast("旧密码不能为空");
            return;
        }

        if (CheckUtils.isEmptyStr(newPwd)) {
            toast("新密码不能为空");
            return;
        }

        // A new presenter is created for each submission and bound to this view, so its result
        // arrives through the two callbacks below.
        ChangePwdPresenter changePwdPresenter = new ChangePwdPresenterImpl(this);

        HashMap<String, String> params = new HashMap<>();
        params.put("id", userId);            //用户id
        params.put("oldpassword", oldPwd);   //旧密码
        params.put("newpassword", newPwd);   //新密码

        changePwdPresenter.doChangePwd(params);
    }


    @Override
    public void changePwdSuccessView() {
        dismissDefaultDialog();
        toast("修改密码成功");
        finish();
    }

    @Override
    public void changePwdFailedView(String data) {
        dismissDefaultDialog();
        toast(data);
    }
}
