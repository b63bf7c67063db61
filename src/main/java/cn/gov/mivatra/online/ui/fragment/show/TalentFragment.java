/*
 * Shows a pull-to-refresh, paged list of talent entries, with a horizontal row of school-mates
 * placed in the list's header. Both lists are requested through
 * TalentListPresenter.loadTalentList. The first argument is true for the school-mate row and false
 * for talent pages. The view callbacks branch on the matching isSchool flag to send each result to
 * its adapter. indexPage records how many talent pages are shown. userIdentifier is read from
 * preferences on create and on resume, and every request carries it.
 */
package cn.gov.mivatra.online.ui.fragment.show;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.fragment.base.BaseFragment;
import cn.gov.mivatra.online.adapter.CollegeMateAdapter;
import cn.gov.mivatra.online.adapter.TalentAdapter;
import cn.gov.mivatra.online.bean.TalentBean;
import cn.gov.mivatra.online.presenter.TalentListPresenter;
import cn.gov.mivatra.online.presenter.impl.TalentListPresenterImpl;
import cn.gov.mivatra.online.ui.activity.DefenseLoginActivity;
import cn.gov.mivatra.online.ui.activity.UserActivity;
import cn.gov.mivatra.online.ui.view.TalentListView;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

public class TalentFragment extends BaseFragment implements TalentListView {
    @BindView(R.id.talentRV)
    XRecyclerView talentRV;
    /**
     * Not bound by annotation: it is looked up inside the inflated header view in onCreateView.
     */
    RecyclerView rvSchoolRecommend;
    private TalentAdapter talentAdapter;
    private ArrayList<TalentBean> talentList;
    private CollegeMateAdapter collegeMateAdapter;
    /**
     * Created up front so the school-mate adapter built in onCreateView gets a non-null list. The
     * callbacks later replace it with whatever list arrives.
     */
    private ArrayList<TalentBean> collegeMateList=new ArrayList<>();

    /**
     * Last talent page added to the list: getDataFromNet resets it to 1, and it only grows when a
     * non-empty extra page arrives.
     */
    private int indexPage = 1;
    private String userIdentifier;//用户的id

    public static TalentFragment newInstance() {
        TalentFragment talentFragment = new TalentFragment();

        return talentFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_talent, container, false);
        ButterKnife.bind(this, rootView);

        // When the preference is empty, the fixed value below is sent instead of an empty id.
        userIdentifier =  PreferenceUtils.getStringPreference("defenseUserIdentifier", "", mContext);//用户的id,为空时使用固定值

        if (CheckUtils.isEmptyStr(userIdentifier)){
            userIdentifier = "1234567890";
        }

