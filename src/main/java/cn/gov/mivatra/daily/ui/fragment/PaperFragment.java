/*
 * Builds one PaperPageFragment per column item that DaoUtilsForTag returns for the argument "3",
 * and shows the first of them in the paperFrame container. Each child gets a TAG_TYPE mapped from
 * the item's tag type. The two header TextViews switch between the list's first and second entries
 * through addFragment and then recolour themselves. mFragment tracks the visible child, so
 * switches and refresh clicks act on it. onDestroyView clears both the list and mFragment, so the
 * next view creation starts over.
 */
package cn.gov.mivatra.daily.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.bean.ColumnItem;
import cn.gov.mivatra.daily.ui.fragment.base.BaseFragment;
import cn.gov.mivatra.utils.DaoUtilsForTag;

import java.util.ArrayList;
import java.util.List;

/**
 * 报纸fragment
 * @step fragmentInflate -> initTopNavigationBar -> addFragment
 */
public class PaperFragment extends BaseFragment {

    /**
     * Child pages in column-item order. The two header buttons select indexes 0 and 1, so the
     * second button needs at least two items.
     */
    private List<BaseFragment> listFragment;
    /**
     * Child currently shown. It is null until the first addFragment call and is reset in
     * onDestroyView.
     */
    private BaseFragment mFragment;

    @BindView(R.id.tv_jfjb)
    TextView tv_jfjb;
    @BindView(R.id.tv_gfb)
    TextView tv_gfb;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_paper, container, false);
        ButterKnife.bind(this, view);
        // Rebuilds the page list and attaches the first page each time the view is created.
        initTopNavigationBar();
        return view;
    }

    private void initTopNavigationBar() {
        listFragment = new ArrayList<>();

        List<ColumnItem> otherColumnItems = DaoUtilsForTag.getOtherColumnItems(getActivity(), "3");
        for (ColumnItem columnItem : otherColumnItems) {
            Bundle bundle = new Bundle();
            String tag_type = columnItem.getTag_type();
            // Tag type "319" maps to "10" and "481" maps to "20". Any other tag type leaves the
            // bundle without TAG_TYPE.
            if (tag_type.equals("319")) {
                bundle.putString("TAG_TYPE", "10");
            } else if (tag_type.equals("481")) {
                bundle.putString("TAG_TYPE", "20");
            }

            PaperPageFragment paperPageFragment = new PaperPageFragment();
            paperPageFragment.setArguments(bundle);
            listFragment.add(paperPageFragment);
        }

        // With mFragment still null, this call takes the replace branch of addFragment.
        addFragment(listFragment.get(0));
    }

    /**
     * 添加fragment
     */
    private void addFragment(BaseFragment fragment) {
        FragmentTransaction mTransaction = getFragmentManager().beginTransaction();
        // The first call replaces whatever the container held. Later calls hide and show, so each
        // page keeps its loaded state.
        if (mFragment == null) {
            mFragment = fragment;
            mTransaction.replace(R.id.paperFrame, fragment).show(fragment).commit();
        } else {
            // Tapping the visible tab returns before committing, so nothing changes.
            if (fragment == mFragment)
                return;
            // Pages already added are only shown. Others are added, so each page is added at most
            // once while mFragment tracks them.
            if (fragment.isAdded()) {
                mTransaction.hide(mFragment).show(fragment).commit();
            } else {
                mTransaction.hide(mFragment).add(R.id.paperFrame, fragment).commit();
            }
            mFragment = fragment;
        }
    }

    /**
     * 当点击第一个报纸按钮时
     */
    @OnClick(R.id.tv_jfjb)
    void checkJFJB() {
        addFragment(listFragment.get(0));
        // The first argument gets the comment-list colour and the second gets black, marking the
        // first as selected.
        shiftButton(tv_jfjb, tv_gfb);

    }

    /**
     * 当点击第二个报纸按钮时
     */
    @OnClick(R.id.tv_gfb)
    void checkGFB() {
        addFragment(listFragment.get(1));
        shiftButton(tv_gfb, tv_jfjb);
    }

    private void shiftButton(TextView tv_1, TextView tv_2) {
        tv_1.setTextColor(getResources().getColor(R.color.commentListTextColor));
        tv_2.setTextColor(Color.BLACK);
    }

    @Override
    public void clickToRefresh() {
      // Before any page is attached there is nothing to refresh.
      if(mFragment != null)  mFragment.clickToRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the old page references makes onCreateView build new pages.
        listFragment.clear();
        mFragment = null;
    }

}
