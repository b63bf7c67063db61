/*
 * Fills RecyclerView rows from one of two item lists, with the row look chosen once by the type
 * string passed to the constructor rather than per position. onCreateViewHolder maps that type to
 * one of four holders and layouts. getItemCount and onBindViewHolder read mCollectList for type
 * "8" and collectNewsList for any other type. The two set methods swap in new lists and redraw.
 * Every holder forwards taps and long presses, with the row's layout position, to listeners
 * registered through the two setters; with no listener set, a tap does nothing.
 */
package cn.gov.mivatra.online.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.business.training.news.bean.CollectListBean;
import cn.gov.mivatra.online.bean.CollectNewsBean;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.StringUtils;
import cn.gov.mivatra.utils.TimeUtils;
import cn.gov.mivatra.widget.CircleImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class CollectNewsAdapter extends RecyclerView.Adapter{

    /**
     * Used both for LayoutInflater in onCreateViewHolder and for every Glide.with call in
     * onBindViewHolder.
     */
    private Context context;

    /**
     * Item list for every type except "8"; kept by reference as passed in, so later caller changes
     * show after the next notify.
     */
    private List<CollectNewsBean> collectNewsList;

    /**
     * Item list for type "8" only; it starts empty, so counting before setCollectList gives 0 rows
     * either way.
     */
    private List<CollectListBean.RecordBean> mCollectList = new ArrayList<>();

    private OnRecyclerItemClickListener onRecyclerItemClickListener;

    private OnRecyclerItemClickLongListener onRecyclerItemClickLongListener;

    /**
     * Row kind, fixed at construction: "6", "7", "8" and "10" pick dedicated holders, and any
     * other value falls back to NewsViewHolder. It must be non-null, because every dispatch calls
     * equals on it.
     */
    private String type;

    /**
     * The RecordBean list is not passed here; for type "8", rows appear only after setCollectList.
     */
    public CollectNewsAdapter(Context context ,List<CollectNewsBean> collectNewsList ,String type) {
        this.context = context;
        this.collectNewsList = collectNewsList;
        this.type = type;
    }

    /**
     * 更新收藏数据
     * @param dataList
     */
    public void setCollectNewsDataList(List<CollectNewsBean> dataList){
        // Replaces the list used by non-"8" types and redraws every row; with type "8" this
        // changes nothing on screen, because counting and binding read mCollectList.
        this.collectNewsList = dataList;
        notifyDataSetChanged();
    }

    /**
     * 更新收藏数据
     * @param dataList
     */
    public void setCollectList(List<CollectListBean.RecordBean> dataList){
        // Replaces the type "8" list; with any other type this has no visible effect, since only
        // type "8" counts and reads this list.
        this.mCollectList = dataList;
        notifyDataSetChanged();
    }

    /**
     * The count must come from the same list that onBindViewHolder indexes, or get(position) could
     * go out of range; both methods key that choice on type "8".
     */
    @Override
    public int getItemCount() {
        if (type.equals("8")){
            return CheckUtils.isEmptyList(mCollectList) ? 0 : mCollectList.size();
        }else {
            return CheckUtils.isEmptyList(collectNewsList) ? 0 : collectNewsList.size();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // viewType is ignored, so all rows from one adapter get the same holder; for example, type
        // "7" inflates item_collect_state_layout for every position.
        if (type.equals("6")){
            view = LayoutInflater.from(context).inflate(R.layout.item_collect_train_layout, parent, false);
            return new TrainViewHolder(view);
        }else if (type.equals("7")){
            view = LayoutInflater.from(context).inflate(R.layout.item_collect_state_layout, parent, false);
            return new StateViewHolder(view);
        }else if (type.equals("8")){
            view = LayoutInflater.from(context).inflate(R.layout.item_collect_news_layout, parent, false);
            return new NewsViewHolder(view);
        } else if (type.equals("10")){
            view = LayoutInflater.from(context).inflate(R.layout.item_collect_article_layout, parent, false);
            return new ArticleViewHolder(view);
        }
        else {
            // Any unlisted type, such as "9", uses the same news layout and holder as "8", but
            // binds from collectNewsList.
            view = LayoutInflater.from(context).inflate(R.layout.item_collect_news_layout, parent, false);
            return new NewsViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The holder class set in onCreateViewHolder and the type decide which list is read.
        // NewsViewHolder with type "8" reads the RecordBean list, and the others read
        // CollectNewsBean items.
        if (holder instanceof NewsViewHolder && type.equals("8")){
            NewsViewHolder newsViewHolder = (NewsViewHolder) holder;
            if (!CheckUtils.isEmptyList(mCollectList)){
                // position is below mCollectList.size() here, because getItemCount counted this
                // same list for type "8".
                CollectListBean.RecordBean model = mCollectList.get(position);
                //新闻标题
                String newsTitle = model.getTitle();
                //发布时间
                String createTime = TimeUtils.timeStamp2Date(model.getPublishDt(),"");

                String newsPic = model.getCover();
                // CenterCrop runs before RoundedCorners, so the cover is first cropped to fill the
                // view and then given corners of dp2px(4) pixels, for example 8 px at a screen
                // density of 2.0.
                RequestOptions requestOptions = new RequestOptions()
                        .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(4))));
                // If the cover fails to load, the gfdy_ac mipmap is shown instead; this is the
                // only branch with an error image.
                Glide.with(context)
                        .load(newsPic)
                        .error(R.mipmap.gfdy_ac)
                        .apply(requestOptions)
                        .into(newsViewHolder.collectIcon);

                newsViewHolder.collectTitle.setText(newsTitle);
                newsViewHolder.collectTime.setText(createTime);
            }
        }else if (holder instanceof TrainViewHolder){
            TrainViewHolder trainViewHolder = (TrainViewHolder) holder;
            if (!CheckUtils.isEmptyList(collectNewsList)){
                CollectNewsBean model = collectNewsList.get(position);
                //图片旁新闻标题
                String newsTitle = model.getApptitle();
                //新闻图片
                String newsPic = model.getCover();
                // Plain load with no transform and no error image.
                Glide.with(context)
                        .load(newsPic)
                        .into(trainViewHolder.collectTrainIcon);
                trainViewHolder.collectTrainTitle.setText(newsTitle);

            }
        }else if (holder instanceof  StateViewHolder){
            StateViewHolder stateViewHolder = (StateViewHolder) holder;
            if (!CheckUtils.isEmptyList(collectNewsList)){
                CollectNewsBean model = collectNewsList.get(position);
                //点赞
                int count = model.getCount();
                //新闻标题
                String newsTitle = model.getApptitle();
                //新闻图片
                String newsPic = model.getCover();

                String newsUserImg = model.getUser_photo();
                String newsUserName = model.getUser_name();
                String title = StringUtils.parseUTF8(newsTitle);

                Glide.with(context)
                        .load(newsPic)
                        .into(stateViewHolder.collectPicImg);
                stateViewHolder.collectPicTitle.setText(title);

                Glide.with(context)
                        .load(newsUserImg)
                        .into(stateViewHolder.collectUserImg);
                stateViewHolder.collectUserName.setText(newsUserName);
                // Concatenating with an empty string turns the int into text, so 12 becomes "12";
                // setText with a bare int would be read as a resource id.
                stateViewHolder.collectUserPraise.setText(""+count);
            }
        }
        else if (holder instanceof ArticleViewHolder){
            // Reached only when type is "10", since that is the only type that creates an
            // ArticleViewHolder.
            ArticleViewHolder articleViewHolder = (ArticleViewHolder) holder;
            if (!CheckUtils.isEmptyList(collectNewsList)){
                CollectNewsBean model = collectNewsList.get(position);
                //点赞
                int count = model.getCount();
                //新闻标题
                String newsTitle = model.getApptitle();
                //发布时间
                String createTime = model.getAppcreatetime();
                //新闻图片
                String newsPic = model.getCover();
                //新闻摘要
                String newsSummary = StringUtils.parseUTF8(model.getText_content());

                String newsHtmlContent = model.getMobile_Summary();

                if (type.equals("6")){
                    articleViewHolder.collectTitle.setText(newsTitle);
                    articleViewHolder.collectTrainCount.setVisibility(View.VISIBLE);
                    // The count view is made visible first, then given the count plus 次; for
                    // example, 3 shows as "3次".
                    articleViewHolder.collectTrainCount.setText(count+"次");

                }else if (type.equals("7") || type.equals("10")){
                    // For type "10" the title shows the mobile summary; for "7" it shows the
                    // parsed text content.
                    String newsTitle2 = type.equals("7")? newsSummary : newsHtmlContent;

                    articleViewHolder.collectTitle.setText(newsTitle2);
                    /**
                     * 表现风采/文章展示用户名及头像
                     */
                    String newsUserName = model.getUser_name();
                    String newsUserImg = model.getUser_photo();

                    // Shows the author row, which carries collect_name and collect_user_icon.
                    articleViewHolder.ll_collect.setVisibility(View.VISIBLE);
                    articleViewHolder.collect_name.setText(newsUserName);
                    Glide.with(context)
                            .load(newsUserImg)
                            .into(articleViewHolder.collect_user_icon);
                }else if (type.equals("8")){
                    articleViewHolder.collectTitle.setText(newsTitle);
                }

                // The cover and time are set after the type-specific fields, whatever the type.
                Glide.with(context)
                        .load(newsPic)
                        .into(articleViewHolder.collectIcon);
                articleViewHolder.collectTime.setText(createTime);

            }
        }
        else {
            // Reached for a NewsViewHolder whose type is not "8", that is, the fallback layout
            // from onCreateViewHolder; this row reads collectNewsList.
            NewsViewHolder newsViewHolder = (NewsViewHolder) holder;
            if (!CheckUtils.isEmptyList(collectNewsList)){
                CollectNewsBean model = collectNewsList.get(position);
                //点赞
                int count = model.getCount();
                //新闻标题
                String newsTitle = model.getApptitle();
                //发布时间
                String createTime = model.getAppcreatetime();
                //新闻图片
                String newsPic = model.getCover();
                //新闻摘要
                String newsSummary = StringUtils.parseUTF8(model.getText_content());

                String newsHtmlContent = model.getMobile_Summary();

                if (type.equals("6")){
                    newsViewHolder.collectTitle.setText(newsTitle);
                    newsViewHolder.collectTrainCount.setVisibility(View.VISIBLE);
                    newsViewHolder.collectTrainCount.setText(count+"次");
                }else if (type.equals("7") || type.equals("10")){
                    String newsTitle2 = type.equals("7")? newsSummary : newsHtmlContent;

                    newsViewHolder.collectTitle.setText(newsTitle2);
                    /**
                     * 表现风采/文章展示用户名及头像
                     */
                    String newsUserName = model.getUser_name();
                    String newsUserImg = model.getUser_photo();

                    newsViewHolder.ll_collect.setVisibility(View.VISIBLE);
                    newsViewHolder.collect_name.setText(newsUserName);
                    Glide.with(context)
                            .load(newsUserImg)
                            .into(newsViewHolder.collect_user_icon);
                }else if (type.equals("8")){
                    newsViewHolder.collectTitle.setText(newsTitle);
                }

                Glide.with(context)
                        .load(newsPic)
                        .into(newsViewHolder.collectIcon);
                // Cover and time are filled last in this branch, from getCover and
                // getAppcreatetime.
                newsViewHolder.collectTime.setText(createTime);

            }
        }
    }

    /**
     * Holder for the news layout, used for type "8" and for unlisted types; the adapter fills only
     * the fields its current branch needs.
     */
    class NewsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{

        @BindView(R.id.collectTitle)
        TextView collectTitle;

        @BindView(R.id.collectTime)
        TextView collectTime;

        @BindView(R.id.collectIcon)
        ImageView collectIcon;

        @BindView(R.id.collectTrainCount)
        TextView collectTrainCount;

        @BindView(R.id.ll_collect)
        LinearLayout ll_collect;

        @BindView(R.id.collect_name)
        TextView collect_name;

        @BindView(R.id.collect_user_icon)
        CircleImageView collect_user_icon;

        public NewsViewHolder(@NonNull View itemView) {
            super(itemView);
            // Must run before any field is used; it fills the @BindView fields through the
            // matching _ViewBinding class.
            ButterKnife.bind(this, itemView);

            // Listeners are set once per holder, not per bind, so a recycled row keeps them; the
            // position is read at click time instead.
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onRecyclerItemClickListener != null){
                // getLayoutPosition gives the row's place as currently drawn, which can lag the
                // adapter position while updates are pending.
                onRecyclerItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (onRecyclerItemClickLongListener != null){
                onRecyclerItemClickLongListener.onItemClickLong(v, getLayoutPosition());
            }
            // Returning true consumes the long press, so no click is dispatched after it, even
            // when no long-click listener is set.
            return true;
        }
    }

    /**
     * Holder for type "10" rows, bound to item_collect_article_layout; it has the same fields and
     * click handling as NewsViewHolder.
     */
    class ArticleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{

        @BindView(R.id.collectTitle)
        TextView collectTitle;

        @BindView(R.id.collectTime)
        TextView collectTime;

        @BindView(R.id.collectIcon)
        ImageView collectIcon;

        @BindView(R.id.collectTrainCount)
        TextView collectTrainCount;

        @BindView(R.id.ll_collect)
        LinearLayout ll_collect;

        @BindView(R.id.collect_name)
        TextView collect_name;

        @BindView(R.id.collect_user_icon)
        CircleImageView collect_user_icon;

        public ArticleViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onRecyclerItemClickListener != null){
                onRecyclerItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (onRecyclerItemClickLongListener != null){
                onRecyclerItemClickLongListener.onItemClickLong(v, getLayoutPosition());
            }
            return true;
        }
    }

    /**
     * Holder for type "6" rows, holding only a title and an icon.
     */
    class TrainViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{

        @BindView(R.id.collectTrainTitle)
        TextView collectTrainTitle;

        @BindView(R.id.collectTrainIcon)
        ImageView collectTrainIcon;

        public TrainViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onRecyclerItemClickListener != null){
                onRecyclerItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (onRecyclerItemClickLongListener != null){
                onRecyclerItemClickLongListener.onItemClickLong(v, getLayoutPosition());
            }
            return true;
        }
    }

    /**
     * Holder for type "7" rows, showing a cover, title, author name and photo, and a count.
     */
    class StateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{

        @BindView(R.id.collectPicTitle)
        TextView collectPicTitle;

        @BindView(R.id.collectPicImg)
        ImageView collectPicImg;

        @BindView(R.id.collectUserImg)
        CircleImageView collectUserImg;

        @BindView(R.id.collectUserName)
        TextView collectUserName;

        @BindView(R.id.collectUserPraise)
        TextView collectUserPraise;

        public StateViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onRecyclerItemClickListener != null){
                onRecyclerItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (onRecyclerItemClickLongListener != null){
                onRecyclerItemClickLongListener.onItemClickLong(v, getLayoutPosition());
            }
            return true;
        }
    }

    /**
     * Replaces any earlier listener; passing null turns taps off, since each holder checks for
     * null.
     */
    public void setOnCollectItemClickListener(OnRecyclerItemClickListener clickListener){
        this.onRecyclerItemClickListener = clickListener;
    }

    /**
     * Same for long presses, except that the press is still consumed when this is null.
     */
    public void setOnCollectItemClickLongListener(OnRecyclerItemClickLongListener clickLongListener){
        this.onRecyclerItemClickLongListener = clickLongListener;
    }

    /**
     * Receives the tapped row view and its layout position, which indexes whichever list the
     * current type reads.
     */
    public interface OnRecyclerItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Long-press counterpart, taking the same view and position arguments.
     */
    public interface OnRecyclerItemClickLongListener{
        void onItemClickLong(View view, int position);
    }
}
