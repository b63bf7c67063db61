/*
 * Shows a grid of channel items with an adapter handed in from outside. The hosting activity
 * attaches its click handling to the grid when the view is created.
 */
package cn.gov.mivatra.daily.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.adapter.OtherAdapter;
import cn.gov.mivatra.daily.ui.activity.ColumnActivity;
import cn.gov.mivatra.daily.ui.fragment.base.BaseFragment;
import cn.gov.mivatra.widget.OtherGridView;

/**
 * 频道管理——推荐列表fragment
 */
public class TagsFragment extends BaseFragment {

    @BindView(R.id.otherGridView)
    OtherGridView otherGridView;

    /**
     * Must be set through setOtherAdapter before onCreateView runs. Otherwise the grid receives
     * null.
     */
    private OtherAdapter _otherAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tags, container, false);
        ButterKnife.bind(this, view);

        // The cast on the next line requires the host activity to be a ColumnActivity.
        otherGridView.setAdapter(_otherAdapter);
        ((ColumnActivity)getActivity()).setClick(otherGridView);
        return view;
    }

    public void setOtherAdapter(OtherAdapter otherAdapter) {
        _otherAdapter = otherAdapter;
    }
}
