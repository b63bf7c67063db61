/*
 * Feeds a ViewPager with one fragment per ColumnItem in the column list, titled with the column's
 * tag name. getItem looks a fragment up by the column's tag id in an LruCache and, on a miss,
 * creates one whose class depends only on the page position, gives it the tag id and title as
 * arguments, and caches it. Because getItemPosition always answers POSITION_NONE, every
 * notifyDataSetChanged makes the pager drop and re-create the pages it currently holds, asking
 * getItem again.
 */
package cn.gov.mivatra.online.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.collection.LruCache;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import cn.gov.mivatra.daily.bean.ColumnItem;
import cn.gov.mivatra.daily.ui.fragment.base.BaseFragment;
import cn.gov.mivatra.online.ui.fragment.find.FriendFragment;
import cn.gov.mivatra.online.ui.fragment.find.GroupFragment;
import cn.gov.mivatra.online.ui.fragment.find.PacesetterFragment;

import java.util.List;

public class FindFragmentAdapter extends FragmentStatePagerAdapter {

    private List<ColumnItem> _userColumnList;
    private LruCache<String, BaseFragment> fragmentLruCache;
    private FragmentManager _fm;
    /**
     * Maximum heap the runtime may use, in whole megabytes after integer division.
     */
    int MAXMEMONRY = (int) (Runtime.getRuntime().maxMemory() /1024/1024);

    public FindFragmentAdapter(FragmentManager fm) {
        super(fm);
        this._fm = fm;
    }

    public FindFragmentAdapter(FragmentManager fm, List<ColumnItem> userColumnList) {
        super(fm);
        this._fm = fm;
        this._userColumnList = userColumnList;
        // Capacity is two thirds of MAXMEMONRY, for example 256 * 2 / 3 = 170. Each entry weighs
        // one, so this is the number of fragments kept.
        fragmentLruCache = new LruCache<String, BaseFragment>(MAXMEMONRY *2/ 3);
    }

    public void set_userColumnList(List<ColumnItem> _userColumnList) {
        this._userColumnList = _userColumnList;
    }

    private BaseFragment getFragment(String key) {
        BaseFragment fragment = fragmentLruCache.get(key);
        return fragment;
    }

    /**
     * Keeps the first fragment stored under a key: a later one with the same tag id is dropped,
     * and columns sharing a tag id get the same instance from getItem.
     */
    public void addFragmentToCache(String key, BaseFragment fragment) {
        if (getFragment(key) == null) {
            fragmentLruCache.put(key, fragment);
        }
    }

    @Override
    public int getCount() {
        return _userColumnList.size();
    }

    @Override
    public BaseFragment getItem(int position) {
        String tagId = _userColumnList.get(position).getTag_id();

        BaseFragment  fragment = getFragment(tagId);
        if (fragment == null) {
            Bundle bundle = new Bundle();
            bundle.putString("tagId", tagId);
            bundle.putString("title", _userColumnList.get(position).getTag_name());

            // Position 0 gets a FriendFragment, 1 a GroupFragment, 2 a PacesetterFragment and any
            // later position a FriendFragment; a cache hit skips this, so a tag id keeps its first
            // fragment even if it moves to another position.
            switch (position){
                case 0:
                    fragment = FriendFragment.newInstance();
                    break;
                case 1:
                    fragment = GroupFragment.newInstance();
                    break;
                case 2:
                    fragment = PacesetterFragment.newInstance();
                    break;
                default:
                    fragment = FriendFragment.newInstance();
            }

            fragment.setArguments(bundle);

            addFragmentToCache(tagId, fragment);
        }

        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return _userColumnList.get(position).getTag_name();
    }

    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

}
