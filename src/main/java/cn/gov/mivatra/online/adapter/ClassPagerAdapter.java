/*
 * Pages through two ClassFragment instances, keyed "1" and "2", in a FragmentStatePagerAdapter.
 * getItem maps the position to its key, reuses the fragment held in an LruCache for that key, or
 * creates one with the key as its argument and caches it. getCount is the number of keys, so the
 * pager shows two pages.
 */
package cn.gov.mivatra.online.adapter;

import androidx.collection.LruCache;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.gov.mivatra.daily.ui.fragment.base.BaseFragment;
import cn.gov.mivatra.online.ui.fragment.train.train2.ClassFragment;

import java.util.ArrayList;
import java.util.List;

public class ClassPagerAdapter extends FragmentStatePagerAdapter {
    private LruCache<String, BaseFragment> fragmentLruCache;
    private List<String> classCategory = new ArrayList<>();
    /**
     * Integer division of the maximum heap bytes by 1024 twice gives whole MiB, with any remainder
     * dropped.
     */
    int MAXMEMONRY = (int) (Runtime.getRuntime().maxMemory() / 1024 / 1024);

    public ClassPagerAdapter(FragmentManager fm) {
        super(fm);
        classCategory.add("1");
        classCategory.add("2");
        // The capacity is two thirds of that number, so a 256 MiB heap gives 170. Each entry costs
        // one, so this is the number of fragments kept.
        fragmentLruCache = new LruCache<String, BaseFragment>(MAXMEMONRY * 2 / 3);
    }

    private BaseFragment getFragment(String key) {
        BaseFragment fragment = fragmentLruCache.get(key);
        return fragment;
    }

    public void addFragmentToCache(String key, BaseFragment fragment) {
        // Stores only when the key is absent, so a fragment already cached for a key is never
        // replaced.
        if (getFragment(key) == null) {
            fragmentLruCache.put(key, fragment);
        }
    }

    @Override
    public Fragment getItem(int position) {
        // The key is the category string at that index, so position 0 uses "1" and position 1 uses
        // "2".
        String key = classCategory.get(position);
        BaseFragment fragment = getFragment(key);
        if (fragment == null) {
            switch (position) {
                case 0:
                    fragment = ClassFragment.newInstance(classCategory.get(position));
                    break;
                case 1:
                    fragment = ClassFragment.newInstance(classCategory.get(position));
                    break;
            }
            // Caching the new fragment lets a later call for the same position return this
            // instance while it stays in the cache.
            addFragmentToCache(key, fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return classCategory.size();
    }
}
