/*
 * Lists organisation missions in a RecyclerView; each row shows only a mission title from
 * item_mission_list. The adapter holds a Missions wrapper and reads its inner list on every count
 * and bind, so changes to that list appear once the view refreshes. Row taps are passed, with
 * their layout position, to the listener last set.
 */
package cn.gov.mivatra.online.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.online.bean.Mission;
import cn.gov.mivatra.online.bean.Missions;
import cn.gov.mivatra.utils.CheckUtils;

import java.util.List;

/**
 * 组织任务列表Adapter
 */
public class MissionListAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private Missions _missions;

    /**
     * Only swaps the Missions reference and sends no notification, so the view shows the new data
     * on its next refresh.
     */
    public void set_missions(Missions _missions) {
        this._missions = _missions;
    }

    public MissionListAdapter(Context contex, Missions missions) {
        super();
        mContext = contex;
        _missions = missions;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MissionItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_mission_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        List<Mission> missions = _missions.getMissions();
        // Returns early when the inner list is null or empty, leaving the holder's title as it
        // was.
        if (missions == null || CheckUtils.isEmptyList(missions))
            return;
        Mission mission = missions.get(position);
        if (holder instanceof MissionItemHolder) {
            MissionItemHolder missionItemHolder = (MissionItemHolder) holder;
            missionItemHolder.tvMissionTitle.setText(mission.getTitle());
        }
    }

    @Override
    public int getItemCount() {
        Missions missions = _missions;
        List<Mission> missionList;
        // The inner list is fetched once into missionList, so the size comes from the same list
        // that was checked. A null wrapper, a null list or an empty list gives 0; a wrapper whose
        // getMissions returns three missions gives 3.
        return (missions == null || CheckUtils.isEmptyList(missionList = missions.getMissions())) ? 0 : missionList.size();
    }

    class MissionItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_mission_title)
        TextView tvMissionTitle;

        private MissionItemHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
            // The whole row view receives the tap.
            convertView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (recyclerViewItemClickListener != null) {
                recyclerViewItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    /**
     * Shared by every holder and read at tap time; null means taps are dropped.
     */
    private OnRecyclerViewItemClickListener recyclerViewItemClickListener;

    public void setRecyclerViewItemClickListener(OnRecyclerViewItemClickListener recyclerViewItemClickListener) {
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View v, int position);
    }
}
