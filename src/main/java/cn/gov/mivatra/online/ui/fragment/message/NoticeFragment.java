/*
 * Shows the user's notices in a pull-to-refresh list and fetches them in pages of 20. onCreate
 * builds the presenter, and onCreateView binds the list, wires it and starts the first refresh.
 * The presenter answers through the MyNoticeListView callbacks below. pagenum is the only paging
 * state: 1 means no further page should be fetched, and any higher value is the next page to
 * request. A full page of exactly 20 items is the only signal that more may exist.
 */
package cn.gov.mivatra.online.ui.fragment.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.fragment.base.BaseFragment;
import cn.gov.mivatra.online.adapter.MyNoticeAdapter;
import cn.gov.mivatra.online.bean.NoticeBean;
import cn.gov.mivatra.online.presenter.MyNoticeListPresenter;
import cn.gov.mivatra.online.presenter.impl.MyNoticeListPresenterImpl;
import cn.gov.mivatra.online.ui.view.MyNoticeListView;
import cn.gov.mivatra.utils.CheckUtils;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

public class NoticeFragment extends BaseFragment implements MyNoticeListView {

    @BindView(R.id.xv_mymsg_notice)
    XRecyclerView xvMymsgNotice;
    private ArrayList<NoticeBean> _noticeBeanArrayList;
    private int pagenum = 1;
    /**
     * Built in onCreate, which runs before onCreateView, so it already exists when the first
     * refresh fires there.
     */
    private MyNoticeListPresenter myNoticeListPresenter;
    private MyNoticeAdapter myNoticeAdapter;

    public static NoticeFragment newInstance() {
        return new NoticeFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myNoticeListPresenter = new MyNoticeListPresenterImpl(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notice, container, false);
        ButterKnife.bind(this, view);
        initView();
        // The first page is requested only after initView, so the callbacks can rely on an adapter
        // being present.
        refresh();
        return view;
    }

    private void initView() {
        xvMymsgNotice.setHasFixedSize(true);
        xvMymsgNotice.setLayoutManager(new LinearLayoutManager(mContext));
        xvMymsgNotice.setRefreshProgressStyle(6);
        xvMymsgNotice.setLoadingMoreProgressStyle(25);
        // The list field is still unset at this point; the adapter gets a list through
        // set_noticeBeanArrayList once the first refresh result arrives.
        myNoticeAdapter = new MyNoticeAdapter(getContext(), _noticeBeanArrayList);
        myNoticeAdapter.setRecyclerViewItemClickListener(mOnItemClickListener);
        xvMymsgNotice.setAdapter(myNoticeAdapter);
        xvMymsgNotice.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
    }

    /**
     * Item clicks are accepted but do nothing.
     */
    private MyNoticeAdapter.OnRecyclerViewItemClickListener mOnItemClickListener = new MyNoticeAdapter.OnRecyclerViewItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
        }
    };

    private void refresh() {
        // Resetting to 1 blocks load-more until this refresh reports a full page; the refresh
        // request itself carries no page number.
        pagenum = 1;
        HashMap<String,String> params = new HashMap<>();
        myNoticeListPresenter.getMyNoticeList(params, true);
    }

    private void loadMore() {
        // A value below 2 means the last answer was short, so nothing is requested and the
        // load-more indicator is closed at once.
        if (pagenum >= 2) {
            HashMap<String, String> params = new HashMap<>();
            params.put("pagenum", pagenum + "");
            myNoticeListPresenter.getMyNoticeList(params, false);
        } else {
            toast("没有更多~");
            xvMymsgNotice.loadMoreComplete();
        }
    }

    @Override
    public void onRefreshMyNoticeListSuccess(ArrayList<NoticeBean> _noticeBeanArrayList) {
        if (CheckUtils.isEmptyList(_noticeBeanArrayList)) {
            toast("暂时没有通知");
            // An empty answer installs a fresh empty list, so the previous notices do not stay on
            // screen.
            this._noticeBeanArrayList = new ArrayList<>();
            myNoticeAdapter.set_noticeBeanArrayList(this._noticeBeanArrayList);
            myNoticeAdapter.notifyDataSetChanged();
        } else {
            this._noticeBeanArrayList = _noticeBeanArrayList;
            myNoticeAdapter.set_noticeBeanArrayList(this._noticeBeanArrayList);
            myNoticeAdapter.notifyDataSetChanged();
        }
        xvMymsgNotice.refreshComplete();

        // Example: 20 notices set pagenum to 2 for the next load-more, while 12 leave it at the 1
        // set by refresh, so load-more only shows the no-more toast.
        if (_noticeBeanArrayList.size() == 20) {
            pagenum = 2;
        }
    }

    @Override
    public void onLoadMoreMyNoticeListSuccess(ArrayList<NoticeBean> _noticeBeanArrayList) {
        if (CheckUtils.isEmptyList(_noticeBeanArrayList)) {
            toast("没有更多~");
        } else {
            // New items are appended to the current list, which is then handed back to the
            // adapter.
            this._noticeBeanArrayList.addAll(_noticeBeanArrayList);
            myNoticeAdapter.set_noticeBeanArrayList(this._noticeBeanArrayList);
            myNoticeAdapter.notifyDataSetChanged();
        }
        xvMymsgNotice.loadMoreComplete();

        // Example: page 2 returning 20 items moves pagenum to 3, and page 3 returning 7 resets it
        // to 1, ending paging until the next refresh; an empty page also resets it.
        if (_noticeBeanArrayList.size() == 20) {
            pagenum++;
        } else {
            pagenum=1;
        }
    }

    @Override
    public void onGetMyNoticeListFailure(String msg) {
        // Both the pull-to-refresh and load-more indicators are closed here before the presenter's
        // message is shown.
        xvMymsgNotice.refreshComplete();
        xvMymsgNotice.loadMoreComplete();
        toast(msg);
    }

}
