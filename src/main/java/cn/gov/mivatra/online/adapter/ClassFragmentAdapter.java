/*
 * Shows a list of ClassBean rows in a RecyclerView and reports which row was tapped.
 * onCreateViewHolder inflates class_item, and the holder constructor binds its views and registers
 * itself as the row's click listener. onBindViewHolder fills the cover image through Fresco, the
 * title, the mobile summary and the course count. A tap goes through ClassItemHolder.onClick to
 * the listener set by setRecyclerViewItemClickListener, if there is one.
 */
package cn.gov.mivatra.online.adapter;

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
import cn.gov.mivatra.online.bean.ClassBean;
import cn.gov.mivatra.utils.CheckUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ClassFragmentAdapter extends RecyclerView.Adapter {
    private Context mContext;
    LayoutInflater inflater;
    private List<ClassBean> _classBeen;

    /**
     * Only swaps the reference and does not call any notify method, so the caller must notify the
     * adapter for rows to refresh.
     */
    public void set_classBeen(List<ClassBean> classBeen) {
        _classBeen = classBeen;
    }

    public ClassFragmentAdapter(Context mContext, List<ClassBean> classBeen) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
        _classBeen = classBeen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView while the RecyclerView adds it itself.
        return new ClassItemHolder(LayoutInflater.from(mContext).inflate(R.layout.class_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The bean is read by position, so position must be below getItemCount for the current
        // list.
        ClassBean bean = _classBeen.get(position);
        if (holder instanceof ClassItemHolder) {
            ClassItemHolder classHolder = (ClassItemHolder) holder;
            // Auto-play makes an animated cover start playing as soon as it loads, with no extra
            // call.
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setAutoPlayAnimations(true)
                    .setUri(Uri.parse(bean.getCover()))
                    .build();
            classHolder.iv_item_bg.setController(controller);
            classHolder.tv_class_title.setText(bean.getTitle());
            classHolder.tv_class_desc.setText(bean.getMobile_Summary());
            // The number is joined in front of the fixed suffix, so a count of 5 shows as "5"
            // followed by that suffix.
            classHolder.tv_class_desc2.setText(bean.getNum() + "个课程");
        }
    }

    @Override
    public int getItemCount() {
        // When CheckUtils.isEmptyList reports the list empty, 0 is returned and size() is never
        // called on it.
        return CheckUtils.isEmptyList(_classBeen) ? 0 : _classBeen.size();
    }

    class ClassItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_item_bg)
        SimpleDraweeView iv_item_bg;
        @BindView(R.id.tv_class_title)
        TextView tv_class_title;
        @BindView(R.id.tv_class_desc)
        TextView tv_class_desc;
        @BindView(R.id.tv_class_desc2)
        TextView tv_class_desc2;

        private ClassItemHolder(View view) {
            super(view);
            // Binding must come before the click listener is set, so the four fields are filled
            // before any bind or click uses them.
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (recyclerViewItemClickListener != null) {
                // The layout position is the row as currently drawn, which can briefly differ from
                // the adapter position while changes are pending.
                recyclerViewItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    /**
     * Stays null until set, and clicks are ignored until then.
     */
    private OnRecyclerViewItemClickListener recyclerViewItemClickListener;

    public void setRecyclerViewItemClickListener(OnRecyclerViewItemClickListener recyclerViewItemClickListener) {
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View v, int position);
    }
}
