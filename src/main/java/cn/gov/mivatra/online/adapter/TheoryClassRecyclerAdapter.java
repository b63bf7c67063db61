/*
 * Shows a list of TheoryBean items as cards, each with a cover image sized from the screen, a
 * title, and a state label that appears only for finished items. The list given to the constructor
 * or to setClassDataList is held by reference and read on every count and bind, and
 * setClassDataList also redraws the whole list. Each holder registers itself as its row's click
 * listener and forwards taps, with the row position, to the listener set most recently, if there
 * is one.
 */
package cn.gov.mivatra.online.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.online.bean.TheoryBean;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.DeviceUtil;

import com.bumptech.glide.Glide;

import java.util.List;

public class TheoryClassRecyclerAdapter extends RecyclerView.Adapter{
    private Context context;
    private List<TheoryBean> theoryClassList;
    private OnRecyclerItemClickListener onRecyclerItemClickListener;

    public TheoryClassRecyclerAdapter(Context context, List<TheoryBean> theoryClassList) {
        this.context = context;
        this.theoryClassList = theoryClassList;
    }
    public void setClassDataList(List<TheoryBean> theoryClassList) {
        this.theoryClassList = theoryClassList;
        this.notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        // Reports zero rows whenever CheckUtils.isEmptyList says the list is empty, so size() is
        // only reached for a non-empty list.
        return CheckUtils.isEmptyList(theoryClassList) ? 0 : theoryClassList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_theory_class, parent, false);
        return new CommonViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommonViewHolder) {
            CommonViewHolder commonViewHolder = (CommonViewHolder) holder;
            if(!CheckUtils.isEmptyList(theoryClassList)){
                TheoryBean theoryClassBean = theoryClassList.get(position);
                int isLearned = theoryClassBean.getStatus();
                int imgWidth = DeviceUtil.getImageWidth(context, 0);
                // The height keeps a 5:2 width-to-height ratio using integer division. For
                // example, a width of 1000 gives 400, and a width of 1001 also gives 400.
                int imgHeight = 2 * imgWidth / 5;
                // New params are set on every bind, so a recycled holder always gets the current
                // size rather than whatever it had before.
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(imgWidth, imgHeight);
                commonViewHolder.itemClassImg.setLayoutParams(linearParams);
                Glide.with(context).load(theoryClassBean.getCover()).into(commonViewHolder.itemClassImg);
                commonViewHolder.itemClassTitle.setText(theoryClassBean.getMobile_Title());
                // Only status 1 shows the label, while 0 and any other value hide it. Hiding the
                // label explicitly matters because a recycled holder may still be showing it from
                // an earlier row.
                if(isLearned == 0){
                    commonViewHolder.itemClassState.setVisibility(View.GONE);
                }else if(isLearned == 1){
                    commonViewHolder.itemClassState.setVisibility(View.VISIBLE);
                    commonViewHolder.itemClassState.setText("已学完");
                }else{
                    commonViewHolder.itemClassState.setVisibility(View.GONE);
                }
            }
        }
    }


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
            // The listener is read at click time, so a listener set after the rows were created
            // still receives taps. getLayoutPosition gives the row's position in the latest layout
            // pass.
            if (onRecyclerItemClickListener != null) {
                onRecyclerItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    public interface OnRecyclerItemClickListener {
        void onItemClick(View v, int position);
    }
}
