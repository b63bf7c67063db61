/*
 * Lists talents with avatar, name, sign and a follow button whose state comes from each
 * TalentBean's iscare flag. On a tap, both the avatar and the follow button read the
 * defenseUserLogined preference and send a user who is not logged in to DefenseLoginActivity. A
 * logged-in avatar tap opens UserActivity for that talent. A logged-in follow tap sends the user's
 * own id and the talent's id to a CarePresenter, whose success callback marks the bean followed
 * and redraws the list.
 */
package cn.gov.mivatra.online.adapter;

import android.content.Context;
import android.content.Intent;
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
import cn.gov.mivatra.online.bean.TalentBean;
import cn.gov.mivatra.online.presenter.CarePresenter;
import cn.gov.mivatra.online.presenter.impl.CarePresenterImpl;
import cn.gov.mivatra.online.ui.activity.DefenseLoginActivity;
import cn.gov.mivatra.online.ui.activity.UserActivity;
import cn.gov.mivatra.online.ui.view.CareOptView;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.gov.mivatra.widget.CircleImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

public class TalentAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Kept by reference, so when a follow succeeds and a bean in this list is changed, the
     * caller's list sees the new iscare.
     */
    private ArrayList<TalentBean> talentList;

    public TalentAdapter(Context context, ArrayList<TalentBean> talentList) {
        this.mContext = context;
        this.talentList = talentList;
    }

    /**
     * Unlike the constructor, this notifies at once, so every row rebinds against the new list.
     */
    public void setTalentDataList(ArrayList<TalentBean> talentList) {
        this.talentList = talentList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return CheckUtils.isEmptyList(talentList)?0:talentList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new CommonItemHolder(LayoutInflater.from(mContext).inflate(R.layout.show_type_common, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //普通
        if (holder instanceof CommonItemHolder) {
            final TalentAdapter.CommonItemHolder commonItemHolder = (TalentAdapter.CommonItemHolder)holder;
            if (!CheckUtils.isEmptyList(talentList)) {
                // Final so the click listeners below capture the bean of this bind, not whatever
                // the holder shows later.
                final TalentBean talentBean = talentList.get(position);

                Glide.with(mContext).load(talentBean.getPhoto()).error(R.drawable.moren_man).into(commonItemHolder.talentImg);
                commonItemHolder.talentImg.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // The login flag is read on each tap, not at bind time, so logging
                                // in after the list is drawn takes effect without a rebind.
                                boolean defenseUserLogined = PreferenceUtils.getBoolPreference("defenseUserLogined", false, mContext);
                                if (defenseUserLogined) {
                                    Intent intent = new Intent(mContext, UserActivity.class);
                                    intent.putExtra(UserActivity.IDENTIFIER, talentBean.getIdentifier());
                                    mContext.startActivity(intent);
                                } else {
                                    Intent intent = new Intent(mContext, DefenseLoginActivity.class);
                                    mContext.startActivity(intent);
                                }
                            }
                        }
                );

                commonItemHolder.talentName.setText(talentBean.getName());
                commonItemHolder.talentDes.setText(talentBean.getSign());

                int careStatus = talentBean.getIscare();
                // Only iscare == 1 counts as followed; any other value, 0 for example, shows the
                // enabled follow button.
                if (careStatus == 1) {
                    commonItemHolder.talentCare.setTextColor(Color.parseColor("#fff0ce54"));
                    commonItemHolder.talentCare.setText("已关注");
                    // Disabling also stops clicks, since a disabled view does not run its click
                    // listener. A listener left by an earlier bind of this reused holder therefore
                    // does not fire here.
                    commonItemHolder.talentCare.setEnabled(false);
                } else {
                    commonItemHolder.talentCare.setTextColor(Color.parseColor("#fffeffff"));
                    commonItemHolder.talentCare.setText("关注");
                    commonItemHolder.talentCare.setEnabled(true);

                    // A new listener on every unfollowed bind replaces the one from the previous
                    // bind, keeping the tap tied to this row's bean.
                    commonItemHolder.talentCare.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    boolean defenseUserLogined = PreferenceUtils.getBoolPreference("defenseUserLogined", false, mContext);
                                    if (defenseUserLogined) {
                                        // The user's own identifier is read from
                                        // defenseUserIdentifier, with an empty string when it is
                                        // unset.
                                        String myId = PreferenceUtils.getStringPreference("defenseUserIdentifier", "", mContext);
                                        String myCareId = talentBean.getIdentifier();
                                        // Following yourself is skipped silently: no request and
                                        // no message.
                                        if (myId.equals(myCareId)) {
                                            return;
                                        }

                                        // Only the add-success and failure callbacks do anything
                                        // here; the cancel callback and both check callbacks are
                                        // empty.
                                        CarePresenter presenter = new CarePresenterImpl(new CareOptView() {
                                            @Override
                                            public void optCareAddSuccess() {
                                                // Setting the stored flag and binding again gives
                                                // this talent's row the followed look of iscare == 1.
                                                talentBean.setIscare(1);
                                                // Redraws every row, not only this one, because no
                                                // position is kept here.
                                                notifyDataSetChanged();
                                                Toast.makeText(mContext, "关注成功", Toast.LENGTH_SHORT).show();
                                            }

                                            @Override
                                            public void optCareCancelSuccess() {
                                            }

                                            @Override
                                            public void optCareFailed(String errMsg) {
                                                // The presenter's error message is shown as it
                                                // comes.
                                                Toast.makeText(mContext, errMsg, Toast.LENGTH_SHORT).show();
                                            }

                                            @Override
                                            public void onCareCheckSuccess(boolean isCare) {
                                            }

                                            @Override
                                            public void onCareCheckFailed(String errMsg) {
                                            }
                                        });
                                        // The request carries two ids: myId for the current user
                                        // and myCareId for the talent to follow.
                                        HashMap<String, String> paramsMap = new HashMap<>();
                                        paramsMap.put("myId", myId);
                                        paramsMap.put("myCareId", myCareId);
                                        presenter.operate(paramsMap, true);
                                    } else {
                                        Intent intent = new Intent(mContext, DefenseLoginActivity.class);
                                        mContext.startActivity(intent);
                                    }
                                }
                            }
                    );
                }
            }
        }
    }


    /**
     * Unlike the other holders, this one sets no row click listener, so taps reach only the
     * listeners set in onBindViewHolder.
     */
    class CommonItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.talentUserIcon)
        CircleImageView talentImg;
        @BindView(R.id.talentUserName)
        TextView talentName;
        @BindView(R.id.talentUserSign)
        TextView talentDes;
        @BindView(R.id.talentCare)
        TextView talentCare;

        public CommonItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
