/*
 * Binds record items to rows that show a 16:9 rounded cover image and a title, with the state
 * label hidden. The adapter holds whatever list the caller passes in, and setClassDataList swaps
 * in a new list and then redraws every row with notifyDataSetChanged. getCover takes the first
 * abridge picture of type 2 and otherwise falls back to the record's own cover. Row clicks go to
 * one listener with the holder's layout position, and the caller must map that position back to
 * its list.
 */
package cn.gov.mivatra.daily.business.training.theory;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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

public class TheoryClassRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * Holds the caller's list object directly, so items the caller appends show up after the next
     * notify.
     */
    List<ContentListBean.RecordBean> mTheoryList;
    private Context context;

    public TheoryClassRecyclerAdapter(Context context, List<ContentListBean.RecordBean> list) {
        this.context = context;
        this.mTheoryList = list;
    }

    @Override
    public int getItemCount() {
        // When CheckUtils reports the list empty, no rows are shown and size is not called on it.
        return CheckUtils.isEmptyList(mTheoryList) ? 0 : mTheoryList.size();
    }

    public void setClassDataList(List<ContentListBean.RecordBean> list) {
        this.mTheoryList = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_theory_class, parent, false);
        return new CommonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommonViewHolder) {
            if (CheckUtils.isEmptyList(mTheoryList)) {
                return;
            }
            CommonViewHolder viewHolder = (CommonViewHolder) holder;
            ContentListBean.RecordBean recordBean = mTheoryList.get(position);

            // 16:9 image spanning the screen width minus margins
            ViewGroup.LayoutParams recImgParams = viewHolder.itemClassImg.getLayoutParams();
            // For example, a 1080 px wide screen where dp2px(32) is 96 gives a width of 984 and a
            // height of 984*9/16 = 553 px after integer division.
            int width = DeviceParameter.getIntScreenWidth() - AppUtils.dp2px(32);
            int height = width * 9 / 16;
            recImgParams.width = width;
            recImgParams.height = height;
            viewHolder.itemClassImg.setLayoutParams(recImgParams);


            RequestOptions options = new RequestOptions().
                    transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(4))));
            // The image is center-cropped before its corners are rounded by 4 dp, and the
            // placeholder shows until the load finishes.
            Glide.with(context).load(getCover(recordBean, 2)).placeholder(R.mipmap.gfdy_t).apply(options).into(viewHolder.itemClassImg);
            viewHolder.itemClassTitle.setText(recordBean.getTitle());
            viewHolder.itemClassState.setVisibility(View.GONE);
        }
    }

    /**
     * For example, pictures of types 1 and 2 return the type-2 URL. If no picture has type 2, or
     * the first type-2 URL is empty, the record's cover is returned.
     */
    private String getCover(ContentListBean.RecordBean list, int type) {
        String cover = "";
        List<ContentListBean.AbridgePictureBean> pictures = list.getAbridgePictures();
        if (pictures != null && pictures.size() > 0) {
            for (ContentListBean.AbridgePictureBean picture : pictures) {
                int index = picture.getType();
                if (index == type) {
                    cover = picture.getUrl();
                    break;
                }
            }
            if (TextUtils.isEmpty(cover)) {
                cover = list.getCover();
            }
        } else {
            cover = list.getCover();
        }
        return cover;
    }

    private OnRecyclerItemClickListener onRecyclerItemClickListener;

    class CommonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.itemClassImg)
        ImageView itemClassImg;
        @BindView(R.id.itemClassTitle)
        TextView itemClassTitle;
        @BindView(R.id.itemClassState)
        TextView itemClassState;

        public CommonViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onRecyclerItemClickListener != null) {
                // getLayoutPosition counts every row in the list as laid out, including header
                // rows, which is why the activity subtracts one for the refresh header.
                onRecyclerItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }


    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    public interface OnRecyclerItemClickListener {
        void onItemClick(View view, int position);
    }
}
