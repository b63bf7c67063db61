/*
 * Shows a list of theory content records as cards in a RecyclerView, each row with a 16:9 cover
 * image with rounded corners, a title and a study count. The list is held by reference and
 * replaced through setTheoryData, which redraws every row; getItemCount and onBindViewHolder both
 * treat an empty or null list as having no rows. Row clicks reach the holder, which passes the
 * clicked view and its layout position to the one listener registered through
 * setOnShareItemClickListener, if any.
 */
package cn.gov.mivatra.daily.business.training.theory;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.business.training.news.bean.ContentListBean;
import cn.gov.mivatra.utils.AppUtils;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.DeviceParameter;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class TheoryRecyclerAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ContentListBean.RecordBean> mTheoryList;
    private OnRecyclerItemClickListener onRecyclerItemClickListener;

    public TheoryRecyclerAdapter(Context context, List<ContentListBean.RecordBean> list) {
        this.context = context;
        this.mTheoryList = list;
    }

    public void setTheoryData(List<ContentListBean.RecordBean> list) {
        mTheoryList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Checking with isEmptyList first keeps a null list from being sized; such a list reports
        // zero rows.
        return CheckUtils.isEmptyList(mTheoryList) ? 0 : mTheoryList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_theory_layout, parent, false);
        return new CommonViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommonViewHolder) {
            CommonViewHolder viewHolder = (CommonViewHolder) holder;
            if (!CheckUtils.isEmptyList(mTheoryList)) {
                ContentListBean.RecordBean recordBean = mTheoryList.get(position);
                recordBean.getCover();
                ViewGroup.LayoutParams layoutParams = viewHolder.itemTheoryImage.getLayoutParams();
                // The image takes the screen width minus 32dp, and its height follows at 9/16 of
                // that width; for a 1080px-wide screen at 3x density, width is 1080 - 96 = 984 and
                // height 984 * 9 / 16 = 553 with integer division.
                layoutParams.width = DeviceParameter.getIntScreenWidth() - AppUtils.dp2px(32);
                layoutParams.height = layoutParams.width * 9 / 16;
                viewHolder.itemTheoryImage.setLayoutParams(layoutParams);
                RequestOptions options = new RequestOptions().transform(new MultiTransformation(new CenterCrop(),
                        new RoundedCorners(ConvertUtils.dp2px(4))));
                // Glide loads the type-2 thumbnail or, failing that, the cover URL, applies
                // centre-crop and then 4dp rounded corners, and shows the fallback drawable if
                // loading fails.
                Glide.with(context).load(getCover(recordBean, 2))
                        .error(R.mipmap.gfdy_ac).apply(options).into(viewHolder.itemTheoryImage);
                viewHolder.itemTheoryTitle.setText(recordBean.getTitle());
                viewHolder.itemTheoryStudyCount.setText(recordBean.getPlayCount() + "人学习");
            }
        }
    }

    class CommonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.itemTheoryImage)
        ImageView itemTheoryImage;
        @BindView(R.id.itemTheoryTitle)
        TextView itemTheoryTitle;
        @BindView(R.id.itemTheoryStudyCount)
        TextView itemTheoryStudyCount;

        public CommonViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (onRecyclerItemClickListener != null) {
                // getLayoutPosition gives the position as currently laid out, which can differ
                // from the adapter position while list updates are still pending.
                onRecyclerItemClickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }

    /**
     * 返回指定类型的缩略图地址，没有时返回封面地址
     */
    private String getCover(ContentListBean.RecordBean recordBean, int imgType) {
        // The first picture whose type matches wins; if none match, the list is null or empty, or
        // the matching URL is empty, the record's cover URL is returned instead. For example,
        // pictures of types 1 and 2 with imgType 2 yield the type-2 URL.
        String returnImg = "";
        List<ContentListBean.AbridgePictureBean> pictureBeanList = recordBean.getAbridgePictures();
        if (pictureBeanList != null && pictureBeanList.size() > 0) {
            for (ContentListBean.AbridgePictureBean pictureBean : pictureBeanList) {
                if (pictureBean.getType() == imgType) {
                    returnImg = pictureBean.getUrl();
                    break;
                }
            }
        }
        if (TextUtils.isEmpty(returnImg)) {
            return recordBean.getCover();
        } else {
            return returnImg;
        }
    }

    public void setOnShareItemClickListener(OnRecyclerItemClickListener listener) {
        onRecyclerItemClickListener = listener;
    }

    public interface OnRecyclerItemClickListener {
        void  onItemClick(View v, int position);
    }
}
