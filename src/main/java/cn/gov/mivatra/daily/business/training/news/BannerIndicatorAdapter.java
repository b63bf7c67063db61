/*
 * RecyclerView adapter that draws a row of indicator dots, with one dot shown as checked. The
 * count and the checked position are plain fields set from outside; the setters only store the
 * values, so the list redraws only after the caller notifies the adapter.
 */
package cn.gov.mivatra.daily.business.training.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;

public class BannerIndicatorAdapter extends RecyclerView.Adapter<BannerIndicatorAdapter.BannerIndicatorViewHolder> {

    private Context mContext;
    /**
     * Starts at 0, so the adapter shows no items until setmCountSize is called.
     */
    private int mCountSize = 0;
    private int mCheckPosition = 0;

    public BannerIndicatorAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public BannerIndicatorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_banner_indicator, parent, false);
        return new BannerIndicatorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BannerIndicatorViewHolder holder, int position) {
        // Example: with count 4 and check position 2, the third dot gets the checked shape and the
        // others the normal one; if the check position is outside 0..count-1, every dot is drawn
        // as normal.
        holder.iv_img.setImageResource(position == mCheckPosition ? R.drawable.shape_indicator_checked : R.drawable.shape_indicator_normal);
    }

    @Override
    public int getItemCount() {
        return mCountSize;
    }

    public int getmCountSize() {
        return mCountSize;
    }

    public void setmCountSize(int countSize) {
        this.mCountSize = countSize;
    }

    public int getmCheckPosition() {
        return mCheckPosition;
    }

    public void setmCheckPosition(int checkPosition) {
        this.mCheckPosition = checkPosition;
    }

    public static class BannerIndicatorViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_img) ImageView iv_img;

        public BannerIndicatorViewHolder(View itemView) {
            super(itemView);
            // Fills iv_img through the generated binder, so onBindViewHolder can use it.
            ButterKnife.bind(this, itemView);
        }
    }
}
