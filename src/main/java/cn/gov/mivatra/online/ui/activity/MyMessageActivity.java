package cn.gov.mivatra.online.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.online.ui.fragment.message.CommentFragment;
import cn.gov.mivatra.online.ui.fragment.message.NoticeFragment;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.gov.mivatra.widget.NoScrollViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jaeger.library.StatusBarUtil;
import com.tencent.qcloud.timchat.ui.ConversationFragment;

import java.util.ArrayList;
import java.util.Date;

/**
 * Three message tabs: chats, comments and notices. Badges come from a stored chat count, plus
 * comment and support counts passed in the intent under COMMENTCOUNT and SUPPORTCOUNT.
 */
public class MyMessageActivity extends BaseActivity {
    @BindView(R.id.messageToolbar)
    Toolbar messageToolbar;
    @BindView(R.id.switchTabLayout)
    SlidingTabLayout switchTabLayout;

    private String[] mTitles = {"私信", "评论", "通知"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @BindView(R.id.messageViewPager)
    NoScrollViewPager messageViewPager;

    private long _chatCount;
    private int _commentCount;
    private int _supportCount;
    public static String COMMENTCOUNT = "commentCount";
    public static String SUPPORTCOUNT = "supportCount";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.status_bar), 0);
        setToolBar();
        setSwitchTabLayout();
    }

    private void setSwitchTabLayout() {
        Bundle extras = getIntent().getExtras();
        // Defaults to 1 when nothing is stored, so the chat tab shows a badge of 1 until a count
        // is saved.
        _chatCount = PreferenceUtils.getLongPreference("chatCount", 1L, this);
        // getInt gives 0 for a missing key, which hides that badge.
        _commentCount = extras.getInt(COMMENTCOUNT);
        _supportCount = extras.getInt(SUPPORTCOUNT);

        // The order must match mTitles and the positions used in the refreshTabCount calls and in
        // the switch below.
        mFragments.add(ConversationFragment.newInstance());
        mFragments.add(CommentFragment.newInstance());
        mFragments.add(NoticeFragment.newInstance());

        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        messageViewPager.setAdapter(adapter);

        switchTabLayout.setViewPager(messageViewPager);
        messageViewPager.setCurrentItem(0);
        // Badges are set after setViewPager because the tabs exist only once the pager is
        // attached. The long count is narrowed to int here.
        refreshTabCount(0, new Long(_chatCount).intValue());
        refreshTabCount(1, _commentCount);
        refreshTabCount(2, _supportCount);

        switchTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Opening the comment or notice tab clears its badge and stores the current time
                // under the key name also used for its intent extra. The chat tab's badge is left
                // as is.
                switch (position) {
                    case 1:
                        _commentCount = 0;
                        switchTabLayout.hideMsg(position);
                        // Milliseconds divided down to seconds. For example, 1700000000123 becomes
                        // "1700000000".
                        long time = (new Date().getTime()) / 1000;
                        PreferenceUtils.saveStringPreference("commentCount", "" + time, MyMessageActivity.this);
                        break;
                    case 2:
                        _supportCount = 0;
                        switchTabLayout.hideMsg(position);
                        long time2 = (new Date().getTime()) / 1000;
                        PreferenceUtils.saveStringPreference("supportCount", "" + time2, MyMessageActivity.this);
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Counts 1 to 9 show the number, anything above 9 shows a plain dot, and 0 or less hides the
     * badge. For example, 3 shows "3" and 12 shows a dot.
     */
    public void refreshTabCount(int position, int count) {
        if (count > 0) {
            if (count > 9) {
                switchTabLayout.showDot(position);
            } else {
                switchTabLayout.showMsg(position, count);
            }
        } else { //若拿到的消息数为 0
            switchTabLayout.hideMsg(position);
        }
    }

    private void setToolBar() {
        messageToolbar.setNavigationIcon(R.drawable.back_b);
        messageToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
