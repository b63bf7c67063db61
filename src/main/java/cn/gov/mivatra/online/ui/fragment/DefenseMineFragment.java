/*
 * Shows the stored user's "mine" page: name, signature and avatar from preferences, a badge with
 * the count of new comments and likes, and entries that open the profile tabs, messages,
 * collections, training data and about screens. Each time the page becomes visible, refresh
 * reloads the profile and asks MyMessagesPresenter for the counts, which come back through
 * gotCount or gotCountFail. The counts are kept so the messages screen can be opened with them.
 */
package cn.gov.mivatra.online.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.gov.mivatra.R;
import cn.gov.mivatra.constants.Constans;
import cn.gov.mivatra.daily.ui.fragment.base.BaseFragment;
import cn.gov.mivatra.online.presenter.MyMessagesPresenter;
import cn.gov.mivatra.online.presenter.impl.MyMessagesPresenterImpl;
import cn.gov.mivatra.online.ui.activity.AboutActivity;
import cn.gov.mivatra.online.ui.activity.MyCollectActivity;
import cn.gov.mivatra.online.ui.activity.MyMessageActivity;
import cn.gov.mivatra.online.ui.activity.TrainDataActivity;
import cn.gov.mivatra.online.ui.activity.UserActivity;
import cn.gov.mivatra.online.ui.view.MyMessagesView;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.gov.mivatra.widget.CircleImageView;

import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.tencent.TIMConversation;
import com.tencent.TIMManager;

import java.util.HashMap;

/**
 * 我的:个人信息入口、消息(带未读数)、收藏、训练数据、关于
 */
public class DefenseMineFragment extends BaseFragment implements View.OnClickListener, MyMessagesView {

    private CircleImageView civ_head;
    private TextView tv_name;
    private TextView tv_sign;
    private TextView tv_message_count;

    /**
     * Created in onCreate with this fragment as its view, so its results arrive in gotCount and
     * gotCountFail.
     */
    private MyMessagesPresenter myMessagesPresenter;

    /**
     * Counts of new comments and new likes from the last request, passed on to MyMessageActivity.
     */
    private int _commentCount;
    private int _supportCount;

    public DefenseMineFragment() {

    }

    public static DefenseMineFragment newInstance() {
        DefenseMineFragment fragment = new DefenseMineFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made before onCreateView, so refresh can use it as soon as the view exists.
        myMessagesPresenter = new MyMessagesPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_defense_mine, container, false);
        civ_head = v.findViewById(R.id.civ_head);
        tv_name = v.findViewById(R.id.tv_name);
        tv_sign = v.findViewById(R.id.tv_sign);
        tv_message_count = v.findViewById(R.id.tv_message_count);

