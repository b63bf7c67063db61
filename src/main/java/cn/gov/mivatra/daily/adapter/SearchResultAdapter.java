/*
 * Shows search results in a RecyclerView, one search_result_item row per entry with an optional
 * cover image, the title and a formatted time. Views are bound by Butter Knife in the holder,
 * which also handles row clicks and forwards the position to the listener set through
 * setRecyclerViewItemClickListener. Whether covers load depends on the image-mode setting and the
 * current network.
 */
package cn.gov.mivatra.daily.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.bean.SearchListEntry;
import cn.gov.mivatra.daily.manager.SettingManager;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.NetCheckUtil;
import cn.gov.mivatra.utils.TimeUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<SearchListEntry> searchListEntries;
    private OnRecyclerViewItemClickListener recyclerViewItemClickListener;

    public SearchResultAdapter(Context context, List<SearchListEntry> searchListEntries) {
        this.mContext = context;
        this.searchListEntries = searchListEntries;
    }

    @Override
    public RecyclerView.ViewHolder
    onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.search_result_item, parent, false);
        return new SearchItemViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Covers load unless the image-mode setting is on and the device is off Wi-Fi; for
        // example, setting on with mobile data makes isWifiAuto true and isNoImage false, so the
        // cover is cleared.
        boolean isWifiAuto = SettingManager.getImageMode(mContext) && !NetCheckUtil.isWifi();
        boolean isNoImage = !isWifiAuto;

        SearchItemViewHolder itemViewHolder = ((SearchItemViewHolder) holder);
        SearchListEntry searchListEntry = searchListEntries.get(position);

        String coverUrl = searchListEntry.getCover();
        String title = searchListEntry.getTitle();
        String date = TimeUtils.getTimeDisplay(searchListEntry.getTime());

        //有封面时显示封面控件，非WiFi下开启省流模式时不加载图片
        if (CheckUtils.isEmptyStr(coverUrl)) {
            itemViewHolder.mNewsIcon.setVisibility(View.GONE);
        } else {
            itemViewHolder.mNewsIcon.setVisibility(View.VISIBLE);
            // When not loading, a null URI clears whatever a recycled holder showed before.
            if (isNoImage)
                itemViewHolder.mNewsIcon.setImageURI(Uri.parse(coverUrl));
            else
                itemViewHolder.mNewsIcon.setImageURI((Uri) null);
        }
        itemViewHolder.tv_title.setText(title);
        itemViewHolder.tv_time.setText(date);
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives no rows.
        return CheckUtils.isEmptyList(searchListEntries) ? 0 : searchListEntries.size();
    }

    /**
     * Non-static, so a click reads the adapter's current listener.
     */
    class SearchItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.newsIcon)
        SimpleDraweeView mNewsIcon;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_time)
        TextView tv_time;

        public SearchItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (recyclerViewItemClickListener != null) {
                // getLayoutPosition is the row's position as currently laid out; with no listener
                // set the click is ignored.
                recyclerViewItemClickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setRecyclerViewItemClickListener(OnRecyclerViewItemClickListener recyclerViewItemClickListener) {
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }
}
