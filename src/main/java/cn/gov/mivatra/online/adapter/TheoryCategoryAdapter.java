/*
 * Shows a list of category beans as rows of an image plus a name in a RecyclerView and reports row
 * taps to a listener. onCreateViewHolder inflates each row from one layout and wraps it in a
 * CategoryViewHolder, which binds its two views and registers itself as the row's click handler.
 * onBindViewHolder then fills those views from the bean at that position. setTheoryCategoryData
 * swaps the list and redraws every row. The listener field is read at tap time, so it can be set
 * before or after rows exist.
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
import cn.gov.mivatra.online.bean.TheoryCategoryBean;
import cn.gov.mivatra.utils.CheckUtils;

import java.util.List;

public class TheoryCategoryAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<TheoryCategoryBean> categoryBeans;

    public TheoryCategoryAdapter(Context ctx, List<TheoryCategoryBean> categoryBeans) {
        this.context = ctx;
        this.categoryBeans = categoryBeans;
    }

    public void setTheoryCategoryData(List<TheoryCategoryBean> categoryBeans) {
        this.categoryBeans = categoryBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Whatever CheckUtils.isEmptyList reports as empty gives zero rows, so no holder is bound
        // for such a list.
        return CheckUtils.isEmptyList(categoryBeans) ? 0 : categoryBeans.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // Passing the parent with attachToRoot false gives the row layout params from the parent
        // without adding it; RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_theory_category, viewGroup, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        if (holder instanceof CategoryViewHolder) {
            CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
            // The list can be replaced between layout and bind, so get(pos) runs only when the
            // current list is not empty.
            if (!CheckUtils.isEmptyList(categoryBeans)) {
                TheoryCategoryBean bean = categoryBeans.get(pos);
                categoryHolder.iv_theory_category.setImageResource(bean.getImageID());
                categoryHolder.tv_theory_category.setText(bean.getName());
            }
        }
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.iv_theory_category)
        ImageView iv_theory_category;
        @BindView(R.id.tv_theory_category)
        TextView tv_theory_category;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Each holder built by onCreateViewHolder is its own row's click listener, so every
            // tap on a row reaches onClick below.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (onRecyclerItemClickListener != null) {
                // getLayoutPosition is the position as last laid out, which can differ from the
                // adapter position while updates are still pending.
                onRecyclerItemClickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }

    /**
     * The listener is looked up on every tap, so replacing it takes effect at once, and passing
     * null stops click reports.
     */
    public void setOnShareItemClickListener(OnRecyclerItemClickListener l) {
        onRecyclerItemClickListener = l;
    }

    /**
     * Null until setOnShareItemClickListener is called; onClick checks it before each call.
     */
    private OnRecyclerItemClickListener onRecyclerItemClickListener;

    public interface OnRecyclerItemClickListener {
        void onItemClick(View view, int pos);
    }

}
