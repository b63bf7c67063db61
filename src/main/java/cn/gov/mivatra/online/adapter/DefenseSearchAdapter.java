/*
 * Shows search results in a RecyclerView in one of two modes chosen by the isNews flag. In defense
 * mode, DefenseSearchBean.ListsBean items are rendered by their searchType as user, dynamic,
 * training or news-style rows; in news mode, SearchNewsBean.DataBean items are all rendered as
 * news rows. setDefenseData and setNewsBeans switch the mode and refresh, and the count, type and
 * bind callbacks each read the list the current mode selects. Row taps go to an optional
 * OnRecyclerViewItemClickListener, while avatar taps open a user page or the login screen
 * depending on a stored login flag.
 */
package cn.gov.mivatra.online.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.business.training.news.bean.SearchNewsBean;
import cn.gov.mivatra.online.bean.DefenseSearchBean;
import cn.gov.mivatra.online.ui.activity.DefenseLoginActivity;
import cn.gov.mivatra.online.ui.activity.UserActivity;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.HtmlUtils;
import cn.gov.mivatra.utils.PreferenceUtils;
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

public class DefenseSearchAdapter extends RecyclerView.Adapter {

    /**
     * Used to inflate layouts, load images with Glide, read preferences and start activities.
     */
    private Context mContext;
    //存放数据的集合
    private List<DefenseSearchBean.ListsBean> defenseSearchBeanList;
    //存放数据的集合
    private List<SearchNewsBean.DataBean> mNewsBeans = new ArrayList<>();
    //定义条目的常量——条目的类型
    private final int SEARCH_TYPE_ARTICLES = 6;//文章
    /**
     * In news mode getItemViewType returns this value for every position, so all news results get
     * the news-style row.
     */
    private final int SEARCH_TYPE_NEWS = 5;//新闻
    /**
     * getItemViewType returns a bean's searchType unchanged, so these values must equal the types
     * the data carries; a searchType outside 1 to 6 falls to the default news-style row.
     */
    private final int SEARCH_TYPE_TRAIN = 4;//训练
    private final int SEARCH_TYPE_THEORY = 3;//理论
    private final int SEARCH_TYPE_DYNAMIC = 2;//动态
    private final int SEARCH_TYPE_USER = 1;//用户

    //定义是否是新闻的标识符
    private boolean isNews = false;

    /**
     * Starts in defense mode because isNews is false. mNewsBeans starts empty, so news mode before
     * setNewsBeans shows zero rows.
     */
    public DefenseSearchAdapter(Context context, List<DefenseSearchBean.ListsBean> defenseSearchBeanList) {
        this.mContext = context;
        this.defenseSearchBeanList = defenseSearchBeanList;
    }

    /**
     * isNews is set before notifyDataSetChanged so that the refresh reads counts and types from
     * the new defense list.
     */
    public void setDefenseData(List<DefenseSearchBean.ListsBean> defenseSearchBeanList) {
        isNews = false;
        this.defenseSearchBeanList = defenseSearchBeanList;
        notifyDataSetChanged();
    }

    /**
     * Switches to news mode. The defense list is kept but ignored until setDefenseData is called
     * again.
     */
    public void setNewsBeans(List<SearchNewsBean.DataBean> mNewsBeans) {
        isNews = true;
        this.mNewsBeans = mNewsBeans;
        notifyDataSetChanged();
    }

    /**
     * Example: in defense mode a bean with searchType 4 yields 4 and gets a training row; in news
     * mode every position yields 5. With an empty defense list the count is 0, so no position is
     * asked for.
     */
    @Override
    public int getItemViewType(int position) {
        if (!isNews && !CheckUtils.isEmptyList(defenseSearchBeanList)) {
            return defenseSearchBeanList.get(position).getSearchType();
        }
        return SEARCH_TYPE_NEWS;
    }

