/*
 * Supplies a fixed number of page labels for a grid: position 0 shows "01版", and position 11 shows
 * "12版". Each row view is inflated once, and its TextView is kept in a ViewHolder stored as the
 * view's tag. Recycled views reuse that holder and only get new text.
 */
package cn.gov.mivatra.daily.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.gov.mivatra.R;

public class GridAdapter extends BaseAdapter {

	private Context _context;

	private int _count;

	public GridAdapter(Context context, int count) {
		_context = context;
		_count = count;
	}

	/**
	 * Pads single digits to two places: 7 gives "07", while 10 and above are left as they are.
	 */
	private static String pad(int value) {
		return value >= 10 ? String.valueOf(value) : "0" + String.valueOf(value);
	}

	private static class ViewHolder {
		TextView text;
	}

	@Override
	public int getCount() {
		return _count;
	}

	@Override
	public Object getItem(int position) {
		// The item is the 1-based page number, matching the label shown at that position.
		return position + 1;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup viewGroup) {
		int page = position + 1;

		String text = pad(page) + "版";

		View view;

		ViewHolder holder;

		// A new view is inflated only when there is none to recycle. Its holder is kept in the tag
		// so a later recycled call can skip findViewById.
		if (contentView == null) {
			holder = new ViewHolder();

			view = View.inflate(_context, R.layout.select_layout_item, null);

			holder.text = (TextView) view.findViewById(R.id.page_text);

			view.setTag(holder);
		} else {
			view = contentView;

			holder = (ViewHolder) view.getTag();
		}

		holder.text.setText(text);

		return view;
	}

}
