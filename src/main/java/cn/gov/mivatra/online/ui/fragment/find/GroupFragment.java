/*
 * Runs the group tab: the user's joined groups, recommended groups, a paged group search and a
 * dialog for creating a group, each backed by its own presenter whose callbacks this fragment
 * implements. loadGroups fetches joined and recommended groups together; it runs when the tab
 * first becomes visible, on later resumes while the fragment is actually on screen, and after a
 * group is created. Submitting a keyword from the keyboard swaps the joined-groups layout for the
 * search layout, and load-more pages through results with pageNumInt and keyword. Tapping a joined
 * or found group opens GroupProfileNewActivity with its id under "identify".
 */
package cn.gov.mivatra.online.ui.fragment.find;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.fragment.base.BaseFragment;
import cn.gov.mivatra.online.adapter.GroupMyAdapter;
import cn.gov.mivatra.online.adapter.GroupRecommendAdapter;
import cn.gov.mivatra.online.adapter.GroupSearchAdapter;
import cn.gov.mivatra.online.bean.GroupJoined;
import cn.gov.mivatra.online.presenter.GroupJoinedListPresenter;
import cn.gov.mivatra.online.presenter.GroupNewPresenter;
import cn.gov.mivatra.online.presenter.GroupRecommendPresenter;
import cn.gov.mivatra.online.presenter.GroupSearchPresenter;
import cn.gov.mivatra.online.presenter.impl.GroupJoinedListPresenterImpl;
import cn.gov.mivatra.online.presenter.impl.GroupNewPresenterImpl;
import cn.gov.mivatra.online.presenter.impl.GroupRecommendPresenterImpl;
import cn.gov.mivatra.online.presenter.impl.GroupSearchPresenterImpl;
import cn.gov.mivatra.online.ui.view.GroupJoinedListView;
import cn.gov.mivatra.online.ui.view.GroupNewView;
import cn.gov.mivatra.online.ui.view.GroupRecommendView;
import cn.gov.mivatra.online.ui.view.GroupSearchView;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.KeyBoardUtils;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.gov.mivatra.widget.ListViewForScrollView;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

import com.tencent.TIMGroupDetailInfo;
import com.tencent.qcloud.timchat.model.GroupProfile;
import com.tencent.qcloud.timchat.ui.GroupProfileNewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 小组:我的小组、推荐小组、搜索小组、新建小组
 */
