/*
 * Feeds a ListView with recommended items, showing only each item's title in a recommend_item row.
 * Rows are reused through a holder kept in the view tag, and setRecommendAdapter swaps the list
 * and asks the list view to redraw.
 */
package cn.gov.mivatra.daily.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.bean.RecommendBean;
import cn.gov.mivatra.utils.CheckUtils;

import java.util.ArrayList;

/*
 * 自定义推荐列表Adapter
 * */

public class RecommendAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context context;
    private ArrayList<RecommendBean> mList;

    /**
     * Caches the title view, so a reused row skips findViewById.
     */
    static class TitleViewHolder {
        TextView recommendTitle;
    }

    public RecommendAdapter(Context context, ArrayList<RecommendBean> mList) {
        this.context = context;
        this.mList = mList;
        this.mInflater = LayoutInflater.from(context);
    }

    /*
     * 更新数据
     * */
    public void setRecommendAdapter(ArrayList<RecommendBean> mList) {
        this.mList = mList;
        // Makes the ListView call getCount and getView again for the new list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null or empty list gives no rows.
        if (!CheckUtils.isEmptyList(mList)) return mList.size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is its position, so ids do not follow items when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TitleViewHolder holder;

        // A null convertView means there is no row to reuse, so one is inflated and its holder is
        // stored as the tag; otherwise the holder is read back from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.recommend_item, null);
            holder = new TitleViewHolder();
            holder.recommendTitle = convertView.findViewById(R.id.recommendTitle);
            convertView.setTag(holder);
        } else {
            holder = ((TitleViewHolder) convertView.getTag());
        }

        if (!CheckUtils.isEmptyList(mList)) {
            String title = mList.get(position).getTitle();
            holder.recommendTitle.setText(title);
        }
        return convertView;
    }
}
