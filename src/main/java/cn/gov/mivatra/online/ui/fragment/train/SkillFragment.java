/*
 * Shows a training screen with two tabs over a pager of class lists, plus four training counters
 * for the stored user. onCreateView builds the tab entries and links the tab strip and the pager
 * in both directions. Each onResume asks a user-info presenter for the user's figures. The
 * presenter answers through the UserInfoView callbacks: onUserInfoGet fills the counters from the
 * returned bean, and onUserInfoNotget falls back to values kept in preferences. The schedule row
 * sends the user to the login screen or to the schedule screen, depending on a stored login flag.
 */
package cn.gov.mivatra.online.ui.fragment.train;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.fragment.base.BaseFragment;
import cn.gov.mivatra.online.adapter.ClassPagerAdapter;
import cn.gov.mivatra.online.bean.DefenseUserBean;
import cn.gov.mivatra.online.bean.ReleaseIndicatorBean;
import cn.gov.mivatra.online.presenter.UserinfoPresenter;
import cn.gov.mivatra.online.presenter.impl.UserinfoPresenterImpl;
import cn.gov.mivatra.online.ui.activity.DefenseLoginActivity;
import cn.gov.mivatra.online.ui.activity.ScheduleActivity;
import cn.gov.mivatra.online.ui.view.UserInfoView;
import cn.gov.mivatra.utils.PreferenceUtils;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.HashMap;

public class SkillFragment extends BaseFragment implements UserInfoView {

    @BindView(R.id.tv_time_count)
    TextView tvTimeCount;
    @BindView(R.id.ct_class_category)
    CommonTabLayout ctClassCategory;
    @BindView(R.id.vp_class)
    ViewPager vpClass;
    @BindView(R.id.tv_finishCount)
    TextView tvFinishCount;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_consume)
    TextView tvConsume;
    /**
     * Tab titles, indexed in step with mIconSelectIds and mIconUnSelectIds. The loop in
     * onCreateView runs over this array's length, so each icon array needs at least as many
     * entries or the build throws ArrayIndexOutOfBoundsException.
     */
    private String[] mTitles = {"必修课", "拓展课"};
    /**
     * Tab entries handed to the tab strip. Because this is a field, it outlives view recreation,
     * so it is cleared before each rebuild.
     */
    private ArrayList<CustomTabEntity> releaseIndicatorBean = new ArrayList<>();
    private int[] mIconUnSelectIds = {
            R.drawable.bottom_dubao_normal,
            R.drawable.bottom_home_normal};
    private int[] mIconSelectIds = {
            R.drawable.bottom_dubao_select,
            R.drawable.bottom_home_select};

    public SkillFragment() {
        // Required empty public constructor
    }

    public static SkillFragment newInstance() {
        return new SkillFragment();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_skill, container, false);
        ButterKnife.bind(this, view);
        // Without this clear, a second onCreateView on the same fragment instance would append two
        // more entries and show four tabs.
        releaseIndicatorBean.clear();
        for (int i = 0; i < mTitles.length; i++) {
            // Index i pairs a title with its selected and unselected icons, so tab 0 gets the
            // first title with bottom_dubao_select and bottom_dubao_normal.
            releaseIndicatorBean.add(new ReleaseIndicatorBean(mTitles[i], mIconSelectIds[i], mIconUnSelectIds[i]));
        }
        ctClassCategory.setTabData(releaseIndicatorBean);
        // The child fragment manager ties the pager's pages to this fragment rather than to the
        // activity.
        ClassPagerAdapter adapter = new ClassPagerAdapter(getChildFragmentManager());
        vpClass.setAdapter(adapter);
        vpClass.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping the pager moves the tab highlight to the same index.
                ctClassCategory.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        ctClassCategory.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tapping a tab moves the pager, which completes the two-way link. Tab index and
                // page index must therefore refer to the same class group.
                vpClass.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        return view;
    }

    /**
     * Requests the user's figures only when a user id is stored. An id equal to the preference
     * default skips the request and leaves the counters as they were.
     */
    private void initBaseData() {
        String userId;
        userId = PreferenceUtils.getStringPreference("defenseUserIdentifier", "", getContext());
        if ("".equals(userId)) {
            return;
        }
        // A new presenter is built on each call with this fragment as its view, so the answer
        // comes back through onUserInfoGet or onUserInfoNotget.
        UserinfoPresenter userinfoPresenter = new UserinfoPresenterImpl(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("id", userId);
        userinfoPresenter.get(map);
    }

    @OnClick(R.id.rl_schedule)
    void schedule() {
        // The login flag defaults to false, so a missing preference sends the user to the login
        // screen.
        if (!PreferenceUtils.getBoolPreference("defenseUserLogined", false, getActivity())) {
            startActivity(new Intent(getActivity(), DefenseLoginActivity.class));
        } else {
            Intent intent = new Intent(getContext(), ScheduleActivity.class);
            getContext().startActivity(intent);
        }
    }

    @Override
    public void onUserInfoGet(DefenseUserBean defenseUserBean) {
        // Each counter shows its plain int value; for example, a train time of 45 becomes the text
        // "45".
        int time = defenseUserBean.getTrain_time();
        tvTimeCount.setText(time + "");
        int count = defenseUserBean.getTrain();
        tvFinishCount.setText(count + "");
        int day = defenseUserBean.getTrain_day();
        tvCount.setText(day + "");
        int calorie = defenseUserBean.getEnergy();
        tvConsume.setText(calorie + "");
    }

    @Override
    public void onUserInfoNotget(String errormessage) {
        // When the request fails, the counters fall back to stored figures, and each missing
        // preference shows as 0. The error message itself is not displayed.
        int time = PreferenceUtils.getIntPreference("defenseUserTrainTime", 0, getActivity());
        tvTimeCount.setText(time + "");
        int count = PreferenceUtils.getIntPreference("defenseUserTrainCount", 0, getActivity());
        String finishCount = count + " ";
        SpannableStringBuilder ssStr = new SpannableStringBuilder(finishCount);
        ssStr.setSpan(new TextAppearanceSpan(null, Typeface.BOLD, 60, null, null), 0, finishCount.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvFinishCount.setText(count + "");
        int day = PreferenceUtils.getIntPreference("defenseUserTrainDay", 0, getActivity());
        String dayCount = day + " ";
        SpannableStringBuilder ssDayCount = new SpannableStringBuilder(dayCount);
        ssDayCount.setSpan(new TextAppearanceSpan(null, Typeface.BOLD, 60, null, null), 0, dayCount.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvCount.setText(day + "");
        int calorie = PreferenceUtils.getIntPreference("defenseUserTrainCalorie", 0, getActivity());
        String consume = calorie + " ";
        SpannableStringBuilder ssConsume = new SpannableStringBuilder(consume);
        ssConsume.setSpan(new TextAppearanceSpan(null, Typeface.BOLD, 60, null, null), 0, consume.length() - 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvConsume.setText(calorie + "");
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from another screen re-reads the stored id and
        // refreshes the counters.
        initBaseData();
    }
}