        // Inflated without a parent, because it is attached to the list through addHeaderView, not
        // through a layout.
        View talentHeadView = LayoutInflater.from(mContext).inflate(R.layout.layout_talent_head, null, false);
        rvSchoolRecommend = (RecyclerView) talentHeadView.findViewById(R.id.rv_school_recommend);
        // One span in horizontal orientation makes the grid a single scrolling row.
        rvSchoolRecommend.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        // Keeps this inner row out of nested scrolling with the enclosing vertical list.
        rvSchoolRecommend.setNestedScrollingEnabled(false);
        collegeMateAdapter = new CollegeMateAdapter(mContext, collegeMateList);
        collegeMateAdapter.setOnShareItemClickListener(new CollegeMateAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //已登录跳到用户界面，非登录状态跳到登录界面
                if (PreferenceUtils.getBoolPreference("defenseUserLogined", false, mContext)) {
                    Intent intent = new Intent(mContext, UserActivity.class);
                    // Reads the field at click time, so the position indexes the latest
                    // school-mate list handed to the adapter.
                    intent.putExtra(UserActivity.IDENTIFIER,collegeMateList.get(position).getIdentifier());
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, DefenseLoginActivity.class);
                    mContext.startActivity(intent);
                }

            }
        });
        rvSchoolRecommend.setAdapter(collegeMateAdapter);

        talentRV.setHasFixedSize(true);
        talentRV.addHeaderView(talentHeadView);
        talentRV.setLayoutManager(new LinearLayoutManager(mContext));
        talentList = new ArrayList<>();
        talentAdapter = new TalentAdapter(mContext, talentList);
        talentRV.setAdapter(talentAdapter);
        // A pull-down reloads both the school-mate row and page 1 of talents. Load-more only
        // fetches the next talent page.
        talentRV.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getMate();
                getDataFromNet();
            }

            @Override
            public void onLoadMore() {
                getMoreDataFromNet();
            }
        });

        getMate();
        getDataFromNet();
        return rootView;
    }
    /**
     * Requests the school-mate list, keyed by the user id and the stored school id. An unset
     * school id is sent as "0".
     */
    protected void getMate() {
        TalentListPresenter presenter = new TalentListPresenterImpl(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("identifier", userIdentifier);
        map.put("school_id", PreferenceUtils.getIntPreference("schoolID",0,mContext)+"");//学校id
        presenter.loadTalentList(true, map, true);
    }
    /**
     * Resetting indexPage first makes every refresh ask for page 1. This request uses the key
     * "id", while getMate uses "identifier".
     */
    protected void getDataFromNet() {
        indexPage = 1;
        TalentListPresenter presenter = new TalentListPresenterImpl(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("id", userIdentifier);
        map.put("pagenum", "" + indexPage);//页数

        presenter.loadTalentList(false, map, true);
    }
    /**
     * Asks for indexPage + 1, for example page "3" when two pages are shown. A failed request
     * leaves indexPage as it is, so the next load-more retries the same page.
     */
    protected void getMoreDataFromNet() {
        // the page counter only advances once the next page has arrived
        String pageNum = "" + (indexPage + 1);
        TalentListPresenter presenter = new TalentListPresenterImpl(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("id", userIdentifier);
        map.put("pagenum", pageNum);//页数
        presenter.loadTalentList(false, map, false);
    }

    @Override
    public void showTalentListViewList(boolean isSchool, ArrayList<TalentBean> list) {
     // The school-mate branch only swaps and redraws the header row; it does not touch the refresh
     // indicators.
     if (isSchool){
         collegeMateList = list;
         collegeMateAdapter.setCollegemates(collegeMateList);
         collegeMateAdapter.notifyDataSetChanged();
     }else {
         // Both indicators are ended, because this callback may follow a pull-down refresh.
         talentRV.refreshComplete();
         talentRV.loadMoreComplete();
         // An empty first page keeps the talents already shown and only shows a toast.
         if (!CheckUtils.isEmptyList(list)) {
             talentList = list;
             talentAdapter.setTalentDataList(talentList);
         } else {
             toast("暂无数据");
         }
     }
    }

    @Override
    public void showMoreTalentListViewList(boolean isSchool, ArrayList<TalentBean> list) {
        if (isSchool){
            collegeMateList = list;
            collegeMateAdapter.setCollegemates(collegeMateList);
            collegeMateAdapter.notifyDataSetChanged();
        }else {
            if (CheckUtils.isEmptyList(list)) {
                toast("没有更多~");
            } else {
                // The counter advances only here, after a non-empty next page, and the new items
                // are appended to the current talentList.
                ++indexPage;
                talentList.addAll(list);
                talentAdapter.notifyDataSetChanged();
            }
            talentRV.refreshComplete();
            talentRV.loadMoreComplete();
        }
    }

    @Override
    public void showTalentListViewError(String message) {
        // Errors end both indicators and leave indexPage unchanged.
        talentRV.refreshComplete();
        talentRV.loadMoreComplete();
        toast(message);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-read on every resume so requests made after a login use the new id. Lists already
        // shown are not reloaded here.
        userIdentifier =  PreferenceUtils.getStringPreference("defenseUserIdentifier", "", mContext);//用户的id,为空时使用固定值

        if (CheckUtils.isEmptyStr(userIdentifier)){
            userIdentifier = "1234567890";
        }
    }
}
