/*
 * Shows the current user on the "mine" tab and sends its four rows to other screens. The name and
 * avatar come from stored preferences. They are reloaded on every resume and whenever the fragment
 * is shown again, so a login or logout done in another activity appears on return. Login state is
 * read afresh from the "isLogin" preference each time it is needed, both to draw the header and to
 * choose where the user row leads.
 */
package cn.gov.mivatra.daily.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.activity.CollectActivity;
import cn.gov.mivatra.daily.ui.activity.LoginActivity;
import cn.gov.mivatra.daily.ui.activity.PersonalActivity;
import cn.gov.mivatra.daily.ui.activity.SettingActivity;
import cn.gov.mivatra.daily.ui.activity.ShareAppActivity;
import cn.gov.mivatra.daily.ui.fragment.base.BaseFragment;
import cn.gov.mivatra.utils.PreferenceUtils;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 我的:登录或个人资料、收藏、设置、分享应用
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Both views stay null until onCreateView inflates the layout; showUser guards against that.
     */
    private SimpleDraweeView iv_mine_icon;
    private TextView tv_mine_name;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        iv_mine_icon = view.findViewById(R.id.iv_mine_icon);
        tv_mine_name = view.findViewById(R.id.tv_mine_name);
        view.findViewById(R.id.rl_mine_user).setOnClickListener(this);
        view.findViewById(R.id.rl_mine_collect).setOnClickListener(this);
        view.findViewById(R.id.rl_mine_setting).setOnClickListener(this);
        view.findViewById(R.id.rl_mine_share).setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after returning from the login or profile activity, so the header reflects whatever
        // they stored.
        showUser();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragments switched with hide/show transactions are not resumed again, so becoming
        // visible is handled here as well.
        if (!hidden) {
            showUser();
        }
    }

    /**
     * Shows the stored name and avatar, or the login prompt when nobody is logged in.
     */
    private void showUser() {
        // Returns early while the views are not yet inflated, since either trigger can arrive
        // before onCreateView.
        if (tv_mine_name == null) {
            return;
        }
        if (isLogin()) {
            // A missing name preference shows as empty text rather than the login prompt.
            tv_mine_name.setText(PreferenceUtils.getStringPreference("my_user_name", "", mContext));
            String photo = PreferenceUtils.getStringPreference("my_user_photo", "", mContext);
            if (!TextUtils.isEmpty(photo)) {
                iv_mine_icon.setImageURI(Uri.parse(photo));
            } else {
                // An empty stored photo clears the previous avatar instead of leaving it shown;
                // the cast picks the Uri overload for null.
                iv_mine_icon.setImageURI((Uri) null);
            }
        } else {
            // Logged-out state resets both views, so a logout clears the old name and avatar.
            tv_mine_name.setText("点击登录");
            iv_mine_icon.setImageURI((Uri) null);
        }
    }

    private boolean isLogin() {
        return PreferenceUtils.getBoolPreference("isLogin", false, mContext);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_mine_user:
                // The same row opens the profile when logged in and the login screen otherwise.
                if (isLogin()) {
                    startActivity(new Intent(mContext, PersonalActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.rl_mine_collect:
                startActivity(new Intent(mContext, CollectActivity.class));
                break;
            case R.id.rl_mine_setting:
                startActivity(new Intent(mContext, SettingActivity.class));
                break;
            case R.id.rl_mine_share:
                startActivity(new Intent(mContext, ShareAppActivity.class));
                break;
            default:
                break;
        }
    }
}
