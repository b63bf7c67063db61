/*
 * Supplies ViewPager pages, one per column item, and builds each page's fragment on demand.
 * getItem first looks for a fragment under the column's tag id in an LRU cache. On a miss it picks
 * a fragment class by page position, passes the tag id and name as arguments, and caches the
 * result under that id. Only the two-argument constructor creates the cache and sets the column
 * list. getCount and getPageTitle read that list. Returning POSITION_NONE makes every
 * notifyDataSetChanged rebuild all pages through getItem.
 */
package cn.gov.mivatra.online.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.collection.LruCache;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import cn.gov.mivatra.daily.bean.ColumnItem;
import cn.gov.mivatra.daily.business.training.news.AuthoritativeReleaseNewFragment;
import cn.gov.mivatra.daily.business.training.theory.TheoryFragment;
import cn.gov.mivatra.daily.ui.fragment.base.BaseFragment;
import cn.gov.mivatra.online.ui.fragment.train.SkillFragment;

import java.util.List;

public class TrainFragmentAdapter extends FragmentStatePagerAdapter {

    private FragmentManager _fm;
    // 最大可用内存（MB）
    int MAXMEMONRY = (int) (Runtime.getRuntime().maxMemory() / 1024 / 1024);
    private List<ColumnItem> userColumnList;

    /**
     * Maps a column tag id to its page fragment; once the constructor's capacity is reached, the
     * least recently used entry is evicted.
     */
    private LruCache<String, BaseFragment> fragmentLruCache;

    public TrainFragmentAdapter(FragmentManager fm) {
        super(fm);
        this._fm = fm;
    }

    public TrainFragmentAdapter(FragmentManager fm, List<ColumnItem> userColumnList) {
        super(fm);
        this._fm = fm;
        this.userColumnList = userColumnList;
        // The capacity is two thirds of the maximum heap in MB; for example, a 256 MB heap gives
        // 170. LruCache counts each entry as 1, so the capacity is a number of fragments.
        fragmentLruCache = new LruCache<String, BaseFragment>(MAXMEMONRY * 2 / 3);
    }

    /**
     * Only swaps the list reference and does not notify the pager itself.
     */
    public void setUserColumnList(List<ColumnItem> userColumnList) {
        this.userColumnList = userColumnList;
    }

    private BaseFragment getFragment(String itemId) {
        return fragmentLruCache.get(itemId);
    }

    /**
     * 添加到缓存中
     */
    public void addFragmentToCache(String itemId, BaseFragment fragment) {
        // An existing entry for the id is kept, so a second fragment for the same id is dropped
        // rather than replacing the first. The lookup also marks that entry as recently used.
        if (getFragment(itemId) == null)
            fragmentLruCache.put(itemId, fragment);
    }


    @Override
    public int getCount() {
        return userColumnList.size();
    }

    @Override
    public BaseFragment getItem(int position) {
        String tag_id = userColumnList.get(position).getTag_id();
        BaseFragment newsFragment = getFragment(tag_id);
        if (newsFragment == null) {
            Bundle bundle = new Bundle();
            bundle.putString("tagId", tag_id);
            bundle.putString("title", userColumnList.get(position).getTag_name());
            // The fragment class depends on page position, not on the column. Position 1 gives
            // SkillFragment, position 2 TheoryFragment, and 0 or any position from 3 up gives
            // AuthoritativeReleaseNewFragment. Because the cache is keyed by tag id, a column that
            // moves to another position gets back its cached fragment of the old class.
            switch (position) {
                case 0:
                    newsFragment = AuthoritativeReleaseNewFragment.newInstance();
                    break;
                case 1:
                    newsFragment = SkillFragment.newInstance();
                    break;
                case 2:
                    newsFragment = TheoryFragment.newInstance();
                    break;
                default:
                    newsFragment = AuthoritativeReleaseNewFragment.newInstance();
                    break;
            }
            // Arguments are attached before the fragment is cached and handed to the pager, so the
            // fragment sees tagId and title from its first lifecycle call.
            newsFragment.setArguments(bundle);
            addFragmentToCache(tag_id, newsFragment);
        }
        return newsFragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return userColumnList.get(position).getTag_name();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every existing page as gone on each notifyDataSetChanged, so all
        // pages are requested again from getItem. Columns whose tag id is still cached get the
        // same fragment object back.
        return PagerAdapter.POSITION_NONE;
    }
}
