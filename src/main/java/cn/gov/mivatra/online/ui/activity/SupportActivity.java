/*
 * Shows a fixed list of supporters passed in through the launching intent as a four-column grid
 * with refresh and paging turned off. The toolbar's back arrow closes the screen.
 */
package cn.gov.mivatra.online.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.online.adapter.SupportersAdapter;
import cn.gov.mivatra.online.bean.Supporter;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;

public class SupportActivity extends BaseActivity{
    /**
     * Intent extra key under which callers must put the parcelable supporter list.
     */
    public static String SUPPORTERS = "supports";

    private ArrayList<Supporter> _supporters;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_support_list)
    XRecyclerView rvSupportList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.status_bar),0);
        // Must come after setContentView, since binding looks up views in the layout just set.
        ButterKnife.bind(this);

        toolbar.setNavigationIcon(R.drawable.back_b);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Returns null if the launching intent carries no list under this key; the result goes
        // straight into the adapter.
        _supporters = getIntent().getParcelableArrayListExtra(SUPPORTERS);
        // 设置xrecyclerview
        rvSupportList.setHasFixedSize(true);
        // Both gestures are off because the whole list arrives at once from the intent and there
        // is nothing to reload or page in.
        rvSupportList.setPullRefreshEnabled(false);
        rvSupportList.setLoadingMoreEnabled(false);
        // Four vertical columns; a staggered grid lets items of uneven height pack without aligned
        // rows.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager
                (4, StaggeredGridLayoutManager.VERTICAL);
        rvSupportList.setLayoutManager(staggeredGridLayoutManager);
        SupportersAdapter supportersAdapter = new SupportersAdapter(this, _supporters);
        rvSupportList.setAdapter(supportersAdapter);
    }
}
