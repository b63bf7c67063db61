/*
 * Supplies one pager page per column in the list, choosing the fragment type by position and
 * keeping created fragments in an LruCache keyed by position and tag id. getItem looks in the
 * cache first and builds a fragment with tagId and title arguments only on a miss. getItemPosition
 * reports every page as changed, so after notifyDataSetChanged the pager instantiates pages again
 * and getItem can hand back the cached fragment.
 */
package cn.gov.mivatra.online.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.collection.LruCache;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.gov.mivatra.daily.bean.ColumnItem;
import cn.gov.mivatra.daily.ui.fragment.base.BaseFragment;
import cn.gov.mivatra.online.ui.fragment.show.ActivityFragment;
import cn.gov.mivatra.online.ui.fragment.show.ArticlesFragment;
import cn.gov.mivatra.online.ui.fragment.show.ShowPicFragment;
import cn.gov.mivatra.online.ui.fragment.show.TalentFragment;

import java.util.List;

public class ShowFragmentAdapter extends FragmentStatePagerAdapter {
    private List<ColumnItem> _userColumnList;
    private FragmentManager _fm;
    //fragment的缓存的设置
    int MAXMEMONRY = (int) (Runtime.getRuntime().maxMemory() / 1024 / 1024);
    /**
     * MAXMEMONRY is the max heap in megabytes, so a 256 MB heap gives a cache limit of 256 * 2 / 3
     * = 170 fragments.
     */
    private LruCache<String, BaseFragment> fragmentLruCache;

    /**
     * Leaves the list and the cache null; getCount and getItem read both, and only the
     * two-argument constructor creates the cache.
     */
    public ShowFragmentAdapter(FragmentManager fm) {
        super(fm);
        _fm = fm;
    }

    public ShowFragmentAdapter(FragmentManager fm, List<ColumnItem> userColumnList) {
        super(fm);
        _fm = fm;
        _userColumnList = userColumnList;
        // Each entry weighs one, so the limit is the number of fragments kept.
        fragmentLruCache = new LruCache<String, BaseFragment>(MAXMEMONRY * 2 / 3);

    }

    /**
     * Only swaps the list; the pager reads it on its next count or page request.
     */
    public void set_userColumnList(List<ColumnItem> list) {
        _userColumnList = list;
    }

    //从缓存中获取Fragment
    private BaseFragment getFragment(String key) {
        return fragmentLruCache.get(key);
    }

    //将Fragment存入缓存，已存在时不覆盖
    public void addFragmentToCache(String key, BaseFragment fragment) {
        BaseFragment oldFragment = getFragment(key);
        // An existing entry for the key is kept, so the first fragment made for a key stays in
        // use.
        if (oldFragment == null) {
            fragmentLruCache.put(key, fragment);
        }
    }

    @Override
    public int getCount() {
        return _userColumnList.size();
    }

    @Override
    public BaseFragment getItem(int position) {
        BaseFragment fragment;
        // The cache is keyed by position and tag id, because the fragment type depends on the
        // position.
        String tagId = _userColumnList.get(position).getTag_id();
        String cacheKey = position + ":" + tagId;
        BaseFragment baseFragment = getFragment(cacheKey);
        if (baseFragment == null) {
            Bundle bundle = new Bundle();
            bundle.putString("tagId", tagId);
            bundle.putString("title", _userColumnList.get(position).getTag_name());
            // Positions 0 to 3 each have their own type, and any later one reuses ShowPicFragment;
            // e.g. position 1 with tag id "7" gets key "1:7" and an ArticlesFragment.
            switch (position) {
                case 0:
                    fragment = ShowPicFragment.newInstance();
                    break;
                case 1:
                    fragment = ArticlesFragment.newInstance();
                    break;
                case 2:
                    fragment = TalentFragment.newInstance();
                    break;
                case 3:
                    fragment = ActivityFragment.newInstance();
                    break;
                default:
                    fragment = ShowPicFragment.newInstance();
                    break;
            }

            fragment.setArguments(bundle);
            addFragmentToCache(cacheKey, fragment);
            return fragment;
        } else {
            return baseFragment;
        }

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
        return POSITION_NONE;
    }
}
