package cn.gov.mivatra.daily.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.bean.ColumnItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's column grid (DragGrid). Cells can be reordered by dragging; in edit mode the
 * removable cells show a delete mark. One cell can be blanked as the pending removal, the last
 * cell while isVisible is false, and the dragged cell while it is held.
 */
public class DragAdapter extends BaseAdapter {

    /**
     * The first cells are fixed columns: they are neither removed nor moved.
     */
    public static final int FIXED_COUNT = 6;

    private boolean isVisible = true;
    /**
     * -1 means no cell is marked for removal.
     */
    private int remove_position = -1;
    /**
     * Cell hidden while it is being dragged; -1 for none.
     */
    private int hide_position = -1;
    private boolean isShowDelete = false;
    /**
     * Set by any add, remove or move, so the caller knows the columns must be saved and reloaded.
     */
    private boolean isListChanged = false;

    private List<ColumnItem> channelList;
    private Context context;

    public DragAdapter(Context context, ArrayList<ColumnItem> channelList) {
        this.context = context;
        this.channelList = channelList;
    }

    @Override
    public int getCount() {
        return (null == channelList) ? 0 : channelList.size();
    }

    @Override
    public ColumnItem getItem(int position) {
        if (null != channelList && channelList.size() != 0) {
            return channelList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.drag_textview_item, null);
        TextView item_text = (TextView) view.findViewById(R.id.drag_textview_item);
        ImageView delete_img = (ImageView) view.findViewById(R.id.drag_item_delete);
        ColumnItem channel = getItem(position);
        String tag_name = channel.getTag_name();
        item_text.setText(tag_name);

        // Same text shrinking as the other grid: names longer than four characters get
        // 14 * 4 / length sp.
        int length = tag_name == null ? 0 : tag_name.length();
        if (length > 4) {
            item_text.setTextSize(14 * 4 / length);
        }

        boolean blank = (isVisible == false && position == channelList.size() - 1)
                || remove_position == position
                || hide_position == position;
        if (blank) {
            item_text.setText("");
            view.setVisibility(hide_position == position ? View.INVISIBLE : View.VISIBLE);
        }
        delete_img.setVisibility(isShowDelete && position >= FIXED_COUNT && !blank ? View.VISIBLE : View.GONE);
        return view;
    }

    public List<ColumnItem> getColumnList() {
        return channelList;
    }

    /**
     * Adds to the caller's list, so the caller's list changes too.
     */
    public void addItem(ColumnItem column) {
        channelList.add(column);
        isListChanged = true;
        notifyDataSetChanged();
    }

    public void setRemove(int position) {
        remove_position = position;
        notifyDataSetChanged();
    }

    /**
     * Deletes the cell marked by setRemove, then clears the mark.
     */
    public void remove() {
        channelList.remove(remove_position);
        remove_position = -1;
        isListChanged = true;
        notifyDataSetChanged();
    }

    /**
     * Moves the cell at dragPosition to dropPosition, shifting the cells in between.
     */
    public void exchange(int dragPosition, int dropPosition) {
        if (dragPosition == dropPosition || dragPosition < 0 || dropPosition < 0
                || dragPosition >= channelList.size() || dropPosition >= channelList.size()) {
            return;
        }
        ColumnItem dragItem = channelList.remove(dragPosition);
        channelList.add(dropPosition, dragItem);
        if (hide_position == dragPosition) {
            hide_position = dropPosition;
        }
        isListChanged = true;
        notifyDataSetChanged();
    }

    /**
     * Hides the cell being dragged (-1 shows all cells again).
     */
    public void setHidePosition(int position) {
        hide_position = position;
        notifyDataSetChanged();
    }

    public void setIsShowDelete(boolean isShowDelete) {
        this.isShowDelete = isShowDelete;
        notifyDataSetChanged();
    }

    public boolean isListChanged() {
        return isListChanged;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }
}
