/*
 * Shows the signed-in user's training totals and body figures. onCreate binds views and asks a
 * presenter for the user's record, keyed by an identifier read from preferences. The presenter
 * answers through onUserInfoGet, which fills the views and derives age and BMI. With no stored
 * identifier nothing is requested, and the views keep their layout defaults.
 */
package cn.gov.mivatra.online.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.online.bean.DefenseUserBean;
import cn.gov.mivatra.online.presenter.UserinfoPresenter;
import cn.gov.mivatra.online.presenter.impl.UserinfoPresenterImpl;
import cn.gov.mivatra.online.ui.view.UserInfoView;
import cn.gov.mivatra.utils.PreferenceUtils;

import com.jaeger.library.StatusBarUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class TrainDataActivity extends BaseActivity implements UserInfoView {
    @BindView(R.id.trainDataToolbarTitle)
    TextView trainDataToolbarTitle;
    @BindView(R.id.trainDataToolbar)
    Toolbar trainDataToolbar;
    @BindView(R.id.userWeight)
    TextView userWeight;
    @BindView(R.id.userHeight)
    TextView userHeight;
    @BindView(R.id.userAge)
    TextView userAge;
    @BindView(R.id.userBMI)
    TextView userBMIStr;
    @BindView(R.id.trainDataFinishCount)
    TextView trainDataFinishCount;
    @BindView(R.id.trainDataMinute)
    TextView trainDataMinute;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_data);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.status_bar), 0);

        initData();
        setToolBar();
    }

    private void initData(){
        // 获取用户信息
        String identifier = PreferenceUtils.getStringPreference("defenseUserIdentifier", "", this);
        // An empty stored identifier, which is also the default when the preference is unset,
        // means no request is made.
        if ("".equals(identifier)) {
            return ;
        }

        // The activity passes itself as the view, so the result comes back through onUserInfoGet
        // or onUserInfoNotget.
        UserinfoPresenter userinfoPresenter = new UserinfoPresenterImpl(this);
        HashMap<String,String> map = new HashMap<>();
        map.put("id", identifier);
        userinfoPresenter.get(map);
    }

    private void setToolBar(){
        trainDataToolbarTitle.setText("训练数据");
        trainDataToolbar.setNavigationIcon(R.drawable.back_b);
        trainDataToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * A failed lookup changes nothing; the views keep whatever they already show.
     */
    @Override
    public void onUserInfoNotget(String msg) {

    }

    @Override
    public void onUserInfoGet(DefenseUserBean defenseUser) {
        int trainTime = defenseUser.getTrain_time();
        // 训练时长
        trainDataMinute.setText("" + trainTime);

        int trainCount = defenseUser.getTrain();
        // 训练次数
        trainDataFinishCount.setText("" + trainCount);

        String birthday = defenseUser.getBirthday();
        SimpleDateFormat dd = new SimpleDateFormat("yyyy-MM-dd");
        Date d = null;
        try{
            // A null or unparsable birthday throws here, is caught, and leaves d null, so age
            // stays 0.
            d = dd.parse(birthday);
        }catch (Exception e){
            e.printStackTrace();
        }
        // 计算用户年龄
        int age = 0;
        if (d != null) {
            long s = d.getTime();
            long ageMillSecond = System.currentTimeMillis() - s;
            // Elapsed milliseconds are turned into whole days, then divided by 365 with integer
            // division, which ignores leap days. For example, 10958 days gives 10958 / 365 = 30.
            age = (int) (ageMillSecond / 1000 / 60 / 60 / 24 / 365);
        }
        // 用户年龄
        if(age > 0){
            userAge.setText("" + age);
        }else{
            userAge.setText("0");
        }

        int stature = defenseUser.getStature();
        // 用户身高
        userHeight.setText(stature + "");
        int weight = defenseUser.getWeight();
        // 用户体重
        userWeight.setText("" + weight);
        double userBMI = 0;
        // The guard keeps a zero stature from producing an infinite BMI; BMI then stays 0.
        if(stature != 0){
            // Stature is divided by 100 to turn it into metres before squaring.
            userBMI = weight / Math.pow((double)stature / 100, 2);
            // Rounds to one decimal. For weight 70 and stature 175, 1.75² is 3.0625, and 70 /
            // 3.0625 ≈ 22.857; times 10 gives 228.57, rounded to 229, shown as 22.9.
            userBMI = Math.round(userBMI * 10) / 10d;
        }
        userBMIStr.setText("" + userBMI);
    }
}
