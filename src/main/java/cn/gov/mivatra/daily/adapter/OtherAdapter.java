/*
 * Shows column names in a grid of text cells built from a caller-owned list that is changed in
 * place. Removing a cell takes two steps: setRemove blanks the text at a position, and remove then
 * deletes that entry and resets the marker to -1. With isVisible false, the last cell is shown
 * blank as well. getView inflates a fresh view on every call and ignores convertView. Long names
 * are drawn smaller, in proportion to their length.
 */
package cn.gov.mivatra.daily.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.bean.ColumnItem;

import java.util.List;

public class OtherAdapter extends BaseAdapter {

	/**
	 * Holds the TextView of the most recently built cell only. It is overwritten on every getView
	 * call.
	 */
	private TextView item_text;
	private boolean isVisible = true;
	/**
	 * Position whose text is blanked, or -1 when none is pending.
	 */
	private int remove_position = -1;

	private List<ColumnItem> channelList;
	private Context context;

	public OtherAdapter(Context context, List<ColumnItem> channelList) {
		this.context = context;
		this.channelList = channelList;
	}

	public int getCount() {
		return (null == channelList) ? 0 : channelList.size();
	}

	@Override
	public ColumnItem getItem(int position) {
		// An empty or null list gives null here instead of calling get.
		if (null != channelList && channelList.size() != 0) {
			return channelList.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private static class ViewHolder {
		TextView item_text;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.drag_textview_item, null);
		item_text = (TextView) view.findViewById(R.id.drag_textview_item);
		ColumnItem channel = getItem(position);
		String tag_name = channel.getTag_name();
		item_text.setText(tag_name);

		int length = tag_name.length();
		if (length > 4) {
			// Integer arithmetic keeps the names at about the width of four 14-unit characters.
			// For example, 5 characters give 56 / 5 = 11, and 7 give 8. setTextSize(int) uses
			// scaled pixels.
			int textSize = 14 * 4 / length;
			item_text.setTextSize(textSize);
		}

		// While isVisible is false, the last cell keeps its view but shows no text.
		if (isVisible == false && position == channelList.size() - 1) {
			item_text.setText("");
		}
		if (remove_position == position) {
			item_text.setText("");
		}
		return view;
	}

	public List<ColumnItem> getColumnList() {
		return channelList;
	}

	/**
	 * Adds to the caller's list itself, then redraws.
	 */
	public void addItem(ColumnItem column) {
		channelList.add(column);
		notifyDataSetChanged();
	}

	public void setRemove(int position) {
		remove_position = position;
		notifyDataSetChanged();
	}

	/**
	 * setRemove must have been given a valid index first. With the marker still at -1,
	 * List.remove(-1) throws.
	 */
	public void remove() {
		channelList.remove(remove_position);
		remove_position = -1;
		notifyDataSetChanged();
	}

	/**
	 * Only swaps the list. No redraw happens until notifyDataSetChanged is called.
	 */
	public void setListDate(List<ColumnItem> list) {
		channelList = list;
	}


	public boolean isVisible() {
		return isVisible;
	}

	/**
	 * Takes effect on the next getView; this setter does not redraw.
	 */
	public void setVisible(boolean visible) {
		isVisible = visible;
	}

}
