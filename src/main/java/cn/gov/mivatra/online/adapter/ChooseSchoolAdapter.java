/*
 * Lists area entries in an AdapterView, one text row per CityBean showing its area name. Rows are
 * recycled: a new row is inflated only when no convertView is offered, and its TextView is cached
 * in a ViewHolder stored as the view's tag, so reuse skips the lookup.
 */
package cn.gov.mivatra.online.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.gov.mivatra.R;
import cn.gov.mivatra.online.bean.CityBean;
import cn.gov.mivatra.utils.CheckUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseSchoolAdapter extends BaseAdapter {

    private Context context;
    private List<CityBean> cityBeanList;

    public ChooseSchoolAdapter(Context context, List<CityBean> cityBeanList) {

        this.context = context;
        this.cityBeanList = cityBeanList;

    }

    /**
     * Swaps the backing list and asks the attached view to redraw at once.
     */
    public void setCityBeanList(List<CityBean> cityBeanList) {

        this.cityBeanList = cityBeanList;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return CheckUtils.isEmptyList(cityBeanList) ? 0 : cityBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return cityBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids come from each bean's own id, not from its position.
        return cityBeanList.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View v;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with no parent, so the layout_ attributes of the row's root are not
            // applied.
            v = LayoutInflater.from(context).inflate(R.layout.item_city, null);
            viewHolder.cityTV = v.findViewById(R.id.cityTV);
            v.setTag(viewHolder);
        } else {
            v = convertView;
            viewHolder = (ViewHolder) v.getTag();
        }

        viewHolder.cityTV.setText(cityBeanList.get(position).getArea());

        return v;
    }

    public class ViewHolder{
        public TextView cityTV;
    }

}
