/*
 * Lists the current user's add-oil entries in a paged pull-to-refresh list and opens the linked
 * post when an entry is tapped. onCreate reads the user identifier from preferences and creates
 * the presenter. onCreateView binds the view, builds the adapter in initView and starts the first
 * refresh. The presenter answers through the MyAddOilListView callbacks, which replace or extend
 * the list and update pagenum. pagenum decides whether load-more sends a request, and a page
 * counts as full at 20 items.
 */
package cn.gov.mivatra.online.ui.fragment.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.fragment.base.BaseFragment;
import cn.gov.mivatra.online.adapter.MyAddOilAdapter;
import cn.gov.mivatra.online.bean.AddOilBean;
import cn.gov.mivatra.online.bean.StateBean;
import cn.gov.mivatra.online.presenter.MyAddOilListPresenter;
import cn.gov.mivatra.online.presenter.impl.MyAddOilListPresenterImpl;
import cn.gov.mivatra.online.ui.view.MyAddOilListView;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.IntentUtils;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.gov.mivatra.utils.TimeUtils;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

public class AddOilFragment extends BaseFragment implements MyAddOilListView {
  @BindView(R.id.xv_mymsg_addoil) XRecyclerView xvMymsgAddoil;

  /**
   * Read once in onCreate and sent as the "identifier" parameter with every list request.
   */
  private String myIdentifier;
  private MyAddOilListPresenter myAddOilListPresenter;
  private MyAddOilAdapter myAddOilAdapter;
  private ArrayList<AddOilBean> _addOilBeanArrayList;
  /**
   * A value of 1 means no further page is known, so load-more only shows a toast; 2 or more is the
   * next page to request.
   */
  private int pagenum = 1;//页码

  public static AddOilFragment newInstance() {
    AddOilFragment fragment = new AddOilFragment();
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    myIdentifier =
        PreferenceUtils.getStringPreference("defenseUserIdentifier", "", mContext);

    // Created in onCreate, which the fragment lifecycle runs before onCreateView, so it exists
    // when refresh fires there.
    myAddOilListPresenter = new MyAddOilListPresenterImpl(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_addoil, container, false);
    ButterKnife.bind(this, view);

    // initView runs first because the success callbacks use the adapter and list view it sets up.
    initView();
    refresh();

    return view;
  }

  /**
   * 初始化界面
   */
  private void initView() {
    xvMymsgAddoil.setHasFixedSize(true);
    xvMymsgAddoil.setLayoutManager(new LinearLayoutManager(mContext));
    xvMymsgAddoil.setRefreshProgressStyle(6);
    xvMymsgAddoil.setLoadingMoreProgressStyle(25);

    // The list field has not been assigned yet at this point; data reaches the adapter later
    // through set_AddOilArrayList.
    myAddOilAdapter = new MyAddOilAdapter(getContext(), _addOilBeanArrayList);
    myAddOilAdapter.setRecyclerViewItemClickListener(mOnItemClickListener);
    xvMymsgAddoil.setAdapter(myAddOilAdapter);

    xvMymsgAddoil.setLoadingListener(new XRecyclerView.LoadingListener() {
      @Override public void onRefresh() {
        refresh();
      }

      @Override public void onLoadMore() {
        loadMore();
      }
    });
  }

  /**
   * 首页刷新
   */
  private void refresh() {
    // Resetting here means a refresh returning fewer than 20 items leaves load-more disabled; this
    // request carries no pagenum key.
    pagenum = 1;
    HashMap<String, String> map = new HashMap<>();
    map.put("identifier", myIdentifier);

    myAddOilListPresenter.getMyAddOilList(map, true);
  }

  /**
   * 加载更多
   */
  private void loadMore() {
    // Example: a refresh of 20 items sets pagenum to 2, so page 2 is requested here; a refresh of
    // 12 leaves it at 1 and lands in the else branch.
    if (pagenum >= 2) {
      HashMap<String, String> map = new HashMap<>();
      map.put("identifier", myIdentifier);
      map.put("pagenum", "" + pagenum);

      myAddOilListPresenter.getMyAddOilList(map, false);
    } else {
      toast("没有更多~");
      // Ends the load-more indicator that XRecyclerView started before calling onLoadMore, since
      // no request will finish it.
      xvMymsgAddoil.loadMoreComplete();
    }
  }

  @Override public void onRefreshMyAddOilListSuccess(ArrayList<AddOilBean> addOilBeanArrayList) {
    if (CheckUtils.isEmptyList(addOilBeanArrayList)) {
      toast("暂时没有点赞");
    } else {
      _addOilBeanArrayList = addOilBeanArrayList;

      myAddOilAdapter.set_AddOilArrayList(_addOilBeanArrayList);
      myAddOilAdapter.notifyDataSetChanged();
    }
    xvMymsgAddoil.refreshComplete();

    // A full page of 20 means more may follow, so load-more is armed to fetch page 2.
    if (addOilBeanArrayList.size() == 20) {
      pagenum = 2;
    }
  }

  @Override public void onLoadMoreAddOilListSuccess(ArrayList<AddOilBean> addOilBeanArrayList) {
    if (CheckUtils.isEmptyList(addOilBeanArrayList)) {
      toast("没有更多~");
    } else {
      _addOilBeanArrayList.addAll(addOilBeanArrayList);
      myAddOilAdapter.set_AddOilArrayList(_addOilBeanArrayList);
      myAddOilAdapter.notifyDataSetChanged();
    }
    xvMymsgAddoil.loadMoreComplete();

    // Example: after a refresh sets pagenum to 2, load-more pages of 20 and then 7 items move it
    // to 3 and then back to 1, after which load-more only toasts.
    if (addOilBeanArrayList.size() == 20) {
      pagenum++;
    } else {
      pagenum = 1;
    }
  }

  @Override public void onGetAddOilListFailure(String message) {
    // Both indicators are stopped, because the failure callback does not say whether a refresh or
    // a load-more failed.
    xvMymsgAddoil.refreshComplete();
    xvMymsgAddoil.loadMoreComplete();

    toast(message);
  }

  private MyAddOilAdapter.OnRecyclerViewItemClickListener mOnItemClickListener =
      new MyAddOilAdapter.OnRecyclerViewItemClickListener() {
        @Override public void onItemClick(View view, int position) {
          // The list index is one less than the position this listener receives.
          StateBean detStateBean = _addOilBeanArrayList.get(position - 1).getDynamic();

          String id = detStateBean.getId();
          String share_url = detStateBean.getShare_url();
          String table_id = detStateBean.getTable_id();
          String identifier = detStateBean.getUser_identifier();
          String user_photo = detStateBean.getUser_photo();
          String user_name = detStateBean.getUser_name();
          String time = TimeUtils.formatYMDHM(detStateBean.getCreate_time());
          String content = detStateBean.getText_content();
          ArrayList<String> imageList = detStateBean.getImages();
          String video = detStateBean.getVideo_content();

          // Opens the detail screen with the fields of the post attached to the tapped entry; the
          // creation time is first formatted by formatYMDHM.
          IntentUtils.gotoStateDetailAty(mContext, id, table_id, identifier, user_photo, user_name,
              time, content, imageList, video, share_url, "", 0);
        }
      };
}