public class GroupFragment extends BaseFragment implements GroupJoinedListView, GroupRecommendView,
        GroupSearchView, GroupNewView {

    @BindView(R.id.el_my_group)
    XRecyclerView elMyGroup;
    @BindView(R.id.rv_recommend_group_list)
    ListViewForScrollView rvRecommendGroupList;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.xv_group_search)
    XRecyclerView xvGroupSearch;
    @BindView(R.id.searchETDelete)
    ImageView searchETDeleteImg;
    @BindView(R.id.ll_my_layout)
    LinearLayout ll_my_layout;
    @BindView(R.id.ll_search_layout)
    LinearLayout ll_search_layout;

    private GroupMyAdapter groupMyAdapter;
    /**
     * Filled in place by showGroups, which turns each returned bean into a GroupProfile.
     */
    private List<GroupProfile> myGroups = new ArrayList<>();

    private GroupRecommendAdapter groupRecommendAdapter;
    /**
     * Cleared and refilled in place rather than replaced, so it stays the same object handed to
     * the adapter in initView.
     */
    private ArrayList<GroupJoined.GroupIdListBean> recommendGroups = new ArrayList<>();

    private GroupSearchAdapter groupSearchAdapter;
    private ArrayList<GroupJoined.GroupIdListBean> searchGroups = new ArrayList<>();

    private GroupJoinedListPresenter groupJoinedListPresenter;
    private GroupRecommendPresenter groupRecommendPresenter;
    private GroupSearchPresenter groupSearchPresenter;
    private GroupNewPresenter groupNewPresenter;

    /**
     * Next search page; a new search starts again at 1.
     */
    private int pageNumInt = 1;
    /**
     * Last submitted keyword; load-more reuses it.
     */
    private String keyword = "";

    /**
     * False until the first onResume has run, so that resume does not load on top of
     * onFirstUserVisible.
     */
    private boolean resumedBefore = false;

    public GroupFragment() {
        // Required empty public constructor
    }

    public static GroupFragment newInstance() {
        GroupFragment fragment = new GroupFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All four presenters exist before the view, so loadGroups and the search and create
        // actions can use them once it is shown.
        groupJoinedListPresenter = new GroupJoinedListPresenterImpl(this);
        groupRecommendPresenter = new GroupRecommendPresenterImpl(this);
        groupSearchPresenter = new GroupSearchPresenterImpl(this);
        groupNewPresenter = new GroupNewPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        elMyGroup.setHasFixedSize(true);
        elMyGroup.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Neither pull nor load-more applies to joined groups; they are only reloaded through
        // loadGroups.
        elMyGroup.setPullRefreshEnabled(false);
        elMyGroup.setLoadingMoreEnabled(false);
        groupMyAdapter = new GroupMyAdapter(getActivity(), myGroups);
        groupMyAdapter.setRecyclerViewItemClickListener(new GroupMyAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position 0 is the list's refresh header, so position 1 is myGroups.get(0).
                int index = position - 1;
                if (index >= 0 && index < myGroups.size()) {
                    openGroup(myGroups.get(index).getIdentify());
                }
            }
        });
        elMyGroup.setAdapter(groupMyAdapter);

        groupRecommendAdapter = new GroupRecommendAdapter(getActivity(), recommendGroups);
        rvRecommendGroupList.setAdapter(groupRecommendAdapter);

        xvGroupSearch.setHasFixedSize(true);
        xvGroupSearch.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The search list only pages forward, so pull-to-refresh is off and onRefresh below does
        // nothing.
        xvGroupSearch.setPullRefreshEnabled(false);
        groupSearchAdapter = new GroupSearchAdapter(getActivity(), searchGroups);
        groupSearchAdapter.setRecyclerViewItemClickListener(new GroupSearchAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Same offset as the joined-groups list: position 1 is searchGroups.get(0), and
                // taps outside the list are ignored.
                int index = position - 1;
                if (index >= 0 && index < searchGroups.size()) {
                    openGroup(searchGroups.get(index).getGroupId());
                }
            }
        });
        xvGroupSearch.setAdapter(groupSearchAdapter);
        xvGroupSearch.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; any other action returns false
                // and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearchAction();
                    KeyBoardUtils.closeKeybord(etSearch, mContext);
                    return true;
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The delete icon shows only while there is text to clear.
                searchETDeleteImg.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        // The watcher only reacts to edits, so the icon is hidden here to match the empty field,
        // and the joined-groups layout is shown first.
        searchETDeleteImg.setVisibility(View.GONE);
        showSearchLayout(false);
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        loadGroups();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from a group's page may have joined or left it, so the lists are reloaded.
        // The first resume is left to onFirstUserVisible.
        if (resumedBefore && !isHidden() && getUserVisibleHint()
                && (getParentFragment() == null || !getParentFragment().isHidden())) {
            // Skipped while a parent fragment hides this one, as well as while this fragment is
            // hidden or not the visible page.
            loadGroups();
        }
        resumedBefore = true;
    }

    private String getIdentifier() {
        return PreferenceUtils.getStringPreference("defenseUserIdentifier", "", mContext);
    }

    private void loadGroups() {
        if (groupJoinedListPresenter == null) {
            return;
        }
        // Both requests use the identifier read from preferences at call time; their answers come
        // back separately through showGroups and onRecommendGroupSuc.
        groupJoinedListPresenter.GetJoinedListGroups(getIdentifier());
        HashMap<String, String> params = new HashMap<>();
        params.put("identifier", getIdentifier());
        groupRecommendPresenter.getRecommend(params);
    }

    private void openGroup(String groupId) {
        Intent intent = new Intent(mContext, GroupProfileNewActivity.class);
        intent.putExtra("identify", groupId);
        startActivity(intent);
    }

    private void showSearchLayout(boolean search) {
        ll_search_layout.setVisibility(search ? View.VISIBLE : View.GONE);
        ll_my_layout.setVisibility(search ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.searchETDelete, R.id.tv_add_group, R.id.searchCancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.searchETDelete:
                // Clearing the text hides the delete icon through the watcher; keyword and the
                // shown results are kept.
                etSearch.setText("");
                break;
            case R.id.tv_add_group:
                showAddGroupDialog();
                break;
            case R.id.searchCancel:
                // Cancel also clears keyword, which makes any further load-more a no-op, and
                // returns to the joined-groups layout.
                etSearch.setText("");
                keyword = "";
                KeyBoardUtils.closeKeybord(etSearch, mContext);
                showSearchLayout(false);
                break;
            default:
                break;
        }
    }

    private void doSearchAction() {
        // The page resets before the empty check, and keyword is overwritten even when empty, so
        // an empty submit also stops load-more on the previous search.
        pageNumInt = 1;
        keyword = etSearch.getText().toString().trim();
        if (CheckUtils.isEmptyStr(keyword)) {
            toast("请输入要查找的小组名称");
            return;
        }
        showSearchLayout(true);
        HashMap<String, String> params = new HashMap<>();
        params.put("groupName", keyword);
        params.put("pagenum", "" + pageNumInt);
        groupSearchPresenter.search(params, true);
    }

    private void loadMore() {
        // Without a keyword there is nothing to page through, so the footer spinner is stopped at
        // once.
        if (CheckUtils.isEmptyStr(keyword)) {
            xvGroupSearch.loadMoreComplete();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("groupName", keyword);
        // pageNumInt already points at the next page, because each non-empty result advanced it.
        params.put("pagenum", "" + pageNumInt);
        groupSearchPresenter.search(params, false);
    }

    private void showAddGroupDialog() {
        final EditText editText = new EditText(mContext);
        editText.setHint("请输入小组名称");
        editText.setSingleLine(true);
        new AlertDialog.Builder(mContext)
                .setTitle("新建小组")
                .setView(editText)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = editText.getText().toString().trim();
                        // AlertDialog buttons close the dialog when pressed, so after this toast
                        // the user has to open it again to retry.
                        if (CheckUtils.isEmptyStr(name)) {
                            toast("小组名称不能为空");
                            return;
                        }
                        HashMap<String, String> params = new HashMap<>();
                        params.put("groupName", name);
                        params.put("groupOwnerIdentifier", getIdentifier());
                        groupNewPresenter.add(params);
                    }
                })
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    @Override
    public void showGroups(GroupJoined data) {
        myGroups.clear();
        // A null reply or an empty group list leaves the joined list empty rather than keeping old
        // entries.
        if (data != null && !CheckUtils.isEmptyList(data.getGroupIdList())) {
            for (GroupJoined.GroupIdListBean bean : data.getGroupIdList()) {
                // Each bean is copied into a TIMGroupDetailInfo so GroupMyAdapter gets
                // GroupProfile objects; item taps then read the id back with getIdentify.
                TIMGroupDetailInfo info = new TIMGroupDetailInfo();
                info.setGroupId(bean.getGroupId());
                info.setGroupName(bean.getName());
                info.setFaceUrl(bean.getFaceUrl());
                info.setGroupIntroduction(bean.getIntroduction());
                myGroups.add(new GroupProfile(info));
            }
        }
        groupMyAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String errorMsg) {
        toast(errorMsg);
    }

    @Override
    public void onRecommendGroupSuc(ArrayList<GroupJoined.GroupIdListBean> data) {
        recommendGroups.clear();
        if (!CheckUtils.isEmptyList(data)) {
            recommendGroups.addAll(data);
        }
        groupRecommendAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRecommendGroupFailed(String errorMsg) {
        toast(errorMsg);
    }

    @Override
    public void onSearchSuc(ArrayList<GroupJoined.GroupIdListBean> data) {
        xvGroupSearch.refreshComplete();
        xvGroupSearch.loadMoreComplete();
        // A first-page result replaces earlier results. Example: page 1 returns 10 groups, so
        // pageNumInt becomes 2 and load-more asks for page 2; an empty page 1 clears the list and
        // leaves pageNumInt at 1.
        searchGroups.clear();
        if (!CheckUtils.isEmptyList(data)) {
            searchGroups.addAll(data);
            pageNumInt++;
        } else {
            toast("暂无数据");
        }
        groupSearchAdapter.setData(searchGroups);
    }

    @Override
    public void onSearchMoreSuc(ArrayList<GroupJoined.GroupIdListBean> data) {
        xvGroupSearch.loadMoreComplete();
        // An empty page leaves pageNumInt unchanged, so the next load-more asks for the same page
        // again.
        if (!CheckUtils.isEmptyList(data)) {
            pageNumInt++;
            searchGroups.addAll(data);
            groupSearchAdapter.notifyDataSetChanged();
        } else {
            toast("暂无更多");
        }
    }

    @Override
    public void onSearchFailed(String errorMsg) {
        // pageNumInt is not advanced on failure, so a retry asks for the same page.
        xvGroupSearch.refreshComplete();
        xvGroupSearch.loadMoreComplete();
        toast(errorMsg);
    }

    @Override
    public void addSucess() {
        toast("创建成功");
        // Reloads both lists so the new group appears under the user's groups.
        loadGroups();
    }

    @Override
    public void addFailed(String errorMsg) {
        // The model passes the code "1" for a refusal with no message of its own.
        if ("1".equals(errorMsg)) {
            toast("创建失败");
        } else {
            toast(errorMsg);
        }
    }
}
