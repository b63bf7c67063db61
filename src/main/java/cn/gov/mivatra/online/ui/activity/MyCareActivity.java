package cn.gov.mivatra.online.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.online.presenter.CarePresenter;
import cn.gov.mivatra.online.presenter.impl.CarePresenterImpl;
import cn.gov.mivatra.online.ui.fragment.care.CareRecommendFragment;
import cn.gov.mivatra.online.ui.fragment.care.MyCareFragment;
import cn.gov.mivatra.online.ui.view.CareOptView;
import cn.gov.mivatra.utils.PreferenceUtils;

import com.flyco.tablayout.SegmentTabLayout;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Two tabs, recommended users and all followed users, both scoped to the identifier stored in
 * preferences. Follow and unfollow requests from either fragment go through optCare.
 */
public class MyCareActivity extends BaseActivity implements CareOptView {
    @BindView(R.id.careToolbar)
    Toolbar careToolbar;
    @BindView(R.id.switchTabLayout)
    SegmentTabLayout switchTabLayout;

    private String myIdentifier;
    private String[] mTitles = {"推荐", "全部关注"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private int _fragmentIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_care);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.status_bar), 0);
        // Empty when no identifier is stored. It is still passed to both fragments and to the
        // presenter.
        myIdentifier = PreferenceUtils.getStringPreference("defenseUserIdentifier", "", this);
        initView();
    }

    private void initView() {
        careToolbar.setNavigationIcon(R.drawable.back_b);
        careToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The order must match mTitles and the index checks in the success callbacks: 0 is
        // CareRecommendFragment, 1 is MyCareFragment.
        mFragments.add(CareRecommendFragment.newInstance(myIdentifier));
        mFragments.add(MyCareFragment.newInstance(myIdentifier));

        switchTabLayout.setTabData(mTitles);
        // This overload attaches the fragments to careLayFrame and swaps between them when the tab
        // changes.
        switchTabLayout.setTabData(mTitles, this, R.id.careLayFrame, mFragments);
    }

    public void optCare(String careId, boolean isCare, int index) {
        // Remembered so the success callbacks refresh the tab that asked. Any index other than 0
        // refreshes MyCareFragment.
        _fragmentIndex = index;
        CarePresenter carePresenter = new CarePresenterImpl(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("myId", myIdentifier);
        params.put("myCareId", careId);
        // isCare selects the operation. The outcome arrives through the CareOptView callbacks
        // below.
        carePresenter.operate(params, isCare);
    }

    /**
     * Check results are not used on this screen.
     */
    @Override
    public void onCareCheckSuccess(boolean isCare) {

    }

    @Override
    public void onCareCheckFailed(String msg) {

    }

    @Override
    public void optCareAddSuccess() {
        if (_fragmentIndex == 0) {
            CareRecommendFragment recommendFragment = (CareRecommendFragment) mFragments.get(0);
            recommendFragment.refresh();
        } else {
            MyCareFragment myCareFragment = (MyCareFragment) mFragments.get(1);
            myCareFragment.refresh();
        }
    }

    @Override
    public void optCareCancelSuccess() {
        if (_fragmentIndex == 0) {
            CareRecommendFragment recommendFragment = (CareRecommendFragment) mFragments.get(0);
            recommendFragment.refresh();
        } else {
            MyCareFragment myCareFragment = (MyCareFragment) mFragments.get(1);
            myCareFragment.refresh();
        }
    }

    @Override
    public void optCareFailed(String msg) {
        toast(msg);
    }
}
