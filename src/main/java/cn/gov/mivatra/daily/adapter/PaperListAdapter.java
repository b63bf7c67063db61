/*
 * Pages a pager over a prebuilt list of TextListFragment instances, one per page: getItem returns
 * the held instance for a position, and getCount reports the list size.
 */
package cn.gov.mivatra.daily.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.gov.mivatra.daily.ui.fragment.TextListFragment;

import java.util.ArrayList;

/**
 * 数字报文字版:每一版一个 TextListFragment
 */
public class PaperListAdapter extends FragmentStatePagerAdapter {

    private ArrayList<TextListFragment> _fragments;

    /**
     * The list is kept by reference, so later changes to the caller's list change what the pager
     * serves.
     */
    public PaperListAdapter(FragmentManager fm, ArrayList<TextListFragment> fragments) {
        super(fm);
        _fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return _fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of throwing.
        return _fragments == null ? 0 : _fragments.size();
    }
}