    @Override
    public int getItemCount() {

        // Only the list of the current mode is counted; an empty list counts as 0 rows.
        if (isNews) {
            return !CheckUtils.isEmptyList(mNewsBeans) ? mNewsBeans.size() : 0;
        } else {
            return !CheckUtils.isEmptyList(defenseSearchBeanList) ? defenseSearchBeanList.size() : 0;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {

        RecyclerView.ViewHolder viewHolder = null;
        // Types 6, 5 and 3 and any unknown value share item_search_news and NewsItemViewHolder;
        // only 4, 2 and 1 get their own layouts. Views are inflated with attachToRoot false
        // because RecyclerView attaches them itself.
        switch (type) {
            case SEARCH_TYPE_ARTICLES:
                viewHolder = new NewsItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_search_news, viewGroup, false));
                break;
            case SEARCH_TYPE_NEWS:
                viewHolder = new NewsItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_search_news, viewGroup, false));
                break;
            case SEARCH_TYPE_THEORY:
                viewHolder = new NewsItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_search_news, viewGroup, false));
                break;
            case SEARCH_TYPE_TRAIN:
                viewHolder = new TrainItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_search_train, viewGroup, false));
                break;
            case SEARCH_TYPE_DYNAMIC:
                viewHolder = new DynamicItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_search_dynamic, viewGroup, false));
                break;
            case SEARCH_TYPE_USER:
                viewHolder = new UserItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_search_user, viewGroup, false));
                break;
            default:
                viewHolder = new NewsItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_search_news, viewGroup, false));
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {

        //用户条目
        if (viewHolder instanceof UserItemViewHolder) {
            UserItemViewHolder userItemViewHolder = (UserItemViewHolder) viewHolder;
            // Only defense data can produce user rows, since news mode always reports type 5, so
            // this branch reads defenseSearchBeanList.
            if (!CheckUtils.isEmptyList(defenseSearchBeanList)) {
                final DefenseSearchBean.ListsBean listsBean = defenseSearchBeanList.get(position);

                //加载图片
                Glide.with(mContext)
                        .load(listsBean.getPhoto())
                        .error( R.drawable.moren_man)
                        .into(userItemViewHolder.searchUserImg);
                // The avatar gets its own click handler, replaced on each bind so it captures this
                // row's bean; a tap on it is handled here instead of by the row's item listener.
                userItemViewHolder.searchUserImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String identifier = listsBean.getIdentifier();
                        // An empty identifier cannot open a user page, so a toast reports that the
                        // user information could not be fetched.
                        if (!CheckUtils.isEmptyStr(identifier)) {
                            // The stored flag defaults to false, so when no value is saved the tap
                            // goes to DefenseLoginActivity instead of UserActivity.
                            boolean defenseUserLogined = PreferenceUtils.getBoolPreference("defenseUserLogined", false, mContext);
                            if (defenseUserLogined) {
                                toUserAty(identifier);
                            } else {
                                Intent intent = new Intent(mContext, DefenseLoginActivity.class);
                                mContext.startActivity(intent);
                            }

                        } else {
                            Toast.makeText(mContext, "获取用户信息失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                userItemViewHolder.searchUserName.setText(listsBean.getName());
                userItemViewHolder.searchUserSign.setText(listsBean.getSign());
            }

        } else if (viewHolder instanceof DynamicItemViewHolder) {    //动态条目
            DynamicItemViewHolder dynamicItemViewHolder = (DynamicItemViewHolder) viewHolder;
            if (!CheckUtils.isEmptyList(defenseSearchBeanList)) {
                final DefenseSearchBean.ListsBean listsBean = defenseSearchBeanList.get(position);
                // The post image and the poster's avatar load separately, each with its own error
                // drawable, so one failing to load does not affect the other.
                Glide.with(mContext)
                        .load(listsBean.getImagex_content())
                        .error(R.mipmap.gfdy_ac)
                        .into(dynamicItemViewHolder.searchDynamicIcon);

                dynamicItemViewHolder.searchDynamicTitle.setText(listsBean.getText_content());

                Glide.with(mContext)
                        .load(listsBean.getUser_photo())
                        .error(R.drawable.moren_man)
                        .into(dynamicItemViewHolder.searchDynamicUserIcon);

                // Same login-gated navigation as the user row, but keyed by the poster's
                // user_identifier.
                dynamicItemViewHolder.searchDynamicUserIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String user_identifier = listsBean.getUser_identifier();
                        if (!CheckUtils.isEmptyStr(user_identifier)) {
                            boolean defenseUserLogined = PreferenceUtils.getBoolPreference("defenseUserLogined", false, mContext);
                            if (defenseUserLogined) {
                                toUserAty(user_identifier);
                            } else {

                                Intent intent = new Intent(mContext, DefenseLoginActivity.class);
                                mContext.startActivity(intent);
                            }
                        } else {
                            Toast.makeText(mContext, "获取用户信息失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                dynamicItemViewHolder.searchDynamicUserName.setText(listsBean.getUser_name());
            }
        } else if (viewHolder instanceof TrainItemViewHolder) {  //训练条目
            TrainItemViewHolder trainItemViewHolder = (TrainItemViewHolder) viewHolder;
            if (!CheckUtils.isEmptyList(defenseSearchBeanList)) {
                DefenseSearchBean.ListsBean searchTrainBean = defenseSearchBeanList.get(position);

                // Cover images are center-cropped and then given corners of 4dp converted to
                // pixels, for example 8px at density 2. The transformations run in that order, so
                // the corners are rounded on the final cropped bitmap.
                RequestOptions options = new RequestOptions()
                        .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(4))));
                Glide.with(mContext)
                        .load(searchTrainBean.getcover())
                        .error(R.mipmap.gfdy_ac)
                        .apply(options)
                        .into(trainItemViewHolder.searchTrainIcon);
                trainItemViewHolder.searchTrainTitle.setText(searchTrainBean.gettitle());
                // The count is shown with the 次 suffix, so a count of 12 displays as "12次".
                trainItemViewHolder.searchTrainCount.setText(searchTrainBean.getCount() + "次");
            }
        } else if (viewHolder instanceof NewsItemViewHolder) {     //新闻条目
            NewsItemViewHolder newsItemViewHolder = (NewsItemViewHolder) viewHolder;
            // News-style rows come from either list: in news mode from mNewsBeans, otherwise from
            // defense beans of type 6, 5 or 3 or an unknown type, whose getters differ.
            if (isNews) {
                if (!CheckUtils.isEmptyList(mNewsBeans)) {
                    SearchNewsBean.DataBean dataBean = mNewsBeans.get(position);
                    RequestOptions options = new RequestOptions()
                            .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(4))));
                    Glide.with(mContext)
                            .load(dataBean.getCover_img())
                            .error(R.mipmap.gfdy_ac)
                            .apply(options)
                            .into(newsItemViewHolder.searchNewsIcon);

                    // News titles pass through HtmlUtils.Html2Text before display. pub_time is
                    // turned into a Long and formatted by TimeUtils, whereas defense rows below
                    // show the title and create time as they arrive.
                    newsItemViewHolder.searchNewsTitle.setText(HtmlUtils.Html2Text(dataBean.getTitle()));
                    //此处处理时间格式
                    newsItemViewHolder.searchNewsTime.setText(TimeUtils.formatYMDHMS2(Long.valueOf(dataBean.getPub_time())));
                }
            } else {
                if (!CheckUtils.isEmptyList(defenseSearchBeanList)) {
                    DefenseSearchBean.ListsBean searchNewsBean = defenseSearchBeanList.get(position);
                    RequestOptions options = new RequestOptions()
                            .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(4))));
                    Glide.with(mContext)
                            .load(searchNewsBean.getCover())
                            .error(R.mipmap.gfdy_ac)
                            .apply(options)
                            .into(newsItemViewHolder.searchNewsIcon);

                    newsItemViewHolder.searchNewsTitle.setText(searchNewsBean.getMobile_Title());
                    // Displayed as the raw string, with no formatting, unlike pub_time in news
                    // mode.
                    newsItemViewHolder.searchNewsTime.setText(searchNewsBean.getCreate_Time());
                }
            }
        }
    }


    /**
     * Opens the profile page, passing the identifier under UserActivity.IDENTIFIER; both callers
     * reach it only after the login check.
     */
    private void toUserAty(String identifier) {
        Intent intent = new Intent(mContext, UserActivity.class);
        intent.putExtra(UserActivity.IDENTIFIER, identifier);
        mContext.startActivity(intent);
    }

    /**
     * Row for a user result. The whole item forwards taps to the adapter's listener, while the
     * avatar's own handler is set in onBindViewHolder.
     */
    class UserItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.searchUserImg)
        CircleImageView searchUserImg;
        @BindView(R.id.searchUserName)
        TextView searchUserName;
        @BindView(R.id.searchUserSign)
        TextView searchUserSign;

        private UserItemViewHolder(View itemView) {
            super(itemView);
            //使用butterknife绑定
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The listener is read at tap time, so one set after rows were created still takes
            // effect; with none set the tap is ignored. The position passed is getLayoutPosition.
            if (recyclerViewItemClickListener != null) {
                recyclerViewItemClickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }

    /**
     * Row for a dynamic post, showing its image and text plus the poster's avatar and name.
     */
    class DynamicItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.searchDynamicIcon)
        ImageView searchDynamicIcon;
        @BindView(R.id.searchDynamicTitle)
        TextView searchDynamicTitle;
        @BindView(R.id.searchDynamicUserIcon)
        CircleImageView searchDynamicUserIcon;
        @BindView(R.id.searchDynamicUserName)
        TextView searchDynamicUserName;

        private DynamicItemViewHolder(View itemView) {

            super(itemView);
            //butterknife绑定
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (recyclerViewItemClickListener != null) {
                recyclerViewItemClickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }

    /**
     * Row for a training result with a rounded cover, a title and a count.
     */
    class TrainItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.searchTrainIcon)
        ImageView searchTrainIcon;
        @BindView(R.id.searchTrainTitle)
        TextView searchTrainTitle;
        @BindView(R.id.searchTrainCount)
        TextView searchTrainCount;

        private TrainItemViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (recyclerViewItemClickListener != null) {
                recyclerViewItemClickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }

    /**
     * Shared row for news, article and theory results and for unrecognised types, in both modes.
     * Its constructor is public, unlike the other holders'.
     */
    class NewsItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.searchNewsIcon)
        ImageView searchNewsIcon;
        @BindView(R.id.searchNewsTitle)
        TextView searchNewsTitle;
        @BindView(R.id.searchNewsTime)
        TextView searchNewsTime;

        public NewsItemViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (recyclerViewItemClickListener != null) {
                recyclerViewItemClickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }

    //接口回调，设置条目点击事件
    public interface OnRecyclerViewItemClickListener {
        /**
         * Receives the tapped item view and the holder's layout position.
         */
        void onItemClick(View view, int adapterPosition);
    }

    /**
     * Null until setRecyclerViewItemClickListener is called; each holder checks for null before
     * using it.
     */
    private OnRecyclerViewItemClickListener recyclerViewItemClickListener;

    /**
     * Can be called at any time, including with null to stop forwarding taps, because holders read
     * the field on each tap.
     */
    public void setRecyclerViewItemClickListener(OnRecyclerViewItemClickListener recyclerViewItemClickListener) {
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }

}
