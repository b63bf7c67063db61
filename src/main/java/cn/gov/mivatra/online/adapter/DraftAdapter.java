/*
 * Shows a list of ArticleBean drafts in a RecyclerView, one draft_item row per bean, with title,
 * summary, formatted creation time and an optional cover picture. onCreateViewHolder builds an
 * ArticleItemHolder whose views ButterKnife fills in, and onBindViewHolder copies the bean at the
 * row's position into those views. Taps and long presses on a row go from the holder to whichever
 * listener the owner has set, along with the row's layout position. setArticleBeans swaps the list
 * and redraws every row.
 */
package cn.gov.mivatra.online.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.online.bean.ArticleBean;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.TimeUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class DraftAdapter extends RecyclerView.Adapter {

    private ArrayList<ArticleBean> articleBeans;
    private Context mContext;
    private OnRecyclerItemClickListener onRecyclerItemClickListener;
    private OnRecyclerViewItemLongClickListener recyclerViewItemLongClickListener;

    public DraftAdapter(Context mContext, ArrayList<ArticleBean> articleBeans) {
        this.mContext = mContext;
        this.articleBeans = articleBeans;
    }

    /**
     * The constructor stores its list without notifying anyone, while this method also tells the
     * RecyclerView to rebind every row.
     */
    public void setArticleBeans(ArrayList<ArticleBean> list) {
        this.articleBeans = list;
        this.notifyDataSetChanged();
    }

    public int getItemCount() {
        // Returns zero rows whenever CheckUtils.isEmptyList reports the list empty, so the list's
        // size is only read when that check passes.
        return CheckUtils.isEmptyList(articleBeans) ? 0 : articleBeans.size();
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView without being added to it; RecyclerView adds the row itself.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.draft_item, parent, false);
        return new ArticleItemHolder(inflate);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ArticleItemHolder) {
            ArticleItemHolder articleHolder = (ArticleItemHolder) holder;
            if(!CheckUtils.isEmptyList(articleBeans)) {
                //赋值
                ArticleBean bean = articleBeans.get(position);
                //标题
                String title = bean.getTitle();
                //封面
                String cover = bean.getCover();
                //时间
                int create_time = bean.getCreate_time();
                //内容
                String summary = bean.getSummary();
                // Every view is either filled or reset on each bind, because holders are reused
                // for other positions and would otherwise keep the previous draft's title,
                // picture, time or summary.
                if (!CheckUtils.isEmptyStr(title)) {
                    articleHolder.draftRichTitle.setText(title);
                } else {
                    articleHolder.draftRichTitle.setText("暂无标题");
                }
                if (!CheckUtils.isEmptyStr(cover)) {
                    articleHolder.draftImg.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(cover).into(articleHolder.draftImg);
                } else {
                    // GONE rather than INVISIBLE, so a draft with no cover leaves no empty space
                    // for the picture.
                    articleHolder.draftImg.setVisibility(View.GONE);
                }
                // A creation time of 0 counts as unset and shows empty text; any other value, say
                // 1600000000, becomes the string "1600000000" for TimeUtils.getFormatNumTime.
                if (create_time != 0) {
                    articleHolder.draftTime.setText(TimeUtils.getFormatNumTime(create_time + ""));
                } else {
                    articleHolder.draftTime.setText("");
                }
                if (!CheckUtils.isEmptyStr(summary)) {
                    articleHolder.draftContent.setText(summary);
                } else {
                    articleHolder.draftContent.setText("");
                }
            }
        }
    }

    class ArticleItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        @BindView(R.id.draftRichTitle)
        TextView draftRichTitle;
        @BindView(R.id.draftContent)
        TextView draftContent;
        @BindView(R.id.draftTime)
        TextView draftTime;
        @BindView(R.id.draftImg)
        ImageView draftImg;

        public ArticleItemHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
            rootView.setOnClickListener(this);
            rootView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onRecyclerItemClickListener != null) {
                onRecyclerItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (recyclerViewItemLongClickListener != null) {
                recyclerViewItemLongClickListener.onItemLongClick(v, getLayoutPosition());
            }
            // Returning true consumes the long press, so the row's click listener does not also
            // fire after it, even when no long-click listener is set.
            return true;
        }
    }

    public interface OnRecyclerItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    public interface OnRecyclerViewItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    public void setOnItemLongClickListener(OnRecyclerViewItemLongClickListener recyclerViewItemLongClickListener) {
        this.recyclerViewItemLongClickListener = recyclerViewItemLongClickListener;
    }
}
