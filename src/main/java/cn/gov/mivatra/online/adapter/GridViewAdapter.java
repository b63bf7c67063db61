/*
 * Drives a GridView of picked pictures for PublishActivity: each cell shows a picture decoded from
 * a path in listCompressed, followed by an add tile unless exactly nine paths are present.
 * listCompressed alone decides the cells, while list is only handed back to the activity through
 * reCheckPics when a cell is tapped. The context must be a PublishActivity because the click
 * handler casts it.
 */
package cn.gov.mivatra.online.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.gov.mivatra.R;
import cn.gov.mivatra.online.ui.activity.PublishActivity;

import java.util.ArrayList;

public class GridViewAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<String> listCompressed = new ArrayList<>();
    private ArrayList<String> list = new ArrayList<>();

    public GridViewAdapter() {

    }

    public GridViewAdapter(Context mContext, ArrayList<String> listCompressed, ArrayList<String> list) {
        this.mContext = mContext;
        this.listCompressed = listCompressed;
        this.list = list;
    }

    public void setList(ArrayList<String> listCompressed, ArrayList<String> list) {
        this.listCompressed = listCompressed;
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With no list only the add tile is shown; with exactly nine pictures there is no add
        // tile; otherwise one cell per picture plus the add tile, for example 3 pictures give 4
        // cells.
        if (listCompressed == null) {
            return 1;
        }

        if (listCompressed.size() == 9) {
            return 9;
        }

        return (listCompressed.size() + 1);
    }

    @Override
    public Object getItem(int position) {
        //如果已经是最大图片数，则不显示加号图片
        if (listCompressed != null && listCompressed.size() == 9) {
            return listCompressed.get(position);
        }

        // Positions 0 to size - 1 map to the picture at that index. Any other position gives null.
        if (listCompressed != null && position >= 0 && position < listCompressed.size()) {
            return listCompressed.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A recycled cell already carries its ViewHolder as a tag, so the image view is only
        // looked up when a cell is first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_published_grid, null);
            holder = new ViewHolder();
            holder.item_grida_image = (ImageView) convertView.findViewById(R.id.dv_publish_pic);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (isShowAddItem(position)) {
            holder.item_grida_image.setImageResource(R.drawable.publish_add);
        } else {
            Bitmap bitmap = BitmapFactory.decodeFile(listCompressed.get(position));
            holder.item_grida_image.setImageBitmap(bitmap);
        }
        // Every cell, the add tile included, makes the same reCheckPics call with the full list.
        holder.item_grida_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PublishActivity)mContext).reCheckPics(list);
            }
        });

        return convertView;
    }

    /**
     * 是否显示添加图片按钮
     */
    private boolean isShowAddItem(int position) {
        // Only the cell just past the last picture is the add tile; with nine pictures positions
        // run 0 to 8 and never reach 9, so no add tile appears.
        int size = listCompressed == null ? 0 : listCompressed.size();
        return position == size;
    }

    class ViewHolder {
        ImageView item_grida_image;
    }

}
