/*
 * Pages one NewsFragment per column, taking the tag id and name from the column list given to it.
 * Fragments are kept in an LruCache keyed by tag id. getItem therefore returns the same fragment
 * for a tag until the cache evicts it. getItemPosition reports every page as changed, so the pager
 * rebuilds all pages after notifyDataSetChanged. That lets a list swapped in through
 * set_userColumnList take effect.
 */
package cn.gov.mivatra.daily.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.collection.LruCache;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.gov.mivatra.daily.bean.ColumnItem;
import cn.gov.mivatra.daily.ui.fragment.NewsFragment;
import cn.gov.mivatra.daily.ui.fragment.base.BaseFragment;

import java.util.List;

public class MainTabAdapter extends FragmentStatePagerAdapter {

	private FragmentManager _fm;

	private List<ColumnItem> _userColumnList;

	private LruCache<String, BaseFragment> fragmentLruCache;

	/**
	 * Largest heap the runtime may use, in MiB. It only sizes the fragment cache below.
	 */
	int MAXMEMONRY = (int) (Runtime.getRuntime().maxMemory() / 1024 / 1024);

	/**
	 * This constructor leaves the column list null. set_userColumnList must be called before the
	 * pager asks for getCount or any page.
	 */
	public MainTabAdapter(FragmentManager fm) {
		this(fm, null);

		_fm = fm;
	}

	public MainTabAdapter(FragmentManager fm, List<ColumnItem> userColumnList) {
		super(fm);

		_fm = fm;

		_userColumnList = userColumnList;

		// The cache limit is two thirds of that number: 256 gives 170. LruCache counts each entry
		// as one, so the limit is the number of fragments kept.
		fragmentLruCache = new LruCache<String, BaseFragment>(MAXMEMONRY * 2 / 3);

	}

	/**
	 * Only replaces the list. The caller must call notifyDataSetChanged for the pager to rebuild
	 * its pages.
	 */
	public void set_userColumnList(List<ColumnItem> list) {
		_userColumnList = list;
	}

	private BaseFragment getFragment(String key) {
		BaseFragment fragment = fragmentLruCache.get(key);
		return fragment;
	}

	public void addFragmentToCache(String key, BaseFragment fragment) {
		// The first fragment stored for a key is kept, and later calls with the same key are
		// ignored.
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
		// Columns sharing a tag id get the same cached fragment, since the tag id is the cache
		// key.
		String tagId = _userColumnList.get(position).getTag_id();
		BaseFragment fragment = getFragment(tagId);
		if (fragment == null) {
			// The new fragment receives the tag id and column name as arguments, under the keys
			// "tagId" and "title".
			Bundle bundle = new Bundle();
			bundle.putString("tagId", tagId);
			bundle.putString("title", _userColumnList.get(position).getTag_name());
			fragment = new NewsFragment();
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
		// POSITION_NONE makes the pager remove and re-create every page on each data change, not
		// just the pages whose data moved.
		return POSITION_NONE;
	}

}
