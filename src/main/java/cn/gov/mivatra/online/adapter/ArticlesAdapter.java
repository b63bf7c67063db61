/*
 * Feeds a RecyclerView with article rows that show the cover, title, summary, three counts and the
 * author's photo and text, and it handles taps on the author photo, the like area and the collect
 * area. onBindViewHolder fills an ArticleItemHolder from the ArticleBean at that position. Like
 * state comes from the bean, while collect state comes from the local MyDBManager list of
 * CollectIdBean item ids. Like taps go to a StateSupportPresenter, and on success they call
 * updateList on the registered listener, so setOnItemClickListener must be called before a like
 * can succeed. Collect taps go through doCollectMethod or cancelCollectMethod, whose success
 * callbacks add or remove the id locally and swap the icon.
 */
package cn.gov.mivatra.online.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.online.bean.ArticleBean;
import cn.gov.mivatra.online.bean.CollectIdBean;
import cn.gov.mivatra.online.db.MyDBManager;
import cn.gov.mivatra.online.presenter.DoOrCancelCollectPresenter;
import cn.gov.mivatra.online.presenter.StateSupportPresenter;
import cn.gov.mivatra.online.presenter.impl.DoOrCancelCollectPresenterImpl;
import cn.gov.mivatra.online.presenter.impl.StateSupportPresenterImpl;
import cn.gov.mivatra.online.ui.activity.DefenseLoginActivity;
import cn.gov.mivatra.online.ui.activity.UserActivity;
import cn.gov.mivatra.online.ui.view.DoOrCancelCollectView;
import cn.gov.mivatra.online.ui.view.StateSupporView;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.gov.mivatra.widget.CircleImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings({"unchecked","unused"})
public class ArticlesAdapter extends RecyclerView.Adapter {
    private Context mContext;
    // Held by reference: setArticleBeans replaces it, and the collect tap writes changed counts
    // back into its beans so later binds show them.
    private ArrayList<ArticleBean> articleBeans ;
    private OnRecyclerItemClickListener onRecyclerItemClickListener;
    // Local store of collected article ids; it is read on every bind and on every collect tap, and
    // written only by the collect and cancel success callbacks.
    MyDBManager dbManager;
    public ArticlesAdapter(Context context,ArrayList<ArticleBean> list, boolean isVideoList) {
        mContext = context;
        articleBeans = list;
        dbManager = new MyDBManager(mContext);
    }