        View fakeStatusBar = v.findViewById(R.id.fake_status_bar);
        ViewGroup.LayoutParams fakeStatusBarLp = fakeStatusBar.getLayoutParams();
        // The spacer view is set to the status bar's pixel height.
        fakeStatusBarLp.height = getStatusBarHeight(getActivity());
        fakeStatusBar.setLayoutParams(fakeStatusBarLp);
        StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.status_bar), 0);

        v.findViewById(R.id.rl_user_info).setOnClickListener(this);
        v.findViewById(R.id.ll_mine_state).setOnClickListener(this);
        v.findViewById(R.id.ll_mine_fans).setOnClickListener(this);
        v.findViewById(R.id.ll_mine_article).setOnClickListener(this);
        v.findViewById(R.id.ll_mine_care).setOnClickListener(this);
        v.findViewById(R.id.rl_mine_message).setOnClickListener(this);
        v.findViewById(R.id.rl_mine_collect).setOnClickListener(this);
        v.findViewById(R.id.rl_mine_train_data).setOnClickListener(this);
        v.findViewById(R.id.rl_mine_about).setOnClickListener(this);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume and onHiddenChanged both refresh, so the page updates when the user returns
        // from another activity and when it is shown after being hidden.
        if (!isHidden()) {
            refresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.status_bar), 0);
            refresh();
        }
    }

    /**
     * Shows the stored profile and asks for the new message counts.
     */
    private void refresh() {
        // Guards against a call before onCreateView has set the views.
        if (tv_name == null) {
            return;
        }
        // Missing preferences show as empty text.
        tv_name.setText(PreferenceUtils.getStringPreference("defenseUserName", "", mContext));
        tv_sign.setText(PreferenceUtils.getStringPreference("defenseUserSign", "", mContext));
        String icon = PreferenceUtils.getStringPreference("defenseUserIcon", "", mContext);
        // If the avatar fails to load, default_head is shown.
        Glide.with(mContext)
                .load(icon)
                .error(R.drawable.default_head)
                .into(civ_head);

        String identifier = PreferenceUtils.getStringPreference("defenseUserIdentifier", "", mContext);
        // Without a stored identifier the profile still shows, but no counts are requested, so the
        // badge keeps its last state.
        if (TextUtils.isEmpty(identifier)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("identifier", identifier);
        // MyMessageActivity stores, under these keys, the time each tab was last opened; only
        // messages after that time count as new.
        String commentTime = PreferenceUtils.getStringPreference("commentCount", "0", mContext);
        String supportTime = PreferenceUtils.getStringPreference("supportCount", "0", mContext);
        // Passes the two stored times along with the identifier; "0" is used when no time is
        // stored.
        myMessagesPresenter.getMyMessagesCount(params, commentTime, supportTime);
    }

    @Override
    public void gotCount(int goneCount, int totalCount) {
        // The presenter's first count is stored as the comment count and the second as the like
        // count. They are stored before the view check, so a later click still passes them on.
        _commentCount = goneCount;
        _supportCount = totalCount;
        if (tv_message_count == null) {
            return;
        }
        // For example, 3 comments and 5 likes show 8; 60 and 50 give 110, shown as 99+; a total of
        // 0 hides the badge.
        int count = goneCount + totalCount;
        if (count > 0) {
            tv_message_count.setVisibility(View.VISIBLE);
            tv_message_count.setText(count > 99 ? "99+" : String.valueOf(count));
        } else {
            tv_message_count.setVisibility(View.GONE);
        }
    }

    @Override
    public void gotCountFail(String errorMsg) {
        // On failure the badge is hidden, while counts from an earlier success stay stored.
        if (tv_message_count != null) {
            tv_message_count.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The user card and the states entry both open tab 0.
            case R.id.rl_user_info:
            case R.id.ll_mine_state:
                startUserActivity(0);
                break;
            case R.id.ll_mine_fans:
                startUserActivity(1);
                break;
            case R.id.ll_mine_article:
                startUserActivity(2);
                break;
            case R.id.ll_mine_care:
                startUserActivity(3);
                break;
            case R.id.rl_mine_message: {
                // The chat tab's badge: the unread total of the IM conversations on this device.
                long chatCount = 0;
                // Sums unread messages over every conversation TIMManager lists; for example, 2
                // and 3 unread give 5.
                for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
                    chatCount += conversation.getUnreadMessageNum();
                }
                // Saved under Constans.CHATCOUNT before MyMessageActivity starts; the comment and
                // like counts travel in the intent's extras instead.
                PreferenceUtils.saveLongPreference(Constans.CHATCOUNT, chatCount, mContext);
                Intent intent = new Intent(mContext, MyMessageActivity.class);
                Bundle bundle = new Bundle();
                // These are the values from the last gotCount, or 0 if none has arrived yet.
                bundle.putInt(MyMessageActivity.COMMENTCOUNT, _commentCount);
                bundle.putInt(MyMessageActivity.SUPPORTCOUNT, _supportCount);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            }
            case R.id.rl_mine_collect:
                startActivity(new Intent(mContext, MyCollectActivity.class));
                break;
            case R.id.rl_mine_train_data:
                startActivity(new Intent(mContext, TrainDataActivity.class));
                break;
            case R.id.rl_mine_about:
                startActivity(new Intent(mContext, AboutActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Opens the user's own profile on a tab: 0 states, 1 fans, 2 articles, 3 follows.
     */
    private void startUserActivity(int position) {
        Intent intent = new Intent(mContext, UserActivity.class);
        // The profile shown is the stored user's, found by the stored identifier; when none is
        // stored, the default "" is passed.
        intent.putExtra(UserActivity.IDENTIFIER, PreferenceUtils.getStringPreference("defenseUserIdentifier", "", mContext));
        intent.putExtra("position", position);
        startActivity(intent);
    }

    private int getStatusBarHeight(Context context) {
        // Same lookup as in the discover fragment: the platform dimension status_bar_height, in
        // pixels.
        int statusBarHeightId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(statusBarHeightId);
    }
}
