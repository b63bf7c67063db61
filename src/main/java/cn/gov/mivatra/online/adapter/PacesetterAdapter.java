/*
 * Shows pacesetter rows in a RecyclerView, creating each from the pacesetter_item layout and
 * binding its five views through ButterKnife. The row count follows the stored PacesetterShow
 * list, while binding loads the same fixed image address through a Fresco controller and sets the
 * same fixed name and fan texts in every row, reading nothing from the list items. The notice text
 * and picture list views are bound but not set here. Row taps go to one optional listener with the
 * row's layout position.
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
import cn.gov.mivatra.online.bean.PacesetterShow;
import cn.gov.mivatra.utils.CheckUtils;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 先锋榜,前台PacesetterAdapter
 */
public class PacesetterAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<PacesetterShow> _pacesetterShows;
    LayoutInflater inflater;

    public PacesetterAdapter(Context context, List<PacesetterShow> pacesetterShows) {
        this.mContext = context;
        inflater = LayoutInflater.from(this.mContext);
        this._pacesetterShows = pacesetterShows;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PacesetterHolder(LayoutInflater.from(mContext).inflate(R.layout.pacesetter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PacesetterHolder) {
            PacesetterHolder pacesetterHolder = (PacesetterHolder) holder;
            // Auto-play is on, so an animated image at this address starts playing once loaded;
            // setController on the drawee view starts the load.
            AbstractDraweeController ada= Fresco.newDraweeControllerBuilder()
                    .setAutoPlayAnimations(true)
                    .setUri(Uri.parse("https://image.baidu.com/search/redirect?tn=redirect&word=j&juid=564601&sign=ciokacgwiz&url=http%3A%2F%2Fb.hiphotos.baidu.com%2Fimage%2Fpic%2Fitem%2Feaf81a4c510fd9f94e2ecb762f2dd42a2834a4f0.jpg&objurl=https%3A%2F%2Ftimgsa.baidu.com%2Ftimg%3Fimage%26quality%3D80%26size%3Db9999_10000%26sec%3D1495023924140%26di%3Dcfe317f21e1b8487920469f7ff28b1c9%26imgtype%3D0%26src%3Dhttp%253A%252F%252Fb.hiphotos.baidu.com%252Fimage%252Fpic%252Fitem%252Feaf81a4c510fd9f94e2ecb762f2dd42a2834a4f0.jpg"))
                    .build();
            pacesetterHolder.iv_pacesetter_icon.setController(ada);
            // These texts are constants, so every row shows the same name and fan count.
            pacesetterHolder.tv_pacesetter_name.setText("name");
            pacesetterHolder.tv_pacesetter_fans.setText("fans:7893");

        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so onBindViewHolder is not called at all.
        return CheckUtils.isEmptyList(_pacesetterShows) ? 0 : _pacesetterShows.size();
    }


    class PacesetterHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_pacesetter_icon)
        SimpleDraweeView iv_pacesetter_icon;
        @BindView(R.id.tv_pacesetter_name)
        TextView tv_pacesetter_name;
        @BindView(R.id.tv_pacesetter_fans)
        TextView tv_pacesetter_fans;
        @BindView(R.id.tv_notice)
        TextView tv_notice;
        @BindView(R.id.rv_pacesetter_pics)
        XRecyclerView rv_pacesetter_pics;

        private PacesetterHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // With no listener set the tap does nothing; the position is the row's current layout
            // position.
            if (recyclerViewItemClickListener != null) {
                recyclerViewItemClickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }

    /**
     * One listener shared by all holders and read at tap time.
     */
    private OnRecyclerViewItemClickListener recyclerViewItemClickListener;

    public void setRecyclerViewItemClickListener(OnRecyclerViewItemClickListener recyclerViewItemClickListener) {
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }

    /**
     * Receives the tapped row view and its layout position.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View item, int postion);
    }
}
