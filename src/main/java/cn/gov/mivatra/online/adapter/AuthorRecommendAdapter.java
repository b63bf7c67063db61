/*
 * Shows recommended authors as rows with a photo, a name and a follow button, and follows an
 * author on tap. onBindViewHolder reads the TalentBean's is_care flag and shows the followed or
 * the follow button. The follow tap works only for a logged-in user who is not that author, and it
 * calls CarePresenter.operate with both identifiers. On success the bean's flag becomes 1 and all
 * rows are redrawn, so the button changes state. Row taps go to an optional
 * OnRecyclerItemClickListener together with the layout position.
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
import cn.gov.mivatra.online.bean.TalentBean;
import cn.gov.mivatra.online.presenter.CarePresenter;
import cn.gov.mivatra.online.presenter.impl.CarePresenterImpl;
import cn.gov.mivatra.online.ui.activity.DefenseLoginActivity;
import cn.gov.mivatra.online.ui.view.CareOptView;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.gov.mivatra.widget.CircleImageView;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;

public class AuthorRecommendAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<TalentBean> authors;
    private OnRecyclerItemClickListener onRecyclerItemClickListener;

    public AuthorRecommendAdapter(Context context, List<TalentBean> list) {
        this.context = context;
        this.authors = list;
    }

    /**
     * The list is swapped without any notify call, so the caller has to trigger a redraw for the
     * rows to change.
     */
    public void setRecommendAuthors(List<TalentBean> list){
        this.authors = list;
    }

    @Override
    public int getItemCount() {
        // When CheckUtils.isEmptyList reports the list empty, zero rows are shown.
        return CheckUtils.isEmptyList(authors) ? 0 : authors.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AuthorViewHolder(LayoutInflater.from(context).
                inflate(R.layout.author_item, parent, false));
    }

   @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AuthorViewHolder) {
            AuthorViewHolder authorViewHolder = (AuthorViewHolder) holder;
            if (CheckUtils.isEmptyList(authors)) {
                return;
            }
            final TalentBean talentBean = authors.get(position);
            // The photo falls back to moren_man when loading it fails.
            Glide.with(context).load(talentBean.getPhoto())
                    .error(R.drawable.moren_man).into(authorViewHolder.talentImg);
            authorViewHolder.talentName.setText(talentBean.getName());

            // An is_care value of 1 means followed; any other value shows the follow button.
            if (talentBean.getIs_care() == 1) {
                authorViewHolder.iv_care.setBackgroundResource(R.drawable.yiguanzhu);
                // A recycled view may still carry the click listener from an unfollowed author it
                // showed earlier; setClickable(false) stops that listener from firing.
                authorViewHolder.iv_care.setClickable(false);
            } else {
                //加关注按钮
                authorViewHolder.iv_care.setBackgroundResource(R.drawable.jiaguanzhu);
                authorViewHolder.iv_care.setClickable(true);
           
                authorViewHolder.iv_care.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Without a stored login the tap only opens DefenseLoginActivity.
                        if (PreferenceUtils.getBoolPreference("defenseUserLogined", false, context)) {
                            String myId = PreferenceUtils.getStringPreference("defenseUserIdentifier", "",
                                    context);
                            String myCareId = talentBean.getIdentifier();
                            // Tapping follow on one's own entry returns without any request or
                            // message.
                            if (myId.equals(myCareId)) {
                                return;
                            }
                           
                            // A new presenter is built on every tap; only the add-success and
                            // failure callbacks act, and the check and cancel callbacks are left
                            // empty.
                            CarePresenter mCarePresenter = new CarePresenterImpl(new CareOptView() {
                                @Override
                                public void onCareCheckSuccess(boolean isCare) {
                                }

                                @Override
                                public void onCareCheckFailed(String msg) {
                                    
                                }

                                @Override
                                public void optCareAddSuccess() {
                                    // Setting the stored flag and binding again switches this
                                    // author's row, wherever it is now, to the followed look and
                                    // blocks further taps.
                                    talentBean.setIs_care(1);
                                    notifyDataSetChanged();
                                    Toast.makeText(context, "关注成功", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void optCareCancelSuccess() {
                                    
                                }

                                @Override
                                public void optCareFailed(String msg) {
                                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                                }
                            });
                            // The request pairs the stored user identifier with the tapped
                            // author's identifier under the keys myId and myCareId.
                            HashMap<String, String> temp = new HashMap<>();
                            temp.put("myId", myId);
                            temp.put("myCareId", myCareId);
                            // true selects following; this adapter never sends false.
                            mCarePresenter.operate(temp, true);
                        } else {
                            Intent intent = new Intent(context, DefenseLoginActivity.class);
                            context.startActivity(intent);
                        }
                    }
                });
            }
        }
    }

    /*
     * 作者信息
     */
    class AuthorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.userIcon)
        CircleImageView talentImg;
        @BindView(R.id.userName)
        TextView talentName;
        @BindView(R.id.iv_care)
        ImageView iv_care;

        public AuthorViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole row is clickable, separately from the iv_care button's own listener.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Row taps are ignored until setOnItemClickListener has been called.
            if(onRecyclerItemClickListener != null){
                onRecyclerItemClickListener.onItemClick(v,getLayoutPosition());
            }
        }
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener l){
        this.onRecyclerItemClickListener = l;
    }

    /**
     * onItemClick fires on a row tap, with the row's current layout position.
     */
    public interface OnRecyclerItemClickListener {
        void onItemClick(View v, int position);
    }
}
