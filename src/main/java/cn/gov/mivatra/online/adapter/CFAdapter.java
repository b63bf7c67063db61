/*
 * Shows a list of user rows for three screens: recommended users, the people the current user
 * follows, and the user's fans, chosen by isRecommend and _isCareNotFans. For each mode,
 * onBindViewHolder picks which CareOrFans fields give the name, avatar and signature, and how the
 * follow button iv_care looks and reacts. Recommended rows forward a follow to the hosting
 * MyCareActivity, while fan rows send their own follow-back request through CarePresenterImpl and
 * redraw on success. Taps on a whole row go to an optional listener with the holder's layout
 * position. The setters change modes or data without redrawing, so the owner must notify
 * afterwards.
 */
package cn.gov.mivatra.online.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.online.bean.CareOrFans;
import cn.gov.mivatra.online.presenter.impl.CarePresenterImpl;
import cn.gov.mivatra.online.ui.activity.MyCareActivity;
import cn.gov.mivatra.online.ui.view.CareOptView;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.gov.mivatra.widget.CircleImageView;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;

/**
 * Extends the raw RecyclerView.Adapter, so binding checks the holder type itself; every holder
 * this adapter creates is a CFItemHolder.
 */
public class CFAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<CareOrFans> _careOrFansList;

    /**
     * Fixed at construction; when true it overrides _isCareNotFans for every row.
     */
    private boolean isRecommend;

    /**
     * Only read when isRecommend is false: true means the rows are followed users, false means
     * fans.
     */
    private boolean _isCareNotFans;
    public void set_isCareNotFans(boolean _isCareNotFans) {
        this._isCareNotFans = _isCareNotFans;
    }

    /**
     * Hides the follow button in the followed and fan modes; recommended rows ignore it.
     */
    private boolean notShowOpt;
    public void setNotShowOpt(boolean notShowOpt) {
        this.notShowOpt = notShowOpt;
    }

    /**
     * Replaces the list reference without calling notifyDataSetChanged, so the view keeps showing
     * the old rows until it is notified.
     */
    public void set_careOrFansList(List<CareOrFans> _careOrFansList) {
        this._careOrFansList = _careOrFansList;
    }

    public CFAdapter(Context mContext, List<CareOrFans> careOrFansList, boolean isRecommend) {
        this.mContext = mContext;
        this._careOrFansList = careOrFansList;
        this.isRecommend = isRecommend;
    }

    /**
     * Row holder whose fields ButterKnife fills through the generated binding; it also listens for
     * taps on the whole row.
     */
    class CFItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.sv_user_icon) CircleImageView sv_user_icon;
        @BindView(R.id.tv_user_name) TextView tv_user_name;
        @BindView(R.id.tv_user_desc) TextView tv_user_desc;
        @BindView(R.id.iv_care) TextView iv_care;

        private CFItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (recyclerViewItemClickListener != null){
                // The layout position is the position as currently drawn, which can lag the
                // adapter data while updates are pending.
                recyclerViewItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row gets the parent's layout
        // params.
        return new CFItemHolder(LayoutInflater.from(mContext).inflate(R.layout.cf_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The data index is the bind position itself, with no header offset.
        final CareOrFans careOrFans = _careOrFansList.get(position);
        if (holder instanceof CFItemHolder){
            final CFItemHolder cfItemHolder = (CFItemHolder) holder;
            String userName;
            String userIcon;
            String userDesc;

            if (isRecommend) {
                // Name and sign are trimmed, so both must be non-null for recommended and followed
                // rows.
                userName = careOrFans.getName().trim();
                userIcon = careOrFans.getPhoto();
                userDesc = careOrFans.getSign().trim();

                // A getIscare value of 1 means the user is already followed: the button becomes a
                // disabled label, so taps no longer reach its listener.
                if (careOrFans.getIscare() == 1){
                    cfItemHolder.iv_care.setTextColor(Color.parseColor("#fff0ce54"));
                    cfItemHolder.iv_care.setText("已关注");
                    cfItemHolder.iv_care.setEnabled(false);
                } else {
                    cfItemHolder.iv_care.setTextColor(Color.parseColor("#fffeffff"));
                    cfItemHolder.iv_care.setText("关注");
                    cfItemHolder.iv_care.setEnabled(true);
                }
                // The listener reads getIscare again at click time from the same bean, and the
                // cast requires mContext to be a MyCareActivity.
                cfItemHolder.iv_care.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (careOrFans.getIscare() != 1) {
                            ((MyCareActivity) mContext).optCare(careOrFans.getIdentifier(), true, 0);
                        }
                    }
                });

            } else {
                // Followed users show the bean's own name and userpic, and the button is always
                // disabled; only its text shows whether the follow is mutual.
                if (_isCareNotFans) {
                    userName = careOrFans.getName().trim();
                    userIcon = careOrFans.getUserpic();
                    userDesc = careOrFans.getSign().trim();

                    // notShowOpt hides the button entirely; otherwise it is made visible again,
                    // because a recycled row may have been hidden.
                    if (notShowOpt) {
                        cfItemHolder.iv_care.setVisibility(View.GONE);
                    } else {
                        cfItemHolder.iv_care.setVisibility(View.VISIBLE);
                        //是否互相关注  0为单项关注 1为互相关注
                        if (careOrFans.getIsfriend() == 1){
                            cfItemHolder.iv_care.setTextColor(Color.parseColor("#ff999999"));
                            cfItemHolder.iv_care.setText("互相关注");
                            cfItemHolder.iv_care.setEnabled(false);
                        } else {
                            cfItemHolder.iv_care.setTextColor(Color.parseColor("#ff999999"));
                            cfItemHolder.iv_care.setText("已关注");
                            cfItemHolder.iv_care.setEnabled(false);
                        }
                    }

                } else {
                    // Fans list: the row shows the fan's own my* fields. A mutual follow shows a
                    // disabled "已关注"; otherwise an enabled "回粉" follows the fan back.
                    userName = careOrFans.getMyname().trim();
                    userIcon = careOrFans.getMyuserpic();
                    userDesc = careOrFans.getMysign().trim();

                    if (notShowOpt) {
                        cfItemHolder.iv_care.setVisibility(View.GONE);
                    } else {
                        cfItemHolder.iv_care.setVisibility(View.VISIBLE);
                        //是否互相关注  0为单项关注 1为互相关注
                        if (careOrFans.getIsfriend() == 1){
                            cfItemHolder.iv_care.setTextColor(Color.parseColor("#ff999999"));
                            cfItemHolder.iv_care.setText("已关注");
                            cfItemHolder.iv_care.setEnabled(false);
                        } else {
                            cfItemHolder.iv_care.setTextColor(Color.parseColor("#fffeffff"));
                            cfItemHolder.iv_care.setText("回粉");
                            cfItemHolder.iv_care.setEnabled(true);
                            // Following the fan back makes the row mutual.
                            cfItemHolder.iv_care.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The request pairs the current user's id, read from
                                    // preferences with an empty default, with the fan's
                                    // myidentifier as the user to follow.
                                    HashMap<String, String> params = new HashMap<>();
                                    params.put("myId", PreferenceUtils.getStringPreference("defenseUserIdentifier", "", mContext));
                                    params.put("myCareId", careOrFans.getMyidentifier());
                                    new CarePresenterImpl(new CareOptView() {
                                        @Override
                                        public void optCareAddSuccess() {
                                            // Marking the bean mutual and redrawing every row
                                            // makes this row rebind as a disabled "已关注" label, so
                                            // the button cannot send a second follow-back.
                                            careOrFans.setIsfriend(1);
                                            notifyDataSetChanged();
                                        }

                                        @Override
                                        public void optCareCancelSuccess() {
                                        }

                                        @Override
                                        public void optCareFailed(String msg) {
                                            // A failure only shows the message; the bean and the
                                            // button stay unchanged, so the user can tap again.
                                            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onCareCheckSuccess(boolean isCared) {
                                        }

                                        @Override
                                        public void onCareCheckFailed(String msg) {
                                        }
                                    }).operate(params, true);
                                }
                            });
                        }
                    }

                }
            }

            cfItemHolder.tv_user_name.setText(userName);
            cfItemHolder.tv_user_desc.setText(userDesc);
            // A blank avatar URL uses the default drawable directly; a non-blank one loads through
            // Glide, which falls back to the same drawable if loading fails.
            if (!CheckUtils.isEmptyStr(userIcon)) {
                Glide.with(mContext)
                        .load(userIcon)
                        .error(R.drawable.moren_man)
                        .into(cfItemHolder.sv_user_icon);
            } else {
                cfItemHolder.sv_user_icon.setImageResource(R.drawable.moren_man);
            }

        }
    }

    @Override
    public int getItemCount() {
        // Reports 0 rows whenever CheckUtils.isEmptyList accepts the list, and otherwise its size.
        return CheckUtils.isEmptyList(_careOrFansList) ? 0 : _careOrFansList.size();
    }

    /**
     * Optional; when it is unset, row taps do nothing.
     */
    private OnRecyclerViewItemClickListener recyclerViewItemClickListener;

    public void setRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener){
        this.recyclerViewItemClickListener = listener;
    }

    public interface OnRecyclerViewItemClickListener{
        void onItemClick(View view, int position);
    }

}
