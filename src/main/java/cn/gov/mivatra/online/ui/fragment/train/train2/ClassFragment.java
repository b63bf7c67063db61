/*
 * Shows one category of classes as a vertical list and opens a class's mission list when its row
 * is tapped. newInstance stores the category in the arguments, and onCreate reads it back and
 * creates the presenter. onCreateView sets up the list with an empty data list, and the
 * first-visible hook asks the presenter for category 1 or 2. Results come back through showList,
 * which swaps in the new list, or through showErrorMsg, which shows a toast.
 */
package cn.gov.mivatra.online.ui.fragment.train.train2;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.fragment.base.BaseFragment;
import cn.gov.mivatra.online.adapter.ClassFragmentAdapter;
import cn.gov.mivatra.online.bean.ClassBean;
import cn.gov.mivatra.online.presenter.ClassPresenter;
import cn.gov.mivatra.online.presenter.impl.ClassPresenterImpl;
import cn.gov.mivatra.online.ui.activity.MissionListActivity;
import cn.gov.mivatra.online.ui.view.ClassView;
import cn.gov.mivatra.utils.DeviceParameter;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class ClassFragment extends BaseFragment implements ClassView {
    private static final String CATEGORY = "category";
    @BindView(R.id.rv_class)
    XRecyclerView rvClass;
    private String category;
    private ClassFragmentAdapter classFragmentAdapter;
    private ClassPresenter classPresenter;
    /**
     * Backing list shared with the click listener. showList replaces this reference, and the
     * listener reads the field at click time, so it always sees the latest list.
     */
    private List<ClassBean> _classBeen = new ArrayList<>();
    private ClassFragmentAdapter.OnRecyclerViewItemClickListener mOnItemClickListener = new ClassFragmentAdapter.OnRecyclerViewItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            Intent intent = new Intent(getContext(), MissionListActivity.class);
            // Click positions run one ahead of list indexes here, so position 1 reads element 0.
            String id = _classBeen.get(position - 1).getTarget_ID();
            intent.putExtra(MissionListActivity.ID, id);
            startActivity(intent);
        }
    };


    public ClassFragment() {
        // Required empty public constructor
    }

    public static ClassFragment newInstance(String category) {
        ClassFragment fragment = new ClassFragment();
        Bundle args = new Bundle();
        args.putString(CATEGORY, category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        classPresenter = new ClassPresenterImpl(this);
        // Without arguments, category stays null and initData sends no request.
        if (getArguments() != null) {
            category = getArguments().getString(CATEGORY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_class, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        // The list is requested from this base-class hook rather than when the view is created.
        initData();
    }

    public void initView() {
        rvClass.setHasFixedSize(true);
        // Pull-to-refresh and load-more are both turned off, so the list loads only once per
        // request.
        rvClass.setPullRefreshEnabled(false);
        rvClass.setLoadingMoreEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvClass.setLayoutManager(linearLayoutManager);
        classFragmentAdapter = new ClassFragmentAdapter(getContext(), _classBeen);
        classFragmentAdapter.setRecyclerViewItemClickListener(mOnItemClickListener);
        rvClass.setAdapter(classFragmentAdapter);
    }

    private void initData() {
        HashMap<String, String> map = new HashMap<>();
        // Sends the screen size as width, then "x", then height; for example, a width of 1080 and
        // a height of 1920 give "1080x1920".
        map.put("device_size", DeviceParameter.getScreenWidth() + "x" + DeviceParameter.getIntScreenHeight());
        // Only "1" and "2" map to a list type; any other category, including null, makes no call.
        if ("1".equals(category)) {
            classPresenter.getList(1, map);
        } else if ("2".equals(category)) {
            classPresenter.getList(2, map);
        }
    }

    @Override
    public void showList(ArrayList<ClassBean> courseBeen) {
        // The adapter receives the same list object, so the adapter and the click listener index
        // the same data.
        _classBeen = courseBeen;
        classFragmentAdapter.set_classBeen(_classBeen);
        classFragmentAdapter.notifyDataSetChanged();
    }

    @Override
    public void showErrorMsg(String message) {
        toast(message);
    }

}
