/*
 * Lists a fixed set of five share targets in a RecyclerView, each row showing an icon and a label.
 * Row clicks report only their position to the listener set by setOnShareItemClickListener, so the
 * caller maps a position to a platform using the same order as the lists here.
 */
package cn.gov.mivatra.daily.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.gov.mivatra.R;
import cn.gov.mivatra.utils.CheckUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    /**
     * Icons and the labels in text are matched by index, so adding or reordering a target means
     * changing both together.
     */
    private List<Integer> mPic = new ArrayList<>(Arrays.asList(
            R.drawable.wechat, R.drawable.wechatmoments, R.drawable.qq, R.drawable.qzone, R.drawable.sinaweibo));
    private String[] text = {"微信好友", "朋友圈", "QQ好友", "QQ空间", "新浪微博"};
    private OnShareItemClickListener onShareItemClickListener;

    public ShareAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // The count comes from the icon list alone, so text must have at least as many entries.
        return CheckUtils.isEmptyList(mPic) ? 0 : mPic.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.shareitem, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Views are looked up once here and kept in the holder for every later bind.
        holder.mImg = view.findViewById(R.id.shareIcon);
        holder.mTxt = view.findViewById(R.id.sharePlat);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        holder.mImg.setImageResource(mPic.get(i));
        holder.mTxt.setText(text[i]);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView mImg;
        TextView mTxt;

        ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Without a listener the click is ignored.
            if (onShareItemClickListener != null) {
                onShareItemClickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }

    public interface OnShareItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnShareItemClickListener(OnShareItemClickListener onShareItemClickListener) {
        this.onShareItemClickListener = onShareItemClickListener;
    }
}
