/*
 * Shows a list of Action objects as RecyclerView rows inflated from item_action_list, each with a
 * 1-based number, title, summary and cover image. The list is held by reference, so getItemCount
 * and onBindViewHolder always read whatever list set_actions or the constructor last supplied. Row
 * clicks go to an optional OnActionViewItemClickListener registered through
 * setActionViewItemClickListener; each bind attaches a fresh click handler to the row.
 */
package cn.gov.mivatra.online.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.gov.mivatra.R;
import cn.gov.mivatra.online.bean.Action;
import cn.gov.mivatra.utils.CheckUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 任务动作列表Adapter
 */
public class ActionListAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Shared with the caller, not copied; changes the caller makes show up on the next bind once
     * the adapter is notified.
     */
    private ArrayList<Action> _actions;
    /**
     * May stay null; clicks are then ignored.
     */
    private OnActionViewItemClickListener actionViewItemClickListener;

    public ActionListAdapter(Context context, ArrayList<Action> actions) {
        super();
        mContext = context;
        _actions = actions;
    }

    /**
     * Only swaps the reference; the caller notifies the adapter.
     */
    public void set_actions(ArrayList<Action> actions) {
        _actions = actions;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ActionItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_action_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only ActionItemHolder rows are created here, so any other holder type is skipped
        // unbound.
        if (!(holder instanceof ActionItemHolder)) {
            return;
        }
        final ActionItemHolder actionItemHolder = (ActionItemHolder) holder;
        // Assumes the list still has an element at position, so the list must not shrink before
        // the adapter is told.
        Action action = _actions.get(position);
        // Converts the 0-based position to the shown number, e.g. position 0 shows "1".
        actionItemHolder.tvActionIndex.setText(String.valueOf(position + 1));
        actionItemHolder.tvActionTitle.setText(action.getMobile_Title());
        actionItemHolder.tvActionSummary.setText(action.getMobile_Summary());
        // If the cover fails to load, the gfdy_ac mipmap is shown instead.
        Glide.with(mContext).load(action.getCover()).error(R.mipmap.gfdy_ac).into(actionItemHolder.ivActionCover);
        // Like the other list adapters, the row's layout position in the wrapping list is
        // reported; it runs one ahead of the list index, which is the 1-based index the action
        // detail screen takes.
        actionItemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still receives
                // clicks.
                if (actionViewItemClickListener != null) {
                    actionViewItemClickListener.onItemClick(v, actionItemHolder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // size() is read only when CheckUtils.isEmptyList reports the list non-empty; otherwise no
        // rows are shown.
        return CheckUtils.isEmptyList(_actions) ? 0 : _actions.size();
    }

    /**
     * Caches the four child views once per inflated row, so binding does no view lookups.
     */
    class ActionItemHolder extends RecyclerView.ViewHolder {
        ImageView ivActionCover;
        TextView tvActionIndex;
        TextView tvActionTitle;
        TextView tvActionSummary;

        private ActionItemHolder(View view) {
            super(view);
            ivActionCover = view.findViewById(R.id.iv_action_cover);
            tvActionIndex = view.findViewById(R.id.tv_action_index);
            tvActionTitle = view.findViewById(R.id.tv_action_title);
            tvActionSummary = view.findViewById(R.id.tv_action_summary);
        }
    }

    public void setActionViewItemClickListener(OnActionViewItemClickListener listener) {
        this.actionViewItemClickListener = listener;
    }

    public interface OnActionViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
