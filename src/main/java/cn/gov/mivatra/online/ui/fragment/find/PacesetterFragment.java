/*
 * Shows a fixed list of four placeholder PacesetterShow items in a recycler view, with
 * pull-to-refresh and load-more turned off. onCreateView inflates the layout, binds the view field
 * and calls initView. initView builds the list, the adapter and the click wiring. The item click
 * listener has an empty body, so taps have no effect.
 */
package cn.gov.mivatra.online.ui.fragment.find;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.fragment.base.BaseFragment;
import cn.gov.mivatra.online.adapter.PacesetterAdapter;
import cn.gov.mivatra.online.bean.PacesetterShow;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PacesetterFragment extends BaseFragment{

    @BindView(R.id.rv_pacesetter_list)
    XRecyclerView rvPacesetterList;

    private PacesetterAdapter pacesetterAdapter;
    private List<PacesetterShow> pacesetterShows;

    public PacesetterFragment() {
        // Required empty public constructor
    }

    /**
     * The arguments Bundle holds no entries, and nothing here reads it back.
     */
    public static PacesetterFragment newInstance() {
        PacesetterFragment fragment = new PacesetterFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pacesetter, container, false);
        // Binding must come before initView, because initView uses rvPacesetterList, which has no
        // value until bound.
        ButterKnife.bind(this, view);
        initView();

        return view;
    }

    public void initView(){
        rvPacesetterList.setHasFixedSize(true);
        // With both gestures off, the list stays at the four items built below, and no loading
        // listener is registered.
        rvPacesetterList.setPullRefreshEnabled(false);
        rvPacesetterList.setLoadingMoreEnabled(false);
        rvPacesetterList.setLayoutManager(new LinearLayoutManager(getContext()));
        pacesetterShows = new ArrayList<>();
        // Each entry is a default-constructed PacesetterShow, and the adapter receives this same
        // list.
        pacesetterShows.add(new PacesetterShow());
        pacesetterShows.add(new PacesetterShow());
        pacesetterShows.add(new PacesetterShow());
        pacesetterShows.add(new PacesetterShow());
        pacesetterAdapter = new PacesetterAdapter(getContext(), pacesetterShows);
        pacesetterAdapter.setRecyclerViewItemClickListener(mOnItemClickListener);
        rvPacesetterList.setAdapter(pacesetterAdapter);
    }

    /**
     * A field initializer sets this when the fragment object is constructed, so it is already
     * non-null when initView hands it to the adapter.
     */
    private PacesetterAdapter.OnRecyclerViewItemClickListener mOnItemClickListener = new PacesetterAdapter.OnRecyclerViewItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
        }
    };
}
