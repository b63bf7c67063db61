/*
 * Shows a list of notices in a RecyclerView, one row per NoticeBean with its title, content and
 * formatted creation time. Each row holder is inflated from item_mymsg_notice and gets its three
 * text fields bound through ButterKnife. Each row forwards taps to one optional listener held by
 * the adapter, passing the row's layout position. The list reference can be swapped with
 * set_noticeBeanArrayList, and both the row count and binding read whatever list is stored at that
 * moment.
 */
package cn.gov.mivatra.online.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.online.bean.NoticeBean;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.TimeUtils;

import java.util.ArrayList;

/**
 * 我的通知Adapter
 */
public class MyNoticeAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private ArrayList<NoticeBean> _noticeBeanArrayList;

    /**
     * Stores the given reference only; rows pick it up on their next count and bind.
     */
    public void set_noticeBeanArrayList(ArrayList<NoticeBean> _noticeBeanArrayList) {
        this._noticeBeanArrayList = _noticeBeanArrayList;
    }

    public MyNoticeAdapter(Context context, ArrayList<NoticeBean> noticeBeans) {
        this.mContext = context;
        this._noticeBeanArrayList = noticeBeans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new NoticeItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_mymsg_notice, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NoticeBean bean = _noticeBeanArrayList.get(position);
        if (holder instanceof NoticeItemHolder) {
            NoticeItemHolder noticeHolder = (NoticeItemHolder) holder;
            String title = bean.getTitle();
            String content = bean.getContent();
            long createTime = bean.getCreateTime();
            noticeHolder.tv_title.setText(title);
            noticeHolder.tv_content.setText(content);
            // The creation time is a long and is turned into display text by
            // TimeUtils.formatYMDHM.
            noticeHolder.tv_time.setText(TimeUtils.formatYMDHM(createTime));
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list (as CheckUtils.isEmptyList judges it) gives zero rows, so
        // RecyclerView never asks onBindViewHolder for a position in it.
        return CheckUtils.isEmptyList(_noticeBeanArrayList) ? 0 : _noticeBeanArrayList.size();
    }


    class NoticeItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.tv_time)
        TextView tv_time;

        private NoticeItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Taps are ignored while no listener is set; getLayoutPosition reports where the row
            // sits as currently laid out.
            if (recyclerViewItemClickListener != null) {
                recyclerViewItemClickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }

    /**
     * Shared by every holder of this adapter and read at tap time, so a listener set after rows
     * exist still receives their taps.
     */
    private OnRecyclerViewItemClickListener recyclerViewItemClickListener;

    public void setRecyclerViewItemClickListener(OnRecyclerViewItemClickListener recyclerViewItemClickListener) {
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View item, int postion);
    }
}