    // Swaps in the new list and redraws every row through notifyDataSetChanged; mCareIDs is not
    // read here.
    public void setArticleBeans(ArrayList<ArticleBean> list, ArrayList<String> mCareIDs) {
        this.articleBeans = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // When CheckUtils.isEmptyList reports the list empty, zero rows are shown, so size() is
        // reached only for a list that passed that check.
        return CheckUtils.isEmptyList(articleBeans) ? 0 : articleBeans.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ArticleItemHolder(LayoutInflater.from(mContext).
                inflate(R.layout.article_master_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ArticleItemHolder) {
            ArticleItemHolder articleItemHolder = (ArticleItemHolder) holder;
            // Same check as getItemCount, so get(position) is reached only with a list the check
            // accepted.
            if (CheckUtils.isEmptyList(articleBeans)) {
                return;
            }
            final ArticleBean articleBean = articleBeans.get(position);
            String cover = articleBean.getCover();
            String title = articleBean.getTitle();
            String desc = articleBean.getSummary();//描述
            int praiseCount = articleBean.getCrucial(); //点赞 数
            int commnet = articleBean.getComment(); //评论数
            int collect = articleBean.getCount(); //收藏数
            RequestOptions requestOptions = new RequestOptions();
            // CenterCrop fills the image view first, then RoundedCorners rounds the result with a
            // 4dp radius turned into pixels, for example 8px on a screen with density 2.
            MultiTransformation multiTransformation = new MultiTransformation(new CenterCrop(),
                    new RoundedCorners(ConvertUtils.dp2px(4)));
            RequestOptions options = requestOptions.transform(multiTransformation);
            Glide.with(mContext)
                    .load(cover)
                    .error(R.mipmap.gfdy_t)
                    .apply(options)
                    .into(articleItemHolder.article_cover);
            articleItemHolder.article_title.setText(title);
            articleItemHolder.article_desc.setText(desc);
            // The counts are ints, so concatenating with "" turns them into text; passing a bare
            // int to setText would be read as a string resource id instead.
            articleItemHolder.tv_zan.setText("" + praiseCount);
            articleItemHolder.tv_ping.setText("" + commnet);
            articleItemHolder.tv_collect.setText("" + collect);

            //作者
            String iconUrl = articleBean.getPhoto();
            String authorName = articleBean.getAuthor();
            String authorDescription = articleBean.getSign();
            Glide.with(mContext)
                    .load(iconUrl)
                    .error(R.drawable.moren_man)
                    .into(articleItemHolder.talentImg);
            articleItemHolder.talentName.setText(authorName);
            articleItemHolder.talentDes.setText(authorDescription);
            // Every bind resets the follow label, its colour and its enabled state, so a recycled
            // view keeps nothing from the article it showed before.
            articleItemHolder.talentFollow.setText("关注");
            articleItemHolder.talentFollow.setTextColor(Color.parseColor("#fffeffff"));
            articleItemHolder.talentFollow.setEnabled(true);
            // A logged-in user opens UserActivity for this article's author identifier, and anyone
            // else is sent to DefenseLoginActivity.
            articleItemHolder.talentImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PreferenceUtils.getBoolPreference("defenseUserLogined",
                            false, mContext)) {
                        Intent intent = new Intent(mContext, UserActivity.class);
                        intent.putExtra(UserActivity.IDENTIFIER, articleBean.getIdentifier());
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, DefenseLoginActivity.class);
                        mContext.startActivity(intent);
                    }
                }
            });

            /*
             * 点赞
             */
            final String id = articleBean.getId();
            // id is kept final for the collect listeners below; the like icon follows the bean's
            // own flag, not the local store.
            boolean like = articleBean.isLike();

            if (like) {
                articleItemHolder.iv_zan.setImageResource(R.drawable.hongxin);
            } else {
                articleItemHolder.iv_zan.setImageResource(R.drawable.huixin);
            }

            // isLike() is read again at tap time, not taken from the bind-time value, to choose
            // between unsup and sup.
            articleItemHolder.rl_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new presenter is built on every tap; hasSupport and nothasSupport do
                    // nothing here, and both success callbacks ask the list owner to reload
                    // through updateList.
                    StateSupportPresenter support = new StateSupportPresenterImpl(new StateSupporView() {
                        @Override
                        public void hasSupport() {

                        }

                        @Override
                        public void nothasSupport() {

                        }

                        @Override
                        public void supportSuc() {
                            Toast.makeText(mContext, "点赞成功", Toast.LENGTH_SHORT).show();
                            onRecyclerItemClickListener.updateList();
                        }

                        @Override
                        public void supportFail(String msg) {
                            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void unsupportSuc() {
                            Toast.makeText(mContext, "取消点赞成功", Toast.LENGTH_SHORT).show();
                            onRecyclerItemClickListener.updateList();
                        }

                        @Override
                        public void unsupportFail(String msg) {
                            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                        }
                    });

                    // The request holds the article id, the stored user identifier (the "" default
                    // when none is stored) and a type code that is 46 on the cancel path and 44 on
                    // the add path.
                    HashMap<String, String> temp = new HashMap<>();
                    temp.put("id", articleBean.getId());
                    temp.put("identifier", PreferenceUtils.getStringPreference(
                            "defenseUserIdentifier", "", mContext));

                    if (articleBean.isLike()) {
                        temp.put("type", "46");
                        support.unsup(temp);
                    } else {
                        temp.put("type", "44");
                        support.sup(temp);
                    }
                }
            });

            /*
             * 收藏
             */
            List<CollectIdBean> mList = dbManager.query();
            // Starting from the plain shoucang icon covers an empty store and a recycled view; the
            // loop switches to shoucang_hong on the first id that matches and stops there.
            articleItemHolder.iv_collect.setImageResource(R.drawable.shoucang);
            for (int position1 = 0; position1 < mList.size(); position1++) {
                String itemId = mList.get(position1).getItemId();
                if (itemId.equals(id)) {
                    articleItemHolder.iv_collect.setImageResource(R.drawable.shoucang_hong);
                    break;
                } else {
                    articleItemHolder.iv_collect.setImageResource(R.drawable.shoucang);
                }
            }
            // The store is queried again at tap time rather than trusting the icon, because a
            // callback from an earlier tap may have changed it.
            articleItemHolder.rl_collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PreferenceUtils.getBoolPreference("defenseUserLogined",
                            false, mContext)) {
                        boolean isCollect = false;
                        //   true:已经收藏  false：没有收藏
                        List<CollectIdBean> mList = dbManager.query();
                        // A linear scan over all stored ids; isCollect stays false when the store
                        // is empty or holds no match.
                        for (int position = 0; position < mList.size(); position++) {
                            String itemId = mList.get(position).getItemId();
                            if (itemId.equals(id)) {
                                isCollect = true;
                                break;
                            }
                        }
                        if (isCollect) {
                            //已经收藏，点击取消收藏
                            cancelCollectMethod(articleItemHolder.iv_collect, articleBean.getId());
                            // The shown count and the bean's count change by one at once, for
                            // example 5 becomes 4 here; the bean is updated as well so a rebind of
                            // this row shows the same number.
                            articleItemHolder.tv_collect.setText("" + (articleBean.getCount() - 1));
                            articleBean.setCount(articleBean.getCount() - 1);
                        } else {
                            //没有收藏，点击收藏
                            doCollectMethod(articleItemHolder.iv_collect, articleBean.getId());
                            articleItemHolder.tv_collect.setText("" + (articleBean.getCount() + 1));
                            articleBean.setCount(articleBean.getCount() + 1);
                        }
                    } else {
                        Intent intent = new Intent(mContext, DefenseLoginActivity.class);
                        mContext.startActivity(intent);
                    }
                }
            });
        }
    }

    // The listener is used both for row taps and for the updateList calls after a like change.
    public void setOnItemClickListener(OnRecyclerItemClickListener l) {
        this.onRecyclerItemClickListener = l;
    }

    // onItemClick fires on a tap anywhere on a row; updateList fires after a like or unlike
    // succeeds.
    public interface OnRecyclerItemClickListener {
        void onItemClick(View v, int position);

        void updateList();
    }

    /*
     * 新闻主界面 item ViewHolder
     */
    class ArticleItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.talentImg)
        CircleImageView talentImg;
        @BindView(R.id.talentName)
        TextView talentName;
        @BindView(R.id.talentDes)
        TextView talentDes;
        @BindView(R.id.talentFollow)
        TextView talentFollow;
        @BindView(R.id.article_cover)
        ImageView article_cover;
        @BindView(R.id.article_title)
        TextView article_title;
        @BindView(R.id.article_desc)
        TextView article_desc;
        @BindView(R.id.iv_zan)
        ImageView iv_zan;
        @BindView(R.id.tv_zan)
        TextView tv_zan;
        @BindView(R.id.tv_ping)
        TextView tv_ping;
        @BindView(R.id.tv_collect)
        TextView tv_collect;
        @BindView(R.id.iv_collect)
        ImageView iv_collect;
        @BindView(R.id.rl_zan)
        RelativeLayout rl_zan;
        @BindView(R.id.rl_collect)
        RelativeLayout rl_collect;

        public ArticleItemHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView); //绑定ButterKnife
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Row taps are ignored until a listener is set; getLayoutPosition gives the row's
            // place in the current layout.
            if (onRecyclerItemClickListener != null) {
                onRecyclerItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    /**
     * 进行收藏操作
     */
    private void doCollectMethod(ImageView iv_collect, String itemId) {
        // Kept as finals for the callback object below, which uses them when the presenter reports
        // back.
        final String collectId = itemId;
        final ImageView releaseNormalCollect = iv_collect;

        DoOrCancelCollectPresenter doOrCancelCollectPresenter = new DoOrCancelCollectPresenterImpl(new DoOrCancelCollectView() {
            @Override
            public void doOrCancelCollectFailedView(String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }

            // Only a successful add writes the id to the local store, and both bind and the
            // collect tap read that store to choose the icon and the cancel path.
            @Override
            public void doCollectSuccessView() {
                CollectIdBean bean = new CollectIdBean();
                bean.setItemId(collectId);
                dbManager.add(bean);
                Toast.makeText(mContext, "收藏成功", Toast.LENGTH_SHORT).show();
                releaseNormalCollect.setImageResource(R.drawable.shoucang_hong);
            }

            @Override
            public void cancelCollectSuccessView() {
            }
        });

        HashMap<String, String> temp = new HashMap<>();
        temp.put("id", collectId);
        temp.put("identifier", PreferenceUtils.getStringPreference(
                "defenseUserIdentifier", "", mContext));
        temp.put("appmessageType", "10");
        // true selects adding in doOrCancelCollect; cancelCollectMethod sends the same three
        // fields with false.
        doOrCancelCollectPresenter.doOrCancelCollect(temp, true);
    }

    /**
     * 取消收藏操作
     */
    private void cancelCollectMethod(ImageView iv_collect, String itemId) {
        final String cancelCollectId = itemId;
        final ImageView releaseNormalCollect = iv_collect;

        DoOrCancelCollectPresenter doOrCancelCollectPresenter = new DoOrCancelCollectPresenterImpl(new DoOrCancelCollectView() {
            @Override
            public void doOrCancelCollectFailedView(String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void doCollectSuccessView() {

            }

            // Only a successful cancel removes the id from the local store, so later binds show
            // the plain icon again.
            @Override
            public void cancelCollectSuccessView() {
                CollectIdBean bean = new CollectIdBean();
                bean.setItemId(cancelCollectId);
                dbManager.deleteOldCollectId(bean);
                Toast.makeText(mContext, "取消收藏成功", Toast.LENGTH_SHORT).show();
                releaseNormalCollect.setImageResource(R.drawable.shoucang);
            }
        });

        HashMap<String, String> temp = new HashMap<>();
        temp.put("id", cancelCollectId);
        temp.put("identifier", PreferenceUtils.getStringPreference(
                "defenseUserIdentifier", "", mContext));
        temp.put("appmessageType", "10");
        doOrCancelCollectPresenter.doOrCancelCollect(temp, false);
    }
}
