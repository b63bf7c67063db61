/*
 * Walks the user from province to city to county, then to a middle-school or university choice,
 * then to a school, and returns the chosen school's name and id. Province, city and county lists
 * come from one endpoint through queryFromServer, and school lists come from a second endpoint
 * through querySchools. All steps share currentLevel, dataList and the selected* fields. Item
 * clicks move one level down, and the back button or back key steps one level up through
 * backToPreview. isNotBack tells a county response with no counties whether to go on to schools or
 * fall back to cities.
 */
package cn.gov.mivatra.online.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.online.adapter.ChooseSchoolAdapter;
import cn.gov.mivatra.online.bean.CityBean;
import cn.gov.mivatra.online.bean.SchoolBean;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.GsonUtil;
import cn.gov.mivatra.utils.NetCheckUtil;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择学校界面
 */
public class SelectSchoolActivity extends BaseActivity {
    /**
     * 省
     */
    public static final int LEVEL_PROVINCE = 0;
    /**
     * 市
     */
    public static final int LEVEL_CITY = 1;
    /**
     * 县
     */
    public static final int LEVEL_COUNTY = 2;
    /**
     * 中学或大学
     */
    public static final int LEVEL_MIDDLE_OR_UNIVERSITY = 3;
    /**
     * 学校
     */
    public static final int LEVEL_SCHOOL = 4;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.universityTV)
    TextView universityTV;
    @BindView(R.id.middleTV)
    TextView middleTV;
    /**
     * 当前显示的列表
     */
    private List<CityBean> dataList = new ArrayList<>();
    /**
     * 中学列表
     */
    private ArrayList<CityBean> middleList = new ArrayList<>();
    /**
     * 大学列表
     */
    private ArrayList<CityBean> universityList = new ArrayList<>();

    private ChooseSchoolAdapter adapter;
    private ProgressDialog progressDialog;
    /**
     * These hold the row picked at each region level. Later queries read their ids, so each must
     * be set before the level below it is requested.
     */
    private CityBean selectedProvince;
    private CityBean selectedCity;
    private CityBean selectedCounty;
    /**
     * 当前选择的级别
     */
    private int currentLevel;
    /**
     * True while moving forward and set to false by backToPreview. The county callback reads it to
     * decide which way to go when no counties come back.
     */
    private boolean isNotBack = true;
    /**
     * 选中的学校名字
     */
    private String selectedSchool;
    /**
     * 选中的学校id
     */
    private int selectedSchoolId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_school);
        ButterKnife.bind(this);

        StatusBarUtil.setColor(this, getResources().getColor(R.color.status_bar), 0);

        // The adapter starts on the empty dataList. Every later list reaches it through
        // setCityBeanList.
        adapter = new ChooseSchoolAdapter(this, dataList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The same row click means something different at each level, so it is dispatched
                // on currentLevel.
                if (currentLevel == LEVEL_PROVINCE) {
                    isNotBack = true;
                    selectedProvince = dataList.get(position);
                    queryCities();
                } else if (currentLevel == LEVEL_CITY) {
                    isNotBack = true;
                    selectedCity = dataList.get(position);
                    queryCounties();
                } else if (currentLevel == LEVEL_COUNTY) {
                    isNotBack = true;
                    selectedCounty = dataList.get(position);
                    querySchools(selectedCounty);
                    // The level moves to the school-type choice at once, before the school
                    // response arrives. middleList and universityList stay empty until it does.
                    showMiddleAndUniversity();
                    currentLevel = LEVEL_MIDDLE_OR_UNIVERSITY;
                } else if (currentLevel == LEVEL_SCHOOL) {
                    isNotBack = true;
                    // querySchools stores each school's name in the area field, so getArea yields
                    // the school name here.
                    selectedSchool = dataList.get(position).getArea();
                    selectedSchoolId = dataList.get(position).getId();
                    makeSureSchool();
                }
            }
        });
        // The first screen is always the province list.
        queryProvinces();
    }

    //查询省
    private void queryProvinces() {
        titleText.setText("中国");
        HashMap<String, String> map = new HashMap<>();
        // Id "0" is the request whose answer is handled as the province list.
        map.put("id", "0");
        queryFromServer(map, LEVEL_PROVINCE);
    }

    //查询市
    private void queryCities() {
        titleText.setText(selectedProvince.getArea());
        // The request is sent only when dataList has rows. Otherwise only the title changes and
        // the list stays as it is.
        if (!CheckUtils.isEmptyList(dataList)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("id", selectedProvince.getId() + "");
            queryFromServer(map, LEVEL_CITY);
        }
    }

    //查询县
    private void queryCounties() {
        titleText.setText(selectedCity.getArea());
        HashMap<String, String> map = new HashMap<>();
        map.put("id", selectedCity.getId() + "");
        queryFromServer(map, LEVEL_COUNTY);
    }

    //查询学校
    private void querySchools(final CityBean county) {
        // Both school lists are emptied before the request, so schools from an earlier county are
        // gone while this one loads.
        titleText.setText("学校");
        middleList.clear();
        universityList.clear();
        showProgressDialog();
        HashMap<String, String> schoolMap = new HashMap<>();
        schoolMap.put("id", "" + county.getId());
        // Each school entry becomes a CityBean, with the school name in area and the school id in
        // id, so the same adapter can show it. For example, 3 middle schools and 2 universities
        // give middleList 3 rows and universityList 2.
        OkHttpUtils.ResultCallback<String> callBack = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                closeProgressDialog();
                try {
                    Gson gson = new Gson();
                    SchoolBean myBean = gson.fromJson(response, SchoolBean.class);
                    if (myBean != null) {
                        List<SchoolBean.MiddleBean> middleBeans = myBean.getMiddle();
                        List<SchoolBean.UniversityBean> universityBeans = myBean.getUniversity();
                        // The lists are emptied again just before they are refilled, so the
                        // response replaces their contents rather than adding to them.
                        if (!CheckUtils.isEmptyList(middleList)) {
                            middleList.clear();
                        }
                        if (!CheckUtils.isEmptyList(universityList)) {
                            universityList.clear();
                        }
                        if (!CheckUtils.isEmptyList(middleBeans)) {
                            for (int i = 0; i < middleBeans.size(); i++) {
                                CityBean cityBean = new CityBean();
                                cityBean.setArea(middleBeans.get(i).getSchool_name());
                                cityBean.setId(middleBeans.get(i).getId());
                                middleList.add(cityBean);
                            }
                        }
                        if (!CheckUtils.isEmptyList(universityBeans)) {
                            for (int i = 0; i < universityBeans.size(); i++) {
                                CityBean cityBean = new CityBean();
                                cityBean.setArea(universityBeans.get(i).getSchool_name());
                                cityBean.setId(universityBeans.get(i).getId());
                                universityList.add(cityBean);
                            }
                        }
                    }
                } catch (Exception e) {
                    toast("解析数据失败");
                }
            }

            @Override
            public void onFailure(Exception e) {
                closeProgressDialog();
                toast("加载失败");
            }
        };
        // Connectivity is checked before posting. When offline, the dialog opened above is closed
        // at once and no callback runs.
        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.jsonPost("https://api.example/v3/school_new_android_get", callBack, schoolMap);
        } else {
            closeProgressDialog();
            toast("暂无网络，请检查网络连接");
        }
    }

    //查询地址
    private void queryFromServer(HashMap<String, String> map, final int chooseType) {
        showProgressDialog();
        final OkHttpUtils.ResultCallback<String> callBack = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                closeProgressDialog();
                // Only the three region levels are handled. Any other chooseType just closes the
                // dialog.
                switch (chooseType) {
                    case LEVEL_PROVINCE:
                        try {
                            hideMiddleAndUniversity();
                            List<CityBean> provinceList = GsonUtil.getListFromJson(response, CityBean.class);
                            if (!CheckUtils.isEmptyList(provinceList)) {
                                currentLevel = LEVEL_PROVINCE;
                                // If dataList currently refers to middleList or universityList,
                                // this clear empties that list too, because they are the same
                                // object. An empty result keeps the level and the previous rows.
                                if (!CheckUtils.isEmptyList(dataList)) {
                                    dataList.clear();
                                }
                                dataList = provinceList;
                                adapter.setCityBeanList(provinceList);
                            }
                        } catch (Exception e) {
                            toast("解析数据失败");
                        }
                        break;
                    case LEVEL_CITY:
                        try {
                            hideMiddleAndUniversity();
                            List<CityBean> cityList = GsonUtil.getListFromJson(response, CityBean.class);
                            if (!CheckUtils.isEmptyList(cityList)) {
                                currentLevel = LEVEL_CITY;
                                if (!CheckUtils.isEmptyList(dataList)) {
                                    dataList.clear();
                                }
                                dataList = cityList;
                                adapter.setCityBeanList(cityList);
                            }
                        } catch (Exception e) {
                            toast("解析数据失败");
                        }
                        break;
                    case LEVEL_COUNTY:
                        try {
                            hideMiddleAndUniversity();
                            // An empty body, or a body that is the JSON empty string literal, is
                            // taken to mean the city has no counties.
                            if (!CheckUtils.isEmptyStr(response) && !response.equals("\"\"")) {
                                List<CityBean> countyList = GsonUtil.getListFromJson(response, CityBean.class);
                                if (!CheckUtils.isEmptyList(countyList)) {
                                    currentLevel = LEVEL_COUNTY;
                                    if (!CheckUtils.isEmptyList(dataList)) {
                                        dataList.clear();
                                    }
                                    dataList = countyList;
                                    adapter.setCityBeanList(countyList);
                                } else {
                                    // A parsed but empty county list is handled like no counties.
                                    currentLevel = LEVEL_MIDDLE_OR_UNIVERSITY;
                                    // Going forward, a city without counties skips straight to the
                                    // school-type choice and loads schools for the city itself.
                                    // Going back from that choice, the same empty answer jumps up
                                    // to the city list instead. For example, backToPreview at
                                    // LEVEL_MIDDLE_OR_UNIVERSITY sets isNotBack to false and calls
                                    // queryCounties, which then lands in queryCities.
                                    if (isNotBack) {
                                        showMiddleAndUniversity();
                                        querySchools(selectedCity);
                                    } else {
                                        queryCities();
                                    }
                                }
                            } else {
                                currentLevel = LEVEL_MIDDLE_OR_UNIVERSITY;
                                if (isNotBack) {
                                    showMiddleAndUniversity();
                                    querySchools(selectedCity);
                                } else {
                                    queryCities();
                                }
                            }
                        } catch (Exception e) {
                            toast("解析数据失败");
                        }
                        break;
                }
            }

            @Override
            public void onFailure(Exception e) {
                closeProgressDialog();
                toast("加载失败");
            }
        };
        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.jsonPost("https://api.example/v3/province_get", callBack, map);
        } else {
            closeProgressDialog();
            toast("暂无网络，请检查网络连接");
        }
    }

    /**
     * The dialog is created on first use and reused for every later request.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("正在加载...");
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();
    }

    /**
     * Does nothing if no dialog has been created yet.
     */
    private void closeProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * The school-type step hides the list and shows the two choice labels in its place.
     */
    private void showMiddleAndUniversity() {
        titleText.setText("学校");
        listView.setVisibility(View.GONE);
        middleTV.setVisibility(View.VISIBLE);
        universityTV.setVisibility(View.VISIBLE);
    }

    private void hideMiddleAndUniversity() {
        listView.setVisibility(View.VISIBLE);
        middleTV.setVisibility(View.GONE);
        universityTV.setVisibility(View.GONE);
    }

    /**
     * Choosing middle school or university sets LEVEL_SCHOOL before checking the list, so the
     * level changes even when the toast reports no data.
     */
    @OnClick({R.id.back_button, R.id.middleTV, R.id.universityTV})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                backToPreview();
                break;
            case R.id.middleTV:
                isNotBack = true;
                currentLevel = LEVEL_SCHOOL;
                hideMiddleAndUniversity();
                if (!CheckUtils.isEmptyList(middleList)) {
                    // Row clicks at LEVEL_SCHOOL read from dataList, so it must point at the list
                    // the adapter now shows.
                    dataList = middleList;
                    adapter.setCityBeanList(middleList);
                } else {
                    toast("暂无数据");
                }
                break;
            case R.id.universityTV:
                isNotBack = true;
                currentLevel = LEVEL_SCHOOL;
                hideMiddleAndUniversity();
                if (!CheckUtils.isEmptyList(universityList)) {
                    dataList = universityList;
                    adapter.setCityBeanList(universityList);
                } else {
                    toast("暂无数据");
                }
                break;
        }
    }

    /**
     * The result code is 4 and the id is sent as a string extra.
     */
    private void makeSureSchool() {
        Intent intent = new Intent();
        intent.putExtra("school", selectedSchool);
        intent.putExtra("schoolId", selectedSchoolId + "");
        setResult(4, intent);
        finish();
    }

    /**
     * Each level steps up one. Leaving LEVEL_SCHOOL sends no request and keeps the school lists.
     * The region levels are reloaded from the server. At the province level the screen closes with
     * result code 4 and an empty school name.
     */
    private void backToPreview() {
        if (currentLevel == LEVEL_SCHOOL) {
            isNotBack = false;
            showMiddleAndUniversity();
            currentLevel = LEVEL_MIDDLE_OR_UNIVERSITY;
        } else if (currentLevel == LEVEL_MIDDLE_OR_UNIVERSITY) {
            isNotBack = false;
            hideMiddleAndUniversity();
            // Going back from the school-type choice reloads the counties of selectedCity. A city
            // with no counties is redirected as the county callback describes.
            queryCounties();
        } else if (currentLevel == LEVEL_COUNTY) {
            isNotBack = false;
            hideMiddleAndUniversity();
            queryCities();
        } else if (currentLevel == LEVEL_CITY) {
            isNotBack = false;
            hideMiddleAndUniversity();
            queryProvinces();
        } else if (currentLevel == LEVEL_PROVINCE) {
            Intent intent = new Intent();
            intent.putExtra("school", "");
            setResult(4, intent);
            finish();
        }
    }

    /**
     * 点击返回键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled on ACTION_DOWN and reported as consumed, so it walks up the
        // levels instead of closing the screen. Other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            backToPreview();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
