/*
 * Lists the comments the current user has received in a paged pull-to-refresh list and opens the
 * related post when one is tapped. onCreate reads the user identifier and creates the presenter.
 * onCreateView binds both views, builds the adapter and starts the first refresh. An empty refresh
 * result swaps the list for the ll_colorfulGone layout, and a non-empty one swaps them back. As in
 * the add-oil list, pagenum is set from whether a page held 20 items, and load-more requests only
 * while pagenum is 2 or more.
 */
package cn.gov.mivatra.online.ui.fragment.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.fragment.base.BaseFragment;
import cn.gov.mivatra.online.adapter.MyMsgCommentAdapter;
import cn.gov.mivatra.online.bean.DefenseCommentBean;
import cn.gov.mivatra.online.bean.StateBean;
import cn.gov.mivatra.online.presenter.MyCommentListPresenter;
import cn.gov.mivatra.online.presenter.impl.MyCommentListPresenterImpl;
import cn.gov.mivatra.online.ui.view.MyCommentListView;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.IntentUtils;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.gov.mivatra.utils.TimeUtils;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

public class CommentFragment extends BaseFragment implements MyCommentListView {
  @BindView(R.id.xv_mymsg_comment) XRecyclerView xvMymsgComment;
  @BindView(R.id.ll_colorfulGone) LinearLayout ll_colorfulGone;

  /**
   * Read in onCreate and put under the "identifier" key of each request.
   */
  private String myIdentifier;
  private MyCommentListPresenter myCommentListPresenter;
  private MyMsgCommentAdapter myMsgCommentAdapter;
  private ArrayList<DefenseCommentBean.CommentsBean> _commentsBeanArrayList;
  /**
   * Shared by refresh, loadMore and both success callbacks; 1 blocks further loading.
   */
  private int pagenum = 1;//页码

  public static CommentFragment newInstance() {
    CommentFragment fragment = new CommentFragment();
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    myIdentifier =
        PreferenceUtils.getStringPreference("defenseUserIdentifier", "", mContext);

    // onCreate precedes onCreateView, so the presenter is ready for the refresh started there.
    myCommentListPresenter = new MyCommentListPresenterImpl(this);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_comment, container, false);
    ButterKnife.bind(this, view);

    // The adapter and views from initView must exist before any presenter callback touches them.
    initView();
    refresh();

    return view;
  }

  /**
   * 初始化界面
   */
  private void initView() {
    xvMymsgComment.setHasFixedSize(true);
    xvMymsgComment.setLayoutManager(new LinearLayoutManager(mContext));
    xvMymsgComment.setRefreshProgressStyle(6);
    xvMymsgComment.setLoadingMoreProgressStyle(25);

    // The comment list is unassigned here; the adapter gets real data through
    // set_commentsBeanArrayList once a refresh succeeds.
    myMsgCommentAdapter = new MyMsgCommentAdapter(getContext(), _commentsBeanArrayList);
    myMsgCommentAdapter.setRecyclerViewItemClickListener(mOnItemClickListener);
    xvMymsgComment.setAdapter(myMsgCommentAdapter);

    xvMymsgComment.setLoadingListener(new XRecyclerView.LoadingListener() {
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
    // A refresh always starts over from the first page; a short result then keeps pagenum at 1.
    pagenum = 1;
    HashMap<String, String> map = new HashMap<>();
    map.put("identifier", myIdentifier);

    myCommentListPresenter.getMyCommentList(map, true);
  }

  /**
   * 加载更多
   */
  private void loadMore() {
    // Example: a refresh of 20 comments arms page 2 here, while a refresh of 5 leaves pagenum at
    // 1, so the toast shows and the indicator is stopped.
    if (pagenum >= 2) {
      HashMap<String, String> map = new HashMap<>();
      map.put("identifier", myIdentifier);
      map.put("pagenum", "" + pagenum);

      myCommentListPresenter.getMyCommentList(map, false);
    } else {
      toast("没有更多~");
      xvMymsgComment.loadMoreComplete();
    }
  }

  @Override public void onRefreshMyCommentListSuccess(
      ArrayList<DefenseCommentBean.CommentsBean> myComment) {
    if (CheckUtils.isEmptyList(myComment)) {
      // Both visibilities are set in each branch, so a non-empty refresh after an empty one brings
      // the list back.
      xvMymsgComment.setVisibility(View.GONE);
      ll_colorfulGone.setVisibility(View.VISIBLE);
    } else {
      xvMymsgComment.setVisibility(View.VISIBLE);
      ll_colorfulGone.setVisibility(View.GONE);

      // The list is replaced, not merged, so later load-more pages append to this refreshed list.
      _commentsBeanArrayList = myComment;

      myMsgCommentAdapter.set_commentsBeanArrayList(_commentsBeanArrayList);
      myMsgCommentAdapter.notifyDataSetChanged();
    }
    xvMymsgComment.refreshComplete();

    // Only an exactly full page arms load-more; fewer items leave the reset value of 1.
    if (myComment.size() == 20) {
      pagenum = 2;
    }
  }

  @Override public void onLoadMoreMyCommentListSuccess(
      ArrayList<DefenseCommentBean.CommentsBean> myAddOil) {
    if (CheckUtils.isEmptyList(myAddOil)) {
      toast("没有更多~");
    } else {
      // Appends to the list stored by the last refresh and hands the same list back to the
      // adapter.
      _commentsBeanArrayList.addAll(myAddOil);
      myMsgCommentAdapter.set_commentsBeanArrayList(_commentsBeanArrayList);
      myMsgCommentAdapter.notifyDataSetChanged();
    }
    xvMymsgComment.loadMoreComplete();

    // Example: with pagenum at 2, a page of 20 moves it to 3 for the next request, and a page of 9
    // drops it to 1, ending loading.
    if (myAddOil.size() == 20) {
      pagenum++;
    } else {
      pagenum = 1;
    }
  }

  @Override public void onGetMyCommentListFailure(String message) {
    // Stops both indicators, since the callback does not say which request failed.
    xvMymsgComment.refreshComplete();
    xvMymsgComment.loadMoreComplete();

    toast(message);
  }

  private MyMsgCommentAdapter.OnRecyclerViewItemClickListener mOnItemClickListener =
      new MyMsgCommentAdapter.OnRecyclerViewItemClickListener() {
        @Override public void onItemClick(View view, int position) {
          // The list index is one less than the listener's position.
          StateBean stateBean = _commentsBeanArrayList.get(position - 1).getDynamic();

          // Taps on comments with no attached post open nothing.
          if (stateBean != null) {
            String id = stateBean.getId();
            String table_id = stateBean.getTable_id();
            String share_url = stateBean.getShare_url();
            String identifier = stateBean.getUser_identifier();
            String user_photo = stateBean.getUser_photo();
            String user_name = stateBean.getUser_name();
            String time = TimeUtils.formatYMDHM(stateBean.getCreate_time());
            String content = stateBean.getText_content();
            ArrayList<String> imageList = stateBean.getImages();
            String video = stateBean.getVideo_content();

            IntentUtils.gotoStateDetailAty(mContext, id, table_id, identifier, user_photo,
                user_name, time, content, imageList, video, share_url, "", 0);
          }
        }
      };
}
